// A stand-in for the app's remote config service: answers GET /api/queryConfigByKey?key=K from a JSON file.
package configserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

/**
 * The config file is one JSON object keyed by config key; each value is the answer for that key,
 * e.g. {"code":200,"closeAd":1,"vacation":0,"obj":{"status":"1"}}. The file is read on every request.
 */
public final class ConfigServer {
    public static final String PATH = "/api/queryConfigByKey";

    private final HttpServer server;
    private final File configFile;

    private ConfigServer(HttpServer server, File configFile) {
        this.server = server;
        this.configFile = configFile;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static ConfigServer start(int port, File configFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ConfigServer config = new ConfigServer(http, configFile);
        http.createContext(PATH, config::handle);
        http.start();
        return config;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String body;
        if (!"GET".equals(exchange.getRequestMethod())) {
            status = 405;
            body = "{\"code\":405,\"msg\":\"GET only\"}";
        } else if (!PATH.equals(exchange.getRequestURI().getPath())) {
            status = 404;
            body = "{\"code\":404,\"msg\":\"not found\"}";
        } else {
            String key = query(exchange.getRequestURI().getRawQuery(), "key");
            JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(configFile.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement entry = key == null ? null : all.get(key);
            status = 200;
            body = entry != null ? entry.toString() : "{\"code\":404,\"msg\":\"no config for key\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (k.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** java configserver.ConfigServer PORT CONFIG_FILE */
    public static void main(String[] args) throws IOException {
        ConfigServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("config server on http://127.0.0.1:" + server.port() + "/");
    }
}
