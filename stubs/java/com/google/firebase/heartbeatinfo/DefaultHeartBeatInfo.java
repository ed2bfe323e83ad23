/*
 * Stand-in for Firebase's com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo (not served here),
 * for the library copy app.component.factory.ComponentFactories; it serves that copy only.
 * createHeartBeatInfo() is the class's private factory of its heartbeat info, which needs
 * Firebase's heartbeat storage; that is not part of this build, so it reports so.
 */
package com.google.firebase.heartbeatinfo;

import com.google.firebase.components.ComponentContainer;

public class DefaultHeartBeatInfo {

    public static Object createHeartBeatInfo(ComponentContainer container) {
        throw new UnsupportedOperationException("Firebase heartbeat info is not part of this build");
    }
}
