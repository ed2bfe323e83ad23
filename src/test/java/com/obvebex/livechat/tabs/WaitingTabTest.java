/*
 * Drives the waiting tab of a started main screen through TabsRig; most tests call open() to log
 * in, select the tab and wait for its two waiting rows. Other operators are played by a second
 * socket client emitting remove_wait messages, and a visitor socket sends a chat message. The
 * tests then check the rows, the empty text and progress state, the pull-to-refresh spinner, the
 * chat a tap opens, and that recreating the view leaves a single socket listener.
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

import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.waiting.WaitingFragment;

import com.obvebex.livechat.R;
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
 * The waiting tab: the visitors waiting for an operator, taken by someone, reloaded, taken by this
 * operator.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WaitingTabTest {
    @Rule
    public final TabsRig rig = new TabsRig();
    private WaitingFragment tab;

    private void open() throws Exception {
        rig.start();
        tab = (WaitingFragment) rig.select(R.id.menu_waiting);
        waitUntil("the waiting chats", () -> list().getChildCount() == 2);
    }

    private RecyclerView list() {
        return tab.binding.recyclerView;
    }

    @Test
    public void listsTheWaitingChats() throws Exception {
        open();
        // Name (the email, here none, when there is no name), last message; the time column
        // shows the date of these older chats.
        assertEquals(Arrays.asList(
                Arrays.asList("Hoàng Nam", "Có ai không ạ?", "02-05-2024"),
                Arrays.asList("", "Mình muốn đăng tin", "02-05-2024")), rows(list()));
        // Showing the rows is not enough: the test also waits until the server counts at least one
        // join for each of the two waiting tokens.
        waitUntil("the joins", () -> rig.joins("v-106") > 0 && rig.joins("v-107") > 0);
    }

    @Test
    public void noWaitingChatShowsTheEmptyText() throws Exception {
        // No open() here: both chats are removed before login, so the tab's first load already has
        // nothing to show.
        Socket colleague = rig.client();
        for (String token : new String[]{"v-106", "v-107"}) {
            colleague.emit("message", new JSONObject().put("action", "remove_wait").put("token", token).put("user_id", "2"));
        }
        // The removals are asynchronous, so the test waits until the server has both conversations
        // in state new before logging in and loading the list.
        waitUntil("the server", () -> "new".equals(rig.server.conversation("v-107").get("state"))
                && "new".equals(rig.server.conversation("v-106").get("state")));
        rig.start();
        tab = (WaitingFragment) rig.select(R.id.menu_waiting);
        // With no rows the row count cannot signal that the load finished, so the test waits for
        // the progress flag to clear and a message to be set.
        waitUntil("the reply", () -> !tab.viewModel.showProgress.get() && tab.viewModel.message.get() != null);
        TabsRig.settle();
        assertEquals(0, list().getChildCount());
        assertEquals("Không có khách hàng nào đang chờ", tab.binding.emptyText.getText().toString());
        assertEquals(android.view.View.VISIBLE, tab.binding.emptyText.getVisibility());
    }

    @Test
    public void removeWaitRemovesTheRow() throws Exception {
        open();
        Socket colleague = rig.client();
        colleague.emit("message", new JSONObject().put("action", "remove_wait").put("token", "v-106").put("user_id", "2"));
        waitUntil("the row to go", () -> list().getChildCount() == 1);
        // The row left is the one with no name, whose first text is empty.
        assertEquals(Collections.singletonList(""), firstTexts(list()));
    }

    @Test
    public void visitorMessageUpdatesItsRow() throws Exception {
        open();
        // The visitor's message reaches the app only after it has joined v-106, so the join is
        // awaited before sending.
        waitUntil("the app's join", () -> rig.joins("v-106") > 0);
        Socket visitor = rig.visitor("v-106");
        visitor.emit("message", new JSONObject().put("action", "message").put("token", "v-106")
                .put("msg", "Alo?").put("chat_from", "client"));
        // Index 1 of the first row is the last-message text, following the column order checked in
        // listsTheWaitingChats.
        waitUntil("the row update", () -> "Alo?".equals(rows(list()).get(0).get(1)));
    }

    @Test
    public void pullReloadsAndStopsTheSpinner() throws Exception {
        open();
        // The chat is taken while the app is not listening, so only a reload shows it gone.
        rig.app.socket.off("remove_wait");
        Socket colleague = rig.client();
        colleague.emit("message", new JSONObject().put("action", "remove_wait").put("token", "v-107").put("user_id", "2"));
        waitUntil("the server", () -> "new".equals(rig.server.conversation("v-107").get("state")));
        // Two rows still show, proving that the removal never reached the tab.
        assertEquals(2, list().getChildCount());

        TabsRig.pull(tab.binding.swipeRefresh);
        TabsRig.settle();
        // The pull starts a reload from the server, whose list no longer holds v-107, so one row
        // is left.
        waitUntil("the reload", () -> list().getChildCount() == 1);
        assertEquals(Collections.singletonList("Hoàng Nam"), firstTexts(list()));
        // The spinner must stop once the reload's reply is shown.
        assertFalse(tab.binding.swipeRefresh.isRefreshing());
    }

    @Test
    public void tappingARowOpensTheChat() throws Exception {
        open();
        assertTrue(row(list(), "Hoàng Nam").performClick());
        // The chat is started for a result, so it is read with getNextStartedActivityForResult;
        // getNextStartedActivity would not carry the request code.
        ShadowActivity.IntentForResult started = shadowOf(rig.main()).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(1603, started.requestCode);
        Intent intent = started.intent;
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("v-106", intent.getStringExtra("Token"));
        assertEquals("Waiting", intent.getStringExtra("From"));
        assertEquals("Hoàng Nam", intent.getStringExtra("Name"));
    }

    @Test
    public void aViewMadeAgainListensOnceToTheSocket() throws Exception {
        open();
        FragmentManager fragments = rig.main().getSupportFragmentManager();
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();

        // Same detach-and-reattach check as on the visits tab, here for removeWaitListener on
        // remove_wait.
        assertEquals(1, Collections.frequency(rig.app.socket.listeners("remove_wait"), tab.removeWaitListener));
    }
}
