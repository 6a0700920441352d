/*
 * Stand-in for the app's backend and its upload host: a small HTTP server on 127.0.0.1 with its data
 * in memory. It answers the endpoints the app's Retrofit interfaces call (form-encoded POSTs under
 * api/...) as {"status", "message", "data"}, takes Qiniu-style form and block uploads of files and
 * serves the stored files back under the prefix that api/common/getUploads.json hands out.
 */
package cn.melbelia.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    static final Charset UTF8 = Charset.forName("UTF-8");
    /** The status com.library.http.JsonResult.isOk() takes for success. */
    public static final int OK = 200;

    private final HttpServer http;
    private final ExecutorService executor;
    final Store store;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Map<String, Area> routes = new HashMap<>();
    private final Uploads uploads;

    private StubServer(int port) throws IOException {
        String host = System.getProperty("stub.server.host", "127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        store = new Store();
        uploads = new Uploads(this);
        add(new AuthArea(this));
        add(new UserArea(this));
        add(new HomeArea(this));
        add(new OrderArea(this));
        add(new SkillArea(this));
        add(new WalletArea(this));
        add(new CircleArea(this));
        add(new FriendArea(this));
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    dispatch(exchange);
                } catch (Throwable t) {
                    t.printStackTrace();
                    send(exchange, 500, "text/plain", String.valueOf(t).getBytes(UTF8));
                } finally {
                    exchange.close();
                }
            }
        });
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
        store.host = "http://" + host + ":" + port();
    }

    /** Starts a server on 127.0.0.1 (or the host in the stub.server.host setting); port 0 takes any free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this phone, or null if none was sent. */
    public String lastCode(String phone) {
        synchronized (store) {
            Store.SmsCode code = store.codes.get(phone);
            return code == null ? null : code.code;
        }
    }

    /** This user's latest feedback as {content, image}, or null if none was sent. */
    public String[] lastFeedback(String phone) {
        synchronized (store) {
            Store.User user = store.userByPhone(phone);
            for (int i = store.feedbacks.size() - 1; user != null && i >= 0; i--) {
                Store.Feedback f = store.feedbacks.get(i);
                if (f.userId == user.id) {
                    return new String[]{f.content, f.image};
                }
            }
            return null;
        }
    }

    public static void main(String[] args) {
        int port = 18080;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else if (System.getProperty("stub.server.port") != null) {
            port = Integer.parseInt(System.getProperty("stub.server.port"));
        }
        StubServer server = start(port);
        System.out.println("[stub-server] listening on " + server.store.host + "/");
    }

    Area area(String path) {
        return routes.get(path);
    }

    /** The payment provider's confirmation of a WeChat or Alipay payment (recharge or dinner), by its order number. */
    public void paid(String orderBn) {
        synchronized (store) {
            ((WalletArea) area("pay/notify")).notifyPaid(orderBn);
        }
    }

    /** The number of this user's latest WeChat or Alipay payment still unpaid, or null. */
    public String lastUnpaid(String phone) {
        synchronized (store) {
            Store.User user = store.userByPhone(phone);
            return user == null ? null : store.lastUnpaid.get(user.id);
        }
    }

    private void add(Area area) {
        for (String path : area.paths()) {
            routes.put(path, area);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        path = path.trim();
        String method = exchange.getRequestMethod();
        if (uploads.handles(method, path, exchange)) {
            uploads.handle(method, path, exchange);
            return;
        }
        Area area = routes.get(path);
        if (area == null) {
            send(exchange, 404, "text/plain", ("no such endpoint: " + path).getBytes(UTF8));
            return;
        }
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.contains("application/x-www-form-urlencoded")) {
            parseForm(new String(body, UTF8), params);
        }
        Req req = new Req(store, path, params, exchange.getRequestHeaders());
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (store) {
            String sessionId = req.sessionId();
            if (sessionId != null && store.sessions.containsKey(sessionId)) {
                store.lastSessionId = sessionId;
            }
            try {
                Object data = area.handle(path, req);
                answer.put("status", OK);
                answer.put("message", "成功");
                answer.put("data", data);
            } catch (Fail fail) {
                answer.put("status", fail.status);
                answer.put("message", fail.getMessage());
                answer.put("data", null);
            }
        }
        send(exchange, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(UTF8));
    }

    static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.flush();
        }
    }

    /** One area of the backend: the paths it serves and how it answers them. */
    abstract static class Area {
        final StubServer server;
        final Store store;

        Area(StubServer server) {
            this.server = server;
            this.store = server.store;
        }

        abstract List<String> paths();

        abstract Object handle(String path, Req req);
    }
}
