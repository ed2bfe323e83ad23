package engine;

import emitter.SocketIO;

public class UpgradeRunnable implements Runnable {

    public final EngineSocket socket;
    public final SocketTransport[] transports;
    public final SocketIO.SocketListener openListener;
    public final SocketIO.SocketListener errorListener;
    public final SocketIO.SocketListener closeListener;
    public final SocketIO.SocketListener socketCloseListener;
    public final SocketIO.SocketListener upgradeListener;

    /**
     * The first EngineSocket argument is ignored; listeners are removed from socket1. The array
     * lets the transport in slot 0 be read when run executes.
     */
    public UpgradeRunnable(
            EngineSocket socket,
            SocketTransport[] transports,
            SocketIO.SocketListener openListener,
            SocketIO.SocketListener errorListener,
            SocketIO.SocketListener closeListener,
            EngineSocket socket1,
            SocketIO.SocketListener socketCloseListener,
            SocketIO.SocketListener upgradeListener
    ) {

        this.socket = socket1;
        this.transports = transports;
        this.openListener = openListener;
        this.errorListener = errorListener;
        this.closeListener = closeListener;
        this.socketCloseListener = socketCloseListener;
        this.upgradeListener = upgradeListener;
    }

    @Override
    public void run() {
        // Detaches every listener passed in, so later open, error, close and upgrading events no
        // longer reach them; transports[0] must be non-null here.
        this.transports[0].off("open", this.openListener);
        this.transports[0].off("error", this.errorListener);
        this.transports[0].off("close", this.closeListener);
        this.socket.off("close", this.socketCloseListener);
        this.socket.off("upgrading", this.upgradeListener);
    }
}
