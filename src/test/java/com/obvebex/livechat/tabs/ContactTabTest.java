/*
 * Checks the contacts tab of MainActivity, started through the TabsRig rule. setUp selects the tab
 * with menu_contact and waits until the list shows two colleagues, so every test starts from that
 * loaded list. The tests cover the row texts and fast-scroll sections, the invite sent and the
 * conversation opened when a colleague is tapped, the list filling again after the view is
 * rebuilt, and a colleague with an empty name.
 */
package com.obvebex.livechat.tabs;

import static com.obvebex.livechat.tabs.TabsRig.row;
import static com.obvebex.livechat.tabs.TabsRig.rows;
import static com.obvebex.livechat.tabs.TabsRig.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import app.contact.ContactAdapter;
import app.contact.ContactFragment;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.User;
import com.obvebex.livechat.ui.message.MessageActivity;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The contacts tab: operator "an"'s colleagues in name order, and a chat started with one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContactTabTest {
    @Rule
    public final TabsRig rig = new TabsRig();
    private ContactFragment tab;

    @Before
    public void setUp() throws Exception {
        rig.start();
        // The cast holds because menu_contact shows a ContactFragment.
        tab = (ContactFragment) rig.select(R.id.menu_contact);
        waitUntil("the colleagues", () -> list().getChildCount() == 2);
    }

    private IndexFastScrollRecyclerView list() {
        return tab.binding.indexRecyclerView;
    }

    @Test
    public void listsColleaguesInNameOrderWithInitials() {
        // Initial, name.
        assertEquals(Arrays.asList(
                Arrays.asList("L", "Lê Văn Cường"),
                Arrays.asList("T", "Trần Thị Bình")), rows(list()));
        // getSections gives each initial once, in list order, for the index bar.
        assertArrayEquals(new Object[]{"L", "T"}, ((ContactAdapter) list().getAdapter()).getSections());
    }

    @Test
    public void tappingAColleagueInvitesThemAndOpensTheChat() throws Exception {
        assertTrue(row(list(), "Trần Thị Bình").performClick());
        waitUntil("the invitation", () -> rig.actions("invite").size() == 1);
        Map<String, Object> invite = rig.actions("invite").get(0);
        // The private chat token is the colleague's id, an underscore, then the operator's id 1,
        // and fullname carries the operator's own name.
        assertEquals("2_1", invite.get("token"));
        assertEquals("2", invite.get("user_id"));
        assertEquals("Nguyễn Văn An", invite.get("fullname"));

        Intent intent = shadowOf(rig.main()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2_1", intent.getStringExtra("Token"));
        // From is Contact here, while rows opened from the chat tab send Chat.
        assertEquals("Contact", intent.getStringExtra("From"));
        assertEquals("Trần Thị Bình", intent.getStringExtra("Name"));
    }

    @Test
    public void aViewMadeAgainListsTheColleaguesAgain() throws Exception {
        FragmentManager fragments = rig.main().getSupportFragmentManager();
        // Detach and attach build a new view, and the list must fill again without the test
        // loading anything.
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();

        waitUntil("the colleagues again", () -> list().getChildCount() == 2);
    }

    @Test
    public void aColleagueWithAnEmptyNameAndNoPictureGetsARow() throws Exception {
        User nameless = new User();
        nameless.setId("9");
        nameless.setFullName("");
        nameless.setStatus("0");
        // Setting contactList directly replaces the loaded colleagues with one user who has an
        // empty name and no picture.
        tab.viewModel.contactList.setValue(Arrays.asList(nameless));

        waitUntil("the row", () -> list().getChildCount() == 1);
        // An empty name gives an empty initial and an empty section, and still produces a row.
        assertEquals(Arrays.asList(Arrays.asList("", "")), rows(list()));
        assertArrayEquals(new Object[]{""}, ((ContactAdapter) list().getAdapter()).getSections());
    }
}
