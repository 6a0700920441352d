package cn.melbelia.handshake.testserver;

import cn.melbelia.stub.server.StubServer;

/** One server stand-in for the whole test run, on the port the app's base_url setting names. */
public final class Servers {

    private static StubServer server;

    private Servers() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(18080);
        }
        return server;
    }
}
