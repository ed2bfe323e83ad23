package com.obvebex.livechat;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.session.ChatViewModel;
import app.socket.ChatService;
import app.socket.ChatServiceFactory;
import app.util.TaskRunner;

import c1.o_2;

import com.obvebex.livechat.data.local.AppDatabase;

import java.net.URISyntaxException;

/**
 * Holds process-wide state in statics. onCreate sets appContext and database before any activity
 * starts.
 */
public class LiveChat extends Application {

    public static String serverUrl;
    public static Context appContext;
    public static ChatViewModel appSession;
    public static AppDatabase database;
    public ChatService socket;
    /**
     * Needs appContext already set. Builds with builder defaults, not the options set in onCreate.
     */
    public static AppDatabase getDatabase() {
        if (database == null) {
            database = (AppDatabase) c1.n_2.a(appContext,
                    AppDatabase.class, "live-chat").a();
        }
        return database;
    }

    /**
     * The first successful call fixes the socket, and later tokens are ignored. On
     * URISyntaxException null is returned and the next call tries again.
     */
    public ChatService connectSocket(String token) {
        if (socket == null) {
            try {
                socket = ChatServiceFactory.create(token);
                TaskRunner.run(
                        socket::connect
                );
            } catch (URISyntaxException e) {
                Log.d("TAG", "connectSocket: " + e.getMessage());
            }
        }
        return socket;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        o_2.a_2 builder = c1.n_2.a(appContext,
                AppDatabase.class, "live-chat");
        // builder options: destructive migration and main-thread queries
        builder.f = false;
        builder.g = true;
        database = (AppDatabase) builder.a();
    }
}
