/*
 * Static helpers for Task: getResult returns a completed task's result or throws its exception
 * wrapped in ExecutionException, and await blocks the caller until the task completes, using a
 * latch released by a listener for either success or failure.
 */
package app.tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Tasks contains static methods to interact with {@link Task}s.
 *
 */
public final class Tasks {

    /**
     * Extracts a result from a completed task.
     */
    public static Object getResult(Task task)
            throws ExecutionException {
        // A successful task returns its result directly; otherwise the stored exception is read
        // under the lock and wrapped.
        if (task.isSuccessful()) {
            return task.getResult();
        }

        Exception exception;
        synchronized (task.lock) {
            exception = task.exception;
        }
        throw new ExecutionException(exception);
    }

    /**
     * Blocks until the task completes and returns its result.
     */
    public static <ResultT> ResultT await(Task task)
            throws ExecutionException, InterruptedException {

        // A null task fails here with this message.
        Preconditions.checkNotNull(task, "Task must not be null");

        boolean taskIsComplete;
        // Reading completed under the task's lock gives a consistent answer without blocking.
        synchronized (task.lock) {
            taskIsComplete = task.completed;
        }

        if (taskIsComplete) {
            return (ResultT) getResult(task);
        }

        // One latch, released by whichever of success or failure arrives.
        BlockingListener listener = new BlockingListener();

        Executor executor = TaskExecutors.BACKGROUND;
        task.addOnSuccessListener(executor, listener);
        // Cast so the failure-listener constructor is chosen, giving a dispatcher that fires only
        // on failure.
        task.listeners.add(new ListenerDispatcher(executor, (OnFailureListener) listener));
        // Covers a task that completed between the check above and adding the listeners.
        task.notifyListeners();

        // Waits until a listener counts down; interruption throws InterruptedException.
        listener.latch.await();
        return (ResultT) getResult(task);
    }

}
