/*
 * Backend stand-in (test scope). It stands in for the app's own web service, which cannot be had: the
 * index.php?r=api/version2/... endpoints on the *.example hosts the code names, and the live-room chat websockets
 * (/videowss, /livewss). A small plain Java program: JDK com.sun.net.httpserver + Gson for HTTP on 127.0.0.1:PORT,
 * Java-WebSocket's server on 127.0.0.1:(PORT+1). Data lives in memory, seeded from server/seed.json (one file in
 * stubs/server; each part its own top-level keys; "${base}" in its strings becomes url()).
 *
 * Start it alone:  java -cp <test class path> server.Backend [port]      (prints its url)
 * Tests and the launcher: Backend.start() (one server per JVM, on a free port pair), then set the system property
 * dallerex.backend = url(); the app then sends every HTTP request here and every websocket to ws://127.0.0.1:(PORT+1).
 *
 * How a part adds its endpoints: a file stubs/server/server/<Part>Api.java with `public static void register(Backend b)`
 * (the names in PARTS below are called in order, by reflection, when the class exists). In it:
 *   b.on("video/SeeTimes", q -> data);            route = the r= parameter without "api/version2/", else the path without
 *                                                 the leading "/". data goes out as {"error":1,"errorMsg":"成功","data":data}
 *   return Backend.ok("msg", data) / Backend.err(11030, "msg"), or throw new Backend.Fail(code, "msg"): a full envelope.
 *   q.get("id"), q.num("limit", 10), q.need("id"), q.file("file"), q.userId()       the request (query + form + multipart)
 *   b.list("courses"), b.object("config"), b.byId("courses", id), b.need("courses", id), b.where(..), b.insert(..),
 *   b.page(list, q) (start/offset/page + limit), Backend.row("k", v, ...), b.user(id), b.saveUpload(upload) -> a URL
 *   on this server. Selling something: b.goods("2", id -> row("title",..,"price",..,"img_path",..)) for pay/payment
 *   and pay/pay; b.paid(uid, type, typeid) tells whether an order for it was paid (only a test's markPaid pays one).
 *   b.socket("/path", handler) adds a websocket path; Sock.room + b.toRoom(..) relay between members.
 * Registering a route or socket path twice throws. All handlers run one at a time (the store needs no other locking).
 * Shared data (CoreApi's): users (user_id = app_user_id), teachers, orders ({order_id, user_id, type, typeid, status
 * "0" unpaid / "1" paid}), coupons, collections ({user_id, type, id}), follows ({user_id, fid}).
 * For tests only (no HTTP route reaches them): smsCode(phone), the code SendSmscode issued; markPaid(orderId), the one
 * way an order gets paid (parts react through b.onPaid(order -> ...)).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unchecked")
public class Backend {
    static final String[] PARTS = {"CoreApi", "CoreJobsApi", "ClassroomListsApi", "ClassroomScreensApi", "MainFindApi",
            "MineApi", "MessageApi", "PlayerApi"};
    static final String PREFIX = "api/version2/";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static Backend running;

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> routesLower = new HashMap<>();
    private final Map<String, SocketHandler> socketPaths = new HashMap<>();
    private final List<Sock> socks = new ArrayList<>();
    private final Map<String, Object[]> files = new HashMap<>();   // path -> {content type, bytes}
    private final Map<String, Integer> lastIds = new HashMap<>();
    /** The seeded and changed data: top-level keys of seed.json. */
    public final Map<String, Object> db;
    /** phone -> the last code login/SendSmscode issued (read by tests through smsCode). */
    final Map<String, String> smsCodes = new HashMap<>();
    private HttpServer http;
    private WebSocketServer ws;
    private ExecutorService pool;
    private int port;

    // ---------------------------------------------------------------- start / stop

    /** The one stand-in of this JVM, started on a free port pair on first call. */
    public static synchronized Backend start() {
        if (running == null) running = start(0);
        return running;
    }

    /** A new stand-in on the given port (0: a free one) and port+1 for the websockets. */
    public static Backend start(int port) {
        for (int attempt = 0; ; attempt++) {
            int p = port;
            try {
                if (p == 0) try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                    p = s.getLocalPort();
                }
                Backend b = new Backend(p);
                b.listen();
                return b;
            } catch (IOException e) {
                if (port != 0 || attempt > 20) throw new IllegalStateException("backend stand-in cannot listen on " + p, e);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + b.url() + " (websockets at " + b.wsUrl() + ")");
        System.out.println("run the app with -Ddallerex.backend=" + b.url());
        Thread.currentThread().join();
    }

    Backend(int port) {
        this.port = port;
        db = new LinkedHashMap<>();
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("server/seed.json not on the class path");
            db.putAll((Map<String, Object>) plain(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8))));
            rebase(db);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String part : PARTS) {
            Class<?> c;
            try {
                c = Class.forName("server." + part, true, Backend.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                c.getMethod("register", Backend.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                Throwable t = e.getCause() != null ? e.getCause() : e;
                throw new IllegalStateException(part + ".register failed: " + t, t);
            }
        }
    }

    private void listen() throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        try (ServerSocket probe = new ServerSocket(port + 1, 1, lo)) {
            probe.setReuseAddress(true);
        }
        http = HttpServer.create(new InetSocketAddress(lo, port), 50);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        final CountDownLatch started = new CountDownLatch(1);
        final IOException[] failed = {null};
        // any Sec-WebSocket-Protocol a client asks for is accepted (and none is named back)
        org.java_websocket.protocols.IProtocol anyProtocol = new org.java_websocket.protocols.IProtocol() {
            @Override public boolean acceptProvidedProtocol(String requested) { return true; }
            @Override public String getProvidedProtocol() { return ""; }
            @Override public org.java_websocket.protocols.IProtocol copyInstance() { return this; }
            @Override public String toString() { return "any"; }
        };
        ws = new WebSocketServer(new InetSocketAddress(lo, port + 1), java.util.Collections.singletonList(
                new org.java_websocket.drafts.Draft_6455(new ArrayList<>(), java.util.Collections.singletonList(anyProtocol)))) {
            @Override public void onStart() { started.countDown(); }
            @Override public void onOpen(WebSocket conn, ClientHandshake hs) { socketOpen(conn, hs.getResourceDescriptor()); }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { socketClose(conn); }
            @Override public void onMessage(WebSocket conn, String text) { socketMessage(conn, text); }
            @Override public void onError(WebSocket conn, Exception ex) {
                if (conn == null) { failed[0] = new IOException(ex); started.countDown(); }
                else log("socket error: " + ex);
            }
        };
        ws.setReuseAddr(true);
        ws.start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (failed[0] != null) throw failed[0];
        http.start();
        log("listening at " + url() + ", websockets at " + wsUrl());
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        try {
            if (ws != null) ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (pool != null) pool.shutdownNow();
        synchronized (Backend.class) {
            if (running == this) running = null;
        }
    }

    /** http://127.0.0.1:PORT, the value of the dallerex.backend setting. */
    public String url() { return "http://127.0.0.1:" + port; }

    public String wsUrl() { return "ws://127.0.0.1:" + (port + 1); }

    public int port() { return port; }

    public static void log(String msg) { System.out.println("[backend] " + msg); }

    // ---------------------------------------------------------------- routes

    public interface Route { Object handle(Q q) throws Exception; }

    /** Adds a route ("login/login", or a path like "VersionChecker/x.apk"); a route registered twice fails loudly. */
    public synchronized void on(String route, Route handler) {
        if (routes.containsKey(route)) throw new IllegalStateException("route registered twice: " + route);
        routes.put(route, handler);
        routesLower.putIfAbsent(route.toLowerCase(), handler);
    }

    /** The envelope utils.Result reads. */
    public static final class Reply {
        public int error;
        public String errorMsg;
        public Object data;
        /** more top-level keys, for beans that read some beside data */
        public final Map<String, Object> extra = new LinkedHashMap<>();

        public Reply(int error, String errorMsg, Object data) {
            this.error = error;
            this.errorMsg = errorMsg;
            this.data = data;
        }

        public Reply with(String key, Object value) {
            extra.put(key, value);
            return this;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("error", error);
            m.put("errorMsg", errorMsg);
            m.put("data", data);
            m.putAll(extra);
            return m;
        }
    }

    /** An answer that is not a success: thrown from a handler (or a helper it calls). */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static Reply ok(Object data) { return new Reply(1, "成功", data); }

    public static Reply ok(String msg, Object data) { return new Reply(1, msg, data); }

    public static Reply err(int code, String msg) { return new Reply(code, msg, null); }

    /** A picture sent as base64 text (a "data:...," prefix allowed), decoded; not base64, it fails with 图片格式错误. */
    public static byte[] picture(String base64) {
        try {
            return java.util.Base64.getMimeDecoder().decode(base64.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            throw new Fail(0, "图片格式错误");
        }
    }

    /** One uploaded file of a multipart request. */
    public static final class Upload {
        public final String field, filename, type;
        public final byte[] bytes;

        public Upload(String field, String filename, String type, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A request: query string, urlencoded or JSON form, multipart fields and files. */
    public static final class Q {
        public final String method, path, route;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();

        Q(String method, String path, String route) {
            this.method = method;
            this.path = path;
            this.route = route;
        }

        /** The parameter, or "" when absent. */
        public String get(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }

        /** The parameter, or def when absent or empty. */
        public String get(String k, String def) {
            String v = params.get(k);
            return v == null || v.isEmpty() ? def : v;
        }

        public boolean has(String k) { return !get(k).isEmpty(); }

        public int num(String k, int def) {
            try {
                return has(k) ? (int) Double.parseDouble(get(k)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The parameter, or a failure answer naming it when absent. */
        public String need(String k) {
            if (!has(k)) throw new Fail(0, "缺少参数 " + k);
            return get(k);
        }

        /** A parameter holding JSON, as plain maps/lists (null when absent). */
        public Object json(String k) { return has(k) ? plain(new JsonParser().parse(get(k))) : null; }

        public Upload file(String field) { return files.get(field); }

        /** The first uploaded file, or null. */
        public Upload file() { return files.isEmpty() ? null : files.values().iterator().next(); }

        public String userId() { return get("user_id"); }

        @Override public String toString() { return method + " " + route + " " + params + (files.isEmpty() ? "" : " files=" + files.keySet()); }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath, "UTF-8");
            Map<String, String> query = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            String r = query.get("r");
            String route = r != null ? (r.startsWith(PREFIX) ? r.substring(PREFIX.length()) : r) : path.replaceFirst("^/+", "");
            Q q = new Q(ex.getRequestMethod(), path, route);
            q.params.putAll(query);
            parseBody(ex, q);
            Object[] file;
            synchronized (this) {
                file = files.get(route);
            }
            if (file == null && (route.startsWith("img/") || route.startsWith("static/"))) file = new Object[]{"image/png", PLACEHOLDER_PNG};
            if (file != null) {
                send(ex, 200, (String) file[0], (byte[]) file[1]);
                return;
            }
            Object answer;
            synchronized (this) {
                Route h = routes.get(route);
                if (h == null) h = routesLower.get(route.toLowerCase());
                if (h == null) {
                    log("NO ROUTE for " + q);
                    answer = err(0, "stand-in has no route " + route);
                } else {
                    try {
                        answer = h.handle(q);
                    } catch (Fail f) {
                        answer = err(f.code, f.getMessage());
                    } catch (Exception e) {
                        log("route " + route + " failed on " + q);
                        e.printStackTrace(System.out);
                        answer = err(0, "stand-in error: " + e);
                    }
                }
            }
            Reply reply = answer instanceof Reply ? (Reply) answer : ok(answer);
            String json = GSON.toJson(reply.json());
            log(q + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace(System.out);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void parseBody(HttpExchange ex, Q q) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String lower = type.toLowerCase();
        if (lower.startsWith("multipart/")) {
            int b = lower.indexOf("boundary=");
            String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
            parseMultipart(body, boundary, q);
        } else {
            String text = new String(body, StandardCharsets.UTF_8);
            String t = text.trim();
            if (lower.contains("json") || t.startsWith("{")) {
                Object o = plain(new JsonParser().parse(t));
                if (o instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
                    q.params.put(String.valueOf(e.getKey()), e.getValue() instanceof String ? (String) e.getValue() : GSON.toJson(e.getValue()));
            } else {
                parseForm(text, q.params);
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Q q) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(head, "name"), filename = headerParam(head, "filename"), ctype = "application/octet-stream";
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
            if (filename != null) q.files.put(name, new Upload(name, filename, ctype, data));
            else if (name != null) q.params.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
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

    // ---------------------------------------------------------------- uploads and served files

    /** Stores an uploaded file and returns the URL that serves it back (on this server, so the app's rewrite keeps it local). */
    public synchronized String saveUpload(Upload u) {
        return saveFile(u.filename, u.type, u.bytes);
    }

    /** Stores bytes under a new URL of this server. */
    public synchronized String saveFile(String name, String type, byte[] bytes) {
        String safe = String.valueOf(name).replaceAll("^.*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "files/" + (files.size() + 1) + "/" + (safe.isEmpty() ? "file" : safe);
        files.put(path, new Object[]{type == null ? "application/octet-stream" : type, bytes});
        return url() + "/" + path;
    }

    /** The bytes behind a URL saveFile returned (null if none). */
    public synchronized byte[] fileAt(String url) {
        Object[] f = files.get(url.replaceFirst("^https?://[^/]+/", ""));
        return f == null ? null : (byte[]) f[1];
    }

    /** A 1x1 grey PNG served for any /img/... or /static/... path: the placeholder picture the seed data and the app point at. */
    static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC");

    // ---------------------------------------------------------------- the store

    /** The list under key (created empty when absent). */
    public synchronized List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) db.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** The object under key (created empty when absent). */
    public synchronized Map<String, Object> object(String key) {
        return (Map<String, Object>) db.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    /** The row of list key whose "id" is id, or null. */
    public synchronized Map<String, Object> byId(String key, Object id) {
        return first(key, "id", id);
    }

    /** The row of list key whose "id" is id, or a failure answer. */
    public synchronized Map<String, Object> need(String key, Object id) {
        Map<String, Object> row = byId(key, id);
        if (row == null) throw new Fail(0, "数据不存在");
        return row;
    }

    /** The rows of list key whose field equals value (compared as text). */
    public synchronized List<Map<String, Object>> where(String key, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : list(key)) if (str(row.get(field)).equals(str(value))) out.add(row);
        return out;
    }

    public synchronized Map<String, Object> first(String key, String field, Object value) {
        List<Map<String, Object>> rows = where(key, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds row at the head of list key (newest first), giving it a new "id" when it has none. */
    public synchronized Map<String, Object> insert(String key, Map<String, Object> row) {
        if (str(row.get("id")).isEmpty()) row.put("id", nextId(key));
        list(key).add(0, row);
        return row;
    }

    /** A new id for list key: one above every numeric id it has had. */
    public synchronized String nextId(String key) {
        int max = lastIds.getOrDefault(key, 0);
        for (Map<String, Object> row : list(key)) {
            try {
                max = Math.max(max, (int) Double.parseDouble(str(row.get("id"))));
            } catch (NumberFormatException ignored) {
            }
        }
        lastIds.put(key, max + 1);
        return String.valueOf(max + 1);
    }

    /**
     * One page of all: item offset from start (or offset), else page number page (1-based) times the size; size from
     * limit (or pagesize, size), 10 when none.
     */
    public static <T> List<T> page(List<T> all, Q q) {
        int size = q.num("limit", q.num("pagesize", q.num("size", 10)));
        int from = q.has("start") ? q.num("start", 0) : q.has("offset") ? q.num("offset", 0)
                : Math.max(0, q.num("page", 1) - 1) * size;
        return slice(all, from, size);
    }

    public static <T> List<T> slice(List<T> all, int from, int size) {
        if (from < 0) from = 0;
        if (from >= all.size() || size <= 0) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The user with this user_id (or app_user_id), or null. */
    public synchronized Map<String, Object> user(Object id) {
        Map<String, Object> u = first("users", "user_id", id);
        return u != null ? u : first("users", "app_user_id", id);
    }

    /** Whether the user has a paid order for this item (order type and typeid as pay/payment got them). */
    public synchronized boolean paid(Object userId, Object type, Object typeid) {
        for (Map<String, Object> o : where("orders", "user_id", userId))
            if ("1".equals(str(o.get("status"))) && str(o.get("type")).equals(str(type)) && str(o.get("typeid")).equals(str(typeid)))
                return true;
        return false;
    }

    public interface Goods { Map<String, Object> find(String typeid); }

    private final Map<String, Goods> goods = new HashMap<>();

    /**
     * A part that sells something tells the pay endpoints how to find it: for an order type (as the app sends it) the
     * row by typeid, with "title", "price", "img_path" (and "fee_money", "can_used_points" where it has them).
     */
    public synchronized void goods(String type, Goods find) {
        if (goods.containsKey(type)) throw new IllegalStateException("goods type registered twice: " + type);
        goods.put(type, find);
    }

    /** The item an order of this type and typeid buys, or null. */
    public synchronized Map<String, Object> good(String type, String typeid) {
        Goods g = goods.get(type);
        return g == null ? null : g.find(typeid);
    }

    // ---------------------------------------------------------------- for tests only (no HTTP route reaches these)

    /** The last code login/SendSmscode issued for phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Marks an order (by order_id or id) paid: the one way any payment completes. Runs the parts' onPaid hooks. */
    public synchronized Map<String, Object> markPaid(String orderId) {
        Map<String, Object> o = first("orders", "order_id", orderId);
        if (o == null) o = need("orders", orderId);
        if ("1".equals(str(o.get("status")))) return o;
        o.put("status", "1");
        o.put("pay_time", now());
        log("order " + orderId + " marked paid by a test");
        for (java.util.function.Consumer<Map<String, Object>> h : paidHooks) h.accept(o);
        return o;
    }

    private final List<java.util.function.Consumer<Map<String, Object>>> paidHooks = new ArrayList<>();

    /** What a part does when one of its orders is paid (called from markPaid only). */
    public synchronized void onPaid(java.util.function.Consumer<Map<String, Object>> hook) {
        paidHooks.add(hook);
    }

    // ---------------------------------------------------------------- websockets

    public interface SocketHandler {
        void onMessage(Sock s, String text) throws Exception;

        default void onOpen(Sock s) throws Exception {}

        default void onClose(Sock s) throws Exception {}
    }

    /** One open websocket: its path, query, and the room/user its handler gave it. */
    public static final class Sock {
        public final String id, path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public String room, userId;
        public final Map<String, Object> attrs = new HashMap<>();
        final WebSocket conn;

        Sock(String id, String path, WebSocket conn) {
            this.id = id;
            this.path = path;
            this.conn = conn;
        }

        public void send(String text) {
            if (conn.isOpen()) conn.send(text);
        }

        /** Sends a map or bean as JSON. */
        public void sendJson(Object o) { send(GSON.toJson(o)); }
    }

    /** Adds a websocket path ("/videowss"); a path registered twice fails loudly. */
    public synchronized void socket(String path, SocketHandler h) {
        if (socketPaths.containsKey(path)) throw new IllegalStateException("socket path registered twice: " + path);
        socketPaths.put(path, h);
    }

    /** The open sockets of a path. */
    public synchronized List<Sock> socks(String path) {
        List<Sock> out = new ArrayList<>();
        for (Sock s : socks) if (s.path.equals(path)) out.add(s);
        return out;
    }

    /** The open sockets of a path in a room. */
    public synchronized List<Sock> members(String path, String room) {
        List<Sock> out = new ArrayList<>();
        for (Sock s : socks(path)) if (Objects.equals(s.room, room)) out.add(s);
        return out;
    }

    /** Sends text to every member of the room on this path except one (null: all). */
    public synchronized void toRoom(String path, String room, String text, Sock except) {
        for (Sock s : members(path, room)) if (s != except) s.send(text);
    }

    private int sockCount;

    private synchronized void socketOpen(WebSocket conn, String descriptor) {
        String path = descriptor == null ? "/" : descriptor.split("\\?", 2)[0];
        Sock s = new Sock("c" + (++sockCount), path, conn);
        try {
            if (descriptor != null && descriptor.contains("?")) parseForm(descriptor.split("\\?", 2)[1], s.query);
        } catch (IOException ignored) {
        }
        conn.setAttachment(s);
        SocketHandler h = socketPaths.get(path);
        if (h == null) {
            log("NO SOCKET PATH " + descriptor);
            conn.close(1008, "no such path");
            return;
        }
        socks.add(s);
        log("socket " + s.id + " opened " + descriptor);
        try {
            h.onOpen(s);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }

    private synchronized void socketMessage(WebSocket conn, String text) {
        Sock s = conn.getAttachment();
        SocketHandler h = s == null ? null : socketPaths.get(s.path);
        if (h == null) return;
        log("socket " + s.id + " " + s.path + " <- " + text);
        try {
            h.onMessage(s, text);
        } catch (Exception e) {
            log("socket " + s.path + " failed on " + text);
            e.printStackTrace(System.out);
        }
    }

    private synchronized void socketClose(WebSocket conn) {
        Sock s = conn.getAttachment();
        if (s == null || !socks.remove(s)) return;
        log("socket " + s.id + " closed");
        try {
            socketPaths.get(s.path).onClose(s);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }

    // ---------------------------------------------------------------- small helpers

    /** A map from key/value pairs: row("id", "1", "name", "x"). */
    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    /** A value as text: null as "", whole numbers without ".0". */
    public static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    /** A shallow copy (to answer with a changed view of a stored row). */
    public static Map<String, Object> copy(Map<String, Object> row) {
        return row == null ? null : new LinkedHashMap<>(row);
    }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    public static String now(String pattern) { return new SimpleDateFormat(pattern).format(new Date()); }

    /** Unix seconds. */
    public static long time() { return System.currentTimeMillis() / 1000; }

    /** Rows of a list whose fields contain the keyword (any of the named fields; all rows for an empty keyword). */
    public static List<Map<String, Object>> search(List<Map<String, Object>> rows, String keyword, String... fields) {
        if (keyword == null || keyword.isEmpty()) return new ArrayList<>(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows)
            for (String f : fields)
                if (str(r.get(f)).contains(keyword)) {
                    out.add(r);
                    break;
                }
        return out;
    }

    /** JSON as plain Java: LinkedHashMap, ArrayList, String, Long (whole numbers), Double, Boolean, null. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), plain(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isNumber()) {
            String n = e.getAsString();
            return n.matches("-?\\d{1,18}") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }
        return e.getAsString();
    }

    /** Replaces "${base}" in every string of the seed with url() (called once the port is known). */
    private Object rebase(Object o) {
        if (o instanceof String) return ((String) o).replace("${base}", url());
        if (o instanceof Map) for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) e.setValue(rebase(e.getValue()));
        if (o instanceof List) {
            List<Object> l = (List<Object>) o;
            for (int i = 0; i < l.size(); i++) l.set(i, rebase(l.get(i)));
        }
        return o;
    }
}
