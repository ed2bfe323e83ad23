/*
 * Fills the hand-over dialog from a notification reply and wires its two buttons, and both buttons
 * go through answer, which emits one socket "message" event and then clears the stored request.
 * accept is the entry point: a reply code other than 1000 shows the reply's message, clears the
 * request and closes the screen without wiring anything. The request lives in the shared
 * preferences that LoginActivity holds statically, which are read for the operator's full name and
 * edited by clearRequest. The accept button sets the result before finish, so the caller receives
 * it.
 */
package presentation;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obvebex.livechat.R;
import com.obvebex.livechat.data.network.model.api.message.UserOnline;
import com.obvebex.livechat.data.network.model.api.notificaiton.Notification;
import com.obvebex.livechat.data.network.model.api.notificaiton.NotificationResponse;
import com.obvebex.livechat.ui.login.LoginActivity;

import io.reactivex.functions.Consumer;
import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hand-over request in DialogActivity: shows the request of a colleague to take over a
 * conversation and sends the answer on the socket. Accepting returns RESULT_OK with the
 * conversation's display name (ID) and token (TOKEN). Either answer clears the stored request, so
 * it is not shown again.
 */
public final class HandOverPresenter implements Consumer<NotificationResponse> {
    public final Activity activity;
    public final String chatToken;
    /** This operator: the one asked to take over. */
    public final String currentUserId;
    /** The colleague who asked. */
    public final String userId;
    public final String notificationId;
    public final Socket socket;

    public HandOverPresenter(Activity activity, String chatToken, String currentUserId, String userId,
                         String notificationId, Socket socket) {
        this.activity = activity;
        this.chatToken = chatToken;
        this.currentUserId = currentUserId;
        this.userId = userId;
        this.notificationId = notificationId;
        this.socket = socket;
    }

    @Override
    public void accept(NotificationResponse response) {
        // 1000 is the only code treated as success; on any other code the dialog's views are never
        // filled.
        if (response.getCode() != 1000) {
            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
            clearRequest();
            activity.finish();
            return;
        }
        Notification notification = response.getData();
        String name = chatToken;
        UserOnline customer = notification.getUserOnline();
        if (customer != null) {
            name = customer.getFullName() != null && !customer.getFullName().isEmpty()
                    ? customer.getFullName() : customer.getEmail();
        }
        // A final copy lets both the label and the accept lambda use the chosen name.
        final String displayName = name;
        ((TextView) activity.findViewById(R.id.tv_dialog_title)).setText(notification.getTitle());
        ((TextView) activity.findViewById(R.id.tv_dialog_message)).setText(notification.getContent());
        ((TextView) activity.findViewById(R.id.tv_dialog_customer)).setText(displayName);
        Button accept = activity.findViewById(R.id.btn_dialog_accept);
        Button reject = activity.findViewById(R.id.btn_dialog_reject);
        // Accepting answers first, which already clears the stored request, then returns the name
        // as ID and the token as TOKEN with RESULT_OK.
        accept.setOnClickListener(view -> {
            answer("approve_change_support");
            Intent data = new Intent();
            data.putExtra("ID", displayName);
            data.putExtra("TOKEN", chatToken);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        });
        // Rejecting sets no result, so the caller gets whatever result the activity already had.
        reject.setOnClickListener(view -> {
            answer("reject_change_support");
            activity.finish();
        });
    }

    /** Sends the answer to the colleague and forgets the request. */
    private void answer(String action) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", action);
            json.put("token", chatToken);
            // The colleague who asked goes under "current_user_id" and this operator under
            // "user_id"; the receiving side reads them by these keys.
            json.put("current_user_id", userId);
            json.put("user_id", currentUserId);
            json.put("fullname", LoginActivity.preferences.getString("UserFullName", ""));
            json.put("notification_id", notificationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.emit("message", json);
        clearRequest();
    }

    /**
     * commit writes the removals synchronously, so they are stored before the activity finishes.
     */
    private void clearRequest() {
        LoginActivity.preferences.edit()
                .remove("CHANGE_NOTIFICATION")
                .remove("CHANGE_TOKEN")
                .remove("CHANGE_USER")
                .remove("CHANGE_CURRENT")
                .commit();
    }
}
