package app.chat;

import android.util.Log;

import app.notification.NotificationHelper;

import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.data.network.model.api.chat.ChatItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UI-thread work for socket events. id 0 reloads on removal, 1 handles an incoming message, 2
 * handles an assignment, and any other id joins a visitor.
 */
public final class SocketEventRunnable implements Runnable {
    public final ChatFragment fragment;
    public final Object[] args;
    public final int id;

    @Override
    public final void run() {

        String user_id, name, token, time, msg, conversationId;

        switch (this.id) {
            // RELOAD THE CHAT LIST WHEN THE EVENT CONCERNS THE CURRENT USER
            case 0:
                final ChatFragment removeFragment = this.fragment;
                final Object[] removeArgs = this.args;
                JSONObject offlineJsonObject = (JSONObject) removeArgs[0];
                String removedUserId = "";
                try {
                    removedUserId = offlineJsonObject.getString("user_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (removedUserId.equals(removeFragment.userId)) {
                    removeFragment.viewModel.loadChats(removeFragment.chatPrefs, false, "1");
                }
                break;

            case 1:
                // REORDER CHAT ITEM LIST AND SHOW NOTIFICATION
                ChatFragment fragment = this.fragment;
                Object[] data = this.args;
                // Receipt time in the same yyyy-MM-dd HH:mm:ss pattern that DateUpdateComparator
                // parses, so sorting by this date works.
                String dateMsg = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)).format(Calendar.getInstance().getTime());
                String token_ = "";
                String msg_ = "";
                String type_ = "";
                String userId = "";
                JSONObject jsonObject = (JSONObject) data[0];
                // Keys are read in order, so the first missing one leaves itself and every later
                // value empty.
                try {
                    token_ = jsonObject.getString("token");
                    msg_ = jsonObject.getString("msg");
                    type_ = jsonObject.getString("type");
                    userId = jsonObject.getString("user_online_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                List<ChatItem> items = fragment.chatAdapter.items;

                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        // Tokens equal to LiveChat.openChatToken never notify. getToken must not be
                        // null.
                        if (items.get(i).getToken().equals(token_) && !items.get(i).getToken().equals(LiveChat.openChatToken)) {
                            // Falls back to the email when the full name is empty.
                            String contactName = items.get(i).getFullName().isEmpty() ? items.get(i).getEmail() : items.get(i).getFullName();
                            NotificationHelper notificationHelper = new NotificationHelper(fragment.activity);

                            String content;
                            // Image messages show a fixed label instead of the raw msg, in both
                            // the notification and the list.
                            if (type_.equals("img")) {
                                content = "H\u00ecnh \u1ea3nh";
                            } else {
                                content = msg_;
                            }
                            notificationHelper.showNotification(contactName, contactName, content, token_, "new_message");

                            ChatListAdapter adapter = fragment.chatAdapter;
                            if (!adapter.items.isEmpty()) {
                                // Size is read once. Sorting inside the loop keeps the size, so k
                                // stays in range.
                                int j = adapter.items.size();

                                for (int k = 0; k < j; ++k) {
                                    if (token_.equals(adapter.items.get(k).getToken())) {
                                        adapter.items.get(k).setLastMsg(content);
                                        adapter.items.get(k).setDateUpdate(dateMsg);
                                        // The unseen count grows by one per message, and the
                                        // sender is stored as last user, so bind() highlights the
                                        // row.
                                        adapter.items.get(k).setTotalSeen(adapter.items.get(k).getTotalSeen() + 1);
                                        adapter.items.get(k).setLastUserId(userId);
                                        // Sorts after the update so this conversation, now with
                                        // the newest date, moves up.
                                        adapter.sortItems();
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }


                break;

            case 2:
                // JOIN THE VISITOR WHEN THE CHAT IS ASSIGNED TO THE CURRENT USER
                fragment = this.fragment;
                data = this.args;
                JSONObject mJsonObject = (JSONObject) data[0];
                user_id = "";
                name = "";
                token = "";
                time = "";
                msg = "";


                try {
                    user_id = mJsonObject.getString("user_id");
                    // Display name falls back from fullname to email to tel.
                    name = mJsonObject.getString("fullname").isEmpty() ? (mJsonObject.getString("email").isEmpty() ? mJsonObject.getString("tel") : mJsonObject.getString("email")) : mJsonObject.getString("fullname");
                    token = mJsonObject.getString("token");
                    time = mJsonObject.getString("date_msg");
                    msg = mJsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                try {
                    // parseInt throws on an empty or non-numeric user_id. The catch below logs it
                    // and skips the join. Ids of zero or less are ignored.
                    if (Integer.parseInt(user_id) > 0) {
                        // CHAT BEHIND TO ME, THEN SHOW ON THE CHAT HOME
                        if (fragment.userId.equals(user_id)) {

                            JSONObject tempJsonObject = new JSONObject();
                            try {
                                tempJsonObject.put("token", token);
                                tempJsonObject.put("chat_from", "support");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // join is emitted before the row is added. addNewConversation skips
                            // tokens already listed, but the join is sent anyway.
                            fragment.socket.emit("join", tempJsonObject);
                            fragment.chatAdapter.addNewConversation(name, token, time, msg);
                            fragment.binding.recyclerView.scrollToPosition(0);
                        }
                    }
                } catch (Exception e) {
                    Log.d("TAG", "error : " + e.getLocalizedMessage());
                }

                break;

            // ADD JOIN VISITOR AND PUSH TO CHAT INBOX
            default:
                fragment = this.fragment;
                data = this.args;
                // Despite its name, this holds the current time and becomes the new row's date.
                conversationId = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)).format(Calendar.getInstance().getTime());

                name = "";
                token = "";

                JSONObject onMessageJsonObject = (JSONObject) data[0];
                JSONObject tempJsonObject = new JSONObject();

                try {
                    // If token is missing, nothing is put, so join goes out with an empty object
                    // and the row gets an empty token.
                    token = onMessageJsonObject.getString("token");
                    user_id = onMessageJsonObject.getString("user_id");
                    name = onMessageJsonObject.getString("fullname");
                    tempJsonObject.put("token", token);
                    tempJsonObject.put("chat_from", "support");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                fragment.socket.emit("join", tempJsonObject);
                fragment.chatAdapter.addNewConversation(name, token, conversationId, "");
                fragment.binding.recyclerView.scrollToPosition(0);
                break;
        }
    }

    public SocketEventRunnable(final ChatFragment fragment, final Object[] args, final int id) {
        this.fragment = fragment;
        this.args = args;
        this.id = id;
    }
}
