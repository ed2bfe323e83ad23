/*
 * Ends the typing notice when the input loses focus while activity.isTyping is set, by calling
 * stopTyping. Gaining focus, or losing it while not typing, does nothing.
 */
package app.livechat.message;

import android.view.View;

import com.obvebex.livechat.ui.message.MessageActivity;

import java.util.Objects;

public final class FocusLostListener implements View.OnFocusChangeListener {
  public final MessageActivity activity;

  public FocusLostListener(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    Objects.requireNonNull(activity);
    if (!hasFocus && activity.isTyping) {
      activity.stopTyping();
    }
  }
}
