/*
 * Checks the main screen opened by MainRig.openMain, which logs in through the form and builds
 * MainActivity from the intent the login starts. Tests tap bottom navigation items and check which
 * fragment in the container shows and which are hidden, recreate the activity, and read the help
 * menus saved to the app database. Others feed install states into onStateUpdate to see the update
 * snackbar, or start MainActivity with a stored token the server rejects and watch it log out.
 */
package com.obvebex.livechat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.cache.MenuWithTitles;
import app.chat.ChatFragment;
import app.chat.waiting.WaitingFragment;
import app.contact.ContactFragment;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.main.MainActivity;

import java.util.List;

import livechat.visit.VisitFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import setting.SettingFragment;

/**
 * The main screen after login: tabs, the data the login reply brings, the token check and the
 * in-app update prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final MainRig rig = new MainRig();

    @Test
    public void afterLoginTheMainScreenShowsTheTabsAndTheChatTab() throws Exception {
        MainActivity main = rig.openMain("an", "an123456").get();

        Menu menu = main.mainBinding.bottomNav.getMenu();
        // Five tabs for this account, against the four shown when the login reply carries an
        // invite of -1.
        assertEquals(5, menu.size());
        assertEquals(R.id.menu_chat, menu.getItem(0).getItemId());
        assertEquals("Trò chuyện", main.mainBinding.titleText.getText().toString());
        assertSame(main.chatFragment, main.currentFragment);
        assertTrue(main.chatFragment.isAdded());
        assertFalse(main.chatFragment.isHidden());
        // Host and user id from the login reply land in preferences;
        // aTokenTheServerNoLongerKnowsLogsOut writes the same keys by hand to start without a
        // login.
        assertEquals("http://127.0.0.1", rig.preferences.getString("LiveChatHost", ""));
        assertEquals("1", rig.preferences.getString("UserId", ""));
    }

    @Test
    public void tappingATabShowsItsFragmentAndTitle() throws Exception {
        MainActivity main = rig.openMain("an", "an123456").get();

        // Chat is checked last, so by then every other tab has been added and must be hidden when
        // the first tab returns.
        assertTab(main, R.id.menu_contact, ContactFragment.class, "Danh bạ");
        assertTab(main, R.id.menu_visit, VisitFragment.class, "Truy cập");
        assertTab(main, R.id.menu_waiting, WaitingFragment.class, "Đang chờ");
        assertTab(main, R.id.menu_setting, SettingFragment.class, "Cài đặt");
        assertTab(main, R.id.menu_chat, ChatFragment.class, "Trò chuyện");
    }

    /**
     * Clicks the item's view, so the same path as a real tap runs; then every other fragment in
     * R.id.container must be hidden and the title must match.
     */
    private static void assertTab(MainActivity main, int itemId, Class<? extends Fragment> type, String title)
            throws InterruptedException {
        View item = main.findViewById(itemId);
        assertNotNull(item);
        item.performClick();
        MainRig.settle();
        assertTrue(type.isInstance(main.currentFragment));
        assertTrue(main.currentFragment.isAdded());
        assertFalse(main.currentFragment.isHidden());
        for (Fragment other : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in R.id.container are checked, since the manager may also hold
            // fragments with other ids.
            if (other != main.currentFragment && other.getId() == R.id.container) {
                assertTrue(other.isHidden());
            }
        }
        assertEquals(title, main.mainBinding.titleText.getText().toString());
    }

    @Test
    public void aRecreatedMainScreenShowsOnlyItsOwnTabs() throws Exception {
        ActivityController<MainActivity> controller = rig.openMain("an", "an123456");
        MainActivity old = controller.get();
        old.findViewById(R.id.menu_contact).performClick();
        MainRig.settle();

        // recreate destroys the old activity and builds a new one that restores its saved
        // fragments; the old activity's notification listener must then be gone from the socket.
        MainActivity main = controller.recreate().get();
        MainRig.settle();

        assertFalse(rig.app.socket.listeners("notification_1").contains(old.notificationListener));

        int inContainer = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.container) {
                inContainer++;
                assertEquals(fragment == main.currentFragment, !fragment.isHidden());
            }
        }
        // Two container fragments, one for each tab visited before recreating, each restored once,
        // with only the current one visible.
        assertEquals(2, inContainer);
        assertTrue(main.currentFragment instanceof ContactFragment);
    }

    @Test
    public void anInviteOfMinusOneHidesTheVisitTab() throws Exception {
        // This account's login reply has an invite of -1, so four items remain and the visits item
        // is absent.
        MainActivity main = rig.openMain("cuong", "cuong123456").get();

        Menu menu = main.mainBinding.bottomNav.getMenu();
        assertEquals(4, menu.size());
        assertNull(menu.findItem(R.id.menu_visit));
    }

    @Test
    public void theHelpMenusOfTheLoginReplyAreInTheDatabase() throws Exception {
        rig.openMain("an", "an123456");

        // The DAO is polled rather than read once, allowing the save to finish after openMain
        // returns.
        MainRig.waitUntil("the help menus", () -> LiveChat.getDatabase().getMenuDao().getMenus().size() == 2);
        List<MenuWithTitles> menus = LiveChat.getDatabase().getMenuDao().getMenus();
        assertEquals("Tài khoản", menus.get(0).menu.name);
        assertEquals(2, menus.get(0).titles.size());
        assertEquals("Đổi mật khẩu", menus.get(0).titles.get(0).title);
        assertEquals("Trò chuyện", menus.get(1).menu.name);
        assertEquals(3, menus.get(1).titles.size());
    }

    @Test
    public void aSecondLoginReplacesTheHelpMenusInsteadOfAddingThem() throws Exception {
        rig.openMain("an", "an123456");
        MainRig.waitUntil("the help menus", () -> LiveChat.getDatabase().getMenuDao().getMenus().size() == 2);
        // Removing the session token makes the next launch show the form and log in again, instead
        // of skipping straight to the main screen.
        rig.preferences.edit().remove("LiveChatPreference").commit();

        rig.openMain("an", "an123456");
        MainRig.settle();

        assertEquals(2, LiveChat.getDatabase().getMenuDao().getMenus().size());
        // searchTitles("%") matches every title; 5 is the 2 plus 3 titles of one login, so a
        // duplicated save would give 10.
        assertEquals(5, LiveChat.getDatabase().getMenuDao().searchTitles("%").size());
    }

    @Test
    public void aDownloadedUpdateShowsTheRestartSnackbar() throws Exception {
        MainActivity main = rig.openMain("an", "an123456").get();

        // onStateUpdate is called directly with a hand-made State in place of an update reported
        // by Play Core.
        main.onStateUpdate(new State(InstallStatus.DOWNLOADED));
        MainRig.settle();

        // Both the message and the Restart action must be on screen, found by exact text anywhere
        // in the window.
        assertNotNull(MainRig.findText(main, "Bản cập nhật đã được tải xuống"));
        assertNotNull(MainRig.findText(main, "Restart"));
    }

    @Test
    public void anUpdateStillDownloadingShowsNoSnackbar() throws Exception {
        MainActivity main = rig.openMain("an", "an123456").get();

        main.onStateUpdate(new State(InstallStatus.DOWNLOADING));
        MainRig.settle();

        // A status other than DOWNLOADED leaves the downloaded message off the screen.
        assertNull(MainRig.findText(main, "Bản cập nhật đã được tải xuống"));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsOut() throws Exception {
        // Host, port and user id are stored as a login would leave them, so MainActivity can start
        // with no intent extras and check the token with the server.
        rig.preferences.edit()
                .putString("LiveChatPreference", "tok-expired")
                .putString("LiveChatHost", "http://127.0.0.1")
                .putString("LiveChatPort", String.valueOf(rig.server.socketPort()))
                .putString("UserId", "1")
                .commit();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The rejected token makes the screen finish, start the login screen and clear the stored
        // token.
        MainRig.waitUntil("the logout", main::isFinishing);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", rig.preferences.getString("LiveChatPreference", ""));
    }

    /** An install state as Play Core reports it to the registered listener. */
    private static final class State extends InstallState {
        /**
         * The only value that varies between instances; every other accessor returns a fixed zero
         * or the package name.
         */
        private final int status;

        State(int status) {
            this.status = status;
        }

        @Override
        public int installErrorCode() {
            return 0;
        }

        @Override
        public int installStatus() {
            return status;
        }

        @Override
        public long bytesDownloaded() {
            return 0;
        }

        @Override
        public long totalBytesToDownload() {
            return 0;
        }

        @Override
        public String packageName() {
            return "com.obvebex.livechat";
        }
    }
}
