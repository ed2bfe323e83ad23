package app.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

import tasks.ListenerQueue;

/**
 * Represents the ongoing result of an asynchronous operation.
 *
 */
public final class Task<ResultT> {
    /** A lock to protect raw access to the task result or exception fields. */
    public final Object lock;

    /** The final result of the task. Set only once. */
    public Object result;

    /** The final exception of the task. Set only once. */
    public Exception exception;

    /** Whether the task has completed. */
    public boolean completed;

    /** The listeners to invoke once the task has completed. */
    public final ListenerQueue listeners;

    /** Creates a new, incomplete task. */
    public Task() {
        lock = new Object();
        listeners = new ListenerQueue();
    }

    /**
     * Adds a listener that will be called if the Task completes successfully.
     * <p>
     * If the Task has already completed, the listener will be triggered right away.
     *
     * @param executor The executor to use for listener callback.
     * @param listener The listener to be called.
     * @return This Task.
     */
    public final Task addOnSuccessListener(
            Executor executor,
            OnSuccessListener<? super ResultT> listener) {

        // The listener is registered first, then dispatched at once if the task is already
        // complete, so late listeners still fire.
        listeners.add(new ListenerDispatcher(executor, listener));
        notifyListeners();

        return this;
    }

    /**
     * Gets the result of the Task, if it has already completed.
     *
     * @return The result, if the task has successfully completed.
     * @throws IllegalStateException if the Task is not yet completed.
     * @throws TaskExecutionException if the Task completed unsuccessfully.
     */
    public final ResultT getResult() {
        synchronized (lock) {
            // An unfinished task throws instead of returning null, so callers must check
            // completion first.
            if (!completed) {
                throw new IllegalStateException("Task is not yet complete");
            }
            // A stored exception is rethrown wrapped. A null result with no exception is a valid
            // success.
            if (exception != null) {
                throw new TaskExecutionException(exception);
            }
            return (ResultT) result;
        }
    }

    /**
     * Returns true if this Task has completed successfully.
     *
     * @return True if the task has finished successfully, false otherwise.
     */
    public final boolean isSuccessful() {
        synchronized (lock) {
            // Incomplete and failed tasks both read as false. Check completed to tell them apart.
            return completed && exception == null;
        }
    }

    /**
     * Makes its completion state immutable and sets its exception state.
     *
     * @param e The exception to set.
     * @throws IllegalStateException If the Task is already complete.
     */
    public final void setException(Exception e) {
        synchronized (lock) {
            // Unlike TaskCompletionSource's try methods, a second completion throws here.
            if (completed) {
                throw new IllegalStateException("Task is already complete");
            }
            completed = true;
            exception = e;
        }
        // Listeners are dispatched outside the lock.
        listeners.flush(this);
    }

    /**
     * Makes its completion state immutable and sets its result state.
     *
     * @param result The Object to set the result state to.
     * @throws IllegalStateException If the Task is already complete.
     */
    public final void setResult(Object result) {
        synchronized (lock) {
            if (completed) {
                throw new IllegalStateException("Task is already complete");
            }
            completed = true;
            // setResult(null) still completes successfully, because success depends only on
            // exception.
            this.result = result;
        }
        listeners.flush(this);
    }

    // Dispatches to the listeners only once the task has completed.
    public final void notifyListeners() {
        synchronized (lock) {
            // Before completion this does nothing. setResult and setException dispatch later.
            if (!completed) {
                return;
            }
        }
        listeners.flush(this);
    }
}
