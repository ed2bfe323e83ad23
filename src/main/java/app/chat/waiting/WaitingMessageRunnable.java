package app.chat.waiting;

import com.obvebex.livechat.data.network.model.api.chat.Old;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * A {@code Runnable} that shows a new message on the row of its waiting chat.
 */
public class WaitingMessageRunnable implements Runnable {

    public final WaitingFragment fragment;
    public final Object[] args;

    public WaitingMessageRunnable(WaitingFragment fragment, Object[] args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void run() {
        WaitingAdapter adapter = fragment.adapter;
        JSONObject data = (JSONObject) args[0];
        String token = data.optString("token");
        // An image shows a fixed label instead of its address.
        String msg = data.optString("type").equals("img") ? "H\u00ecnh \u1ea3nh" : data.optString("msg");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        for (Old item : adapter.items) {
            if (token.equals(item.getToken())) {
                item.setLastMsg(msg);
                item.setDateUpdate(time);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
