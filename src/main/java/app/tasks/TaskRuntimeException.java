package app.tasks;

/**
 * Abstract and unchecked. Each subclass chooses whether to carry a description or a cause.
 */
public abstract class TaskRuntimeException extends RuntimeException {
    /**
     * Creates a new TaskRuntimeException with the given description.
     *
     * @param description The description of why this exception was thrown.
     */
    public TaskRuntimeException(String description) {
        super(description);
    }

    /**
     * Creates a new TaskRuntimeException with the given throwable as its cause.
     *
     * @param cause The cause of this exception.
     */
    public TaskRuntimeException(Throwable cause) {
        super(cause);
    }
}
