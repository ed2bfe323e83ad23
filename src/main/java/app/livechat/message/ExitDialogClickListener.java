package app.livechat.message;

import android.content.DialogInterface;

import com.obvebex.livechat.ui.message.MessageActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mode 0 leaves the chat and sends an end notice to the server; any other mode only finishes the
 * activity.
 */
public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
  public final MessageActivity activity;
  public final int mode;

  public ExitDialogClickListener(MessageActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (mode) {
      case 0:
        {
          // Leave the screen and tell the server the chat has ended
          // The end notice below is still sent after navigating back, using the token fields read
          // from the activity.
          activity.onBackPressed();
          JSONObject jsonObject = new JSONObject();
          try {
            jsonObject.put("action", "end_message");
            jsonObject.put("token", activity.chatToken);
            jsonObject.put("chat_type", "app");
            jsonObject.put("user_token", activity.userToken);
            jsonObject.put("chat_from", "support");
          } catch (JSONException e) {
            e.printStackTrace();
          }
          activity.liveChatClient.emit("message", jsonObject);
          return;
        }
      default:
        {
          activity.finish();
          return;
        }
    }
  }
}
