// Stand-in for the app's backend server (not the real one): a small in-memory server for tests
// and the start command. It answers the app's hosts on port 8086 and the OCR hosts on port 443,
// both over HTTPS, once a hosts file maps them to 127.0.0.1.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.eclipse.jetty.http.HttpURI;
import org.eclipse.jetty.http.UriCompliance;
import org.eclipse.jetty.http.spi.DelegatingThreadPool;
import org.eclipse.jetty.http.spi.JettyHttpServer;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.ssl.SslContextFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in backend. {@link #start()} starts it once per JVM and returns the running instance;
 * the setters below are the knobs tests turn. All state lives in memory ({@link Backend}).
 *
 * System properties read at start:
 * stub.server.httpsPort (443), stub.server.keystore (path; without it no HTTPS, and 8086 is plain HTTP),
 * stub.server.keystore.password ("stubpass"), stub.server.dataDir (uploaded files; a temp dir),
 * stub.server.version ("1.0"), stub.server.apk (path of the current APK),
 * stub.server.ocr.ak / stub.server.ocr.sk (OCR access / secret key), stub.server.ocr.lang
 * ("chi_sim+eng"), stub.server.tesseract ("tesseract"), stub.server.font (CJK TrueType font for
 * paper PDFs; /usr/share/fonts/truetype/droid/DroidSansFallbackFull.ttf).
 */
public final class StubServer {

    public static final int HTTP_PORT = 8086;
    public static final String MEDIA_BASE = "https://media.example:8086/";
    public static final String FILES_BASE = "https://files.example:8086/";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static StubServer running;
    /** Name of the thread that holds a running server; see {@link #start()}. */
    private static final String KEEPER = "stub-server-keeper";

    final Backend backend;
    final Ocr ocr;
    final Path dataDir;
    private final boolean tempDataDir;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;
    private volatile Path apkFile;
    private Thread keeper;

    private StubServer() throws IOException {
        String dir = System.getProperty("stub.server.dataDir");
        tempDataDir = dir == null;
        dataDir = dir != null ? Files.createDirectories(Paths.get(dir))
                : Files.createTempDirectory("stub-server");
        backend = new Backend(this);
        ocr = new Ocr();
        backend.setVersion(System.getProperty("stub.server.version", "1.0"));
        String apk = System.getProperty("stub.server.apk");
        if (apk != null) {
            apkFile = Paths.get(apk);
        }
        ocr.setAccessKey(System.getProperty("stub.server.ocr.ak"));
        ocr.setSecretKey(System.getProperty("stub.server.ocr.sk"));
    }

    // ---------------------------------------------------------------- lifecycle

    /**
     * Starts the server and returns the running instance; while it runs, later calls return the
     * same instance. A copy of this class from another class loader (another Robolectric sandbox
     * in the same JVM) that holds the ports is stopped first, so the caller gets a fresh server.
     */
    public static synchronized StubServer start() {
        if (running != null) {
            return running;
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (KEEPER.equals(t.getName())) {
                t.interrupt();
                try {
                    t.join(10_000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        StubServer server = null;
        try {
            server = new StubServer();
            server.listen();
            running = server;
            return server;
        } catch (IOException e) {
            if (server != null) {
                server.stop();
            }
            throw new IllegalStateException("stub server could not start: " + e, e);
        }
    }

    /** The running instance, or null. */
    public static synchronized StubServer current() {
        return running;
    }

    /** Stops both listeners. A later {@link #start()} makes a fresh, empty server. */
    public void stop() {
        synchronized (StubServer.class) {
            if (keeper != null && keeper != Thread.currentThread()) {
                keeper.interrupt();
            }
            keeper = null;
            if (http != null) {
                http.stop(0);
                http = null;
            }
            if (https != null) {
                https.stop(0);
                https = null;
            }
            if (pool != null) {
                pool.shutdownNow();
                pool = null;
            }
            if (running == this) {
                running = null;
            }
            if (tempDataDir) {
                try (java.util.stream.Stream<Path> files = Files.walk(dataDir)) {
                    files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
                } catch (IOException ignored) {
                    // left in the temp dir
                }
            }
        }
    }

    /** Forgets every account, token, code, book, question, paper and feedback; keeps settings. */
    public void reset() {
        backend.reset();
        ocr.reset();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        log("running; stop with Ctrl-C");
        Thread.currentThread().join();
    }

    private void listen() throws IOException {
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getLoopbackAddress();
        SSLContext ssl = sslContext();
        http = jetty(loopback, ssl);
        http.createContext("/", ex -> serve(ex, false));
        http.start();
        keeper = new Thread(() -> {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                stop();
            }
        }, KEEPER);
        keeper.setDaemon(true);
        keeper.start();
        log((ssl == null ? "HTTP" : "HTTPS") + " on " + loopback.getHostAddress() + ":" + HTTP_PORT + ", files in " + dataDir);

        int httpsPort = Integer.getInteger("stub.server.httpsPort", 443);
        if (ssl == null) {
            log("no HTTPS: system property stub.server.keystore is not set");
            return;
        }
        try {
            // jetty-http-spi names itself the com.sun.net.httpserver provider; HTTPS stays on the JDK's own
            System.setProperty("com.sun.net.httpserver.HttpServerProvider", "sun.net.httpserver.DefaultHttpServerProvider");
            https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", ex -> serve(ex, true));
            https.setExecutor(pool);
            https.start();
            log("HTTPS on " + loopback.getHostAddress() + ":" + httpsPort + " (OCR hosts, agreement pages)");
        } catch (Exception e) {
            https = null;
            log("no HTTPS on port " + httpsPort + " (" + e + "); port " + HTTP_PORT + " keeps running");
        }
    }

    /** The TLS context of the keystore named by stub.server.keystore, or null when it is not set. */
    private static SSLContext sslContext() throws IOException {
        String keystore = System.getProperty("stub.server.keystore");
        if (keystore == null) {
            return null;
        }
        try {
            char[] password = System.getProperty("stub.server.keystore.password", "stubpass").toCharArray();
            KeyStore ks = KeyStore.getInstance(new File(keystore), password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            return ssl;
        } catch (GeneralSecurityException e) {
            throw new IOException("keystore " + keystore + ": " + e, e);
        }
    }

    /**
     * The listener on 8086, TLS with ssl (plain HTTP without): Jetty behind the com.sun.net.httpserver
     * API. The JDK's server answers 400 to a
     * request line whose path holds '[' or ']', which OkHttp sends as they are (a titled paper's PDF,
     * /paper/<user>-数学-[期中复习]1430.pdf). This connector takes them, and they are percent-encoded
     * before the exchange is made, so that getRequestURI() can parse the path and decodes them again.
     */
    private HttpServer jetty(InetAddress loopback, SSLContext ssl) throws IOException {
        Server server = new Server(new DelegatingThreadPool(pool));
        server.setHandler(new Handler.Wrapper(new ContextHandlerCollection()) {
            @Override
            public boolean handle(Request request, Response response, Callback callback) throws Exception {
                HttpURI uri = HttpURI.build(request.getHttpURI())
                        .path(request.getHttpURI().getPath().replace("[", "%5B").replace("]", "%5D"));
                return super.handle(new Request.Wrapper(request) {
                    @Override
                    public HttpURI getHttpURI() {
                        return uri;
                    }
                }, response, callback);
            }
        });
        SslContextFactory.Server tls = new SslContextFactory.Server();
        tls.setSslContext(ssl);
        ServerConnector connector = ssl == null ? new ServerConnector(server) : new ServerConnector(server, tls);
        connector.getConnectionFactory(HttpConnectionFactory.class).getHttpConfiguration().setUriCompliance(
                UriCompliance.DEFAULT.with("app paths", UriCompliance.Violation.ILLEGAL_PATH_CHARACTERS));
        connector.setHost(loopback.getHostAddress());
        connector.setPort(HTTP_PORT);
        server.addConnector(connector);
        JettyHttpServer http = new JettyHttpServer(server, false);
        http.bind(new InetSocketAddress(loopback, HTTP_PORT), 64); // takes the connector above
        return http;
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    // ---------------------------------------------------------------- settings and look-ups for tests

    /** The last SMS code made for this mobile (by any of the three sendSms endpoints), or null. */
    public String lastSmsCode(String mobile) {
        return backend.lastSmsCode(mobile);
    }

    /** The version /authorize/check/version answers. */
    public void setVersion(String version) {
        backend.setVersion(version);
    }

    public String getVersion() {
        return backend.getVersion();
    }

    /** Up to three lines of release notes (VersionResp content, content1, content2). */
    public void setVersionNotes(String... notes) {
        backend.setVersionNotes(notes);
    }

    /** The file served at /download/mistakes.apk (null: 404). */
    public void setApkFile(Path apk) {
        apkFile = apk;
    }

    public Path getApkFile() {
        return apkFile;
    }

    /** How long an access token is valid after it is issued (default 2 hours). */
    public void setAccessTokenLifetime(Duration lifetime) {
        backend.setAccessTokenLifetime(lifetime);
    }

    /** How long a refresh token is valid after it is issued (default 30 days). */
    public void setRefreshTokenLifetime(Duration lifetime) {
        backend.setRefreshTokenLifetime(lifetime);
    }

    /** The OCR API key the token endpoints accept (null: every token request is refused). */
    public void setOcrAccessKey(String accessKey) {
        ocr.setAccessKey(accessKey);
    }

    /** When set, the token endpoints also check the secret key (its MD5 on verify.baidubce.com). */
    public void setOcrSecretKey(String secretKey) {
        ocr.setSecretKey(secretKey);
    }

    /** All feedback texts, oldest first. */
    public List<String> feedback() {
        return backend.feedback(null);
    }

    /** Feedback texts sent by the account with this mobile, oldest first. */
    public List<String> feedbackOf(String mobile) {
        return backend.feedback(mobile);
    }

    public boolean accountExists(String mobile) {
        return backend.findUser(mobile) != null;
    }

    /** A snapshot of the account with this mobile or username, or null. */
    public UserInfo user(String mobileOrUsername) {
        return backend.findUser(mobileOrUsername);
    }

    /** Makes an account (or sets the password of an existing one); returns its username. */
    public String createAccount(String mobile, String password) {
        return backend.createAccount(mobile, password);
    }

    /** Signs the mobile in (signing up on first use) without a code; what /authorize/sms/auth issues. */
    public Tokens signIn(String mobile) {
        return backend.signIn(mobile);
    }

    public List<String> bookTitles(String mobile) {
        return backend.bookTitles(mobile);
    }

    public List<String> questionTitles(String mobile, String bookTitle) {
        return backend.questionTitles(mobile, bookTitle);
    }

    public List<String> paperTitles(String mobile) {
        return backend.paperTitles(mobile);
    }

    /** Adds a school to the list /api/user/school answers from. phase: 小学, 中学 or 高中. */
    public void addSchool(String name, String province, String city, String area, String phase,
                          double lat, double lng) {
        backend.addSchool(name, province, city, area, phase, lat, lng);
    }

    /** Access and refresh token of one sign-in. */
    public static final class Tokens {
        public final String username;
        public final String accessToken;
        public final String refreshToken;

        Tokens(String username, String accessToken, String refreshToken) {
            this.username = username;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }
    }

    /** Read-only view of an account. */
    public static final class UserInfo {
        public final String username;
        public final String mobile;
        public final boolean hasPassword;
        public final String realName;
        public final String nickname;
        public final String gender;
        public final String avatar;
        public final int educationId;
        public final String educationName;
        public final int gradeId;
        public final String gradeName;
        public final String province;
        public final String city;
        public final String area;
        public final String school;

        UserInfo(String username, String mobile, boolean hasPassword, String realName, String nickname,
                 String gender, String avatar, int educationId, String educationName, int gradeId,
                 String gradeName, String province, String city, String area, String school) {
            this.username = username;
            this.mobile = mobile;
            this.hasPassword = hasPassword;
            this.realName = realName;
            this.nickname = nickname;
            this.gender = gender;
            this.avatar = avatar;
            this.educationId = educationId;
            this.educationName = educationName;
            this.gradeId = gradeId;
            this.gradeName = gradeName;
            this.province = province;
            this.city = city;
            this.area = area;
            this.school = school;
        }

        @Override
        public String toString() {
            return "UserInfo{" + username + ", " + mobile + ", " + realName + "}";
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** One request: parameters from the query string and the body (form or JSON) in one map. */
    static final class Req {
        final String method;
        final String path;
        final String host;
        final String contentType;
        final String authorization;
        final String rawQuery;
        final byte[] body;
        final Map<String, String> params = new LinkedHashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            authorization = ex.getRequestHeaders().getFirst("Authorization");
            rawQuery = ex.getRequestURI().getRawQuery();
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            parseForm(rawQuery, params);
            if (body.length > 0 && !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                String text = bodyText().trim();
                if (text.startsWith("{")) {
                    try {
                        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                            JsonElement v = e.getValue();
                            params.put(e.getKey(), v == null || v.isJsonNull() ? null
                                    : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    } catch (RuntimeException ignored) {
                        // not JSON after all
                    }
                } else if (text.contains("=")) {
                    parseForm(text, params);
                }
            }
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The parameter, trimmed; null when absent or blank. */
        String param(String name) {
            String v = params.get(name);
            if (v == null) {
                return null;
            }
            v = v.trim();
            return v.isEmpty() ? null : v;
        }

        String bearer() {
            if (authorization == null) {
                return null;
            }
            String a = authorization.trim();
            return a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : null;
        }

        /** The multipart part with this name, or null. */
        Part part(String name) {
            String boundary = null;
            for (String piece : contentType.split(";")) {
                piece = piece.trim();
                if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    boundary = piece.substring(9).replace("\"", "");
                }
            }
            if (boundary == null) {
                return null;
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) {
                    break;
                }
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // CRLF before the next delimiter
                byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
                String partName = headerValue(headers, "name");
                if (name.equals(partName)) {
                    return new Part(headerValue(headers, "filename"), data);
                }
                pos = next;
            }
            return null;
        }

        private static String headerValue(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(decode(k), decode(v));
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }
    }

    /** One uploaded file. */
    static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    /** One answer. */
    static final class Resp {
        final int code;
        final String contentType;
        final byte[] body;

        Resp(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        /** The app's reply envelope: {status, msg, success, data}; the HTTP code follows status. */
        static Resp envelope(int status, String msg, Object data) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", status);
            m.put("msg", msg);
            m.put("success", status == 200);
            m.put("data", data);
            return json(status, m);
        }

        static Resp ok(Object data) {
            return envelope(200, "success", data);
        }

        static Resp ok(String msg, Object data) {
            return envelope(200, msg, data);
        }

        static Resp fail(int status, String msg) {
            return envelope(status, msg, null);
        }

        static Resp json(int code, Object value) {
            String text = value instanceof JsonObject ? value.toString() : GSON.toJson(value);
            return new Resp(code, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Resp html(int code, String html) {
            return new Resp(code, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serve(HttpExchange ex, boolean secure) {
        Resp resp;
        Req req = null;
        try {
            req = new Req(ex);
            resp = secure ? routeHttps(req) : routeHttp(req);
        } catch (Throwable t) {
            t.printStackTrace();
            resp = Resp.fail(500, "服务器内部错误: " + t);
        }
        try {
            if (req != null) {
                log(req.method + " " + (ex instanceof HttpsExchange ? "https://" : "http://") + req.host + req.path + " -> " + resp.code);
            }
            ex.getResponseHeaders().set("Content-Type", resp.contentType);
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(resp.code, head || resp.body.length == 0 ? -1 : resp.body.length);
            if (!head && resp.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(resp.body);
                }
            }
        } catch (IOException e) {
            log("could not answer: " + e);
        } finally {
            ex.close();
        }
    }

    private Resp routeHttps(Req req) throws Exception {
        String p = req.path;
        if (p.equals("/oauth/2.0/token") || p.startsWith("/verify/1.0/token/") || p.startsWith("/rest/2.0/ocr/")) {
            return ocr.handle(req);
        }
        if (p.startsWith("/newsinfo/")) {
            return Pages.agreement(req);
        }
        return Resp.fail(404, "not found: " + p);
    }

    private Resp routeHttp(Req req) throws Exception {
        String p = req.path;
        if (p.equals("/download/mistakes.apk")) {
            return apk();
        }
        if (p.equals("/examination")) {
            return Resp.html(200, Pages.EXAMINATION_HTML);
        }
        if (p.startsWith("/paper/") && p.endsWith(".pdf")) {
            return backend.paperPdf(p.substring("/paper/".length(), p.length() - 4));
        }
        if (p.startsWith("/" + Backend.AVATAR_DIR + "/") || p.startsWith("/" + Backend.IMAGE_DIR + "/")) {
            return media(p.substring(1));
        }
        return backend.handle(req);
    }

    private Resp apk() throws IOException {
        Path file = apkFile;
        if (file == null || !Files.isRegularFile(file)) {
            return Resp.fail(404, "当前没有可下载的安装包");
        }
        return new Resp(200, "application/vnd.android.package-archive", Files.readAllBytes(file));
    }

    private Resp media(String relative) throws IOException {
        Path file = dataDir.resolve(relative).normalize();
        if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) {
            return Resp.fail(404, "文件不存在");
        }
        String type = Files.probeContentType(file);
        if (type == null) {
            String n = file.getFileName().toString().toLowerCase(Locale.ROOT);
            type = n.endsWith(".png") ? "image/png" : n.endsWith(".webp") ? "image/webp" : "image/jpeg";
        }
        try (InputStream in = new FileInputStream(file.toFile())) {
            return new Resp(200, type, in.readAllBytes());
        }
    }

    /** Splits a comma list, dropping blanks. */
    static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) {
            for (String x : s.split(",")) {
                if (!x.trim().isEmpty()) {
                    out.add(x.trim());
                }
            }
        }
        return out;
    }
}
