/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

/**
 * The upload host: Qiniu's form upload (multipart fields token, key, file) and its block upload
 * (mkblk, bput, mkfile) store a file under a key; GET files/KEY serves it back. GET static/NAME.png
 * serves the small pictures the seed catalogue points at.
 */
class Uploads {

    static final String FILES = "files/";
    static final String STATIC = "static/";
    /** The app's web pages (banners, shares, help): plain pages with the title the path names. */
    static final String PAGES = "h5/";

    private final StubServer server;
    private final Map<String, byte[]> blocks = new LinkedHashMap<>();

    Uploads(StubServer server) {
        this.server = server;
    }

    boolean handles(String method, String path, HttpExchange exchange) {
        if (path.startsWith("api/")) {
            return false;
        }
        if ("GET".equals(method)) {
            return path.startsWith(FILES) || path.startsWith(STATIC) || path.startsWith(PAGES) || path.startsWith("resources/");
        }
        if ("POST".equals(method)) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            return path.isEmpty() || path.equals("upload") || path.startsWith("mkblk/")
                    || path.startsWith("bput/") || path.startsWith("mkfile/")
                    || (type != null && type.startsWith("multipart/form-data"));
        }
        return false;
    }

    void handle(String method, String path, HttpExchange exchange) throws IOException {
        if ("GET".equals(method)) {
            if (path.startsWith(STATIC)) {
                sendStatic(exchange, path.substring(STATIC.length()));
                return;
            }
            if (path.startsWith(PAGES) || path.startsWith("resources/")) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>握手</title></head><body><h3>握手</h3><p>"
                        + path.replace("<", "&lt;") + "</p></body></html>";
                StubServer.send(exchange, 200, "text/html;charset=utf-8", html.getBytes(StubServer.UTF8));
                return;
            }
            String key = java.net.URLDecoder.decode(path.substring(FILES.length()), "UTF-8");
            Store.Upload file;
            synchronized (server.store) {
                file = server.store.files.get(key);
            }
            if (file == null) {
                StubServer.send(exchange, 404, "text/plain", "no such file".getBytes(StubServer.UTF8));
            } else {
                StubServer.send(exchange, 200, file.mime == null ? "application/octet-stream" : file.mime, file.data);
            }
            return;
        }
        byte[] body = StubServer.readAll(exchange.getRequestBody());
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (path.startsWith("mkblk/") || path.startsWith("bput/") || path.startsWith("mkfile/")) {
            if (auth == null || !validToken(auth.replaceFirst("^UpToken\\s+", ""))) {
                error(exchange, 401, "bad token");
                return;
            }
            block(path, body, exchange);
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data")) {
            error(exchange, 400, "multipart expected");
            return;
        }
        Multipart form = Multipart.parse(type, body);
        String token = form.fields.get("token");
        if (!validToken(token)) {
            error(exchange, 401, "bad token");
            return;
        }
        if (form.file == null) {
            error(exchange, 400, "file is empty");
            return;
        }
        String key = store(form.fields.get("key"), form.fileName, form.fileType, form.file);
        answer(exchange, key, form.file);
    }

    private void block(String path, byte[] body, HttpExchange exchange) throws IOException {
        String[] parts = path.split("/");
        if (parts[0].equals("mkblk") || parts[0].equals("bput")) {
            String ctx;
            byte[] data;
            if (parts[0].equals("mkblk")) {
                ctx = "ctx" + Long.toHexString(System.nanoTime()) + Integer.toHexString(blocks.size());
                data = body;
            } else {
                ctx = parts[1];
                byte[] old = blocks.remove(ctx);
                if (old == null) {
                    error(exchange, 701, "no such block");
                    return;
                }
                data = new byte[old.length + body.length];
                System.arraycopy(old, 0, data, 0, old.length);
                System.arraycopy(body, 0, data, old.length, body.length);
                ctx = "ctx" + Long.toHexString(System.nanoTime()) + Integer.toHexString(blocks.size());
            }
            synchronized (blocks) {
                blocks.put(ctx, data);
            }
            CRC32 crc = new CRC32();
            crc.update(body);
            // The checksum is sent empty and no expiry field is given, where Qiniu's mkblk answer
            // carries the block's checksum and an expiry time for the context.
            String json = "{\"ctx\":\"" + ctx + "\",\"checksum\":\"\",\"crc32\":" + crc.getValue()
                    + ",\"offset\":" + data.length + ",\"host\":\"" + server.store.host + "\"}";
            StubServer.send(exchange, 200, "application/json", json.getBytes(StubServer.UTF8));
            return;
        }
        // mkfile/SIZE[/key/B64][/mimeType/B64/fname/B64]..., the body lists the block contexts
        String key = null;
        String mime = null;
        String fname = null;
        for (int i = 2; i + 1 < parts.length; i += 2) {
            String value = new String(java.util.Base64.getUrlDecoder().decode(parts[i + 1]), StubServer.UTF8);
            if (parts[i].equals("key")) {
                key = value;
            } else if (parts[i].equals("mimeType")) {
                mime = value;
            } else if (parts[i].equals("fname")) {
                fname = value;
            }
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (String ctx : new String(body, StubServer.UTF8).split(",")) {
            byte[] data;
            synchronized (blocks) {
                data = blocks.remove(ctx.trim());
            }
            if (data == null) {
                error(exchange, 701, "no such block");
                return;
            }
            file.write(data);
        }
        byte[] data = file.toByteArray();
        answer(exchange, store(key, fname, mime, data), data);
    }

    private String store(String key, String name, String mime, byte[] data) {
        String hash = hash(data);
        // With no key, the stored name is the hash plus the file's extension, where Qiniu by
        // default names the file by its hash alone.
        if (key == null || key.isEmpty()) {
            key = hash + extension(name);
        }
        Store.Upload upload = new Store.Upload();
        upload.key = key;
        upload.name = name;
        upload.mime = mime == null || mime.equals("application/octet-stream") ? guessMime(key) : mime;
        upload.data = data;
        synchronized (server.store) {
            server.store.files.put(key, upload);
        }
        System.out.println("[stub-server] stored upload " + key + " (" + data.length + " bytes)");
        return key;
    }

    private void answer(HttpExchange exchange, String key, byte[] data) throws IOException {
        String json = "{\"key\":\"" + key.replace("\"", "\\\"") + "\",\"hash\":\"" + hash(data) + "\"}";
        StubServer.send(exchange, 200, "application/json", json.getBytes(StubServer.UTF8));
    }

    private void error(HttpExchange exchange, int code, String message) throws IOException {
        // Codes from 600 up, such as 701 for an unknown block context, go out as HTTP 400 and the
        // code itself is dropped, while Qiniu sends 701 as the status.
        StubServer.send(exchange, code >= 600 ? 400 : code, "application/json",
                ("{\"error\":\"" + message + "\"}").getBytes(StubServer.UTF8));
    }

    /** A token this server handed out: ACCESS:SIGN:BASE64(policy) with a deadline not yet past. */
    boolean validToken(String token) {
        if (token == null) {
            return false;
        }
        String[] parts = token.split(":");
        if (parts.length != 3 || !parts[0].equals(Tokens.ACCESS_KEY)) {
            return false;
        }
        // Only the signature and the deadline are checked and the policy's scope is never read, so
        // any bucket or key passes, while Qiniu refuses an upload outside the token's scope.
        if (!Tokens.sign(parts[2]).equals(parts[1])) {
            return false;
        }
        try {
            String policy = new String(java.util.Base64.getUrlDecoder().decode(parts[2]), StubServer.UTF8);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"deadline\":(\\d+)").matcher(policy);
            return m.find() && Long.parseLong(m.group(1)) * 1000 > System.currentTimeMillis();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The hash is "Fh" plus the hex of the SHA-1, cut to 28 characters, so it does not equal
     * Qiniu's hash, which is the URL-safe Base64 of a prefix byte and a SHA-1.
     */
    private static String hash(byte[] data) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            byte[] d = sha.digest(data);
            StringBuilder sb = new StringBuilder("Fh");
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.substring(0, 28);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String extension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 || name.length() - dot > 6 ? "" : name.substring(dot);
    }

    private static String guessMime(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) {
            return "image/png";
        }
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (k.endsWith(".gif")) {
            return "image/gif";
        }
        if (k.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (k.endsWith(".amr")) {
            return "audio/amr";
        }
        if (k.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        return "application/octet-stream";
    }

    private final Map<String, byte[]> pictures = new LinkedHashMap<>();

    /** A plain coloured square for NAME.png, its colour taken from the name. */
    private void sendStatic(HttpExchange exchange, String name) throws IOException {
        byte[] png;
        synchronized (pictures) {
            png = pictures.get(name);
            if (png == null) {
                BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(new Color(0x40000000 | (name.hashCode() & 0xffffff)));
                g.fillRect(0, 0, 120, 120);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                png = out.toByteArray();
                pictures.put(name, png);
            }
        }
        StubServer.send(exchange, 200, "image/png", png);
    }

    /** A multipart/form-data body: its text fields and its one file. */
    static class Multipart {
        final Map<String, String> fields = new LinkedHashMap<>();
        byte[] file;
        String fileName;
        String fileType;

        static Multipart parse(String contentType, byte[] body) {
            Multipart form = new Multipart();
            String boundary = null;
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) {
                    boundary = p.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary == null) {
                return form;
            }
            byte[] delimiter = ("--" + boundary).getBytes(StubServer.UTF8);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StubServer.UTF8), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StubServer.UTF8);
                int dataStart = headerEnd + 4;
                int dataEnd = next - 2;
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null || "file".equals(name)) {
                    form.file = data;
                    form.fileName = fileName;
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            form.fileType = line.substring("content-type:".length()).trim();
                        }
                    }
                } else if (name != null) {
                    form.fields.put(name, new String(data, StubServer.UTF8));
                }
                pos = next;
            }
            return form;
        }

        private static String attribute(String headers, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
