package app.livechat.message;

/**
 * None of the three kinds does anything. The shared instances exist to be posted.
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
        break;
      case 1:
        break;
      default:
    }
  }
}
