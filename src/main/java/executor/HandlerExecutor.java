/*
 * Executor that posts each command to a Handler; a null handler or null command throws
 * NullPointerException.
 */
package executor;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(final Handler handler) {
        this.handler = Objects.requireNonNull(handler);
    }

    @Override
    public void execute(Runnable command) {
        // Handler.post returns false when the message cannot be queued, usually because its looper
        // is quitting, and that case becomes a RejectedExecutionException.
        if (!handler.post(Objects.requireNonNull(command))) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
