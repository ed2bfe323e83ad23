/*
 * Drives the settings tab from a logged-in main screen: the profile and password screens, the help
 * menus and log out. Each result is checked against the rig's server and stored preferences.
 * open() taps an entry, checks which activity the tap started and builds that activity from the
 * intent, because Robolectric only records started activities. row() and rowValue() scroll the
 * profile RecyclerView first, so a view holder exists for the row being read. Edits go through
 * changeAndSubmit(), which pauses in real time before tapping the submit row at position 6.
 */
package com.obvebex.livechat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import chat.InfoAdapter;

import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.main.MainActivity;
import com.obvebex.livechat.ui.main.setting.changepass.ChangePassActivity;
import com.obvebex.livechat.ui.main.setting.info.InfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The settings tab: profile, password change, help and log out, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * A new rig is made for each test; the login, server and preferences the assertions read all
     * come from it.
     */
    @Rule
    public final MainRig rig = new MainRig();

    /** Logs in as "an" and shows the settings tab. */
    private MainActivity openSettings() throws InterruptedException {
        MainActivity main = rig.openMain("an", "an123456").get();
        // Switches the bottom menu to the settings tab. settle() lets its views be laid out before
        // a caller searches them.
        main.findViewById(R.id.menu_setting).performClick();
        MainRig.settle();
        return main;
    }

    /** Taps an entry of the settings tab and shows the screen it starts. */
    private static <T extends android.app.Activity> T open(MainActivity main, int entryId, Class<T> type) {
        main.findViewById(entryId).performClick();
        // getNextStartedActivity takes the intent off the queue. Two open() calls on one main
        // screen therefore get the two screens in the order they were tapped.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its binding and list are
        // ready when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view of a profile row, scrolled into view. */
    private static RecyclerView.ViewHolder row(InfoActivity info, int position) throws InterruptedException {
        RecyclerView list = info.binding.recyclerView;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // is scrolled into view and settled before the lookup.
        list.scrollToPosition(position);
        MainRig.settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder;
    }

    private static String rowValue(InfoActivity info, int position) throws InterruptedException {
        // Reads the text in the row's value field, not the adapter's item.
        return ((EditText) row(info, position).itemView.findViewById(R.id.edt_info_value)).getText().toString();
    }

    /** Types a new value into a row, waits for the row to take it and taps the submit row. */
    private static void changeAndSubmit(InfoActivity info, int position, String value) throws InterruptedException {
        ((EditText) row(info, position).itemView.findViewById(R.id.edt_info_value)).setText(value);
        // This is a wall-clock pause, not the Robolectric scheduler. The scrolling test waits the
        // same 1300 ms before it reads the adapter's items.
        Thread.sleep(1300);
        // Rows 0 to 5 hold the profile values, in the order the first test checks. Row 6 holds the
        // submit button.
        row(info, 6).itemView.findViewById(R.id.btn_submit_info).performClick();
    }

    @Test
    public void theProfileOpensWithTheStoredValues() throws Exception {
        InfoActivity info = open(openSettings(), R.id.tv_setting_info, InfoActivity.class);

        assertEquals("Thông tin", info.binding.titleText.getText().toString());
        // The row order is name, email, second email, address, birth date and phone.
        assertEquals("Nguyễn Văn An", rowValue(info, 0));
        assertEquals("an@shop.example", rowValue(info, 1));
        assertEquals("an.other@shop.example", rowValue(info, 2));
        assertEquals("12 Lê Lợi, Hà Nội", rowValue(info, 3));
        assertEquals("15-04-1990", rowValue(info, 4));
        assertEquals("0901000001", rowValue(info, 5));
    }

    @Test
    public void aChangedPhoneNumberReachesTheServerAndTheStoredLogin() throws Exception {
        InfoActivity info = open(openSettings(), R.id.tv_setting_info, InfoActivity.class);

        changeAndSubmit(info, 5, "0909999999");

        MainRig.waitForToast("Cập nhật thông tin thành công");
        assertEquals("0909999999", rig.server.operator("an").get("tel"));
        assertEquals("0909999999", rig.preferences.getString("UserPhone", ""));
        // The full name on the server is unchanged, so only the edited field is expected to
        // change.
        assertEquals("Nguyễn Văn An", rig.server.operator("an").get("fullname"));
    }

    @Test
    @Config(qualifiers = "w320dp-h200dp")
    public void scrollingTheProfileLeavesItsValuesAsTheyWere() throws Exception {
        InfoActivity info = open(openSettings(), R.id.tv_setting_info, InfoActivity.class);

        // Scrolls 2000 px down and back up, so each row's holder is unbound and bound again.
        info.binding.recyclerView.scrollBy(0, 2000);
        MainRig.settle();
        info.binding.recyclerView.scrollBy(0, -2000);
        Thread.sleep(1300);
        MainRig.settle();

        // Reads the adapter's items directly. Binding a recycled holder must not have written a
        // value into another item.
        assertEquals("Nguyễn Văn An", ((InfoAdapter) info.binding.recyclerView.getAdapter()).items.get(0).getValue());
        assertEquals("0901000001", ((InfoAdapter) info.binding.recyclerView.getAdapter()).items.get(5).getValue());
    }

    @Test
    public void aSavedProfileOpensAgainWithTheSameBirthDate() throws Exception {
        MainActivity main = openSettings();
        InfoActivity info = open(main, R.id.tv_setting_info, InfoActivity.class);

        changeAndSubmit(info, 0, "Nguyễn Văn Ân");
        MainRig.waitForToast("Cập nhật thông tin thành công");

        // The profile is opened a second time from the same main screen. The saved name is shown,
        // and the birth date is still "15-04-1990" after the round trip.
        InfoActivity again = open(main, R.id.tv_setting_info, InfoActivity.class);
        assertEquals("Nguyễn Văn Ân", rowValue(again, 0));
        assertEquals("15-04-1990", rowValue(again, 4));
    }

    @Test
    public void theProfileSavesWhenTheAppStartedWithoutTheLoginScreen() throws Exception {
        // As after a tap on a notification: the stored login is there, the statics are not.
        rig.preferences.edit()
                .putString("LiveChatPreference", "tok-an-1")
                .putString("UserFullName", "Nguyễn Văn An")
                .putString("UserEmail", "an@shop.example")
                .putString("UserAddress", "12 Lê Lợi, Hà Nội")
                .putString("UserPhone", "0901000001")
                .commit();
        // Puts the preferences into LoginActivity's static field and leaves the editor null, as if
        // the login screen had never run in this process.
        LoginActivity.preferences = rig.preferences;
        LoginActivity.editor = null;
        // InfoActivity is built with no intent and no main screen, so it reads only the stored
        // login.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();

        changeAndSubmit(info, 3, "7 Trần Phú, Huế");

        MainRig.waitForToast("Cập nhật thông tin thành công");
        assertEquals("7 Trần Phú, Huế", rig.server.operator("an").get("address"));
        assertEquals("7 Trần Phú, Huế", rig.preferences.getString("UserAddress", ""));
    }

    @Test
    public void aNewPasswordIsTheOneTheNextLoginTakes() throws Exception {
        MainActivity main = openSettings();
        ChangePassActivity change = open(main, R.id.tv_setting_change_pass, ChangePassActivity.class);
        assertEquals("Đổi mật khẩu", change.binding.titleView.getText().toString());

        change.binding.passwordField.setText("moi654321");
        change.binding.confirmPasswordField.setText("moi654321");
        change.findViewById(R.id.btn_change_pass).performClick();

        MainRig.waitForToast("Đổi mật khẩu thành công");
        assertEquals("moi654321", rig.server.operator("an").get("password"));
        // Removes the stored token, so the login below cannot rely on it and has to succeed with
        // the new password.
        rig.preferences.edit().remove("LiveChatPreference").commit();
        rig.logIn("an", "moi654321");
    }

    @Test
    public void aMismatchedConfirmationShowsTheServerMessage() throws Exception {
        ChangePassActivity change = open(openSettings(), R.id.tv_setting_change_pass, ChangePassActivity.class);

        change.binding.passwordField.setText("moi654321");
        change.binding.confirmPasswordField.setText("khac654321");
        change.findViewById(R.id.btn_change_pass).performClick();

        // The mismatch is sent to the server and its message is shown. The password stays
        // "an123456".
        MainRig.waitForToast("Mật khẩu nhập lại không khớp");
        assertEquals("an123456", rig.server.operator("an").get("password"));
        // The progress bar is hidden again after the failed request.
        assertFalse(change.binding.progressBar.getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void theToolbarHomeLeavesTheProfileAndThePasswordScreens() throws Exception {
        MainActivity main = openSettings();
        InfoActivity info = open(main, R.id.tv_setting_info, InfoActivity.class);
        ChangePassActivity change = open(main, R.id.tv_setting_change_pass, ChangePassActivity.class);

        // Clicks the toolbar home item on both screens; each one is expected to finish.
        shadowOf(info).clickMenuItem(android.R.id.home);
        shadowOf(change).clickMenuItem(android.R.id.home);

        assertTrue(info.isFinishing());
        assertTrue(change.isFinishing());
    }

    @Test
    public void theSettingsTabShowsTheOperatorAndTheHelpMenus() throws Exception {
        rig.openMain("an", "an123456");
        // Waits until the two help menus are in the local database, then builds a new MainActivity
        // so the tab shows them when it first loads.
        MainRig.waitUntil("the help menus", () -> com.obvebex.livechat.LiveChat.getDatabase().getMenuDao().getMenus().size() == 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_setting).performClick();
        MainRig.settle();

        assertNotNull(MainRig.findText(main, "Nguyễn Văn An"));
        assertNotNull(MainRig.findText(main, "an@shop.example"));
        assertNotNull(MainRig.findText(main, "Tài khoản"));
        assertNotNull(MainRig.findText(main, "Trò chuyện"));
        // Each help entry shows its title and text in one view, joined by a newline.
        assertNotNull(MainRig.findText(main, "Đổi mật khẩu\nVào Cài đặt, chọn Đổi mật khẩu, nhập mật khẩu mới hai lần."));
        assertNotNull(MainRig.findText(main, "Chuyển hỗ trợ\nChọn một đồng nghiệp để chuyển cuộc trò chuyện."));
    }

    @Test
    public void logOutReturnsToTheLoginFormAndANewStartShowsIt() throws Exception {
        MainActivity main = openSettings();

        main.findViewById(R.id.btn_setting_logout).performClick();

        // Logging out finishes the main screen, starts LoginActivity and empties the stored token.
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", rig.preferences.getString("LiveChatPreference", ""));
        // On a new launch the login form stays open, because there is no token. The account field
        // still holds "an".
        LoginActivity login = rig.launch().get();
        assertFalse(login.isFinishing());
        assertEquals("an", login.binding.account.getText().toString());
    }
}
