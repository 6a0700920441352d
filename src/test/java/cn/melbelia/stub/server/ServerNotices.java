package cn.melbelia.stub.server;

/** Tests' way to leave the system messages that nothing in the app makes the server send (dinner reminders). */
public final class ServerNotices {

    private ServerNotices() {
    }

    /** A reminder of a collected dinner: the row names the dinner's theme and list ids. */
    public static void dinnerReminder(StubServer server, String phone, int themeId, int dinnerId, String content) {
        synchronized (server.store) {
            Store.SysMessage m = Notices.add(server.store, server.store.userByPhone(phone).id, 10, "饭局提醒", content);
            m.orderId = themeId;
            m.orderItemId = dinnerId;
        }
    }
}
