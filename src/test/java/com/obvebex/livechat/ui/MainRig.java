package com.obvebex.livechat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.main.MainActivity;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.LiveChatServer;

/**
 * Not a test: the stand-in server, a clean start of the app, and the steps the tests of the login,
 * main, settings and push screens share (log in through the form, wait, find text on screen).
 */
final class MainRig {
    final LiveChatServer server;
    final LiveChat app;
    final SharedPreferences preferences;

    MainRig() throws Exception {
        server = startServer();
        app = (LiveChat) RuntimeEnvironment.getApplication();
        preferences = app.getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
        // The statics outlive an Application of an earlier test.
        LoginActivity.preferences = null;
        LoginActivity.editor = null;
    }

    /** The stand-in server on the port of the app's setting, waiting while another run holds it. */
    private static LiveChatServer startServer() throws Exception {
        for (int attempt = 0; ; attempt++) {
            LiveChatServer server = new LiveChatServer();
            try {
                server.start(LiveChatServer.DEFAULT_PORT);
                return server;
            } catch (Exception e) {
                server.stop();
                if (attempt == 120) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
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

    /** Runs the main looper, with short sleeps for the network, until done holds (at most 10 s). */
    static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** Lets pending work run for a while without waiting for anything in particular. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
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
    @SuppressWarnings("unchecked")
    Map<String, Object> lastAction(String action) {
        Map<String, Object> last = null;
        for (Map<String, Object> event : server.received()) {
            Map<String, Object> data = (Map<String, Object>) event.get("data");
            if ("message".equals(event.get("event")) && action.equals(data.get("action"))) {
                last = data;
            }
        }
        return last;
    }

    void close() {
        if (app.socket != null) {
            app.socket.off();
            app.socket.disconnect();
        }
        server.stop();
    }
}
