/*
 * Exercises the login screen through MainRig: launching it, submitting the form with right, wrong
 * or empty credentials, and launching it again once a session is stored. Each test starts from
 * MainRig.before, which clears LoginActivity's static preferences and editor left by an earlier
 * test. The tests check the started activity, the shown toast, the finishing flag, and what the
 * preferences hold under the session, account and password keys.
 */
package com.obvebex.livechat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.login.LoginData;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging in from the launcher against the stand-in server, and staying logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final MainRig rig = new MainRig();

    @Test
    public void theLauncherShowsTheLoginFormThroughItsBinding() {
        LoginActivity login = rig.launch().get();

        assertTrue(rig.app instanceof LiveChat);
        assertFalse(login.isFinishing());
        // On a fresh start the form is visible and the progress bar stays GONE until a submit.
        assertEquals(View.VISIBLE, login.binding.account.getVisibility());
        assertEquals(View.VISIBLE, login.binding.password.getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, login.binding.progressBar.getVisibility());
    }

    @Test
    public void rightAccountOpensTheMainScreenWithTheLoginDataAndStoresTheToken() throws Exception {
        Intent main = rig.logIn("an", "an123456");

        LoginData data = (LoginData) main.getSerializableExtra("loginData");
        assertEquals("1", data.getUser().getId());
        assertEquals("Nguyễn Văn An", data.getUser().getFullName());
        assertEquals("tok-an-1", rig.preferences.getString("LiveChatPreference", ""));
        assertEquals("an", rig.preferences.getString("LiveChatAccount", ""));
        // A successful form login stores the token and the account but not the password.
        assertFalse(rig.preferences.contains("LiveChatPassword"));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() throws Exception {
        LoginActivity login = rig.launch().get();
        MainRig.submitLogin(login, "an", "wrong");

        MainRig.waitForToast("Tài khoản hoặc mật khẩu không đúng");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login leaves the session key unset or empty, so the empty default is read back.
        assertEquals("", rig.preferences.getString("LiveChatPreference", ""));
    }

    @Test
    public void emptyAccountShowsItsToast() throws Exception {
        LoginActivity login = rig.launch().get();
        MainRig.submitLogin(login, "", "an123456");

        MainRig.waitForToast("Vui lòng nhập tài khoản");
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPasswordShowsItsToast() throws Exception {
        LoginActivity login = rig.launch().get();
        MainRig.submitLogin(login, "an", "");

        MainRig.waitForToast("Vui lòng nhập mật khẩu");
        assertFalse(login.isFinishing());
    }

    @Test
    public void secondStartSkipsTheForm() throws Exception {
        rig.logIn("an", "an123456");

        LoginActivity again = rig.launch().get();
        // Because the first login stored a session token, the second launch finishes at once and
        // starts MainActivity without loginData, so the main screen must then work from stored
        // preferences alone.
        assertTrue(again.isFinishing());
        Intent main = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(main.getSerializableExtra("loginData"));
    }

    @Test
    public void startWithoutTokenFillsTheStoredAccount() throws Exception {
        // Only account and password are stored, with no session token, so the form stays open and
        // is filled in from them.
        rig.preferences.edit().putString("LiveChatAccount", "binh").putString("LiveChatPassword", "binh123456").commit();

        LoginActivity login = rig.launch().get();
        assertFalse(login.isFinishing());
        assertEquals("binh", login.binding.account.getText().toString());
        assertEquals("binh123456", login.binding.password.getText().toString());
    }
}
