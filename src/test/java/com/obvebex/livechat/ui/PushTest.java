/*
 * Checks what the app does when a data message reaches its messaging service, and how a request to
 * hand over a conversation is shown, accepted or rejected. push() builds each message as a service
 * intent. notifications() reads what was posted through the notification manager's shadow. The
 * tests then follow the saved tap intent or the started-for-result intent into the next activity.
 * Robolectric does not start those activities on its own, so each step builds the next screen from
 * the intent and passes any result back by hand. The tests then check the MainRig server and
 * preferences.
 */
package com.obvebex.livechat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.DialogActivity;
import com.obvebex.livechat.ui.main.MainActivity;
import com.obvebex.livechat.ui.message.MessageActivity;
import com.obvebex.livechat.ui.services.FirebaseMessagingService;

import io.socket.client.Socket;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Pushes (a data message delivered to the app's messaging service) and the hand-over request they
 * announce.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * A new rig is made for each test; the app, preferences and server that every helper and
     * assertion reads all come from it.
     */
    @Rule
    public final MainRig rig = new MainRig();

    /** Delivers a data message as the messaging stand-in does: an intent whose extras are the data. */
    private void push(String... keysAndValues) {
        // The intent targets the service class, as the system would address a delivered message.
        Intent intent = new Intent(rig.app, FirebaseMessagingService.class);
        // Arguments are read in pairs: ("action", "wait_chat", "token", "v-106") gives the extras
        // action=wait_chat and token=v-106. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        // create() followed by startCommand(0, 1) runs onStartCommand with this intent on the test
        // thread. Any notification is therefore posted by the time push() returns.
        Robolectric.buildService(FirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private List<Notification> notifications() {
        // Reads the list anew on each call, so a count taken after a push or a wait reflects
        // everything posted up to then.
        return shadowOf((NotificationManager) rig.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void storeLogin() {
        // commit() returns only after the values are written, so an activity built right after
        // sees this login. The socket port comes from the rig's server.
        rig.preferences.edit()
                .putString("LiveChatPreference", "tok-an-1")
                .putString("LiveChatHost", "http://127.0.0.1")
                .putString("LiveChatPort", String.valueOf(rig.server.socketPort()))
                .putString("UserId", "1")
                .putString("UserFullName", "Nguyễn Văn An")
                .commit();
    }

    @Test
    public void aWaitingChatPushOpensTheConversationWhenTapped() throws Exception {
        // A waiting-chat message that carries a full name, with no email.
        push("action", "wait_chat", "title", "Khách đang chờ", "fullname", "Hoàng Nam",
                "msg", "Có ai không ạ?", "token", "v-106");

        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        // getSavedIntent unwraps the PendingIntent to the intent a tap would fire: MainActivity,
        // with the action as From and the full name as Name.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("wait_chat", tap.getStringExtra("From"));
        assertEquals("v-106", tap.getStringExtra("Token"));
        assertEquals("Hoàng Nam", tap.getStringExtra("Name"));

        // The login is stored only after the push, so posting the notification did not depend on
        // it.
        storeLogin();
        // MainActivity is started with the tap intent as it was delivered. It is expected to pass
        // the chat straight on to MessageActivity with request code 1603, turning From "wait_chat"
        // into "Waiting".
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1603, opened.requestCode);
        assertEquals(MessageActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("Waiting", opened.intent.getStringExtra("From"));
        assertEquals("v-106", opened.intent.getStringExtra("Token"));
        assertEquals("Hoàng Nam", opened.intent.getStringExtra("Name"));
    }

    @Test
    public void aNewMessagePushWithoutFullNameShowsTheEmail() throws Exception {
        // With no fullname in the data, the tap intent's Name falls back to the email.
        push("action", "new_message", "title", "Tin nhắn mới", "email", "minh@mail.example",
                "msg", "Cảm ơn", "token", "v-102");

        assertEquals(1, notifications().size());
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals("new_message", tap.getStringExtra("From"));
        assertEquals("minh@mail.example", tap.getStringExtra("Name"));
    }

    @Test
    public void aNewMessagePushIsLeftToTheSocketWhileItIsConnected() throws Exception {
        Socket socket = rig.app.connectSocket("http://127.0.0.1:" + rig.server.socketPort());
        // waitUntil polls until the socket reports connected, so the push below arrives while the
        // connection is up.
        MainRig.waitUntil("the socket", socket::connected);

        push("action", "new_message", "title", "Tin nhắn mới", "fullname", "Phạm Thu Hoa",
                "msg", "Còn size M không ạ?", "token", "v-101");

        // No notification is posted for a new message while the socket is connected.
        assertEquals(0, notifications().size());
    }

    @Test
    public void aHandOverRequestOpensOnResumeAndAcceptingTakesTheConversation() throws Exception {
        ActivityController<MainActivity> controller = rig.openMain("an", "an123456");
        MainActivity main = controller.get();
        // Drops the activities started while logging in, so the next started-for-result activity
        // can only come from the push.
        shadowOf(main).clearNextStartedActivities();

        // The data names both sides: current_user_id "2" holds the conversation now and user_id
        // "1" would take it.
        push("action", "change_support", "title", "Yêu cầu chuyển hỗ trợ",
                "msg", "Trần Thị Bình muốn chuyển cuộc trò chuyện cho bạn", "token", "v-105",
                "notification_id", "7001", "current_user_id", "2", "user_id", "1");
        // The notification is posted at once, even with the main screen open.
        assertEquals(1, notifications().size());
        // The request dialog is only opened on a resume, so the test pauses and resumes to trigger
        // it.
        controller.pause().resume();

        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1123, request.requestCode);
        assertEquals(DialogActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals("v-105", request.intent.getStringExtra("CHAT_TOKEN"));
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, request.intent).setup().get();
        // The dialog fills in its title and message after it is set up, so the test waits for the
        // title before reading the message.
        MainRig.waitUntil("the request", () -> MainRig.findText(dialog, "Yêu cầu chuyển hỗ trợ") != null);
        assertNotNull(MainRig.findText(dialog, "Trần Thị Bình muốn chuyển cuộc trò chuyện cho bạn"));

        dialog.findViewById(R.id.btn_dialog_accept).performClick();

        // Accepting sends approve_change_support with the token and both user ids. On the server
        // the conversation's user_id becomes "1".
        MainRig.waitUntil("the approval", () -> rig.lastAction("approve_change_support") != null);
        Map<String, Object> approval = rig.lastAction("approve_change_support");
        assertEquals("v-105", approval.get("token"));
        assertEquals("1", approval.get("user_id"));
        assertEquals("2", approval.get("current_user_id"));
        assertEquals("1", rig.server.conversation("v-105").get("user_id"));
        assertTrue(dialog.isFinishing());
        // The dialog finishes with RESULT_OK. Its result carries ID, the text the main screen
        // shows below, and TOKEN.
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        Intent result = shadowOf(dialog).getResultIntent();
        assertEquals("Vũ Lan", result.getStringExtra("ID"));
        assertEquals("v-105", result.getStringExtra("TOKEN"));

        // Robolectric does not route results between separately built activities, so the dialog's
        // result is handed to main by hand. settle() then lets the list update.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        MainRig.settle();
        assertNotNull(MainRig.findText(main, "Vũ Lan"));

        // A second resume opens no dialog, and CHANGE_NOTIFICATION is empty again, so the accepted
        // request is not offered twice.
        controller.pause().resume();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertEquals("", rig.preferences.getString("CHANGE_NOTIFICATION", ""));
    }

    @Test
    public void rejectingAHandOverRequestSendsTheRejectionAndForgetsIt() throws Exception {
        // Here the login is stored and the push arrives before MainActivity exists.
        storeLogin();
        push("action", "change_support", "title", "Yêu cầu chuyển hỗ trợ",
                "msg", "Trần Thị Bình muốn chuyển cuộc trò chuyện cho bạn", "token", "v-105",
                "notification_id", "7001", "current_user_id", "2", "user_id", "1");
        // setup() includes a resume, so the pending request should start the dialog without an
        // extra pause and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, request.intent).setup().get();
        MainRig.waitUntil("the request", () -> MainRig.findText(dialog, "Yêu cầu chuyển hỗ trợ") != null);

        dialog.findViewById(R.id.btn_dialog_reject).performClick();

        MainRig.waitUntil("the rejection", () -> rig.lastAction("reject_change_support") != null);
        assertEquals("v-105", rig.lastAction("reject_change_support").get("token"));
        // After rejecting, the conversation still belongs to user "2".
        assertEquals("2", rig.server.conversation("v-105").get("user_id"));
        assertTrue(dialog.isFinishing());
        // Any result code other than OK is accepted, so a cancelled dialog also passes this check.
        assertNotEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }

    @Test
    public void aNotificationOnTheSocketIsShownWhileTheMainScreenIsOpen() throws Exception {
        rig.openMain("an", "an123456");
        MainRig.waitUntil("the socket", () -> rig.app.socket.connected());
        // A second client plays a colleague who sends the hand-over request over the socket
        // instead of as a push.
        Socket colleague = rig.client();
        colleague.emit("message", new JSONObject()
                .put("action", "request_change_support").put("token", "v-105")
                .put("current_user_id", "2").put("user_id", "1").put("fullname", "Trần Thị Bình"));

        // The socket event reaches the app on another thread, so the test waits for the
        // notification instead of checking at once.
        MainRig.waitUntil("the notification", () -> notifications().size() == 1);
        Notification notification = notifications().get(0);
        assertEquals("Yêu cầu chuyển hỗ trợ", shadowOf(notification).getContentTitle().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The tap intent carries the same From and Token extras as a change_support push, so
        // tapping it opens the same request.
        assertEquals("change_support", tap.getStringExtra("From"));
        assertEquals("v-105", tap.getStringExtra("Token"));
    }
}
