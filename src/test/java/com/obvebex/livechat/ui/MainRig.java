package com.obvebex.livechat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvebex.livechat.AppRig;
import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.main.MainActivity;

import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: the stand-in server (AppRig), a clean start of the app, and the steps the tests of the
 * login, main, settings and push screens share (log in through the form, find text on screen).
 */
final class MainRig extends AppRig {
    @Override
    protected void before() throws Throwable {
        super.before();
        // The statics outlive an Application of an earlier test.
        LoginActivity.preferences = null;
        LoginActivity.editor = null;
    }

    /** The launcher, started as the system starts it. */
    ActivityController<LoginActivity> launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /** Types account and password into the login form and taps the login button. */
    static void submitLogin(LoginActivity activity, String account, String password) {
        activity.binding.account.setText(account);
        activity.binding.password.setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in through the form and returns the intent that starts the main screen. */
    Intent logIn(String account, String password) throws InterruptedException {
        LoginActivity login = launch().get();
        submitLogin(login, account, password);
        waitUntil("the login reply", login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** Logs in and shows the main screen it starts. */
    ActivityController<MainActivity> openMain(String account, String password) throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, logIn(account, password)).setup();
        settle();
        return main;
    }

    /** Waits for a toast with exactly this text. */
    static void waitForToast(String text) throws InterruptedException {
        waitUntil("the toast \"" + text + "\"", () -> ShadowToast.showedToast(text));
    }

    /** The first view under root showing exactly this text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** The last "message" event with this action that the server has had, or null. */
    Map<String, Object> lastAction(String action) {
        List<Map<String, Object>> found = actions(action);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }
}
