package cn.melbelia.stub.server;

/** Tests' way to keep the server from answering while a step runs, as a slow network does. */
public final class ServerHold {

    private ServerHold() {
    }

    /** Runs the step while the server holds every answer back; the answers go out after it. */
    public static void during(StubServer server, Runnable step) {
        synchronized (server.store) {
            step.run();
        }
    }
}
