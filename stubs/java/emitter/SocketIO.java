/*
 * Stand-in for socket.io's io.socket.emitter.Emitter under the name emitter.SocketIO, which the
 * library copies in engine/* (pieces of engine.io-client's Socket) use; it serves those copies only.
 * SocketListener is Emitter.Listener: call(Object... args).
 */
package emitter;

import io.socket.emitter.Emitter;

public class SocketIO extends Emitter {

    public interface SocketListener extends Emitter.Listener {
    }
}
