package engine;

import emitter.SocketIO;

/**
 * Forwards any transport close to the listener with the fixed reason "transport closed",
 * discarding the event arguments.
 */
public class TransportCloseListener implements SocketIO.SocketListener {

    public final SocketIO.SocketListener listener;

    public TransportCloseListener(EngineSocket socket, SocketIO.SocketListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Object... args) {
        this.listener.call("transport closed");
    }
}
