/*
 * Shared do-nothing runnable, posted by MessageSocketListener for kinds 6 to 9.
 */
package app.livechat.message;

public final class NoOpRunnable implements Runnable {
  public static final NoOpRunnable INSTANCE = new NoOpRunnable();

  @Override
  public final void run() {
  }
}
