/*
 * Receives Firebase Cloud Messaging data messages and turns them into notifications through
 * NotificationHelper, choosing by the "action" value. "new_message" is shown only while the app's
 * socket is absent or disconnected, and "wait_chat" and "new_conversation" are shown whatever the
 * socket state. "change_support" is shown without a name and is also saved into shared
 * preferences. Messages with no data are ignored.
 */
package com.obvebex.livechat.ui.services;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.obvebex.livechat.LiveChat;
import com.obvebex.livechat.ui.login.LoginActivity;

import app.notification.NotificationHelper;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // A new helper is built for each message, with this service as its context.
        NotificationHelper notification = new NotificationHelper(FirebaseMessagingService.this);

        // Every data message must carry an "action" key; without one, get returns null and the
        // equals calls below throw NullPointerException.
        if (remoteMessage.getData().size() > 0) {

            // "new_message" is shown only when the app socket is null or not connected. The
            // other actions below ignore socket state.
            if (((LiveChat) this.getApplication()).socket == null || !((LiveChat) this.getApplication()).socket.connected()) {
                if (remoteMessage.getData().get("action").equals("new_message")) {
                    // The sender's full name is shown when present; otherwise the email is used.
                    if (remoteMessage.getData().get("fullname") != null) {
                        notification.showNotification(
                                remoteMessage.getData().get("title"),
                                remoteMessage.getData().get("fullname"),
                                remoteMessage.getData().get("msg"),
                                remoteMessage.getData().get("token"),
                                remoteMessage.getData().get("action")
                        );
                    } else {
                        notification.showNotification(
                                remoteMessage.getData().get("title"),
                                remoteMessage.getData().get("email"),
                                remoteMessage.getData().get("msg"),
                                remoteMessage.getData().get("token"),
                                remoteMessage.getData().get("action")
                        );
                    }
                }
            }

            // Uses the same full-name-then-email choice as new_message.
            if (remoteMessage.getData().get("action").equals("wait_chat") || remoteMessage.getData().get("action").equals("new_conversation")) {
                if (remoteMessage.getData().get("fullname") != null) {
                    notification.showNotification(
                            remoteMessage.getData().get("title"),
                            remoteMessage.getData().get("fullname"),
                            remoteMessage.getData().get("msg"),
                            remoteMessage.getData().get("token"),
                            remoteMessage.getData().get("action")
                    );
                } else {
                    notification.showNotification(
                            remoteMessage.getData().get("title"),
                            remoteMessage.getData().get("email"),
                            remoteMessage.getData().get("msg"),
                            remoteMessage.getData().get("token"),
                            remoteMessage.getData().get("action")
                    );
                }

            }

            if (remoteMessage.getData().get("action").equals("change_support")) {

                // Passes null as the name, so this notification carries only the title and message
                // text.
                notification.showNotification(
                        remoteMessage.getData().get("title"),
                        null,
                        remoteMessage.getData().get("msg"),
                        remoteMessage.getData().get("token"),
                        remoteMessage.getData().get("action")
                );
                // Reassigns the static preferences shared with LoginActivity, so they are set even
                // when no screen has run in this process.
                LoginActivity.preferences = getSharedPreferences("LiveChatPreference", Context.MODE_PRIVATE);
                // apply updates the four values in memory at once and writes them to disk in the
                // background; a missing data key removes that preference, as putString with null
                // does.
                LoginActivity.preferences.edit()
                        .putString("CHANGE_NOTIFICATION", remoteMessage.getData().get("notification_id"))
                        .putString("CHANGE_TOKEN", remoteMessage.getData().get("token"))
                        .putString("CHANGE_USER", remoteMessage.getData().get("current_user_id"))
                        .putString("CHANGE_CURRENT", remoteMessage.getData().get("user_id"))
                        .apply();
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
    }
}
