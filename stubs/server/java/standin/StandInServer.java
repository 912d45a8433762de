// Stand-in server for tests and local runs: loopback HTTP proxy target serving the used-car backend, the valuation API and photo storage (not the real backend).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StandInServer {
    private static StandInServer running;
    /** JVM-wide {HttpServer, serving handler}, read on this class's copy in the system class loader (test sandboxes load their own copies). */
    static Object[] shared;
    private final HttpServer http;
    private final HttpHandler handler = this::serve;
    private volatile Store store;

    public static synchronized StandInServer start() {
        Field f = sharedField();
        synchronized (f.getDeclaringClass()) {
            try {
                Object[] sh = (Object[]) f.get(null);
                if (running == null) running = new StandInServer(sh == null ? null : (HttpServer) sh[0]);
                if (sh == null || sh[1] != running.handler) {
                    if (sh != null) running.http.removeContext("/");
                    running.http.createContext("/", running.handler);
                    f.set(null, new Object[] {running.http, running.handler});
                }
                return running;
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server could not start", e);
            }
        }
    }

    private static Field sharedField() {
        try {
            Field f = Class.forName(StandInServer.class.getName(), true, ClassLoader.getSystemClassLoader()).getDeclaredField("shared");
            f.setAccessible(true);
            return f;
        } catch (Exception | LinkageError e) {
            try { return StandInServer.class.getDeclaredField("shared"); } catch (NoSuchFieldException x) { throw new IllegalStateException(x); }
        }
    }

    /** Runs the server. */
    public static void main(String[] a) throws Exception {
        StandInServer s = start();
        System.out.println("Stand-in server on 127.0.0.1:" + s.http.getAddress().getPort());
        Thread.currentThread().join();
    }

    private StandInServer(HttpServer existing) throws Exception {
        store = Store.load();
        if (existing != null) { http = existing; return; }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), Integer.getInteger("http.proxyPort", 18480)), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        Thread starter = new Thread(http::start);   // the dispatcher thread inherits the daemon flag from here
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    public synchronized void reset() { store = Store.load(); }

    public synchronized String lastCode(String phone) { return store.lastCodes.get(phone); }

    /** The state the server now holds (a new object after reset()). */
    public Store store() { return store; }

    // ---- HTTP
    static final class Reply {
        final int code; final String type; final byte[] body;
        Reply(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
        static Reply json(int code, JsonElement e) { return new Reply(code, "application/json; charset=UTF-8", Store.OUT.toJson(e).getBytes(StandardCharsets.UTF_8)); }
        static Reply html(String title, String body) {
            String h = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                    + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
            return new Reply(200, "text/html; charset=UTF-8", h.getBytes(StandardCharsets.UTF_8));
        }
        static Reply notFound() { return new Reply(404, "text/plain; charset=UTF-8", "404 Not Found".getBytes(StandardCharsets.UTF_8)); }
    }

    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    private void serve(HttpExchange ex) throws IOException {
        Reply rep;
        try {
            URI u = ex.getRequestURI();
            String host = u.getHost();
            if (host == null) host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            Req r = Req.parse(ex);
            synchronized (this) { rep = route(host.toLowerCase(), u.getPath(), r, ex.getRequestMethod()); }
        } catch (Exception e) {
            e.printStackTrace();
            rep = new Reply(500, "text/plain; charset=UTF-8", ("500 " + e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", rep.type);
        ex.getResponseHeaders().set("X-Reqid", Store.hex(8));
        ex.sendResponseHeaders(rep.code, rep.body.length == 0 ? -1 : rep.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(rep.body); }
    }

    private Reply route(String host, String path, Req r, String method) {
        Store s = store;
        switch (host) {
            case "www.carmarket.example":
                if (path.endsWith(".thtml") || path.endsWith(".tuhtml")) {
                    JsonObject o = Api.handle(s, path.substring(path.lastIndexOf('/') + 1), r);
                    return o == null ? Reply.notFound() : Reply.json(200, o);
                }
                return Web.page(s, path);
            case "api.che300.com": return Web.che300(s, path, r);
            case "dingjia.che300.com": return Web.evalResult(s, path);
            case "upload.qiniu.example": return "POST".equals(method) ? upload(s, r) : Reply.notFound();
            case "img.carmarket.example": return image(s, path.substring(1));
            default: return Reply.notFound();
        }
    }

    // ---- photo storage (Qiniu-style form upload)
    static String uploadToken(Store s) {
        String policy = "{\"scope\":\"carmarket\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String t = "standin:" + Store.hex(10) + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        s.uploadTokens.add(t);
        return t;
    }

    private Reply upload(Store s, Req r) {
        // Only tokens this stub handed out through uploadToken are accepted, and the deadline in
        // their policy is never checked, whereas Qiniu verifies the token's signature and rejects
        // a token whose deadline has passed.
        if (!s.uploadTokens.contains(r.str("token"))) return Reply.json(401, Store.obj("error", "bad token"));
        Req.Part f = r.files.get("file");
        if (f == null) return Reply.json(400, Store.obj("error", "file is empty"));
        String key = r.str("key");
        // When no key is sent, this stub makes a date-based image/yyyy/MM/dd/<millis>.jpg key,
        // stepping the millisecond until the key is unused; Qiniu instead uses the file's hash as
        // the key when neither the request nor the policy gives one.
        for (long ms = System.currentTimeMillis(); key == null || r.str("key") == null && s.uploads.containsKey(key); ms++)
            key = "image/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date(ms)) + "/" + ms + ".jpg";
        Store.Upload up = new Store.Upload();
        up.data = f.data;
        up.contentType = contentType(f.data, f.contentType, key);
        s.uploads.put(key, up);
        String hash;
        try {
            // The returned hash is a plain URL-safe Base64 SHA-1 of the data, whereas Qiniu's etag
            // puts a prefix byte in front of the SHA-1 (and hashes large files block by block), so
            // the two values never match.
            hash = Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(f.data));
        } catch (Exception e) { throw new IllegalStateException(e); }
        return Reply.json(200, Store.obj("key", key, "hash", hash));
    }

    static String contentType(byte[] d, String declared, String key) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') return "image/png";
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "image/jpeg";
        if (declared != null && declared.startsWith("image/")) return declared;
        String k = key.toLowerCase();
        return k.endsWith(".png") ? "image/png" : k.endsWith(".gif") ? "image/gif" : k.endsWith(".webp") ? "image/webp"
                : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    private Reply image(Store s, String key) {
        Store.Upload up = s.uploads.get(key);
        if (up != null) return new Reply(200, up.contentType, up.data);
        Matcher m = Pattern.compile("seed/[\\w-]+-([0-9a-fA-F]{6})\\.png").matcher(key);
        return m.matches() ? new Reply(200, "image/png", png(160, 120, Integer.parseInt(m.group(1), 16))) : Reply.notFound();
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24); out.write(v >>> 16); out.write(v >>> 8); out.write(v);
    }

    // ---- request parameters: query string, form body or multipart, read leniently
    static final class Req {
        static final class Part { String filename, contentType; byte[] data; }
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, Part> files = new HashMap<>();

        void add(String k, String v) { params.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }

        static Req parse(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(ct);
            if (ct.toLowerCase().startsWith("multipart/") && b.find()) r.multipart(body, b.group(1));
            else if (body.length > 0) r.form(new String(body, StandardCharsets.UTF_8));
            return r;
        }

        private void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                add(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
        }

        private static String decode(String s) {
            try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
        }

        private void multipart(byte[] b, String boundary) {
            byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), crlf2 = {13, 10, 13, 10};
            int i = indexOf(b, d, 0);
            while (i >= 0) {
                int start = i + d.length;
                if (start + 1 >= b.length || b[start] == '-' && b[start + 1] == '-') break;
                start += 2;
                int next = indexOf(b, d, start), hdrEnd = indexOf(b, crlf2, start);
                if (next < 0 || hdrEnd < 0 || hdrEnd > next) break;
                String headers = new String(b, start, hdrEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(b, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
                String name = attr(headers, "(?:^|[;\\s])name"), filename = attr(headers, "filename");
                Matcher ct = Pattern.compile("(?im)^content-type:\\s*([^\\r\\n;]+)").matcher(headers);
                if (name != null && filename != null) {
                    Part p = new Part();
                    p.filename = filename; p.data = data; p.contentType = ct.find() ? ct.group(1).trim() : null;
                    files.put(name, p);
                } else if (name != null) add(name, new String(data, StandardCharsets.UTF_8));
                i = next;
            }
        }

        private static String attr(String headers, String key) {
            Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] b, byte[] p, int from) {
            outer:
            for (int i = from; i <= b.length - p.length; i++) {
                for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }

        /** Missing, "" and "null" are all null. */
        String str(String k) {
            List<String> v = params.get(k);
            if (v == null || v.isEmpty() || v.get(0) == null) return null;
            String s = v.get(0).trim();
            return s.isEmpty() || s.equals("null") ? null : s;
        }

        Double dbl(String k) {
            String s = str(k);
            try { return s == null ? null : Double.valueOf(s); } catch (NumberFormatException e) { return null; }
        }

        Integer integer(String k) { Double d = dbl(k); return d == null ? null : (int) Math.round(d); }

        Long lng(String k) {
            String s = str(k);
            try { return s == null ? null : Long.valueOf(s); } catch (NumberFormatException e) { Double d = dbl(k); return d == null ? null : Math.round(d); }
        }

        Boolean bool(String k) {
            String s = str(k);
            if (s == null) return null;
            return s.equalsIgnoreCase("true") || s.equals("1") ? Boolean.TRUE : s.equalsIgnoreCase("false") || s.equals("0") ? Boolean.FALSE : null;
        }

        /** A List as "[a, b]", "a,b", a JSON array or repeated keys. */
        List<String> strs(String k) {
            List<String> out = new ArrayList<>();
            for (String v : params.getOrDefault(k, new ArrayList<String>())) {
                if (v == null) continue;
                v = v.trim();
                if (v.startsWith("[") && v.contains("\"")) {
                    try {
                        for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) if (!e.isJsonNull()) out.add(e.getAsString());
                        continue;
                    } catch (Exception ignored) { }
                }
                if (v.startsWith("[") && v.endsWith("]")) v = v.substring(1, v.length() - 1);
                for (String x : v.split("[,;]")) if (!x.trim().isEmpty() && !x.trim().equals("null")) out.add(x.trim());
            }
            return out;
        }

        List<Integer> ints(String k) {
            List<Integer> out = new ArrayList<>();
            for (String s : strs(k)) {
                try { out.add((int) Math.round(Double.parseDouble(s))); } catch (NumberFormatException ignored) { }
            }
            return out;
        }
    }
}
