// Stand-in for the app's backend (the utils/API.java endpoints under index.php/api_v8/), which can't be had:
// an HTTP server on 127.0.0.1 that computes its replies from a ServerState.
package com.branetix.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Usage: {@code StubServer s = new StubServer().on("accept_job", r -> ...); String url = s.start();}
 * then {@code System.setProperty("server.url", url)}. Each endpoint is one Handler registered by
 * its path name; its result is sent as JSON with HTTP 200. Unknown endpoints get 404. Requests
 * are handled one at a time on the server's thread.
 */
public class StubServer {

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Form fields (urlencoded, or multipart parts without a file name) by name in arrival order, and file parts. */
    public static class Request {
        public final String endpoint;
        public final Map<String, List<String>> fields = new LinkedHashMap<>();
        public final List<Part> files = new ArrayList<>();

        Request(String endpoint) {
            this.endpoint = endpoint;
        }

        /** The first value sent under the name, or null when it was not sent. */
        public String field(String name) {
            List<String> values = fields.get(name);
            return values == null ? null : values.get(0);
        }

        void add(String name, String value) {
            fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    public static class Part {
        public final String name, fileName, contentType;
        public final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final Pattern PATH = Pattern.compile("/index\\.php/api_v8/([^/]+)/?");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final ServerState state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer server;
    /** The base URL, once started. */
    public String url;

    /** Loads the state from stubs/server/data.json under the project base dir. */
    public StubServer() throws IOException {
        state = new ServerState(new File(System.getProperty("basedir", "."), "stubs/server/data.json"));
        AccountEndpoints.register(this);
        SyncEndpoints.register(this);
        JobEndpoints.register(this);
        ScheduleEndpoints.register(this);
        LineItemNotesEndpoints.register(this);
        OfferEndpoints.register(this);
    }

    public StubServer on(String endpoint, Handler handler) {
        handlers.put(endpoint, handler);
        return this;
    }

    /** Starts on a free port and returns the base URL, "http://127.0.0.1:<port>/". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        String body;
        // stored uploads are served back under their file_name, as the app opens and loads them
        JsonObject upload = state.find("uploads", "file_name", exchange.getRequestURI().getPath().substring(1));
        if (upload != null) {
            byte[] data = Base64.getDecoder().decode(upload.get("data").getAsString());
            exchange.getResponseHeaders().set("Content-Type", upload.get("content_type").getAsString());
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
            return;
        }
        try {
            Request request = parse(exchange);
            Handler handler = handlers.get(request.endpoint);
            if (handler == null) {
                code = 404;
                body = "Unknown endpoint: " + request.endpoint;
            } else {
                body = GSON.toJson(handler.handle(request));
            }
        } catch (Exception e) {
            code = 500;
            body = e.toString();
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (code == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher m = PATH.matcher(path);
        Request request = new Request(m.matches() ? m.group(1) : path);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                request.add(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        } else if (type.startsWith("multipart/form-data")) {
            // ISO-8859-1 maps bytes to chars one to one, so file bytes survive the split.
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
            for (String section : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int end = section.indexOf("\r\n\r\n");
                if (end < 0) continue; // the preamble and the closing "--"
                String headers = new String(section.substring(0, end).getBytes(ISO_8859_1), UTF_8);
                byte[] data = section.substring(end + 4, section.length() - 2).getBytes(ISO_8859_1);
                String name = header(headers, "[ ;]name=\"([^\"]*)\""), fileName = header(headers, "[ ;]filename=\"([^\"]*)\"");
                if (fileName == null) request.add(name, new String(data, UTF_8));
                else request.files.add(new Part(name, fileName, header(headers, "(?i)content-type:\\s*([^\r\n]+)"), data));
            }
        }
        return request;
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
