/*
 * Stand-in for Play Core tasks' internal listener queue under its shrunk name l2.l_2, for the
 * library copy app.tasks.Task (and its users TaskCompletionSource, Tasks and app.assetpacks.AssetPackTask);
 * it serves those copies only. b() queues a listener; c(task) hands the task to every queued
 * listener once and empties the queue (a flush already running is not re-entered). The int is the
 * shrinker's merged-class kind, not used here.
 */
package l2;

import java.util.ArrayDeque;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

public final class l_2 {

    private final Object lock = new Object();
    private ArrayDeque<OnCompleteListener> queue;
    private boolean flushing;

    public l_2(int kind) {
    }

    public void b(OnCompleteListener listener) {
        synchronized (lock) {
            if (queue == null) {
                queue = new ArrayDeque<>();
            }
            queue.add(listener);
        }
    }

    public void c(Task task) {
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
