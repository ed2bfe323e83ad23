package com.obvebex.livechat;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubs.server.LiveChatServer;

/**
 * The app's start (README): starts the stand-in live-chat server on the port the app's settings
 * name, then runs AppSession through JUnit's runner, so that Robolectric hosts the app from its
 * launcher activity, taking commands from standard input.
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) throws Exception {
        LiveChatServer server = new LiveChatServer();
        server.start(LiveChatServer.DEFAULT_PORT);
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Request.method(AppSession.class, "run"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
