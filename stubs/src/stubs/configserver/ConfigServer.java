/*
 * Stand-in for the app's configuration server, which the app reaches at port 8102 under the host
 * names config-server.example, config.example, artist-config.example and lobby-server.example
 * (stubs/hosts maps them to 127.0.0.1). It serves the stored files of a data folder
 * (default stubs/config-server):
 *   GET /api/configuration  -> configuration.json
 *   GET /api/more-apps      -> more_apps.json
 *   GET /images/<name>.png  -> images/<name>.png
 * Anything else, or a file missing from the folder, answers 404.
 */
package stubs.configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ConfigServer {

    public static final int PORT = 8102;

    private final Path dataDir;
    private HttpServer server;

    public ConfigServer() {
        this(Paths.get("stubs", "config-server"));
    }

    public ConfigServer(Path dataDir) {
        this.dataDir = dataDir;
    }

    public synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = null;
        String type = "application/json";
        if ("GET".equals(exchange.getRequestMethod())) {
            if (path.equals("/api/configuration")) {
                file = dataDir.resolve("configuration.json");
            } else if (path.equals("/api/more-apps")) {
                file = dataDir.resolve("more_apps.json");
            } else if (path.matches("/images/[A-Za-z0-9_-]+\\.png")) {
                file = dataDir.resolve("images").resolve(path.substring("/images/".length()));
                type = "image/png";
            }
        }
        try {
            if (file == null || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** Runs the server until the process ends; the optional argument names the data folder. */
    public static void main(String[] args) throws IOException {
        ConfigServer server = args.length > 0 ? new ConfigServer(Paths.get(args[0])) : new ConfigServer();
        server.start();
        System.out.println("Configuration server on 127.0.0.1:" + PORT + " serving " + server.dataDir.toAbsolutePath());
    }
}
