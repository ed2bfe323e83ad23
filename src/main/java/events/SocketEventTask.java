package events;

import app.notification.NotificationHelper;

import com.obvebex.livechat.ui.main.MainActivity;

import org.json.JSONObject;

/**
 * Shows a notification that reached the main screen on its socket ("notification_<UserId>": title,
 * content, token and type of a stored notification) as a local notification.
 */
public final class SocketEventTask implements Runnable {
    public final MainActivity activity;
    public final Object[] args;

    public SocketEventTask(MainActivity activity, Object[] args) {
        this.activity = activity;
        this.args = args;
    }

    @Override
    public void run() {
        JSONObject data = (JSONObject) args[0];
        new NotificationHelper(activity).showNotification(data.optString("title"), null,
                data.optString("content"), data.optString("token"), data.optString("type"));
    }
}
