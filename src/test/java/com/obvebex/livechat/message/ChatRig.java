package com.obvebex.livechat.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvebex.livechat.AppRig;
import com.obvebex.livechat.ui.login.LoginActivity;
import com.obvebex.livechat.ui.message.MessageActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.LiveChatServer;

/**
 * Not a test: the stand-in server and visitors as socket.io clients (AppRig), the stored login the
 * conversation screen reads (operator "an", id 1), and the screen opened as the tabs open it.
 */
final class ChatRig extends AppRig {
    private ServerSocket broken;

    @Override
    protected void before() throws Throwable {
        super.before();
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
                // closed by mendServer or after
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

    /** The text of the row at an adapter position (0 = newest), own or incoming. */
    static String rowText(MessageActivity activity, int position, int textId) {
        RecyclerView list = activity.binding.messageList;
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        View text = holder == null ? null : holder.itemView.findViewById(textId);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    @Override
    protected void after() {
        try {
            super.after();
        } finally {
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
