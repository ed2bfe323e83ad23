/*
 * Application subclass holding process-wide static fields for the application context, the Room
 * database, an API client and a chat token, plus one socket per instance that connectSocket
 * creates lazily.
 */
package com.obvebex.livechat;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.session.ApiClient;
import io.socket.client.IO;
import io.socket.client.Socket;
import app.util.TaskRunner;

import androidx.room.Room;

import com.obvebex.livechat.data.local.AppDatabase;

import java.net.URISyntaxException;

public class LiveChat extends Application {

    public static String openChatToken;
    public static Context appContext;
    public static ApiClient apiClient;
    public static AppDatabase database;
    public Socket socket;
    /**
     * Builds a database named live-chat only when none exists yet. It reads appContext, so
     * onCreate must have run first, and this path adds none of the builder options used in
     * onCreate.
     */
    public static AppDatabase getDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(appContext,
                    AppDatabase.class, "live-chat").build();
        }
        return database;
    }

    /**
     * The first successful call fixes the socket, and later addresses are ignored. On
     * URISyntaxException null is returned and the next call tries again.
     */
    public Socket connectSocket(String address) {
        if (socket == null) {
            try {
                socket = IO.socket(address);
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
        // appContext must be set before the builder call below, which reads it.
        appContext = getApplicationContext();
        database = Room.databaseBuilder(appContext,
                AppDatabase.class, "live-chat")
        // builder options: destructive migration and main-thread queries
        .fallbackToDestructiveMigration().allowMainThreadQueries()
        .build();
    }
}
