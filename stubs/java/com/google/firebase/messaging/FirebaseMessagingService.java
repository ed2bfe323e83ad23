/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging; not served here).
 * FirebaseMessagingService: a push arrives as an intent for this service (action
 * com.google.firebase.MESSAGING_EVENT) whose extras are the message's data; the service turns the
 * extras into a RemoteMessage and hands it to onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called for each message received. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when the installation's token changes. */
    public void onNewToken(String token) {
    }
}
