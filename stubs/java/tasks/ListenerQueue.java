/*
 * Stand-in for Play Core tasks' internal listener queue under the name tasks.ListenerQueue, for the
 * library copy app.tasks.Task (and its users TaskCompletionSource, Tasks and app.assetpacks.AssetPackTask);
 * it serves those copies only. add() queues a listener; flush(task) hands the task to every queued
 * listener once and empties the queue (a flush already running is not re-entered).
 */
package tasks;

import java.util.ArrayDeque;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

public final class ListenerQueue {

    private final Object lock = new Object();
    private ArrayDeque<OnCompleteListener> queue;
    private boolean flushing;

    public void add(OnCompleteListener listener) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(listener);
        }
    }

    public void flush(Task task) {
        synchronized (lock) {
            if (queue == null || flushing) {
                return;
            }
            flushing = true;
        }
        while (true) {
            OnCompleteListener next;
            synchronized (lock) {
                next = queue.poll();
                if (next == null) {
                    flushing = false;
                    return;
                }
            }
            next.onComplete(task);
        }
    }
}
