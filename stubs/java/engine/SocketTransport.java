/*
 * Stand-in for engine.io-client's io.socket.engineio.client.Transport under the name
 * engine.SocketTransport, which the library copies in engine/* use; it serves those copies only.
 * They read the public field name and call off(event, listener), both inherited from Transport.
 */
package engine;

import io.socket.engineio.client.Transport;

public abstract class SocketTransport extends Transport {

    public SocketTransport(Transport.Options opts) {
        super(opts);
    }
}
