package app.livechat.message;

/**
 * Neither kind does anything. The shared instances exist to be posted.
 */
public final class PlainRunnable implements Runnable {
  public static final PlainRunnable FIRST = new PlainRunnable(0);
  public static final PlainRunnable SECOND = new PlainRunnable(1);

  public final int kind;

  public PlainRunnable(int kind) {
    this.kind = kind;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        break;
      default:
    }
  }
}
