/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

import com.sun.net.httpserver.Headers;

import java.util.Map;

/** The fields of one request and the user its session belongs to. */
class Req {

    final String path;
    final Map<String, String> params;
    private final Headers headers;
    private final Store store;

    Req(Store store, String path, Map<String, String> params, Headers headers) {
        this.store = store;
        this.path = path;
        this.params = params;
        this.headers = headers;
    }

    boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.isEmpty();
    }

    String s(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    String sOrNull(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    int i(String name) {
        return i(name, 0);
    }

    int i(String name, int otherwise) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            return otherwise;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    long l(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return (long) d(name);
        }
    }

    double d(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int page() {
        return Math.max(1, i("pageNumber", 1));
    }

    int size() {
        int size = i("pageSize", 10);
        return size <= 0 ? 10 : size;
    }

    /** The session this request carries: the sessionId field, else a sessionId header or cookie. */
    String sessionId() {
        String id = sOrNull("sessionId");
        if (id == null && headers != null) {
            id = headers.getFirst("sessionId");
            if (id == null) {
                String cookie = headers.getFirst("Cookie");
                if (cookie != null) {
                    for (String part : cookie.split(";")) {
                        String[] kv = part.trim().split("=", 2);
                        if (kv.length == 2 && (kv[0].equals("sessionId") || kv[0].equals("JSESSIONID"))) {
                            id = kv[1];
                        }
                    }
                }
            }
        }
        return id == null || id.isEmpty() || id.equals("null") ? null : id;
    }

    /** Calls the app declares without a sessionId field: they act for the session of the latest call that named one. */
    private static final java.util.Set<String> SESSIONLESS = new java.util.HashSet<>(java.util.Arrays.asList(
            "api/common/hasPayPassword.json",
            "api/common/verifyPayPassword.json",
            "api/common/changePayPassword.json",
            "api/userIntegral/integralExchange.json",
            "api/common/feedback.json",
            "api/common/msg.json"));

    /** The signed-in user, or null when the request carries no live session. */
    Store.User meOrNull() {
        String id = sessionId();
        if (id == null && SESSIONLESS.contains(path)) {
            id = store.lastSessionId;
        }
        if (id == null) {
            return null;
        }
        Integer userId = store.sessions.get(id);
        return userId == null ? null : store.users.get(userId);
    }

    /** The signed-in user; a missing or ended session answers 500002. */
    Store.User me() {
        Store.User user = meOrNull();
        if (user == null) {
            throw new Fail(Fail.SESSION_EXPIRED, "登录信息过期，请重新登录");
        }
        return user;
    }
}
