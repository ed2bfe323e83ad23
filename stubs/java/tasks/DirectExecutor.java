/*
 * Stand-in for Play services' internal direct executor, under the name tasks.DirectExecutor, for
 * the library copy app.tasks.TaskExecutors; it serves that copy only. It runs each command at once
 * on the calling thread.
 */
package tasks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
