package app.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

/**
 * A helper class that dispatches {@link Task} results to a single listener on an executor.
 *
 */
public final class ListenerDispatcher implements OnCompleteListener {

    /** Which kind of listener is held: 0 for completion, 1 for failure, 2 for success. */
    public final int type;

    /** A lock to protect access to the listener. */
    public final Object lock;

    /** Executor used to invoke the listener. */
    public final Executor executor;

    /** The listener to be invoked. */
    public final Object listener;

    /**
     * Creates an instance with a non-null listener and a specified listener executor.
     *
     * @param executor an executor use to invoke the listener.
     * @param listener a listener to be invoked.
     */
    public ListenerDispatcher(Executor executor, OnCompleteListener listener) {
        // Type 0 dispatches on every completion, whatever the outcome.
        type = 0;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, OnFailureListener listener) {
        type = 1;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, OnSuccessListener listener) {
        type = 2;
        lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Passes the completed task to the listener on the executor: always for type 0,
     * on failure for type 1 and on success for type 2.
     */
    @Override
    public final void onComplete(Task task) {
        switch (type) {
            case 0:
                synchronized (lock) {
                    // listener is final and set only in the constructor, so this check only
                    // catches a null passed in.
                    if (listener == null) return;
                }
                // The listener runs on the executor through a new ListenerRunnable, not on the thread that
                // completed the task.
                executor.execute(new tasks.ListenerRunnable(this, task));
                return;
            case 1:
                // isSuccessful is also false for an incomplete task, so a call before completion
                // still dispatches here.
                if (!task.isSuccessful()) {
                    synchronized (lock) {
                        if (listener == null) return;
                    }
                    executor.execute(new tasks.ListenerRunnable(this, task));
                }
                return;
            // Any type other than 0 or 1 lands here and is treated as a success listener.
            default:
                if (task.isSuccessful()) {
                    synchronized (lock) {
                        if (listener == null) return;
                    }
                    executor.execute(new tasks.ListenerRunnable(this, task));
                }
                return;
        }
    }
}
