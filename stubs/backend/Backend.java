// Stand-in for the app's backend: plain JSON over GET on 127.0.0.1.
package backend;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class Backend {
    private final Path settings;
    private final Map<String, Integer> userIds = new LinkedHashMap<>();
    private final Map<String, Integer> online = new LinkedHashMap<>();

    private Backend(Path settings) {
        this.settings = settings;
    }

    public static void main(String[] args) throws IOException {
        start(8088, Path.of("stubs/backend"));
    }

    /** settings?app=NAME answers NAME.json from the folder. */
    public static HttpServer start(int port, Path settings) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new Backend(settings)::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String value = query == null ? "" : URLDecoder.decode(query.replaceFirst("^\\w+=", ""), StandardCharsets.UTF_8);
        String body = "{\"status\":false}";
        int code = 200;
        switch (exchange.getRequestURI().getPath()) {
            case "/settings":
                Path file = settings.resolve(value + ".json");
                if (value.matches("\\w+") && Files.isRegularFile(file)) {
                    body = "{\"data\":" + Files.readString(file) + "}";
                } else {
                    code = 404;
                }
                break;
            case "/online":
                online.put(value, userIds.computeIfAbsent(value, device -> userIds.size() + 1));
                body = found(online.get(value));
                break;
            case "/search":
                for (Map.Entry<String, Integer> other : online.entrySet()) {
                    if (!other.getKey().equals(value)) {
                        body = found(other.getValue());
                        break;
                    }
                }
                break;
            case "/logout":
                online.remove(value);
                body = "{\"status\":true}";
                break;
            default:
                code = 404;
        }
        System.out.println("backend: " + exchange.getRequestURI() + " -> " + code);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String found(int userId) {
        return "{\"status\":true,\"output\":{\"user_quick_block_id\":\"" + userId + "\"}}";
    }
}
