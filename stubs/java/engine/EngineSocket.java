/*
 * Stand-in for engine.io-client's io.socket.engineio.client.Socket under the name
 * engine.EngineSocket, for the library copies in engine/* (pieces of that Socket); it serves those
 * copies only. They read the socket's private state (logger, readyState, the package-private enum
 * ReadyState) and call its private onClose(reason, desc); here these members sit on a subclass of
 * the real Socket and hand on to it: logger is the library's own logger, readyState follows the
 * socket's open and close events, and onClose closes the socket through its public close().
 */
package engine;

import java.util.logging.Logger;

import io.socket.engineio.client.Socket;

public class EngineSocket extends Socket {

    public enum ReadyState {
        OPENING, OPEN, CLOSING, CLOSED
    }

    public static final Logger logger = Logger.getLogger(Socket.class.getName());

    public volatile ReadyState readyState;

    {
        on(EVENT_OPEN, args -> readyState = ReadyState.OPEN);
        on(EVENT_CLOSE, args -> readyState = ReadyState.CLOSED);
    }

    public void onClose(String reason, Exception desc) {
        close();
    }
}
