package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Stands in for the app's backend, which can't be had: one program on loopback that answers the
 * JCE functions (POST /wup, WUP packets with the MaiMai structs), the JSON API, the object-store
 * puts and gets (PUT/GET /oss/{key}), the feedback upload (POST /userFeedback), the web pages the
 * app opens (GET /h5/..., /pay/h5/...) and its own images (GET /res/..., files of stubs/server/res)
 * on the HTTP port, and the websocket tube on the next port, all from state kept in memory and
 * seeded from stubs/server/seed.json.
 *
 * Start it with {@link #start(int)} (tests) or its main: {@code MaiMaiServer [port] [seed file]};
 * the app's settings point at port {@link #DEFAULT_PORT} (HTTP) and DEFAULT_PORT + 1 (tube).
 */
public final class MaiMaiServer {
    public static final int DEFAULT_PORT = 47810;
    static final String DEFAULT_SEED = "stubs/server/seed.json";
    static final String RESOURCES = "stubs/server/res";

    private static MaiMaiServer running;

    private final int port;
    private final ServerState state;
    private final HttpServer http;
    private final TubeServer tube;
    private final WupHandler wup;
    private final JsonApi json;
    private final WebPages pages;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    private MaiMaiServer(int port, String seedText) throws IOException {
        this.port = port;
        this.state = new ServerState(seedText);
        this.tube = new TubeServer(state, port + 1);
        this.wup = new WupHandler(state, tube);
        this.json = new JsonApi(state);
        this.pages = new WebPages(state);
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /** Starts a fresh server (newly seeded) on the port and port + 1, stopping one already running. */
    public static synchronized void start(int port) throws IOException {
        start(port, Paths.get(System.getProperty("user.dir"), DEFAULT_SEED));
    }

    public static synchronized void start(int port, Path seed) throws IOException {
        stop();
        MaiMaiServer server = new MaiMaiServer(port, new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        server.http.start();
        server.tube.start();
        running = server;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            try {
                running.tube.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            running.executor.shutdownNow();
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        start(port, seed);
        System.out.println("server replacement on http://127.0.0.1:" + port + " and " + tubeUrl());
    }

    /** A path of this server as a full URL; full URLs stay as they are. */
    static String absolute(String path) {
        if (path == null || path.isEmpty() || !path.startsWith("/")) {
            return path == null ? "" : path;
        }
        MaiMaiServer s = running;
        return "http://127.0.0.1:" + (s == null ? DEFAULT_PORT : s.port) + path;
    }

    static String tubeUrl() {
        MaiMaiServer s = running;
        return "ws://127.0.0.1:" + ((s == null ? DEFAULT_PORT : s.port) + 1) + "/tube";
    }

    /** For tests: the feedback uploads received so far, each as its fields, oldest first. */
    public static synchronized java.util.List<Map<String, String>> receivedFeedbacks() {
        if (running == null) {
            return java.util.Collections.emptyList();
        }
        synchronized (running.state) {
            return new java.util.ArrayList<>(running.state.feedbacks);
        }
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = readBody(ex);
            if ("POST".equals(method) && path.equals("/wup")) {
                byte[] out;
                try {
                    out = wup.handle(body);
                } catch (RuntimeException e) {
                    send(ex, 400, "text/plain", ("bad packet: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(ex, 200, "application/multipart-formdata", out);
            } else if (path.startsWith("/oss/") && path.length() > 5) {
                objectStore(ex, method, path.substring(5), body);
            } else if ("POST".equals(method) && path.equals("/userFeedback")) {
                feedback(ex, body);
            } else if ("GET".equals(method) && path.startsWith("/res/")) {
                resource(ex, path.substring(5));
            } else if ("POST".equals(method)) {
                String answer = json.handle(path, new String(body, StandardCharsets.UTF_8));
                if (answer == null) {
                    send(ex, 404, "text/plain", ("no call " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json;charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                String page = "GET".equals(method) ? pages.handle(path, ex.getRequestURI().getQuery()) : null;
                if (page == null) {
                    send(ex, 404, "text/plain", ("no call " + method + " " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            ex.close();
        }
    }

    /** The body, unzipped when it is gzip (the app marks bodies gzip even when they are plain). */
    private static byte[] readBody(HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        if (raw.length > 2 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) {
            return readAll(new GZIPInputStream(new ByteArrayInputStream(raw)));
        }
        return raw;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** Objects put by the upload client; a get serves them back with their type. */
    private void objectStore(HttpExchange ex, String method, String key, byte[] body) throws IOException {
        synchronized (state) {
            switch (method) {
                case "PUT": {
                    if (body.length == 0) {
                        send(ex, 400, "text/plain", "empty object".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    state.objects.put(key, body);
                    state.objectTypes.put(key, type == null ? "application/octet-stream" : type);
                    ex.getResponseHeaders().set("ETag", Integer.toHexString(java.util.Arrays.hashCode(body)));
                    send(ex, 200, "text/plain", absolute("/oss/" + key).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                case "GET":
                case "HEAD": {
                    byte[] data = state.objects.get(key);
                    if (data == null) {
                        send(ex, 404, "text/plain", ("no object " + key).getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, state.objectTypes.get(key), "HEAD".equals(method) ? new byte[0] : data);
                    }
                    return;
                }
                case "DELETE":
                    send(ex, state.objects.remove(key) == null ? 404 : 204, "text/plain", new byte[0]);
                    return;
                default:
                    send(ex, 405, "text/plain", new byte[0]);
            }
        }
    }

    /** A file of the server's own (RESOURCES: the images its seed and gift config name), served with its type. */
    private static void resource(HttpExchange ex, String name) throws IOException {
        Path root = Paths.get(System.getProperty("user.dir"), RESOURCES);
        Path file = root.resolve(name).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, java.net.URLConnection.guessContentTypeFromName(name), Files.readAllBytes(file));
        }
    }

    /** A feedback upload: its fields ("nyy" the report, "file" the logs) are kept; "nyy" is required. */
    private void feedback(HttpExchange ex, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = type != null && type.startsWith("multipart/form-data")
                ? multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"))
                : urlencoded(new String(body, StandardCharsets.UTF_8));
        if (!fields.containsKey("nyy") || fields.get("nyy").isEmpty()) {
            send(ex, 400, "application/json", "{\"code\":400,\"message\":\"no report\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (state) {
            state.feedbacks.add(fields);
        }
        send(ex, 200, "application/json", "{\"code\":0,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> urlencoded(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    /** Text fields as they are; a file field is kept as its name and size. */
    private static Map<String, String> multipart(byte[] body, String boundary) {
        Map<String, String> out = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (name.equals(head)) {
                continue;
            }
            if (head.contains("filename=\"")) {
                out.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") + " (" + value.length() + " bytes)");
            } else {
                out.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }
}
