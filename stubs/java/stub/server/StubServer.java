// Stand-in for the app's backend (content catalogue, phone-number location, ad-event report,
// update config, feedback), written for this project. All answers come from the files in
// stubs/data; media files are served from stubs/media.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    private static final Type MAP = new TypeToken<Map<String, Object>>() {}.getType();
    private static final String FEEDBACK_MESSAGE = "感谢您的反馈";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer server;
    private final Path dataDir;
    private final Path mediaDir;
    private final List<Map<String, Object>> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> adEvents = Collections.synchronizedList(new ArrayList<>());

    private Map<String, Object> videos;
    private Map<String, Object> rings;
    private List<Object> hotWords;
    private Map<String, Object> phone;
    private Map<String, Object> update;

    private StubServer(int port) throws IOException {
        String dir = System.getProperty("stubs.dir");
        dataDir = dir != null ? Paths.get(dir, "data") : Paths.get("stubs", "data");
        mediaDir = dir != null ? Paths.get(dir, "media") : Paths.get("stubs", "media");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.load();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public List<Map<String, Object>> feedbacks() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }

    public List<Map<String, Object>> adEvents() {
        synchronized (adEvents) {
            return new ArrayList<>(adEvents);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("stub server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    @SuppressWarnings("unchecked")
    private void load() throws IOException {
        videos = gson.fromJson(read("videos.json"), MAP);
        rings = gson.fromJson(read("rings.json"), MAP);
        hotWords = gson.fromJson(read("hotwords.json"), List.class);
        phone = gson.fromJson(read("phone.json"), MAP);
        update = gson.fromJson(read("update.json"), MAP);
    }

    private String read(String name) throws IOException {
        String text = new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
        return text.replace("{base}", baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            switch (path) {
                case "/content/videoSub":
                    json(ex, 200, ok(Collections.singletonMap("cols", page(sub(videos, "categories", q.get("id")), q))));
                    break;
                case "/content/videoList":
                    json(ex, 200, ok(page(sub(videos, "lists", q.get("id")), q)));
                    break;
                case "/content/columnSub":
                    json(ex, 200, ok(Collections.singletonMap("cols", page(sub(rings, "columns", q.get("id")), q))));
                    break;
                case "/content/columnList":
                    json(ex, 200, ok(page(sub(rings, "lists", q.get("id")), q)));
                    break;
                case "/content/hotWords":
                    json(ex, 200, ok(hotWords));
                    break;
                case "/content/search": { // no match at all: data null
                    List<Object> found = search(q.get("w"));
                    json(ex, 200, ok(found.isEmpty() ? null : page(found, q)));
                    break;
                }
                case "/phone/location":
                    json(ex, 200, ok(location(q.get("number"))));
                    break;
                case "/ad/status":
                    adStatus(ex);
                    break;
                case "/app/update":
                    appUpdate(ex);
                    break;
                case "/app/feedback":
                    feedbacks.add(body(ex));
                    json(ex, 200, reply(200, FEEDBACK_MESSAGE, FEEDBACK_MESSAGE));
                    break;
                default:
                    if (path.startsWith("/media/")) {
                        media(ex, path.substring("/media/".length()));
                    } else {
                        json(ex, 404, reply(404, "not found", null));
                    }
            }
        } finally {
            ex.close();
        }
    }

    @SuppressWarnings("unchecked")
    private List<Object> sub(Map<String, Object> root, String key, String id) {
        Map<String, Object> table = (Map<String, Object>) root.get(key);
        Object list = id == null ? null : table.get(id);
        return list == null ? Collections.emptyList() : (List<Object>) list;
    }

    private List<Object> page(List<Object> all, Map<String, String> q) {
        int px = Integer.parseInt(q.getOrDefault("px", "0"));
        int ps = Integer.parseInt(q.getOrDefault("ps", "20"));
        int from = Math.min(px * ps, all.size());
        int to = Math.min(from + ps, all.size());
        return new ArrayList<>(all.subList(from, to));
    }

    @SuppressWarnings("unchecked")
    private List<Object> search(String w) {
        List<Object> found = new ArrayList<>();
        if (w == null || w.isEmpty()) {
            return found;
        }
        Map<String, Object> lists = (Map<String, Object>) rings.get("lists");
        for (Object list : lists.values()) {
            for (Object o : (List<Object>) list) {
                Map<String, Object> item = (Map<String, Object>) o;
                if (String.valueOf(item.get("title")).contains(w) || String.valueOf(item.get("singer")).contains(w)) {
                    found.add(item);
                }
            }
        }
        return found;
    }

    private Object location(String number) {
        if (number == null) {
            return null;
        }
        for (int n = number.length(); n > 0; n--) {
            Object hit = phone.get(number.substring(0, n));
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    private void adStatus(HttpExchange ex) throws IOException {
        Map<String, Object> event = body(ex);
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
        }
        event.put("headers", headers);
        adEvents.add(event);
        json(ex, 200, ok(null));
    }

    private void appUpdate(HttpExchange ex) throws IOException {
        Object value = update.get(String.valueOf(body(ex).get("configKey")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", value == null ? 0 : 1);
        data.put("configValue", value == null ? null : gson.toJson(value));
        json(ex, 200, ok(data));
    }

    private void media(HttpExchange ex, String name) throws IOException {
        Path file = mediaDir.resolve(name);
        if (!Files.isRegularFile(file)) {
            json(ex, 404, reply(404, "not found", null));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String type = "application/octet-stream";
        if (name.endsWith(".mp4")) {
            type = "video/mp4";
        } else if (name.endsWith(".mp3")) {
            type = "audio/mpeg";
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            type = "image/jpeg";
        } else if (name.endsWith(".png")) {
            type = "image/png";
        } else if (name.endsWith(".apk")) {
            type = "application/vnd.android.package-archive";
        }
        send(ex, 200, type, bytes);
    }

    private Map<String, Object> body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        String text = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        Map<String, Object> map = gson.fromJson(text, MAP);
        return map == null ? new LinkedHashMap<>() : map;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    private static Map<String, Object> ok(Object data) {
        return reply(200, "ok", data);
    }

    private static Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    private void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
