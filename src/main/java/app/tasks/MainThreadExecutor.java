/*
 * Runs each command on the main thread by posting it to a main-looper handler.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor
{
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable command) {
        // Posting queues the command even when the caller is already on the main thread, so it
        // never runs inline.
        handler.post(command);
    }
}
