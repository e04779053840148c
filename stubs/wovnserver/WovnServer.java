// Stands in for the screen-text translation service's server, which is not available (see the class comment).
package wovnserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the screen-text translation service's server (the hosts app/util/AppConfigs.java
 * names), reached through wovn.properties' env and useHTTP. On 127.0.0.1 it answers:
 * POST /app/project_data/{token}/ with the project's file {projects}/{token}.json (settings,
 * languages and translation_data), POST /app/report_values/{token}/?screen=S with the form field
 * no_record_vals, and POST /app/screenshots/{token}/?screen=S with the Base64 PNG in the form field
 * image. Reports are appended to {store}/reports.jsonl and screenshots written to {store} as PNG.
 * Start by hand: java stubs/wovnserver/WovnServer.java [port=8787] [projects dir] [store dir]
 */
public final class WovnServer {
    public final HttpServer server;
    public final File projectsDir;
    public final File storeDir;
    /** Each received report as stored: {"token":..,"screen":..,"values":{..}}. */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    /** Each received screenshot file. */
    public final List<File> screenshots = new CopyOnWriteArrayList<>();

    public WovnServer(int port, File projectsDir, File storeDir) throws IOException {
        this.projectsDir = projectsDir;
        this.storeDir = storeDir;
        storeDir.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // /app/{call}/{token}/
        String[] path = exchange.getRequestURI().getPath().split("/");
        HashMap<String, String> query = form(exchange.getRequestURI().getRawQuery());
        HashMap<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String call = path.length > 3 ? path[2] : "";
        String token = path.length > 3 ? path[3] : "";
        String screen = query.getOrDefault("screen", "");
        if (call.equals("project_data")) {
            File project = new File(projectsDir, token + ".json");
            if (token.contains("..") || !project.isFile()) {
                reply(exchange, 404, "{}");
            } else {
                reply(exchange, 200, Files.readString(project.toPath()));
            }
        } else if (call.equals("report_values") && fields.containsKey("no_record_vals")) {
            String report = "{\"token\":" + quote(token) + ",\"screen\":" + quote(screen)
                    + ",\"values\":" + fields.get("no_record_vals") + "}";
            Files.writeString(new File(storeDir, "reports.jsonl").toPath(), report + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            reports.add(report);
            reply(exchange, 200, "{}");
        } else if (call.equals("screenshots") && fields.containsKey("image")) {
            File png = new File(storeDir, token + "-" + screen.replaceAll("[^A-Za-z0-9_]", "_") + "-" + System.currentTimeMillis() + ".png");
            Files.write(png.toPath(), Base64.getDecoder().decode(fields.get("image")));
            screenshots.add(png);
            reply(exchange, 200, "{}");
        } else {
            reply(exchange, 404, "{}");
        }
    }

    private static HashMap<String, String> form(String encoded) {
        HashMap<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        File projects = new File(args.length > 1 ? args[1] : "stubs/wovnserver/projects");
        File store = new File(args.length > 2 ? args[2] : "target/wovnserver");
        WovnServer server = new WovnServer(port, projects, store);
        System.out.println("WovnServer on 127.0.0.1:" + server.port() + ", projects " + projects + ", storing to " + store);
    }
}
