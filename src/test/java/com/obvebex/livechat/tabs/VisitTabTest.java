/*
 * Drives the visits tab of a started main screen through TabsRig. Each test begins from setUp,
 * which logs in, selects the tab and waits until the list shows both visitor rows. Tests then tap
 * a row and answer the invitation dialog, emit a socket message from a second client, or detach
 * and reattach the fragment. They check the rows (read as the texts of each row's text views), the
 * server's recorded conversations, the next started activity or the socket's listener list.
 */
package com.obvebex.livechat.tabs;

import static com.obvebex.livechat.tabs.TabsRig.firstTexts;
import static com.obvebex.livechat.tabs.TabsRig.row;
import static com.obvebex.livechat.tabs.TabsRig.rows;
import static com.obvebex.livechat.tabs.TabsRig.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.message.MessageActivity;

import io.socket.client.Socket;

import java.util.Arrays;
import java.util.Collections;

import livechat.visit.VisitFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The visits tab: the visitors on operator "an"'s site, an invitation to one, and a visitor another
 * operator has taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VisitTabTest {
    /**
     * The rule runs TabsRig.before and after around every test, so each test gets a fresh login
     * and main screen, and after cancels that screen's ping timer.
     */
    @Rule
    public final TabsRig rig = new TabsRig();
    private VisitFragment tab;

    @Before
    public void setUp() throws Exception {
        rig.start();
        tab = (VisitFragment) rig.select(R.id.menu_visit);
        // Later steps find rows by their text, so setup blocks until both rows are laid out; with
        // fewer, row() could return null.
        waitUntil("the visitors", () -> list().getChildCount() == 2);
    }

    private RecyclerView list() {
        return tab.binding.recyclerView;
    }

    @Test
    public void listsVisitorsGroupedNewestFirst() {
        // "first visit id (visits)", time, page, device.
        assertEquals(Arrays.asList(
                Arrays.asList("503 (1)", "2024-05-02 11:55:00", "https://shop.example/lien-he", "iOS: Safari"),
                Arrays.asList("501 (2)", "2024-05-02 11:50:00", "https://shop.example/", "Windows: Chrome")), rows(list()));
    }

    @Test
    public void confirmedInvitationIsRecordedAndOpensTheChat() throws Exception {
        // performClick returns true only when the row has a click listener, so this also checks
        // that the row is tappable.
        assertTrue(row(list(), "503 (1)").performClick());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The tapped row shows 503, yet the conversation and the chat's Token are vs-502 while its
        // Name is 503, so the row's first number and the visitor token are separate values.
        waitUntil("the invitation", () -> rig.server.conversation("vs-502") != null);
        // A user_id of "1" is the logged-in operator's id, so the invitation is recorded under
        // this operator.
        assertEquals("1", rig.server.conversation("vs-502").get("user_id"));

        waitUntil("the chat", () -> shadowOf(rig.main()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(rig.main()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("vs-502", intent.getStringExtra("Token"));
        assertEquals("Visit", intent.getStringExtra("From"));
        assertEquals("503", intent.getStringExtra("Name"));
    }

    @Test
    public void cancelledInvitationSendsNothing() throws Exception {
        assertTrue(row(list(), "501 (2)").performClick());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Settling first lets anything the cancelled dialog queued run, so the null checks below
        // cannot pass merely because they ran too early.
        TabsRig.settle();
        assertNull(rig.server.conversation("vs-501"));
        assertNull(shadowOf(rig.main()).getNextStartedActivity());
    }

    @Test
    public void visitorTakenByAnotherOperatorLeavesTheList() throws Exception {
        Socket colleague = rig.client();
        // A second client reports that operator 2 took vs-501; the tab must drop that row with no
        // reload.
        colleague.emit("message", new JSONObject().put("action", "remove_support_visitor").put("token", "vs-501").put("user_id", "2"));
        waitUntil("the row to go", () -> list().getChildCount() == 1);
        assertEquals(Collections.singletonList("503 (1)"), firstTexts(list()));
    }

    @Test
    public void aViewMadeAgainListensOnceToTheSocket() throws Exception {
        FragmentManager fragments = rig.main().getSupportFragmentManager();
        // Detach then attach destroys and recreates the fragment's view but keeps the same
        // fragment instance, so a listener added on each view creation would be registered twice.
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();

        // frequency counts equal entries, so only exactly one registered removeVisitorListener
        // passes; zero or two both fail.
        assertEquals(1, Collections.frequency(rig.app.socket.listeners("remove_support_visitor"), tab.removeVisitorListener));
    }
}
