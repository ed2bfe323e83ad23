package engine;

import emitter.SocketIO;

/**
 * Forwards any socket close to the listener with the fixed reason "socket closed", discarding the
 * event arguments.
 */
public class SocketCloseListener implements SocketIO.SocketListener {

    public final SocketIO.SocketListener listener;

    public SocketCloseListener(EngineSocket socket, SocketIO.SocketListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Object... args) {
        this.listener.call("socket closed");
    }
}
