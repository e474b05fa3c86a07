// Stand-in for the URL shortener server that the app's Retrofit client (UrlShortenerClient, base URL
// from the system property recipes.shortener.url, default http://127.0.0.1:8089/) talks to; the
// real service can't be had. A tiny JDK HttpServer bound to 127.0.0.1 only:
//   POST <any path> with {"longUrl": "..."}  -> stores it under a new id (the same id for the same
//                                              long URL), answers {"id": "<base>/<id>", "longUrl": "..."}
//   GET /<id>                                -> 301 to the stored long URL (404 if unknown)
// Run alone with: java -cp <classes> com.talvevo.stubs.shortener.UrlShortenerServer [port]
package com.talvevo.stubs.shortener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class UrlShortenerServer {

    public static final int DEFAULT_PORT = 8089;

    private final Map<String, String> longUrlsById = new ConcurrentHashMap<>();
    private final Map<String, String> idsByLongUrl = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1000);
    private HttpServer server;
    private String base;

    /** Starts on 127.0.0.1:port (0 picks a free port); returns the base URL, e.g. http://127.0.0.1:8089/ */
    public synchronized String start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("Already started at " + base);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if ("POST".equals(method)) {
            String longUrl = readLongUrl(exchange.getRequestBody());
            if (longUrl == null) {
                send(exchange, 400, "{\"error\": {\"code\": 400, \"message\": \"longUrl is required\"}}");
                return;
            }
            String id = shorten(longUrl);
            JsonObject reply = new JsonObject();
            reply.addProperty("kind", "urlshortener#url");
            reply.addProperty("id", base + id);
            reply.addProperty("longUrl", longUrl);
            send(exchange, 200, reply.toString());
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            String id = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String longUrl = longUrlsById.get(id);
            if (longUrl == null) {
                send(exchange, 404, "{\"error\": {\"code\": 404, \"message\": \"Not Found\"}}");
                return;
            }
            exchange.getResponseHeaders().set("Location", longUrl);
            exchange.sendResponseHeaders(301, -1);
        } else {
            send(exchange, 405, "{\"error\": {\"code\": 405, \"message\": \"Method Not Allowed\"}}");
        }
    }

    /**
     * Ids live only in this object's maps, so a new instance knows none of the ids an earlier one
     * gave out, unlike a hosted shortener, whose links persist.
     */
    private synchronized String shorten(String longUrl) {
        String id = idsByLongUrl.get(longUrl);
        if (id == null) {
            id = Long.toString(nextId.getAndIncrement(), 36);
            longUrlsById.put(id, longUrl);
            idsByLongUrl.put(longUrl, id);
        }
        return id;
    }

    private static String readLongUrl(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = body.read(buffer)) > 0) bytes.write(buffer, 0, n);
        try {
            JsonElement json = new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            if (!json.isJsonObject()) return null;
            JsonElement longUrl = json.getAsJsonObject().get("longUrl");
            if (longUrl == null || !longUrl.isJsonPrimitive() || longUrl.getAsString().isEmpty()) return null;
            return longUrl.getAsString();
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        System.out.println("URL shortener stand-in at " + new UrlShortenerServer().start(port));
    }
}
