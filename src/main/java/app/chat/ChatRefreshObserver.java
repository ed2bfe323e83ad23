/*
 * Serves both as the swipe-to-refresh listener and as the observer of the view model's loaded chat
 * page. A refresh asks for page 1 again. Each page that arrives emits a join event on the socket
 * for each conversation token, with chat_from set to support.
 */
package app.chat;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvebex.livechat.data.network.model.api.chat.Chat;
import com.obvebex.livechat.data.network.model.api.chat.New;
import com.obvebex.livechat.data.network.model.api.chat.Old;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatRefreshObserver implements SwipeRefreshLayout.OnRefreshListener, Observer {
    public final ChatFragment fragment;

    @Override
    public void onRefresh() {
        // Boolean.TRUE sets the flag that the first load and the socket reloads pass as false.
        fragment.viewModel.loadChats(fragment.sessionToken, Boolean.TRUE, "1");
    }

    @Override
    public void onChanged(Object loadedPage) {
        // The LiveData value is taken as a Chat; a null value, or a missing new or old list, emits
        // nothing for that part.
        Chat chat = (Chat) loadedPage;
        if (chat != null) {
            List<New> newList = chat.getNew();
            List<Old> oldList = chat.getOld();

            if (newList != null) {
                for (New newItem : newList) {
                    JSONObject joinData = new JSONObject();

                    try {
                        joinData.put("token", newItem.getToken());
                        joinData.put("chat_from", "support");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    fragment.socket.emit("join", joinData);
                }
            }

            if (oldList != null) {
                for (Old oldItem : oldList) {
                    // Only old conversations whose token contains "_" are joined again
                    if (oldItem.getToken().contains("_")) {
                        JSONObject joinData = new JSONObject();
                        try {
                            joinData.put("token", oldItem.getToken());
                            joinData.put("chat_from", "support");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        fragment.socket.emit("join", joinData);
                    }
                }
            }
        }
    }

    /**
     * kind is not stored, so every instance does both jobs.
     */
    public ChatRefreshObserver(ChatFragment fragment, int kind) {
        this.fragment = fragment;
    }
}
