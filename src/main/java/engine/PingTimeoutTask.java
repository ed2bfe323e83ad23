/*
 * When run, queues a step on the event thread that closes the socket with reason "ping timeout",
 * unless its readyState is already CLOSED by then; the first constructor argument is not kept.
 */
package engine;

import io.socket.thread.EventThread;

public class PingTimeoutTask implements Runnable {

    public final EngineSocket socket;

    public PingTimeoutTask(EngineSocket engine, EngineSocket socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        EventThread.exec(new Runnable() {
            @Override
            public void run() {
                if (socket.readyState == EngineSocket.ReadyState.CLOSED) return;
                socket.onClose("ping timeout", null);
            }
        });
    }
}
