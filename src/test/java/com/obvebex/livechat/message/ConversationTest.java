/*
 * Drives the conversation screen under Robolectric against the rig's local chat server, with
 * visitors joining as socket.io clients. Before each test, ChatRig stores an operator login in
 * preferences, and open builds the screen with the extras the chat tab passes. Loads, acks and
 * socket events arrive off the test thread, so each test blocks in waitUntil until a condition
 * holds and then asserts. The tests cover history, sending, incoming messages and typing, ending a
 * chat, the help panel and the result handed back to the chat tab. The fault tests cover a
 * dropping server with retry, a refused token and listener cleanup when the screen is destroyed.
 */
package com.obvebex.livechat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.Menu;
import app.cache.MenuDao;
import app.cache.TitleItem;
import app.chat.ChatFragment;
import app.session.ApiClient;

import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.chat.ChatItem;
import com.obvebex.livechat.data.network.model.api.login.LoginData;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.main.MainActivity;
import com.obvebex.livechat.ui.message.MessageActivity;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The conversation screen against the stand-in server: history, sending, receiving, typing,
 * ending the chat and the result for the chat tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ConversationTest {
    /**
     * As a rule, the server and the stored login are set up fresh for each test, and a socket left
     * by breakServer is closed afterwards.
     */
    @Rule
    public final ChatRig rig = new ChatRig();

    @Test
    public void openingAConversationShowsItsStoredMessagesInOrder() throws Exception {
        MessageActivity activity = rig.open("v-101", "Chat", "Phạm Thu Hoa", "0912000101").get();

        // The adapter fills only after the history load returns, so the test waits for four rows
        // rather than asserting straight after setup.
        ChatRig.waitUntil("the history", () -> activity.messageAdapter.getItemCount() == 4);

        // Newest at position 0, shown at the bottom; the operator's own message in an own row.
        assertEquals("Còn size M không ạ?", ChatRig.rowText(activity, 0, R.id.im_txt_message));
        // Incoming rows are read through im_txt_message and the operator's rows through
        // sm_txt_message; rowText gives null when the row at that position has no bound view.
        assertEquals("Áo sơ mi trắng", ChatRig.rowText(activity, 1, R.id.im_txt_message));
        assertEquals("Chào bạn, mình có thể giúp gì?", ChatRig.rowText(activity, 2, R.id.sm_txt_message));
        // The tall w360dp-h1000dp screen keeps all four rows laid out, so none of these reads
        // comes back null.
        assertEquals("Chào shop", ChatRig.rowText(activity, 3, R.id.im_txt_message));
        assertEquals("Phạm Thu Hoa", activity.binding.toolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.inputEdit.getVisibility());
    }

    @Test
    public void sentTextIsStoredRelayedAndShownAfterTheAck() throws Exception {
        // The queue collects what the visitor receives on "message", so the test can wait on it
        // for up to ten seconds across threads.
        BlockingQueue<JSONObject> atVisitor = new ArrayBlockingQueue<>(10);
        // The visitor joins before the screen opens, so it is already present when the operator
        // sends.
        Socket visitor = rig.visitor("v-101");
        visitor.on("message", args -> atVisitor.add((JSONObject) args[0]));
        MessageActivity activity = rig.open("v-101", "Chat", "Phạm Thu Hoa", "0912000101").get();
        ChatRig.waitUntil("the history", () -> activity.messageAdapter.getItemCount() == 4);

        activity.binding.inputEdit.setText("hello");
        activity.binding.messageSend.performClick();
        // Still four right after the click: the row is added only when the server acknowledges the
        // send.
        assertEquals(4, activity.messageAdapter.getItemCount());

        ChatRig.waitUntil("the acknowledged row", () -> activity.messageAdapter.getItemCount() == 5);
        assertEquals("hello", ChatRig.rowText(activity, 0, R.id.sm_txt_message));
        // By the time the acknowledged row shows, the input has been cleared.
        assertEquals("", activity.binding.inputEdit.getText().toString());
        List<Map<String, Object>> stored = rig.server.messages("v-101");
        assertEquals("hello", stored.get(stored.size() - 1).get("msg"));
        // The server records the sender as "1", the UserId in the rig's stored login.
        assertEquals("1", stored.get(stored.size() - 1).get("user_id"));
        // poll returns null on timeout, which assertNotNull turns into a failure instead of a
        // hang.
        JSONObject relayed = atVisitor.poll(10, TimeUnit.SECONDS);
        assertNotNull(relayed);
        assertEquals("hello", relayed.getString("msg"));
    }

    @Test
    public void visitorMessageAndTypingAppear() throws Exception {
        Socket visitor = rig.visitor("v-101");
        MessageActivity activity = rig.open("v-101", "new_conversation", "Phạm Thu Hoa", "0912000101").get();
        // At least two joins of v-101 (the visitor's and the screen's) means the screen is
        // listening before the visitor emits, so no event is lost.
        ChatRig.waitUntil("the screen's join", () -> activity.messageAdapter.getItemCount() == 4 && rig.joins("v-101") >= 2);

        visitor.emit("message", new JSONObject().put("action", "typing").put("token", "v-101"));
        // A typing action puts "...Typing" in the toolbar line that otherwise shows the phone
        // number.
        ChatRig.waitUntil("the typing text", () -> "...Typing".equals(activity.binding.toolbarTyping.getText().toString()));
        visitor.emit("message", new JSONObject().put("action", "message").put("type", "text").put("token", "v-101")
                .put("msg", "Size L thì sao?").put("chat_from", "client"));

        ChatRig.waitUntil("the visitor's row", () -> activity.messageAdapter.getItemCount() == 5);
        assertEquals("Size L thì sao?", ChatRig.rowText(activity, 0, R.id.im_txt_message));
        // Once the message arrives, that line goes back to the visitor's phone number.
        assertEquals("0912000101", activity.binding.toolbarTyping.getText().toString());
    }

    @Test
    public void aVisitorMessageRedrawsTheRowsItMarksSeenWhereTheyStand() throws Exception {
        Socket visitor = rig.visitor("v-101");
        MessageActivity activity = rig.open("v-101", "Chat", "Phạm Thu Hoa", "0912000101").get();
        ChatRig.waitUntil("the screen's join", () -> activity.messageAdapter.getItemCount() == 4 && rig.joins("v-101") >= 2);
        List<String> notices = new ArrayList<>();
        // The observer records only range changes and inserts, in order, to pin down how the
        // adapter notifies the list.
        activity.messageAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notices.add("changed " + start + " " + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notices.add("inserted " + start + " " + count);
            }
        });

        visitor.emit("message", new JSONObject().put("action", "message").put("type", "text").put("token", "v-101")
                .put("msg", "Còn không shop?").put("chat_from", "client"));

        ChatRig.waitUntil("the visitor's row", () -> activity.messageAdapter.getItemCount() == 5);
        // With four history rows, the change covers positions 0, 1 and 2 and comes before the
        // insert at 0; an insert first would have shifted those rows to 1 to 3.
        assertEquals(Arrays.asList("changed 0 3", "inserted 0 1"), notices);
    }

    @Test
    public void endingTheChatIsRecordedByTheServer() throws Exception {
        MessageActivity activity = rig.open("v-101", "Chat", "Phạm Thu Hoa", "0912000101").get();
        ChatRig.waitUntil("the history", () -> activity.messageAdapter.getItemCount() == 4);

        // The "end" menu item shows a confirmation dialog, and only its positive button ends the
        // chat.
        shadowOf(activity).clickMenuItem(R.id.end);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The server's record changes after the screen's call, so the test waits for status "2"
        // before checking the finish and the state "old".
        ChatRig.waitUntil("the end on the server", () -> "2".equals(rig.server.conversation("v-101").get("status")));
        assertTrue(activity.isFinishing());
        assertEquals("old", rig.server.conversation("v-101").get("state"));
    }

    @Test
    public void goingBackUpdatesTheChatTabsRow() throws Exception {
        // A real login supplies the LoginData that MainActivity takes as its "loginData" extra, so
        // the chat tab lists the server's chats.
        LoginData login = new ApiClient(15).apiService
                .login("an", "an123456", "fcm-test", "robolectric", "device-1").blockingGet().getData();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(rig.app, MainActivity.class).putExtra("loginData", login)).setup().get();
        ChatFragment chats = (ChatFragment) main.chatFragment;
        // chatAdapter stays null until the tab's list loads, so it is checked before row() reads
        // its items.
        ChatRig.waitUntil("the chat tab's rows", () -> chats.chatAdapter != null && row(chats, "v-101") >= 0);
        chats.binding.recyclerView.findViewHolderForAdapterPosition(row(chats, "v-101")).itemView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // The tab opens the conversation for a result with request code 1603, which the
        // receiveResult call later answers.
        assertEquals(1603, opened.requestCode);
        // Robolectric records the start but does not launch the screen, so the test builds it from
        // the captured intent.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, opened.intent).setup().get();
        ChatRig.waitUntil("the history", () -> activity.messageAdapter.getItemCount() == 4);
        activity.binding.inputEdit.setText("Còn ạ");
        activity.binding.messageSend.performClick();
        ChatRig.waitUntil("the acknowledged row", () -> activity.messageAdapter.getItemCount() == 5);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Robolectric does not pass results between activities here, so the test hands the
        // screen's result code and intent to main itself.
        shadowOf(main).receiveResult(opened.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());

        ChatItem item = chats.chatAdapter.items.get(row(chats, "v-101"));
        assertEquals("Còn ạ", item.getLastMsg());
        // The row takes the newest message's text and date and keeps the visitor's email.
        assertEquals(activity.messageAdapter.getLatestMessage().getDateCreate(), item.getDateUpdate());
        assertEquals("hoa@mail.example", item.getEmail());
    }

    /**
     * Linear search by token; -1 when no row has it, which the wait above treats as not yet
     * loaded.
     */
    private static int row(ChatFragment chats, String token) {
        for (int i = 0; i < chats.chatAdapter.items.size(); i++) {
            if (token.equals(chats.chatAdapter.items.get(i).getToken())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void helpPanelShowsTheStoredHelpAndClosesOnAChoice() throws Exception {
        MenuDao help = LiveChat.database.getMenuDao();
        // insertMenu's id ties the title to the new menu, giving the panel its first entry.
        help.insertTitle(new TitleItem(help.insertMenu(new Menu("Tài khoản")), "Đổi mật khẩu", "Vào Cài đặt"));
        MessageActivity activity = rig.open("v-101", "Chat", "Phạm Thu Hoa", "0912000101").get();
        ChatRig.waitUntil("the history", () -> activity.messageAdapter.getItemCount() == 4);

        shadowOf(activity).clickMenuItem(R.id.support);
        ChatRig.settle();
        // The panel is the fragment container's second child, and each entry is a title and its
        // text joined by a newline.
        ListView panel = (ListView) ((ViewGroup) activity.findViewById(R.id.fragment)).getChildAt(1);
        assertEquals("Đổi mật khẩu\nVào Cài đặt", panel.getAdapter().getItem(0));
        panel.performItemClick(panel, 0, 0);
        ChatRig.settle();

        // After a choice, the container is back to its single child, so the panel has been
        // removed.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragment)).getChildCount());
    }

    // ---- faults

    @Test
    public void failedLoadOffersRetryWhichLoadsTheHistory() throws Exception {
        // The REST port now accepts and at once closes every connection, so the history load fails
        // and the screen shows the error and retry.
        rig.breakServer();
        MessageActivity activity = rig.open("v-101", "Chat", "Phạm Thu Hoa", "0912000101").get();
        View retry = activity.findViewById(R.id.message_retry);
        ChatRig.waitUntil("the retry button", () -> retry.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.txt_error),
                ((TextView) activity.findViewById(R.id.message_status)).getText().toString());

        // The server is restarted before retry is pressed; a successful reload then hides the
        // retry button.
        rig.mendServer();
        retry.performClick();

        ChatRig.waitUntil("the history", () -> activity.messageAdapter.getItemCount() == 4);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void refusedSessionLogsOut() throws Exception {
        // Replacing the stored token makes the server refuse the load; the screen then finishes,
        // starts LoginActivity and removes the stored token.
        rig.preferences.edit().putString("LiveChatPreference", "expired").commit();
        ActivityController<MessageActivity> controller = rig.open("v-101", "Chat", "Phạm Thu Hoa", "0912000101");
        MessageActivity activity = controller.get();

        ChatRig.waitUntil("the log out", activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(rig.preferences.contains("LiveChatPreference"));
    }

    @Test
    public void acknowledgedSendLeavesNoListenerAndClosedScreenHearsNothing() throws Exception {
        ActivityController<MessageActivity> controller = rig.open("v-101", "Chat", "Phạm Thu Hoa", "0912000101");
        MessageActivity activity = controller.get();
        ChatRig.waitUntil("the history", () -> activity.messageAdapter.getItemCount() == 4);
        Socket socket = activity.liveChatClient;
        // Equal "response" listener counts before the send and after its ack show that the send
        // leaves no listener behind.
        int before = socket.listeners("response").size();
        activity.binding.inputEdit.setText("hello");
        activity.binding.messageSend.performClick();
        ChatRig.waitUntil("the acknowledged row", () -> activity.messageAdapter.getItemCount() == 5);
        assertEquals(before, socket.listeners("response").size());

        // Destroying the screen must detach its message, connect and approve-change listeners,
        // which the activity keeps in fields so they can be compared.
        controller.pause().stop().destroy();

        assertFalse(socket.listeners("message").contains(activity.onMessageListener));
        assertFalse(socket.listeners("connect").contains(activity.onConnectListener));
        assertFalse(socket.listeners("approve_change_support_1").contains(activity.onApproveChangeListener));
        // A "response" listener still waiting for the seen notice's ack may outlive the screen, so
        // the count is awaited rather than asserted at once.
        ChatRig.waitUntil("the seen's ack", () -> socket.listeners("response").size() == before);
    }
}
