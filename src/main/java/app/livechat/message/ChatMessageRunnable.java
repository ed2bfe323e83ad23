/*
 * Runs on the UI thread for each server reply after a send, and adds the sent message to the list
 * only when the reply has action "message" and a unique_id equal to messageId written as a decimal
 * string. The constructor fixes kind: the String one sets 0 for text, and the UploadImageResponse
 * one sets 1 for an image whose path comes from the upload reply. payload holds that text or that
 * response.
 */
package app.livechat.message;

import android.view.View;

import com.obvebex.livechat.data.network.model.api.message.LogsChat;
import com.obvebex.livechat.data.network.model.api.message.UploadImageResponse;
import com.obvebex.livechat.ui.message.MessageActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatMessageRunnable implements Runnable {
  public final MessageActivity activity;
  public final Object[] args;
  public final int kind;
  public final long messageId;
  public final Object payload;

  public ChatMessageRunnable(
      MessageActivity activity, Object[] args, long messageId, String text) {
    this.kind = 0;
    this.activity = activity;
    this.args = args;
    this.messageId = messageId;
    this.payload = text;
  }

  public ChatMessageRunnable(
      MessageActivity activity, Object[] args, long messageId, UploadImageResponse uploadImageResponse) {
    this.kind = 1;
    this.activity = activity;
    this.args = args;
    this.messageId = messageId;
    this.payload = uploadImageResponse;
  }

  // Adds the sent message to the list once the server confirms it by its unique id
  @Override
  public final void run() {
    switch (kind) {
      case 0:
        Objects.requireNonNull(activity);
        JSONObject data = (JSONObject) args[0];
        String action = "";
        String uniqueId = "";
        try {
          action = data.getString("action");
          uniqueId = data.getString("unique_id");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // Example: messageId 1234 matches only unique_id "1234". A failed read leaves uniqueId
        // empty, and that never equals the digits of a long.
        if (action.equals("message") && uniqueId.equals(String.valueOf(messageId))) {
          activity.binding.progressBar.setVisibility(View.GONE);
          // The timestamp is the device's local time when the confirmation arrives.
          String ts = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
          LogsChat msg = new LogsChat(activity.userId, "support", "text", (String) payload, ts, "0");
          activity.messageAdapter.addMessage(msg);
          activity.binding.messageList.scrollToPosition(0);
          // Only the text case clears the input box. The image case leaves the box as it is.
          activity.binding.inputEdit.setText("");
        }
        return;
      default:
        Objects.requireNonNull(activity);
        JSONObject imageReply = (JSONObject) args[0];
        String imageAction = "";
        String imageUniqueId = "";
        try {
          imageAction = imageReply.getString("action");
          imageUniqueId = imageReply.getString("unique_id");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        if (imageAction.equals("message") && imageUniqueId.equals(String.valueOf(messageId))) {
          String path = ((UploadImageResponse) payload).getPath();
          activity.binding.progressBar.setVisibility(View.GONE);
          String imageTs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
          LogsChat imageMsg = new LogsChat(activity.userId, "support", "img", path, imageTs, "1");
          activity.messageAdapter.addMessage(imageMsg);
          activity.binding.messageList.scrollToPosition(0);
        }
    }
  }
}
