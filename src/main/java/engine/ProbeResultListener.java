/*
 * Receives a transport as its first argument and calls the wrapped listener with no arguments when
 * that transport differs by name from the one in slot 0 of the shared array. The array is read at
 * call time, and the socket argument is not kept.
 */
package engine;

import java.util.logging.Level;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

public class ProbeResultListener implements Emitter.Listener {

        public final Transport[] transports;
        public final Emitter.Listener listener;

        public ProbeResultListener(EngineSocket socket, Transport[] transports, Emitter.Listener listener) {
            this.transports = transports;
            this.listener = listener;
        }

        @Override
        public void call(Object... args) {
            Transport transport = (Transport) args[0];
            if (transports[0] == null) {
                return;
            }

            // For example, if slot 0 holds "polling" and the event brings "websocket", the names
            // differ, the FINE log reads "'websocket' works - aborting 'polling'", and the
            // listener runs; an empty slot 0 or a matching name does nothing.
            if (transport.name.equals(transports[0].name)) return;

            if (EngineSocket.logger.isLoggable(Level.FINE)) {
                EngineSocket.logger.fine(String.format("'%s' works - aborting '%s'", transport.name, transports[0].name));
            }

            listener.call();
        }
    }
