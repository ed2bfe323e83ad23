package app.tasks;

/**
 * Exception to wrap execution failures in the Task API.
 *
 */
public class TaskExecutionException extends TaskRuntimeException {
    /**
     * Thrown by Task.getResult, with the task's stored exception as the cause.
     */
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
