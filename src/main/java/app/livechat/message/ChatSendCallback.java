/*
 * Listens for the socket's "response" event after one send and passes its kind, messageId and
 * payload on to ChatMessageRunnable, so the list update runs on the UI thread. Kind 0 carries text
 * and kind 1 carries an upload response.
 */
package app.livechat.message;

import com.obvebex.livechat.data.network.model.api.message.UploadImageResponse;
import com.obvebex.livechat.ui.message.MessageActivity;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

public final class ChatSendCallback implements Emitter.Listener {
  public final MessageActivity activity;
  public final int kind;
  public final long messageId;
  public final Object payload;

  public ChatSendCallback(MessageActivity activity, long messageId, String text) {
    this.kind = 0;
    this.activity = activity;
    this.messageId = messageId;
    this.payload = text;
  }

  public ChatSendCallback(MessageActivity activity, long messageId, UploadImageResponse uploadImageResponse) {
    this.kind = 1;
    this.activity = activity;
    this.messageId = messageId;
    this.payload = uploadImageResponse;
  }

  @Override
  public final void call(final Object... args) {
    // The reply to this send ends the wait, so the listener leaves the socket with it.
    if (String.valueOf(messageId).equals(((JSONObject) args[0]).optString("unique_id"))) {
      activity.liveChatClient.off("response", this);
    }
    // The runnable is posted for every reply, and it checks the id again before it changes the
    // screen.
    switch (kind) {
      case 0:
        activity.runOnUiThread(new ChatMessageRunnable(activity, args, messageId, (String) payload));
        return;
      default:
        activity.runOnUiThread(
            new ChatMessageRunnable(activity, args, messageId, (UploadImageResponse) payload));
    }
  }
}
