package app.livechat.message;

import com.obvebex.livechat.ui.message.MessageActivity;

/**
 * None of the three kinds changes any state. Each shared instance only reads a constant.
 */
public final class MiscRunnable implements Runnable {
  public static final MiscRunnable FIRST = new MiscRunnable(0);
  public static final MiscRunnable SECOND = new MiscRunnable(1);
  public static final MiscRunnable THIRD = new MiscRunnable(2);

  public final int kind;

  public MiscRunnable(int kind) {
    this.kind = kind;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        int i = MessageActivity.REQUEST_CODE;
        break;
      case 1:
        int i2 = MessageActivity.REQUEST_CODE;
        break;
      default:
    }
  }
}
