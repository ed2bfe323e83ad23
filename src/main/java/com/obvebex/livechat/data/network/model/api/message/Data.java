/*
 * Holds the chat log list and the online-user record of a message reply, filled by Gson through
 * the SerializedName keys. A private helper trims the list in place: it compares each item with
 * the one half the list further on and drops that later item when their ids match.
 */
package com.obvebex.livechat.data.network.model.api.message;

import android.util.Log;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("logs_chat")
    private List<LogsChat> logsChat = null;
    @SerializedName("user_online")
    private UserOnline userOnline;

    private List<LogsChat> removeDuplicateItems(List<LogsChat> logsChat) {
        if (logsChat == null) return null;
        try {
            // Offset into the second half, fixed at the list's original size
            int half = logsChat.size() / 2;
            // With six items the bound starts at 2, so item 0 is compared with item 3 and item 1
            // with item 4. The bound is recomputed from the shrinking size after each removal,
            // while the offset stays at 3.
            for (int i = 0; i < logsChat.size() / 2 - 1; i++) {
                String firstId = logsChat.get(i).getId();
                String secondId = logsChat.get(i + half).getId();
                if (firstId.equals(secondId)) {
                    logsChat.remove(i + half);
                }
            }
        } catch (Exception e) {
            Log.d("Error", "removeDuplicateItems" + e);
        }
        return logsChat;
    }

    public List<LogsChat> getLogsChat() {
        return logsChat;
    }

    public UserOnline getUserOnline() {
        return userOnline;
    }

    public void setLogsChat(List<LogsChat> logsChat) {
        this.logsChat = logsChat;
    }

    public void setUserOnline(UserOnline userOnline) {
        this.userOnline = userOnline;
    }
}
