/*
 * Stand-in for Firebase's com.google.firebase.datatransport.TransportRegistrar (not served here),
 * for the library copy app.component.factory.ComponentFactories; it serves that copy only.
 * createTransportFactory() is the registrar's private factory of the transport factory, which
 * needs Firebase's datatransport runtime; that runtime is not part of this build, so it reports so.
 */
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

public class TransportRegistrar {

    public static Object createTransportFactory(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase datatransport is not part of this build");
    }
}
