package com.obvebex.livechat.tabs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvebex.livechat.AppRig;
import com.obvebex.livechat.data.network.model.api.login.LoginData;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Not a test: the stand-in server and other socket.io clients (AppRig), operator "an" (id 1) logged
 * in as the login screen leaves it (the stored session token, MainActivity started with the login
 * reply), and the main screen's tabs.
 */
final class TabsRig extends AppRig {
    ActivityController<MainActivity> controller;

    @Override
    protected void before() throws Throwable {
        super.before();
        LoginActivity.preferences = preferences;
        LoginActivity.editor = null;
    }

    /** Logs "an" in through the app's REST client and starts the main screen as login does. */
    MainActivity start() throws Exception {
        return start("tok-an-1");
    }

    /** As start(), with sessionToken stored as the session token. */
    MainActivity start(String sessionToken) throws Exception {
        LoginData data = new app.session.ApiClient(15).apiService
                .login("an", "an123456", "fcm-test", "robolectric", "device-1").blockingGet().getData();
        preferences.edit()
                .putString("LiveChatPreference", sessionToken)
                .putString("LiveChatAccount", "an")
                .putString("LiveChatPassword", "an123456")
                .commit();
        Intent intent = new Intent(app, MainActivity.class).putExtra("loginData", data);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    MainActivity main() {
        return controller.get();
    }

    /** Selects a tab of the bottom navigation, as a tap on it does, and returns the tab shown. */
    Fragment select(int menuId) {
        main().mainBinding.bottomNav.setSelectedItemId(menuId);
        shadowOf(Looper.getMainLooper()).idle();
        return main().currentFragment;
    }

    /** The texts of the shown rows of a list, top first: for each row, its text views' texts. */
    static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The first text of every shown row, top first. */
    static List<String> firstTexts(RecyclerView list) {
        List<String> first = new ArrayList<>();
        for (List<String> row : rows(list)) {
            first.add(row.isEmpty() ? null : row.get(0));
        }
        return first;
    }

    /** The shown row whose texts include text, or null. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void after() {
        if (controller != null) {
            controller.get().pingTimer.cancel();
        }
        super.after();
    }
}
