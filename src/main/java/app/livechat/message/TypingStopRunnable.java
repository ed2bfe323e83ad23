package app.livechat.message;

import com.obvebex.livechat.ui.message.MessageActivity;

import java.util.Objects;

/**
 * Runs one second after a typing event and clears the activity's typing flag through stopTyping.
 */
public final class TypingStopRunnable implements Runnable {
  public final ChatTextWatcher watcher;
  public final int startLength;
  public final int endLength;

  public TypingStopRunnable(ChatTextWatcher chatTextWatcher, int i2, int i3) {
    this.watcher = chatTextWatcher;
    this.startLength = i2;
    this.endLength = i3;
  }

  @Override
  public final void run() {
    ChatTextWatcher chatTextWatcher = this.watcher;
    int startLen = this.startLength;
    int endLen = this.endLength;
    Objects.requireNonNull(chatTextWatcher);
    // The typing state is cleared only when both recorded lengths match, for example 5 and 5.
    if (startLen == endLen) {
      MessageActivity messageActivity = chatTextWatcher.activity;
      messageActivity.isTyping = false;
      messageActivity.stopTyping();
    }
  }
}
