/*
 * Socket event listener whose kind picks what to post to the activity's UI thread for each event,
 * so that handlers which touch views run there. Kinds 1, 2 and 11, and any kind above 11 or below
 * 0, hand args to ChatEventRunnable for typing, handover answers, new messages and chat end. Kind
 * 3 runs sendJoin.
 */
package app.livechat.message;

import io.socket.emitter.Emitter;

import com.obvebex.livechat.ui.message.MessageActivity;

public final class MessageSocketListener implements Emitter.Listener {
  public final MessageActivity activity;
  public final int kind;

  public MessageSocketListener(MessageActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  // Hands each socket event over to the UI thread
  @Override
  public final void call(final Object... args) {
    // Kinds 0 and 4 through 10 post shared runnables whose run does nothing.
    switch (kind) {
      case 0:
        activity.runOnUiThread(PlainRunnable.FIRST);
        return;
      case 1:
        activity.runOnUiThread(new ChatEventRunnable(activity, args, 1));
        return;
      case 2:
        activity.runOnUiThread(new ChatEventRunnable(activity, args, 0));
        return;
      case 3:
        activity.runOnUiThread(activity::sendJoin);
        return;
      case 4:
        activity.runOnUiThread(MiscRunnable.FIRST);
        return;
      case 5:
        activity.runOnUiThread(MiscRunnable.SECOND);
        return;
      case 6:
        activity.runOnUiThread(NoOpRunnable.INSTANCE);
        return;
      case 7:
        activity.runOnUiThread(NoOpRunnable.INSTANCE);
        return;
      case 8:
        activity.runOnUiThread(NoOpRunnable.INSTANCE);
        return;
      case 9:
        activity.runOnUiThread(NoOpRunnable.INSTANCE);
        return;
      case 10:
        activity.runOnUiThread(PlainRunnable.SECOND);
        return;
      case 11:
        activity.runOnUiThread(new ChatEventRunnable(activity, args, 2));
        return;
      default:
        activity.runOnUiThread(new ChatEventRunnable(activity, args, 3));
    }
  }
}
