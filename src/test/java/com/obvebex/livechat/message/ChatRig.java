package com.obvebex.livechat.message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.message.MessageActivity;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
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
 * Not a test: the stand-in server, the stored login the conversation screen reads (operator "an",
 * id 1), the screen opened as the tabs open it, and visitors as socket.io clients.
 */
final class ChatRig {
    static final String HOST = "http://127.0.0.1";

    final LiveChatServer server;
    final LiveChat app;
    final SharedPreferences preferences;
    private final List<Socket> visitors = new ArrayList<>();
    private ServerSocket broken;

    ChatRig() throws Exception {
        server = new LiveChatServer();
        startServer();
        app = (LiveChat) RuntimeEnvironment.getApplication();
        preferences = app.getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
        preferences.edit()
                .putString("LiveChatPreference", "tok-an-1")
                .putString("LiveChatHost", HOST)
                .putString("LiveChatPort", String.valueOf(server.socketPort()))
                .putString("UserId", "1")
                .putString("UserFullName", "Nguyễn Văn An")
                .putString("UserImage", "")
                .commit();
        LoginActivity.preferences = preferences;
        LoginActivity.editor = null;
    }

    private void startServer() throws Exception {
        // The app's REST address is fixed, so a run of other tests may hold the port a while.
        for (int attempt = 1; ; attempt++) {
            try {
                server.start(LiveChatServer.DEFAULT_PORT);
                return;
            } catch (BindException e) {
                server.stop();
                if (attempt == 60) {
                    throw e;
                }
                Thread.sleep(2000);
            }
        }
    }

    /** The server fails: it stops, and its REST port drops every connection. */
    void breakServer() throws Exception {
        server.stop();
        broken = new ServerSocket();
        broken.setReuseAddress(true);
        broken.bind(new InetSocketAddress("127.0.0.1", LiveChatServer.DEFAULT_PORT));
        Thread dropper = new Thread(() -> {
            try {
                while (true) {
                    broken.accept().close();
                }
            } catch (IOException e) {
                // closed by mendServer or close
            }
        });
        dropper.setDaemon(true);
        dropper.start();
    }

    /** The server is back. */
    void mendServer() throws Exception {
        broken.close();
        broken = null;
        startServer();
    }

    /** The conversation screen with the extras the chat tab passes. */
    ActivityController<MessageActivity> open(String token, String from, String name, String phone) {
        Intent intent = new Intent(app, MessageActivity.class)
                .putExtra("Token", token)
                .putExtra("From", from)
                .putExtra("Name", name)
                .putExtra("PhoneNumber", phone);
        return Robolectric.buildActivity(MessageActivity.class, intent).setup();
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

    /** A visitor's browser: a socket.io client of its own that joins the conversation token. */
    Socket visitor(String token) throws Exception {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        Socket visitor = IO.socket(HOST + ":" + server.socketPort(), options);
        visitors.add(visitor);
        visitor.connect();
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

    /** The text of the row at an adapter position (0 = newest), own or incoming. */
    static String rowText(MessageActivity activity, int position, int textId) {
        RecyclerView list = activity.binding.messageList;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        View text = holder == null ? null : holder.itemView.findViewById(textId);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    void close() {
        try {
            for (Socket visitor : visitors) {
                visitor.disconnect();
            }
            if (app.socket != null) {
                app.socket.disconnect();
            }
        } finally {
            server.stop();
            if (broken != null) {
                try {
                    broken.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }
    }
}
