/*
 * When run, detaches five listeners: open, error and close from the transport in slot 0 of the
 * shared array, and close and upgrading from the socket. Nothing is registered here, so each
 * listener must be the same instance attached earlier for off to remove it.
 */
package engine;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

public class UpgradeRunnable implements Runnable {

    public final EngineSocket socket;
    public final Transport[] transports;
    public final Emitter.Listener openListener;
    public final Emitter.Listener errorListener;
    public final Emitter.Listener closeListener;
    public final Emitter.Listener socketCloseListener;
    public final Emitter.Listener upgradeListener;

    /**
     * The first EngineSocket argument is ignored; listeners are removed from socket. The array
     * lets the transport in slot 0 be read when run executes.
     */
    public UpgradeRunnable(
            EngineSocket engine,
            Transport[] transports,
            Emitter.Listener openListener,
            Emitter.Listener errorListener,
            Emitter.Listener closeListener,
            EngineSocket socket,
            Emitter.Listener socketCloseListener,
            Emitter.Listener upgradeListener
    ) {

        this.socket = socket;
        this.transports = transports;
        this.openListener = openListener;
        this.errorListener = errorListener;
        this.closeListener = closeListener;
        this.socketCloseListener = socketCloseListener;
        this.upgradeListener = upgradeListener;
    }

    @Override
    public void run() {
        // Slot 0 is read when run executes, so the transport it holds at that moment is the one
        // detached from; a null slot fails here, before the socket listeners are removed.
        this.transports[0].off("open", this.openListener);
        this.transports[0].off("error", this.errorListener);
        this.transports[0].off("close", this.closeListener);
        this.socket.off("close", this.socketCloseListener);
        this.socket.off("upgrading", this.upgradeListener);
    }
}
