/*
 * Watches the message input. Every change sets activity.isTextMode and the send button's icon, and
 * entering text emits a "typing" socket message once per burst, guarded by activity.isTyping. A
 * TypingStopRunnable posted one second later ends that burst.
 */
package app.livechat.message;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.message.MessageActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatTextWatcher implements TextWatcher {

    public final MessageActivity activity;

    public ChatTextWatcher(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // Switches the button between send and attach depending on whether there is text
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.isTextMode = true;
            activity.binding.messageSend.setImageResource(R.drawable.ic_send_black_24dp);
        } else {
            activity.isTextMode = false;
            activity.binding.messageSend.setImageResource(R.drawable.ic_attachment_black_24dp);
        }
    }

    // Sends a typing event and schedules its end one second later
    @Override
    public void afterTextChanged(Editable s) {
        final int len = s.length();
        // isTyping blocks repeated emits until it is cleared. Text made only of whitespace never
        // starts typing.
        if (!TextUtils.isEmpty(s.toString()) && !activity.isTyping && s.toString().trim().length() > 0) {
            activity.isTyping = true;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("action", "typing");
                jsonObject.put("token", activity.chatToken);
                jsonObject.put("chat_from", "support");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.liveChatClient.emit("message", jsonObject);
            final int len2 = s.length();
            // Handler() binds to the calling thread's looper, so the stop check runs on the thread
            // that handled the text change.
            new Handler().postDelayed(new TypingStopRunnable(this, len2, len), 1000L);
        } else if (s.toString().trim().length() == 0 && activity.isTyping) {
            activity.isTyping = false;
            activity.stopTyping();
        }
    }
}
