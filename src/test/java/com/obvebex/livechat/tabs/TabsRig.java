package com.obvebex.livechat.tabs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.data.network.model.api.login.LoginData;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.main.MainActivity;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.LiveChatServer;

/**
 * Not a test: the stand-in server, operator "an" (id 1) logged in as the login screen leaves it
 * (the stored session token, MainActivity started with the login reply), the main screen's tabs,
 * and other socket.io clients (visitors, colleagues).
 */
final class TabsRig {
    static final String HOST = "http://127.0.0.1";

    final LiveChatServer server;
    final LiveChat app;
    final SharedPreferences preferences;
    private final List<Socket> clients = new ArrayList<>();
    ActivityController<MainActivity> controller;

    TabsRig() throws Exception {
        server = startServer();
        app = (LiveChat) RuntimeEnvironment.getApplication();
        preferences = app.getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
        LoginActivity.preferences = preferences;
        LoginActivity.editor = null;
    }

    /** The server on the app's fixed ports, once another run on this machine has let them go. */
    private static LiveChatServer startServer() throws Exception {
        for (int attempt = 0; ; attempt++) {
            LiveChatServer server = new LiveChatServer();
            try {
                server.start(LiveChatServer.DEFAULT_PORT);
                return server;
            } catch (Exception e) {
                server.stop();
                if (!(e instanceof java.net.BindException) || attempt == 300) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    /** Logs "an" in through the app's REST client and starts the main screen as login does. */
    MainActivity start() throws Exception {
        return start("tok-an-1");
    }

    /** As start(), with sessionToken stored as the session token. */
    MainActivity start(String sessionToken) throws Exception {
        LoginData data = new app.session.ChatViewModel(15).component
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

    /** Another socket.io client (a visitor's browser or a colleague's app), connected. */
    Socket client() throws Exception {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        Socket client = IO.socket(HOST + ":" + server.socketPort(), options);
        clients.add(client);
        client.connect();
        waitUntil("a client connection", client::connected);
        return client;
    }

    /** A visitor that has joined the room of a conversation token. */
    Socket visitor(String token) throws Exception {
        Socket visitor = client();
        int joins = joins(token);
        visitor.emit("join", new JSONObject().put("token", token).put("chat_from", "client"));
        waitUntil("the visitor's join", () -> joins(token) > joins);
        return visitor;
    }

    /** How many joins of this token the server has had. */
    int joins(String token) {
        int n = 0;
        for (Map<String, Object> event : server.received()) {
            if ("join".equals(event.get("event")) && token.equals(data(event).get("token"))) {
                n++;
            }
        }
        return n;
    }

    /** The "message" events with this action the server has had, oldest first. */
    List<Map<String, Object>> actions(String action) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> event : server.received()) {
            if ("message".equals(event.get("event")) && action.equals(data(event).get("action"))) {
                found.add(data(event));
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(Map<String, Object> event) {
        return (Map<String, Object>) event.get("data");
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

    /** A pull on the list: the pull-to-refresh listener the tab gave the layout is called. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }

    void close() {
        for (Socket client : clients) {
            client.disconnect();
        }
        if (controller != null) {
            controller.get().pingTimer.cancel();
        }
        if (app.socket != null) {
            app.socket.disconnect();
        }
        server.stop();
    }
}
