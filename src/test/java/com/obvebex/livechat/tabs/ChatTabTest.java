/*
 * Exercises the main screen's chat tab through the TabsRig rule. rig.start opens MainActivity
 * against a local server that holds the operator's conversations, and the tests read rows back
 * through the rig's rows, row and firstTexts helpers. Most tests call startAndWaitForRows, which
 * waits for the socket to connect and for the reload that follows to finish, so the rows do not
 * change under an assertion. Visitor and colleague sockets from the rig then emit message actions
 * to the server, and the tests wait for the list, the adapter items or the rig's join counts to
 * show the effect. Further tests cover detaching the view, pull-to-refresh, paging, opening a row,
 * the conversation's result and an unknown login token.
 */
package com.obvebex.livechat.tabs;

import static com.obvebex.livechat.tabs.TabsRig.firstTexts;
import static com.obvebex.livechat.tabs.TabsRig.row;
import static com.obvebex.livechat.tabs.TabsRig.rows;
import static com.obvebex.livechat.tabs.TabsRig.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatFragment;

import com.obvebex.livechat.R;

import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.main.MainActivity;
import com.obvebex.livechat.ui.message.MessageActivity;

import io.socket.client.Socket;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The chat tab: operator "an"'s conversations from the stand-in server, live updates, refresh,
 * paging, opening one, the conversation's result, and an expired session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatTabTest {
    @Rule
    public final TabsRig rig = new TabsRig();

    /**
     * Both helpers read chatFragment afresh on every call, so they follow a view that is built
     * again after a detach and attach.
     */
    private RecyclerView list() {
        return ((ChatFragment) rig.main().chatFragment).binding.recyclerView;
    }

    private ChatFragment tab() {
        return (ChatFragment) rig.main().chatFragment;
    }

    private void startAndWaitForRows() throws Exception {
        rig.start();
        // Connecting reloads the list once more; wait for that too.
        waitUntil("the socket", () -> rig.app.socket.connected());
        // Runs the pending work from the connect before the wait below polls the rows.
        TabsRig.settle();
        // Four rows with loading off means the last load has finished, not only the first.
        waitUntil("the conversations", () -> list().getChildCount() == 4 && !tab().viewModel.isLoading());
    }

    @Test
    public void listsConversationsNewestFirst() throws Exception {
        startAndWaitForRows();
        // Name (the email when there is none), last message, phone.
        assertEquals(Arrays.asList(
                Arrays.asList("minh@mail.example", "Cảm ơn", ""),
                Arrays.asList("Phạm Thu Hoa", "Còn size M không ạ?", "0912000101"),
                Arrays.asList("Trần Thị Bình", "Ok anh", "0901000002"),
                Arrays.asList("Đỗ Quang Huy", "Tạm biệt", "0912000103")), rows(list()));
        // Unseen messages from the other side: highlighted; seen, or last sent by "an": not.
        int primary = rig.app.getColor(R.color.colorPrimary);
        // The first child of each row is its name text: colorPrimary for the conversation with
        // unseen visitor messages, dark_gray for the others.
        int gray = rig.app.getColor(R.color.dark_gray);
        assertEquals(primary, ((TextView) ((ViewGroup) row(list(), "Phạm Thu Hoa")).getChildAt(0)).getCurrentTextColor());
        assertEquals(gray, ((TextView) ((ViewGroup) row(list(), "minh@mail.example")).getChildAt(0)).getCurrentTextColor());
        assertEquals(gray, ((TextView) ((ViewGroup) row(list(), "Đỗ Quang Huy")).getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void newVisitorOnTheSiteAppearsOnTop() throws Exception {
        startAndWaitForRows();
        // A visitor's first message on "an"'s site: the server gives the chat to "an" and tells
        // the site's domain.
        Socket visitor = rig.visitor("v-200");
        visitor.emit("message", new JSONObject().put("action", "message").put("token", "v-200")
                .put("msg", "Xin chào").put("chat_from", "client").put("domain", "shop.example")
                .put("config_chat_id", "10").put("fullname", "Khách Mới"));
        // The new conversation takes position 0, with the message just sent as its second text.
        waitUntil("the new row", () -> "Khách Mới".equals(firstTexts(list()).get(0)));
        assertEquals("Xin chào", rows(list()).get(0).get(1));
        // The count must go above one because rig.visitor's own socket also joins v-200.
        waitUntil("the app's join", () -> rig.joins("v-200") > 1);
    }

    @Test
    public void colleagueInvitationAppearsOnTop() throws Exception {
        startAndWaitForRows();
        Socket colleague = rig.client();
        // An invite for token 3_1 naming user 1 puts the colleague's private chat on top and makes
        // the app join its room.
        colleague.emit("message", new JSONObject().put("action", "invite").put("token", "3_1")
                .put("user_id", "1").put("fullname", "Lê Văn Cường"));
        waitUntil("the new row", () -> "Lê Văn Cường".equals(firstTexts(list()).get(0)));
        waitUntil("the app's join", () -> rig.joins("3_1") > 0);
    }

    @Test
    public void joinsTheRoomsOfNewAndPrivateConversations() throws Exception {
        startAndWaitForRows();
        waitUntil("the joins", () -> rig.joins("v-101") > 0 && rig.joins("v-102") > 0 && rig.joins("2_1") > 0);
        // v-103 gets no join, which is why the pull test's message to it reaches only the server.
        assertEquals(0, rig.joins("v-103"));
    }

    @Test
    public void visitorMessageUpdatesItsRow() throws Exception {
        startAndWaitForRows();
        // The visitor emits only after the app has joined v-101, so the tab receives the message
        // live.
        waitUntil("the app's join", () -> rig.joins("v-101") > 0);
        Socket visitor = rig.visitor("v-101");
        visitor.emit("message", new JSONObject().put("action", "message").put("token", "v-101")
                .put("msg", "Có màu đen không?").put("chat_from", "client"));
        waitUntil("the row update", () -> "Có màu đen không?".equals(rows(list()).get(0).get(1)));
        assertEquals("Phạm Thu Hoa", firstTexts(list()).get(0));
        // The row keeps its name, and its adapter item's getTotalSeen becomes 3.
        assertEquals(Integer.valueOf(3), tab().chatAdapter.items.get(0).getTotalSeen());
    }

    @Test
    public void anApprovedHandOverTakesItsRowOff() throws Exception {
        startAndWaitForRows();
        Socket colleague = rig.client();
        colleague.emit("message", new JSONObject().put("action", "approve_change_support").put("token", "v-101")
                .put("user_id", "2").put("current_user_id", "1").put("fullname", "Trần Thị Bình"));
        waitUntil("the row to go", () -> row(list(), "Phạm Thu Hoa") == null);
        // The hand-over leaves three of the four items.
        assertEquals(3, tab().chatAdapter.items.size());
    }

    @Test
    public void aViewMadeAgainListensOnceToTheSocket() throws Exception {
        startAndWaitForRows();
        FragmentManager fragments = rig.main().getSupportFragmentManager();
        // Detach then attach builds a new view; the listeners on chat_1 and on the site's domain
        // channel must each still be registered once, not once per view.
        fragments.beginTransaction().detach(tab()).commitNow();
        fragments.beginTransaction().attach(tab()).commitNow();

        assertEquals(1, Collections.frequency(rig.app.socket.listeners("chat_1"), tab().chatListener));
        assertEquals(1, Collections.frequency(rig.app.socket.listeners("shop.example"), tab().domainListener));
    }

    @Test
    public void pullReloadsAndStopsTheSpinner() throws Exception {
        startAndWaitForRows();
        // A message that reaches the server while the app is not in the room (an old chat).
        Socket visitor = rig.visitor("v-103");
        visitor.emit("message", new JSONObject().put("action", "message").put("token", "v-103")
                .put("msg", "Cho mình hỏi lại").put("chat_from", "client"));
        waitUntil("the stored message", () -> "Cho mình hỏi lại".equals(rig.server.conversation("v-103").get("last_msg")));
        // Because the app is not in v-103's room, the row stays last at index 3 until the pull
        // reloads from the server.
        assertEquals("Đỗ Quang Huy", firstTexts(list()).get(3));

        TabsRig.pull(tab().binding.refreshLayout);
        waitUntil("the reload", () -> "Đỗ Quang Huy".equals(firstTexts(list()).get(0)));
        assertEquals("Cho mình hỏi lại", rows(list()).get(0).get(1));
        // The spinner must be off once the reload lands.
        assertFalse(tab().binding.refreshLayout.isRefreshing());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // 25 more private chats of "an" (tokens "<other>_1"): 27 old chats, 20 on the first page.
        Socket colleague = rig.client();
        // Tokens 100_1 to 124_1 are created before the app starts, so the server already holds
        // them when the first page loads.
        for (int i = 0; i < 25; i++) {
            colleague.emit("message", new JSONObject().put("action", "invite").put("token", (100 + i) + "_1")
                    .put("user_id", "1").put("fullname", "Đồng nghiệp " + i));
        }
        // Starting only after all 25 invites are stored fixes what the first page contains.
        waitUntil("the invitations", () -> rig.actions("invite").size() == 25);
        rig.start();
        // 22 is the first page of 20 old chats plus two more rows; after page 2 the total becomes
        // 29, the 27 old chats plus those two.
        waitUntil("the first page", () -> tab().chatAdapter.items.size() == 22);

        RecyclerView list = list();
        // The socket's connect reloads the first page, maybe after a scroll: scroll again until page 2 stays.
        for (int i = 0; i < 40 && tab().chatAdapter.items.size() != 29; i++) {
            list.scrollBy(0, -5000);
            list.scrollBy(0, 5000);
            TabsRig.settle();
        }
        waitUntil("the second page", () -> tab().chatAdapter.items.size() == 29);
        assertEquals(2, tab().viewModel.page);
    }

    @Test
    public void tappingARowOpensTheConversation() throws Exception {
        startAndWaitForRows();
        // performClick returns true only if a click listener handled the click.
        assertTrue(row(list(), "Phạm Thu Hoa").performClick());
        ShadowActivity.IntentForResult started = shadowOf(rig.main()).getNextStartedActivityForResult();
        assertNotNull(started);
        // The same request whose result conversationResultUpdatesTheRow later returns.
        assertEquals(1603, started.requestCode);
        Intent intent = started.intent;
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("v-101", intent.getStringExtra("Token"));
        assertEquals("Chat", intent.getStringExtra("From"));
        assertEquals("Phạm Thu Hoa", intent.getStringExtra("Name"));
        assertEquals("0912000101", intent.getStringExtra("PhoneNumber"));
    }

    @Test
    public void conversationResultUpdatesTheRow() throws Exception {
        startAndWaitForRows();
        assertTrue(row(list(), "Đỗ Quang Huy").performClick());
        ShadowActivity.IntentForResult started = shadowOf(rig.main()).getNextStartedActivityForResult();
        // The result uses the upper-case MSG, TOKEN, TIME and EMAIL keys, and TOKEN selects the
        // row to update.
        Intent result = new Intent()
                .putExtra("MSG", "Dạ còn ạ")
                .putExtra("TOKEN", "v-103")
                .putExtra("TIME", "2030-01-01 10:00:00")
                .putExtra("EMAIL", "huy@mail.example");
        shadowOf(rig.main()).receiveResult(started.intent, Activity.RESULT_OK, result);
        waitUntil("the row update", () -> "Đỗ Quang Huy".equals(firstTexts(list()).get(0)));
        assertEquals("Dạ còn ạ", rows(list()).get(0).get(1));
        // The updated row moves to the top with the new message, and its totalSeen is reset to 0.
        assertEquals(Integer.valueOf(0), tab().chatAdapter.items.get(0).getTotalSeen());
    }

    @Test
    public void unknownTokenReturnsToLogin() throws Exception {
        // The server does not know this token, so the app must start LoginActivity, finish the
        // main screen and remove the LiveChatPreference entry.
        MainActivity main = rig.start("tok-expired");
        waitUntil("the login screen", () -> {
            // peekNextStartedActivity leaves the intent queued while the wait keeps polling.
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(main.isFinishing());
        assertFalse(rig.preferences.contains("LiveChatPreference"));
    }
}
