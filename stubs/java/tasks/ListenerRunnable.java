/*
 * Stand-in for Play Core tasks' internal runnables that hand a completed task to one listener (the
 * complete, failure and success ones, here one class under the name tasks.ListenerRunnable), for
 * the library copy app.tasks.ListenerDispatcher; it serves that copy only. The dispatcher's type picks the listener:
 * 0 complete, 1 failure, any other success. The listener runs under the dispatcher's lock.
 */
package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

import app.tasks.ListenerDispatcher;
import app.tasks.OnCompleteListener;
import app.tasks.OnFailureListener;
import app.tasks.Task;

public final class ListenerRunnable implements Runnable {

    public final ListenerDispatcher dispatcher;
    public final Task task;

    public ListenerRunnable(ListenerDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        synchronized (dispatcher.lock) {
            switch (dispatcher.type) {
                case 0:
                    ((OnCompleteListener) dispatcher.listener).onComplete(task);
                    return;
                case 1:
                    Exception exception;
                    synchronized (task.lock) {
                        exception = task.exception;
                    }
                    ((OnFailureListener) dispatcher.listener).onFailure(exception);
                    return;
                default:
                    ((OnSuccessListener<Object>) dispatcher.listener).onSuccess(task.getResult());
            }
        }
    }
}
