/*
 * Posted one second after a typing notice. When startLength equals endLength it clears the
 * activity's isTyping and calls stopTyping, so the next keystroke can send a fresh typing event.
 * Unequal lengths leave typing on.
 */
package app.livechat.message;

import com.obvebex.livechat.ui.message.MessageActivity;

import java.util.Objects;

public final class TypingStopRunnable implements Runnable {
  public final ChatTextWatcher watcher;
  public final int startLength;
  public final int endLength;

  public TypingStopRunnable(ChatTextWatcher watcher, int startLength, int endLength) {
    this.watcher = watcher;
    this.startLength = startLength;
    this.endLength = endLength;
  }

  @Override
  public final void run() {
    Objects.requireNonNull(watcher);
    if (startLength == endLength) {
      MessageActivity messageActivity = watcher.activity;
      messageActivity.isTyping = false;
      messageActivity.stopTyping();
    }
  }
}
