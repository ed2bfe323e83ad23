/*
 * Builds and posts one high-priority notification for a conversation event. On Android O and
 * later, the channel is created on each call; creating an existing channel again leaves it in
 * place. The notification id and the PendingIntent request code both come from the token. That way
 * each conversation keeps a single slot, and its tap intent carries the latest extras.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.obvebex.livechat.R;
import com.obvebex.livechat.ui.main.MainActivity;

/**
 * Posts the app's notifications. Tapping one opens MainActivity with From (the kind: new_message,
 * new_conversation, wait_chat or change_support), Token and Name, which MainActivity turns into the
 * conversation. One notification per conversation token: a newer one replaces it.
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "live_chat";

    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void showNotification(String title, String name, String content, String token, String action) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        // A null token maps to id 0, so all notifications without a token share one slot.
        int id = token != null ? token.hashCode() : 0;
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("From", action);
        intent.putExtra("Token", token);
        intent.putExtra("Name", name);
        // NEW_TASK allows the start from a non-activity context. CLEAR_TOP brings an existing
        // MainActivity forward by removing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Because the request code is the token-based id, FLAG_UPDATE_CURRENT replaces the From
        // and Name extras of that conversation's earlier intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        // Posting again with the same token's id replaces the earlier notification rather than
        // adding a second one.
        manager.notify(id, builder.build());
    }
}
