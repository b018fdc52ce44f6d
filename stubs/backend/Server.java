package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's HTTP server, which can't be had: the JDK's HTTP server with the state in
 * memory (State, started from seed.json). It serves the three bases of util.ApiConfig:
 * /user/&lt;Key&gt; (getUrl), /api/&lt;path&gt; (Url) and /wallet/&lt;Key&gt; (getUrl_W); the handlers live in
 * Accounts, Demands, Home and Wallet. Parameters come as a query string, a form body or a multipart
 * body; every reply is JSON with state_code (a string, "200" = ok) and message. Uploaded files are
 * served back under /files/, and /img/RRGGBB.png is a plain square of that colour (seed pictures).
 * /admin/... are helpers for tests and the start command, not used by the app.
 */
public class Server {

    /** One endpoint: returns the reply's data keys, or throws Fail for another state_code. */
    public interface Api {
        Map<String, Object> call(Req r) throws Exception;
    }

    static final Map<String, Api> ROUTES = new HashMap<>();
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpServer http;
    private static int port;

    static {
        Accounts.routes();
        Demands.routes();
        Home.routes();
        Wallet.routes();
        route("/admin/reset", r -> { State.reset(); return State.map(); });
        route("/admin/sms", r -> State.map("code", lastSms(r.s("phone"))));
        route("/admin/approveDemand", r -> { approveDemand(r.i("demand_id")); return State.map(); });
        route("/admin/approveCertificate", r -> { approveCertificate(r.i("user_id")); return State.map(); });
        route("/admin/as", r -> callAs(r.i("as_user"), r.s("path"), r.p));
    }

    /** Adds or replaces an endpoint, e.g. route("/api/employer/queryDemand", Demands::queryDemand). */
    public static void route(String path, Api api) {
        ROUTES.put(path, api);
    }

    /** Starts serving on the port (state from seed.json unless already loaded). */
    public static synchronized void start(int port) throws IOException {
        if (http != null) return;
        if (State.users == null) State.reset();
        Server.port = port;
        http = HttpServer.create(new InetSocketAddress(port), 50);
        http.createContext("/", Server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public static int port() {
        return port;
    }

    public static String base() {
        return "http://localhost:" + port;
    }

    /** Back to the seed data: no demands, no new accounts, no codes or tokens. */
    public static void reset() {
        synchronized (State.class) {
            State.reset();
        }
    }

    /** The last SMS code sent to the phone (any purpose), or null. */
    public static String lastSms(String phone) {
        synchronized (State.class) {
            return State.lastCode.get(phone);
        }
    }

    /** The platform's manual review: a demand under review (19) opens for bidding (11). */
    public static void approveDemand(int demandId) {
        synchronized (State.class) {
            State.Demand d = State.demands.get(demandId);
            if (d == null || d.state != 19) throw new Fail(400, "该需求不在审核中");
            d.state = 11;
            Demands.step(d, "平台", "审核通过", "需求开始招标");
            State.message(State.users.get(d.employerUid), "您的需求《" + d.title + "》已通过审核，开始招标");
        }
    }

    /** The platform's review of a certificate under review: personal gives 1, company 2. */
    public static void approveCertificate(int userId) {
        synchronized (State.class) {
            State.User u = State.users.get(userId);
            if (u == null || u.grrz != 1 && u.qyrz != 1) throw new Fail(400, "没有审核中的认证");
            u.authentication = u.qyrz == 1 ? 2 : 1;
            u.qyrz = u.grrz = 0;
            State.message(u, "您的" + (u.authentication == 2 ? "企业" : "个人") + "认证已通过审核");
        }
    }

    /** The platform publishes a new app version; its archive is served at the version's downloadUrl. */
    public static void release(int versionId, String versionName, String descript, byte[] apk) {
        synchronized (State.class) {
            State.seed.version = State.map("versionId", versionId, "versionName", versionName, "descript", descript,
                    "downloadUrl", "/files/pxwk.apk", "priority", 1);
            State.files.put("/files/pxwk.apk", apk);
        }
    }

    /** Calls an endpoint as the given user (e.g. a facilitator's IndexFacilitatorBid) and returns its reply. */
    public static Map<String, Object> callAs(int userId, String path, Map<String, String> params) throws Exception {
        synchronized (State.class) {
            Map<String, String> p = new HashMap<>(params);
            State.User u = State.users.get(userId);
            if (u == null) throw new Fail(404, "用户不存在");
            p.put("token", State.newToken(u));
            p.put("user_id", userId + "");
            return reply(ROUTES.get(path.replaceAll("/+", "/")), new Req(path, p, null));
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("pxwk.port", 8765));
        System.out.println("[backend] listening on " + base());
    }

    static Map<String, Object> reply(Api api, Req r) {
        Map<String, Object> out = new java.util.LinkedHashMap<>();
        try {
            if (api == null) throw new Fail(404, "接口不存在：" + r.path);
            Map<String, Object> data;
            synchronized (State.class) {
                data = api.call(r);
            }
            out.put("state_code", "200");
            out.put("message", "操作成功");
            out.putAll(data);
        } catch (Fail f) {
            out.put("state_code", f.code + "");
            out.put("message", f.getMessage());
            out.putAll(f.extra);
        } catch (Exception e) {
            e.printStackTrace();
            out.put("state_code", "500");
            out.put("message", "服务器错误");
        }
        return out;
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.startsWith("/files/") || path.startsWith("/img/")) {
                byte[] data;
                synchronized (State.class) {
                    data = path.matches("/img/[0-9A-Fa-f]{6}\\.png") ? png(Integer.parseInt(path.substring(5, 11), 16)) : State.files.get(path);
                }
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream");
                send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data);
                return;
            }
            Map<String, String> params = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Req r = new Req(path, params, ex.getRequestHeaders().getFirst("Token"));
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            } else {
                form(new String(body, StandardCharsets.UTF_8), params);
            }
            Map<String, Object> out = reply(ROUTES.get(path), r);
            System.out.println("[backend] " + path + " " + out.get("state_code") + " " + out.get("message"));
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            send(ex, 200, GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, new byte[0]);
        }
    }

    static void send(HttpExchange ex, int status, byte[] data) throws IOException {
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void form(String s, Map<String, String> params) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** multipart/form-data: fields into the parameters, file parts into r.files. */
    static void multipart(byte[] b, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, sep, 0);
        while (i >= 0 && i + sep.length + 2 <= b.length && b[i + sep.length] != '-') {
            int head = i + sep.length + 2;
            int body = indexOf(b, blank, head);
            int next = indexOf(b, sep, body + 4);
            if (body < 0 || next < 0) return;
            String headers = new String(b, head, body - head, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(b, body + 4, next - 2);
            Matcher name = NAME.matcher(headers);
            Matcher file = FILENAME.matcher(headers);
            if (name.find()) {
                if (file.find()) r.files.put(name.group(1), data);
                else r.p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            i = next;
        }
    }

    static int indexOf(byte[] b, byte[] s, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - s.length; i++) {
            for (int j = 0; j < s.length; j++) if (b[i + j] != s[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A 48×48 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 48; y++) {
            raw.write(0);
            for (int x = 0; x < 48; x++) raw.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(deflated)) {
            d.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(48).putInt(48).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", deflated.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.ISO_8859_1));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
