package app.tasks;

/**
 * Receives the exception of an unsuccessful Task. ListenerDispatcher decides when and on which
 * executor it runs.
 */
public interface OnFailureListener {
    /**
     * Called when the {@link Task} fails.
     *
     * @param exception The reason the {@link Task} was unsuccessful.
     */
    void onFailure(Exception exception);
}
