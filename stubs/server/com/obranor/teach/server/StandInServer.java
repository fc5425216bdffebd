package com.obranor.teach.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the school's backend, which can't be had: a small working replacement on the JDK's
 * HttpServer, bound to a loopback port, with its state in memory. Every answer is computed from
 * that state and from the request. It checks the sign that utils/OkgoUtils computes, keeps the
 * session in a cookie, and answers {resultCode, resultText, data} as the app's beans parse it.
 * Start: {@code StandInServer.start(0)} (a free port), or run main with an optional port.
 */
public class StandInServer {

    /** The salt that utils/OkgoUtils appends to the sign source. */
    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";

    /** One request: its decoded parameters and the session's account, if any. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final Store.Account account;
        String newSession;

        Request(String path, Map<String, String> params, Store.Account account) {
            this.path = path;
            this.params = params;
            this.account = account;
        }

        public String get(String key) {
            return params.get(key);
        }

        public int getInt(String key) {
            return Integer.parseInt(params.get(key));
        }

        /** Opens a session for the account; the answer sets its cookie. */
        public String login(Store.Account account, Store store) {
            newSession = UUID.randomUUID().toString();
            store.sessions.put(newSession, account);
            return newSession;
        }
    }

    public interface Route {
        Map<String, Object> handle(Request request);
    }

    /** A path prefix served from the raw request (object storage, downloads), not a signed form. */
    public interface RawRoute {
        void handle(HttpExchange exchange, byte[] body) throws IOException;
    }

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, RawRoute> rawRoutes = new HashMap<>();
    /** The paths that need a logged-in user. */
    private final Set<String> userPaths = new HashSet<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        AccountApi.register(server);
        SchoolApi.register(server);
        HomeApi.register(server);
        ClassApi.register(server);
        ScheduleApi.register(server);
        StudentApi.register(server);
        TeacherApi.register(server);
        CourseApi.register(server);
        WalletApi.register(server);
        OssApi.register(server);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable task) {
                Thread thread = new Thread(task, "stand-in server");
                thread.setDaemon(true);
                return thread;
            }
        }));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + server.url());
    }

    /** Points the app at this server: the `teach.server` setting, and the proxy for other hosts. */
    public void serveThisRun() {
        System.setProperty("teach.server", url());
        OssApi.proxy(this);
    }

    /** A parent asks about the newest class of that name from the parents' app (see ClassApi.consult). */
    public void parentAsks(String parentName, String className, String content) {
        synchronized (store) {
            Store.Account parent = store.findAccount("name", parentName);
            ClassApi.consult(store, parent != null ? parent : AccountApi.newAccount(store, "name", parentName, null),
                    newest("class", className), content);
        }
    }

    /** A teacher asks to join the newest school of that name from its invite page (see TeacherApi.apply). */
    public void teacherApplies(String schoolName, String name, String phone) {
        synchronized (store) {
            TeacherApi.apply(store, newest("school", schoolName), name, phone);
        }
    }

    /** The object stored in the bucket under the key, or null. */
    public Map<String, Object> object(String bucket, String key) {
        synchronized (store) {
            return OssApi.find(store, bucket, key);
        }
    }

    /**
     * The backend's operator publishes a release (see /api/common/version/check). Its package, a
     * stand-in file of the text "PK-apk-" and the version name, is kept in the app's bucket, and
     * pkg.url serves it.
     */
    public Map<String, Object> publishRelease(int versionCode, String versionName, String changeLog) {
        synchronized (store) {
            Map<String, Object> apk = store.insert("object");
            apk.put("bucket", "obranor-app");
            apk.put("key", "teach-" + versionName + ".apk");
            apk.put("bytes", ("PK-apk-" + versionName).getBytes(StandardCharsets.UTF_8));
            Map<String, Object> pkg = new LinkedHashMap<>();
            pkg.put("url", url() + "/obranor-app/" + apk.get("key"));
            Map<String, Object> release = store.insert("version");
            release.put("versionCode", versionCode);
            release.put("versionName", versionName);
            release.put("changeLog", changeLog);
            release.put("forceUpdate", false);
            release.put("pkg", pkg);
            return release;
        }
    }

    private Map<String, Object> newest(String table, String name) {
        List<Map<String, Object>> rows = store.table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (name.equals(rows.get(i).get("name"))) {
                return rows.get(i);
            }
        }
        throw new IllegalArgumentException("no " + table + " " + name);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The address this server listens on. */
    InetSocketAddress address() {
        return http.getAddress();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A path for a logged-in user: without a session it answers code 6 (the app's "log in again"). */
    public void userRoute(String path, Route route) {
        routes.put(path, route);
        userPaths.add(path);
    }

    public void rawRoute(String prefix, RawRoute route) {
        rawRoutes.put(prefix, route);
    }

    /** An answer with the given result code and no data. */
    public static Map<String, Object> code(int resultCode) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resultCode", resultCode);
        answer.put("resultText", resultCode == 1 ? "success" : "error " + resultCode);
        return answer;
    }

    /** A page of rows as the list screens parse it: {total, count, size, lastPage, data}; page is 0-based. */
    public static Map<String, Object> page(List<?> rows, Request request) {
        int page = request.get("page") == null ? 0 : Integer.parseInt(request.get("page"));
        int size = request.get("size") == null ? rows.size() : Integer.parseInt(request.get("size"));
        int from = Math.min(rows.size(), page * size);
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", rows.size());
        data.put("count", size == 0 ? 0 : (rows.size() + size - 1) / size);
        data.put("size", to - from);
        data.put("lastPage", to >= rows.size());
        data.put("data", new ArrayList<>(rows.subList(from, to)));
        return data;
    }

    /** A success answer carrying data. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = code(1);
        answer.put("data", data);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = OssApi.path(exchange);
        for (Map.Entry<String, RawRoute> raw : rawRoutes.entrySet()) {
            if (path.startsWith(raw.getKey())) {
                byte[] in = readBytes(exchange.getRequestBody());
                synchronized (store) {
                    raw.getValue().handle(exchange, in);
                }
                return;
            }
        }
        byte[] body;
        int status = 200;
        synchronized (store) {
            Map<String, String> raw = parseForm(readAll(exchange.getRequestBody()));
            Route route = routes.get(path);
            Map<String, Object> answer;
            String newSession = null;
            if (route == null) {
                status = 404;
                answer = code(2);
            } else if (!signOk(raw)) {
                answer = code(2);
                answer.put("resultText", "sign error");
            } else {
                Map<String, String> params = new TreeMap<>();
                for (Map.Entry<String, String> e : raw.entrySet()) {
                    params.put(e.getKey(), decode(e.getValue()));
                }
                Request request = new Request(path, params, store.sessions.get(sessionOf(exchange)));
                answer = request.account == null && userPaths.contains(path) ? code(6) : route.handle(request);
                newSession = request.newSession;
            }
            log(path + " " + raw + " -> " + answer.get("resultCode"));
            if (newSession != null) {
                exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + newSession + "; Path=/");
            }
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    void log(String line) {
        System.out.println("[server] " + line);
    }

    private static String sessionOf(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) {
            return "";
        }
        for (String part : cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("SESSION")) {
                return pair[1];
            }
        }
        return "";
    }

    /** The sign: Base64 of the hex MD5 of each key and its (once encoded) value in key order, plus the salt. */
    static boolean signOk(Map<String, String> raw) {
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(raw).entrySet()) {
            if (!e.getKey().equals("sign")) {
                source.append(e.getKey()).append(e.getValue());
            }
        }
        source.append(SIGN_SALT);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(source.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            String sign = Base64.getEncoder().encodeToString(hex.toString().getBytes(StandardCharsets.UTF_8));
            return sign.equals(raw.get("sign"));
        } catch (Exception e) {
            return false;
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new TreeMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            form.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        return form;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
