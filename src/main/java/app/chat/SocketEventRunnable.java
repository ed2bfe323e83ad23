/*
 * Does the UI-thread work for socket events that SocketEventHandler forwards, reading args[0] as a
 * JSONObject and switching on an id. Case 0 reloads the list when a removal names this user, and
 * case 1 updates a row and shows a notification on a new message. Case 2 joins and lists a
 * conversation assigned to this user, and the default case joins and lists any added visitor. Rows
 * change in chatAdapter.items, then the adapter is told, and new rows are scrolled into view at
 * the top.
 */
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

public final class SocketEventRunnable implements Runnable {
    public final ChatFragment fragment;
    public final Object[] args;
    public final int id;

    @Override
    public final void run() {

        // Shared locals for case 2 and the default case; case 1 uses its own.
        String userId, name, token, time, msg, dateUpdate;

        switch (this.id) {
            // RELOAD THE CHAT LIST WHEN THE EVENT CONCERNS THE CURRENT USER
            case 0:
                JSONObject removeJsonObject = (JSONObject) args[0];
                String removedUserId = "";
                try {
                    removedUserId = removeJsonObject.getString("user_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only a removal naming this user reloads page 1; other removals are ignored.
                if (removedUserId.equals(fragment.userId)) {
                    fragment.viewModel.loadChats(fragment.sessionToken, false, "1");
                }
                break;

            case 1:
                // REORDER CHAT ITEM LIST AND SHOW NOTIFICATION
                // Receipt time in the same yyyy-MM-dd HH:mm:ss pattern that DateUpdateComparator
                // parses, so sorting by this date works.
                String dateMsg = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)).format(Calendar.getInstance().getTime());
                String messageToken = "";
                String messageText = "";
                String messageType = "";
                String senderId = "";
                // A missing key stops the reads at that key, so it and every later key keep their
                // empty defaults.
                JSONObject jsonObject = (JSONObject) args[0];
                try {
                    messageToken = jsonObject.getString("token");
                    messageText = jsonObject.getString("msg");
                    messageType = jsonObject.getString("type");
                    senderId = jsonObject.getString("user_online_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                List<ChatItem> items = fragment.chatAdapter.items;

                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        // Tokens equal to LiveChat.openChatToken never notify. getToken must not be
                        // null.
                        if (items.get(i).getToken().equals(messageToken) && !items.get(i).getToken().equals(LiveChat.openChatToken)) {
                            // The contact name falls back to the email when the full name is
                            // empty.
                            String contactName = items.get(i).getFullName().isEmpty() ? items.get(i).getEmail() : items.get(i).getFullName();
                            NotificationHelper notificationHelper = new NotificationHelper(fragment.activity);

                            String content;
                            // An img message shows a fixed text in place of its body, both in the
                            // notification and as the row's last message.
                            if (messageType.equals("img")) {
                                content = "H\u00ecnh \u1ea3nh";
                            } else {
                                content = messageText;
                            }
                            notificationHelper.showNotification(contactName, contactName, content, messageToken, "new_message");

                            ChatListAdapter adapter = fragment.chatAdapter;
                            if (!adapter.items.isEmpty()) {
                                int size = adapter.items.size();

                                // Updates every row with the token: last message, receipt time,
                                // one more unseen message and the sender as last user. For
                                // example, 2 unseen becomes 3, and bind paints the row in the
                                // primary color when the sender is someone else; sorting then
                                // moves the row toward the top.
                                for (int k = 0; k < size; ++k) {
                                    if (messageToken.equals(adapter.items.get(k).getToken())) {
                                        adapter.items.get(k).setLastMsg(content);
                                        adapter.items.get(k).setDateUpdate(dateMsg);
                                        adapter.items.get(k).setTotalSeen(adapter.items.get(k).getTotalSeen() + 1);
                                        adapter.items.get(k).setLastUserId(senderId);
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
                JSONObject assignJsonObject = (JSONObject) args[0];
                userId = "";
                name = "";
                token = "";
                time = "";
                msg = "";


                try {
                    userId = assignJsonObject.getString("user_id");
                    // The display name falls back from fullname to email to tel, each used only
                    // when the one before it is empty.
                    name = assignJsonObject.getString("fullname").isEmpty() ? (assignJsonObject.getString("email").isEmpty() ? assignJsonObject.getString("tel") : assignJsonObject.getString("email")) : assignJsonObject.getString("fullname");
                    token = assignJsonObject.getString("token");
                    time = assignJsonObject.getString("date_msg");
                    msg = assignJsonObject.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                try {
                    // user_id must parse as a positive integer: 0 or a negative value is skipped,
                    // and a non-numeric value throws, which the catch below logs.
                    if (Integer.parseInt(userId) > 0) {
                        // CHAT BEHIND TO ME, THEN SHOW ON THE CHAT HOME
                        if (fragment.userId.equals(userId)) {

                            JSONObject joinData = new JSONObject();
                            try {
                                joinData.put("token", token);
                                joinData.put("chat_from", "support");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            fragment.socket.emit("join", joinData);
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
                // The receipt time becomes the new row's date, so sortItems can place it.
                dateUpdate = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)).format(Calendar.getInstance().getTime());

                name = "";
                token = "";

                JSONObject addJoinJsonObject = (JSONObject) args[0];
                JSONObject joinData = new JSONObject();

                try {
                    token = addJoinJsonObject.getString("token");
                    userId = addJoinJsonObject.getString("user_id");
                    name = addJoinJsonObject.getString("fullname");
                    // A missing token or fullname stops the reads there, and the join is still
                    // emitted with whatever joinData holds.
                    joinData.put("token", token);
                    joinData.put("chat_from", "support");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                fragment.socket.emit("join", joinData);
                // A new visitor row starts with an empty last message.
                fragment.chatAdapter.addNewConversation(name, token, dateUpdate, "");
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
