/*
 * On any close event, drops the event's arguments and calls the wrapped listener with the single
 * message "transport closed"; the socket argument is not kept.
 */
package engine;

import io.socket.emitter.Emitter;

public class TransportCloseListener implements Emitter.Listener {

    public final Emitter.Listener listener;

    public TransportCloseListener(EngineSocket socket, Emitter.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Object... args) {
        this.listener.call("transport closed");
    }
}
