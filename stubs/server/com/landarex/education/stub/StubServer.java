// Stand-in for the app's backend: a small working replacement on loopback (the JDK's HTTP server and
// Gson). It serves form POSTs (and GETs) at AppConfig.API_BASE_URL + path, answering
// {"status","message","data"}; the H5 pages under AppConfig.WEB_BASE_URL as plain HTML; and the files
// it stores or makes under /files/. Its data lives in memory, seeded from data.json beside this file.
// Each area of the app registers its endpoints in its own class (see the register calls below).
package com.landarex.education.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landarex.education.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    public static final String SUCCESS = AppConfig.SUCCESS_CODE;
    public static final String SESSION_INVALID = "40001";
    public static final String FAIL = "1";

    /** An endpoint: answers the data of a successful response, or throws Fail. */
    public interface Api {
        Object handle(Req req) throws Fail;
    }

    /** A page under the web root: answers its HTML. */
    public interface Page {
        String render(Req req) throws Fail;
    }

    /** An endpoint under the API root that answers an image (PNG bytes) instead of JSON. */
    public interface Image {
        byte[] render(Req req);
    }

    /** A refused request: its status and message go back to the app. */
    public static class Fail extends Exception {
        public final String status;

        public Fail(String message) {
            this(FAIL, message);
        }

        public Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The data of a successful response with a message of its own (answered instead of "成功"). */
    public static class Reply {
        public final String message;
        public final Object data;

        public Reply(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /** One request: its form fields (or query), uploaded files and the user its token proves. */
    public class Req {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        public final JsonObject user;

        Req(String path, Map<String, String> params, Map<String, byte[]> files, JsonObject user) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.user = user;
        }

        public String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public String need(String key, String message) throws Fail {
            String v = param(key).trim();
            if (v.isEmpty()) {
                throw new Fail(message);
            }
            return v;
        }

        public int intParam(String key, int def) {
            try {
                return Integer.parseInt(param(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user, or status 40001. */
        public JsonObject login() throws Fail {
            if (user == null) {
                throw new Fail(SESSION_INVALID, "请先登录");
            }
            return user;
        }
    }

    private static StubServer running;

    public final JsonObject data;
    /** The code of the captcha image last served and the last SMS or mail code sent (read by the start). */
    public volatile String lastCaptcha;
    public volatile String lastCode;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final Map<String, Image> images = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;
    private int port;
    private int nextId = 1000;

    public StubServer(JsonObject data) {
        this.data = data;
        StartApi.register(this);
        AccountApi.register(this);
        BrowseApi.register(this);
        DetailsApi.register(this);
        MoneyApi.register(this);
        SpreadApi.register(this);
        MoreApi.register(this);
    }

    /** The server that AppConfig points at, started once per JVM on its port. */
    public static synchronized StubServer get() throws IOException {
        if (running == null) {
            int port = Integer.parseInt(AppConfig.HOST.replaceAll(".*:(\\d+)$", "$1"));
            StubServer server = new StubServer(loadData());
            server.start(port);
            running = server;
        }
        return running;
    }

    public static JsonObject loadData() throws IOException {
        File file = new File(System.getProperty("education.stub.data", "stubs/server/data.json"));
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new JsonParser().parse(text.replace("{host}", AppConfig.HOST)).getAsJsonObject();
    }

    public static void main(String[] args) throws Exception {
        get();
        System.out.println("stub server on " + AppConfig.HOST);
        Thread.currentThread().join();
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        this.port = http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Serves path with api; answers the endpoint it replaces, if any. */
    public Api api(String path, Api api) {
        return apis.put(path, api);
    }

    public void page(String path, Page page) {
        pages.put(path, page);
    }

    public void image(String path, Image image) {
        images.put(path, image);
    }

    /** Stores a file and answers the URL it is served at. */
    public synchronized String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return AppConfig.HOST + "/files/" + name;
    }

    /** A file served under /files/: one stored, or a placeholder image under img/; else null. */
    public synchronized byte[] file(String name) {
        byte[] file = files.get(name);
        if (file == null && name.startsWith("img/")) {
            file = Png.solid(48, 48, ("/files/" + name).hashCode());
        }
        return file;
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** A collection of the data file (created empty when absent). */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The row find gives, or a refusal with the message when there is none. */
    public JsonObject need(String table, String key, String value, String missing) throws Fail {
        JsonObject o = find(table, key, value);
        if (o == null) {
            throw new Fail(missing);
        }
        return o;
    }

    /** One page of a list, as {"list": [...], "total": n}; pages count from 1. */
    public JsonObject paged(List<JsonObject> all, Req req) {
        int page = Math.max(1, req.intParam("page", 1));
        int perPage = Math.max(1, req.intParam("perPage", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < all.size() && i < page * perPage; i++) {
            list.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", all.size());
        return out;
    }

    public static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> uploads = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, uploads);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
            if (path.startsWith("/files/")) {
                byte[] file = file(path.substring("/files/".length()));
                send(ex, file == null ? 404 : 200, file == null ? "image/png" : mime(path), file == null ? new byte[0] : file);
            } else if (path.startsWith("/api/") && images.containsKey(path.substring(4))) {
                byte[] png;
                synchronized (this) {
                    png = images.get(path.substring(4)).render(new Req(path, params, uploads, null));
                }
                send(ex, 200, "image/png", png);
            } else if (path.startsWith("/api/")) {
                send(ex, 200, "application/json; charset=utf-8", answer(path.substring(4), params, uploads).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/web/")) {
                Page page = pages.get(path.substring(4));
                String html;
                int code = 200;
                try {
                    if (page == null) {
                        throw new Fail("页面不存在");
                    }
                    html = page.render(new Req(path, params, uploads, userOf(params, false)));
                } catch (Fail f) {
                    code = 404;
                    html = html("出错了", "<p>" + f.getMessage() + "</p>");
                }
                send(ex, code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    String answer(String path, Map<String, String> params, Map<String, byte[]> uploads) {
        JsonObject out = new JsonObject();
        Api api = apis.get(path);
        try {
            if (api == null) {
                throw new Fail("404", "no such endpoint: " + path);
            }
            Object result;
            synchronized (this) {
                Req req = new Req(path, params, uploads, userOf(params, true));
                result = api.handle(req);
            }
            String message = "成功";
            if (result instanceof Reply) {
                message = ((Reply) result).message;
                result = ((Reply) result).data;
            }
            out.addProperty("status", SUCCESS);
            out.addProperty("message", message);
            out.add("data", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        } catch (Fail f) {
            out.addProperty("status", f.status);
            out.addProperty("message", f.getMessage());
        }
        System.out.println("[stub] " + path + " " + params + " -> " + out.get("status").getAsString());
        return out.toString();
    }

    /**
     * The user that the request's token proves: "01" + MD5(timestamp & SIGN_KEY & userKey). A token
     * without the key (sent when the user is not logged in, or with isNeedWithUserKey) proves none.
     */
    private JsonObject userOf(Map<String, String> params, boolean checkToken) throws Fail {
        String timestamp = params.getOrDefault("timestamp", "");
        String token = params.getOrDefault("token", "");
        JsonObject user = find("users", "userId", params.getOrDefault("userId", ""));
        if (user != null && !str(user, "userKey").isEmpty()
                && token.equals("01" + md5(timestamp + "&" + AppConfig.SIGN_KEY + "&" + str(user, "userKey")))) {
            return user;
        }
        if (checkToken && !token.equals("01" + md5(timestamp + "&" + AppConfig.SIGN_KEY))) {
            if (user != null) {
                throw new Fail(SESSION_INVALID, "登录已失效,请重新登录");
            }
            throw new Fail("invalid token");
        }
        return null;
    }

    public static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String mime(String path) {
        return path.endsWith(".jpg") ? "image/jpeg" : "image/png";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name, bytes);
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
