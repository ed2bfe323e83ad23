package com.obvebex.livechat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LiveChatServer;

/**
 * Not a test: what the rigs of the tests share, as a JUnit rule. Before each test the stand-in server
 * starts on the app's fixed ports (those res/values/config.xml names); after it, the other socket.io
 * clients, the app's socket and the server stop. Also: waiting on the main looper, and the socket
 * events the server has had.
 */
public class AppRig extends ExternalResource {
    public static final String HOST = "http://127.0.0.1";

    public LiveChatServer server;
    public LiveChat app;
    public SharedPreferences preferences;
    private final List<Socket> clients = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        server = new LiveChatServer();
        startServer();
        app = (LiveChat) RuntimeEnvironment.getApplication();
        preferences = app.getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
    }

    /** Starts the server, once another run on this machine has let the fixed ports go. */
    protected void startServer() throws Exception {
        for (int attempt = 1; ; attempt++) {
            try {
                server.start(LiveChatServer.DEFAULT_PORT);
                return;
            } catch (BindException e) {
                server.stop();
                if (attempt == 300) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
    }

    @Override
    protected void after() {
        try {
            for (Socket client : clients) {
                client.disconnect();
            }
            if (app.socket != null) {
                app.socket.off();
                app.socket.disconnect();
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Runs the main looper, with short sleeps for the network, until done holds (at most 30 s: a
     * busy machine can be slow to deliver socket events).
     */
    public static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** Lets pending work run for a while without waiting for anything in particular. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** A pull on the list: the pull-to-refresh listener the screen gave the layout is called. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }

    /** Another socket.io client (a visitor's browser or a colleague's app), connected. */
    public Socket client() throws Exception {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        Socket client = IO.socket(HOST + ":" + server.socketPort(), options);
        clients.add(client);
        client.connect();
        waitUntil("a client connection", client::connected);
        return client;
    }

    /** A visitor that has joined the room of a conversation token. */
    public Socket visitor(String token) throws Exception {
        Socket visitor = client();
        int joins = joins(token);
        visitor.emit("join", new JSONObject().put("token", token).put("chat_from", "client"));
        waitUntil("the visitor's join", () -> joins(token) > joins);
        return visitor;
    }

    /** How many joins of this token the server has had. */
    public int joins(String token) {
        int n = 0;
        for (Map<String, Object> event : server.received()) {
            if ("join".equals(event.get("event")) && token.equals(data(event).get("token"))) {
                n++;
            }
        }
        return n;
    }

    /** The "message" events with this action the server has had, oldest first. */
    public List<Map<String, Object>> actions(String action) {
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
}
