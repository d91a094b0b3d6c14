/*
 * Stand-in for the app's API server, for tests and local runs on this machine.
 * The real server cannot be had here, so this tiny server (JDK com.sun.net.httpserver,
 * no dependencies) answers the same paths from the editable files in stubs/apiserver/data/.
 * The app reaches it as a JVM HTTP proxy, so request lines carry absolute URIs; every host
 * maps here and routing uses only the URI path. Files are re-read on every request.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ApiServer {
    static final String KEY_HEADER = "HTTP_APP_KEY";
    static final String KEY_VALUE = "APP_KEY_PLACEHOLDER";

    private final HttpServer server;

    private ApiServer(HttpServer server) {
        this.server = server;
    }

    public static ApiServer start(int port) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", ApiServer::handle);
            s.start();
            return new ApiServer(s);
        } catch (IOException e) {
            throw new RuntimeException("cannot start API server on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.port());
    }

    static Path dataDir() {
        return Paths.get(System.getProperty("apiserver.data", "stubs/apiserver/data"));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                Path f = dataDir().resolve("files").resolve(name);
                if (!Files.isRegularFile(f)) {
                    send(ex, 404, "application/json", json("not found"));
                } else {
                    send(ex, 200, fileType(name), Files.readAllBytes(f));
                }
            } else if (path.startsWith("/api/") || path.equals("/app/client_ip/") || path.equals("/app/client_ip")) {
                if (!KEY_VALUE.equals(ex.getRequestHeaders().getFirst(KEY_HEADER))) {
                    send(ex, 403, "application/json", json("forbidden: missing or wrong " + KEY_HEADER));
                } else if (path.startsWith("/app/client_ip")) {
                    String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                    send(ex, 200, "application/json",
                            ("{\"device_ip\":\"" + ip + "\"}").getBytes(StandardCharsets.UTF_8));
                } else {
                    String file = switch (path) {
                        case "/api/leaguesnews" -> "leaguesnews.json";
                        case "/api/channelsnews" -> "channelsnews.json";
                        case "/api/adsmob" -> "adsmob.json";
                        default -> null;
                    };
                    Path f = file == null ? null : dataDir().resolve(file);
                    if (f == null || !Files.isRegularFile(f)) {
                        send(ex, 404, "application/json", json("not found"));
                    } else {
                        send(ex, 200, "application/json; charset=utf-8", Files.readAllBytes(f));
                    }
                }
            } else {
                send(ex, 404, "application/json", json("not found"));
            }
        } finally {
            ex.close();
        }
    }

    private static String fileType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".ts")) return "video/mp2t";
        if (n.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    private static byte[] json(String error) {
        return ("{\"error\":\"" + error + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
