package app.tasks;

/**
 * Represents the completion source of a {@link Task}.
 *
 * <p>This allows creating, completing and accessing a detached task.</p>
 *
 */
public final class TaskCompletionSource {
    public final Task task;

    /**
     * Creates a controllable task that is initially unfinished.
     */
    public TaskCompletionSource() {
        task = new Task<>();
    }

    /**
     * Attempts to set an exception on this task. Triggered tasks are marked as completed.
     *
     * @param exception The exception to bind to the task.
     * @return true if the operation succeeded.
     */
    public final boolean trySetException(Exception exception) {
        Task task = this.task;
        synchronized (task.lock) {
            // Only the first completion wins. Later calls return false, where Task.setException
            // would throw.
            if (task.completed) {
                return false;
            }
            task.completed = true;
            task.exception = exception;
        }
        // Listeners are called after the lock is released, so listener code on another thread can
        // take task.lock without waiting on this call.
        task.listeners.flush(task);
        return true;
    }

    /**
     * Attempts to set the result on a task. Triggered tasks are marked as completed.
     *
     * @param result The result to trigger.
     * @return true if the operation succeeded.
     */
    public final boolean trySetResult(Object result) {
        Task task = this.task;
        synchronized (task.lock) {
            // A result set here leaves exception null, which isSuccessful reads as success, even
            // when the result itself is null.
            if (task.completed) {
                return false;
            }
            task.completed = true;
            task.result = result;
        }
        task.listeners.flush(task);
        return true;
    }
}
