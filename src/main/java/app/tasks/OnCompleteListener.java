package app.tasks;

/**
 * Listener called when a {@link Task} is completed (successful or unsuccessful).
 *
 */
public interface OnCompleteListener {
    /**
     * Called when the {@link Task} completes.
     *
     * @param task Completed task with possible result inside.
     */
    void onComplete(Task task);
}
