/*
 * Stand-in for the app's own backend, which can't be had here: a small HTTP server on 127.0.0.1
 * (JDK com.sun.net.httpserver) that answers the requests the app's jobs send, from the plain JSON
 * files in stubs/server/data and the state it keeps in memory for one run. Its paths are the
 * values of the networking string resources (src/main/res/values/networking_strings.xml).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** Server codes the app reads (ServiceConstants.ApiResponseCode). */
    static final int SUCCESS = 10000;
    static final int INVALID_SESSION_ID = 40001;
    static final int NOT_FOUND = 40025;

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    final Store store;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        StartRoutes.register(this);
        AccountRoutes.register(this);
        CatalogueRoutes.register(this);
        CardRoutes.register(this);
        PurchaseRoutes.register(this);
        DeviceRoutes.register(this);
        PartnerRoutes.register(this);
        LiveRoutes.register(this);
        NotificationRoutes.register(this);
        StreamRoutes.register(this);
        AdRoutes.register(this);
        StartRoutes.registerFiles(this);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = a free one) with the data in dataDir. */
    public static StubServer start(int port, String dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, new Store(dataDir));
        http.start();
        return server;
    }

    /** Starts a server on a free port with the data in stubs/server/data (or -Dstub.server.data). */
    public static StubServer start() throws IOException {
        return start(0, System.getProperty("stub.server.data", "stubs/server/data"));
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = start(port, args.length > 1 ? args[1] : System.getProperty("stub.server.data", "stubs/server/data"));
        System.out.println(server.getPort());
    }

    // region routes

    interface Handler {
        Object handle(Call call) throws Refusal;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        /** For each placeholder in order: the path group (as "#n") or query parameter it reads. */
        final List<String> sources;
        final Handler handler;

        Route(String method, Pattern path, List<String> sources, Handler handler) {
            this.method = method;
            this.path = path;
            this.sources = sources;
            this.handler = handler;
        }
    }

    private static final Pattern PLACEHOLDER = Pattern.compile("%(\\d+)?\\$?[sdb]");
    /** A Range header asking for the bytes from a position on. */
    private static final Pattern RANGE_FROM = Pattern.compile("bytes=(\\d+)-");

    /**
     * Adds a route. The template is a path resource's value: its format placeholders (%s, %d,
     * %1$s, ...) in the path match one segment each, and those in the query name the parameter
     * that holds them; the handler gets their values in the placeholders' order as args.
     */
    void route(String method, String template, Handler handler) {
        String[] parts = template.replaceFirst("^/+", "").split("\\?", 2);
        Map<Integer, String> sources = new TreeMap<>();
        StringBuilder regex = new StringBuilder();
        Matcher m = PLACEHOLDER.matcher(parts[0]);
        int last = 0;
        int group = 0;
        while (m.find()) {
            regex.append(Pattern.quote(parts[0].substring(last, m.start()))).append("([^/]*)");
            sources.put(m.group(1) != null ? Integer.parseInt(m.group(1)) : sources.size() + 1, "#" + ++group);
            last = m.end();
        }
        regex.append(Pattern.quote(parts[0].substring(last)));
        if (parts.length > 1) {
            for (String pair : parts[1].split("&")) {
                String[] kv = pair.split("=", 2);
                Matcher q = PLACEHOLDER.matcher(kv.length > 1 ? kv[1] : "");
                if (q.find()) {
                    sources.put(q.group(1) != null ? Integer.parseInt(q.group(1)) : sources.size() + 1, kv[0]);
                }
            }
        }
        routes.add(new Route(method, Pattern.compile("/*" + regex + "/?"), new ArrayList<>(sources.values()), handler));
    }

    // endregion

    /** A refused request: the server code the app checks and a message. */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Raw bytes answered as they are, with their content type. */
    static final class Bytes {
        final String type;
        final byte[] data;

        Bytes(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    /**
     * Raw bytes whose first pacedLength bytes are sent at bytesPerSecond, as a source that makes them as it goes does;
     * a request for the bytes from a position on (Range: bytes=FROM-, as a player sends after a seek) gets them from there.
     */
    static final class Paced {
        final Bytes bytes;
        final int pacedLength;
        final int bytesPerSecond;

        Paced(Bytes bytes, int pacedLength, int bytesPerSecond) {
            this.bytes = bytes;
            this.pacedLength = pacedLength;
            this.bytesPerSecond = bytesPerSecond;
        }

        void send(HttpExchange exchange) {
            try (OutputStream out = exchange.getResponseBody()) {
                exchange.getResponseHeaders().set("Content-Type", bytes.type);
                Matcher range = RANGE_FROM.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
                int from = range.lookingAt() ? Integer.parseInt(range.group(1)) : 0;
                if (from > 0 && from < bytes.data.length) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.data.length - 1) + "/" + bytes.data.length);
                    exchange.sendResponseHeaders(206, bytes.data.length - from);
                } else {
                    from = 0;
                    exchange.sendResponseHeaders(200, bytes.data.length);
                }
                // a tenth of a second's bytes every tenth of a second, then the rest at once
                for (int sent = from; sent < bytes.data.length; ) {
                    int length = sent < pacedLength ? Math.min(bytesPerSecond / 10, bytes.data.length - sent) : bytes.data.length - sent;
                    out.write(bytes.data, sent, length);
                    out.flush();
                    sent += length;
                    if (sent < pacedLength) {
                        Thread.sleep(100);
                    }
                }
            } catch (IOException | InterruptedException e) {
                // the player went away before the end
            } finally {
                exchange.close();
            }
        }
    }

    /** One request as the handlers see it. */
    final class Call {
        final String method;
        final List<String> args = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        final HttpExchange exchange;
        final JsonObject body;
        /** The body as sent, which may also be an array. */
        final JsonElement json;

        Call(HttpExchange exchange, String bodyText) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            JsonElement parsed = null;
            try {
                parsed = bodyText.isEmpty() ? null : JsonParser.parseString(bodyText);
            } catch (RuntimeException notJson) {
                // a body that is not JSON is read as none
            }
            json = parsed;
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String arg(int i) {
            return i < args.size() ? args.get(i) : "";
        }

        int intArg(int i) throws Refusal {
            try {
                return Integer.parseInt(arg(i));
            } catch (NumberFormatException e) {
                throw new Refusal(NOT_FOUND, "No content found");
            }
        }

        String param(String name) {
            return query.get(name);
        }

        String text(String name) {
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
        }

        /** This server's own address as the client reached it, for URLs it hands out. */
        String base() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
        }

        /** The account of the Session header; refused with the session code the app handles. */
        Store.Account account() throws Refusal {
            Store.Account account = store.accountForSession(header("Session"));
            if (account == null) {
                throw new Refusal(INVALID_SESSION_ID, "Invalid session");
            }
            return account;
        }

        /** The account of the Session header, or null when there is none. */
        Store.Account accountOrNull() {
            return store.accountForSession(header("Session"));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        boolean handedOn = false;
        try {
            String bodyText = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            boolean head = method.equals("HEAD");
            Object result = null;
            Refusal refusal = new Refusal(NOT_FOUND, "No content found");
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (!m.matches() || !(route.method.equals(method) || head && route.method.equals("GET"))) {
                    continue;
                }
                Call call = new Call(exchange, bodyText);
                for (String source : route.sources) {
                    String value = source.startsWith("#") ? decode(m.group(Integer.parseInt(source.substring(1)))) : call.query.get(source);
                    call.args.add(value == null ? "" : value);
                }
                try {
                    synchronized (store) {
                        result = route.handler.handle(call);
                    }
                    refusal = null;
                } catch (Refusal r) {
                    refusal = r;
                }
                break;
            }
            if (refusal != null) {
                JsonObject error = new JsonObject();
                error.addProperty("responseCode", refusal.code);
                error.addProperty("errorCode", refusal.code);
                error.addProperty("ErrorMessage", refusal.getMessage());
                send(exchange, refusal.code == NOT_FOUND ? 404 : 400, "application/json", error.toString(), head);
            } else if (result instanceof Bytes) {
                send(exchange, 200, ((Bytes) result).type, ((Bytes) result).data, head);
            } else if (result instanceof Paced) {
                // sent on a thread of its own, which closes the exchange, so other requests are answered meanwhile
                Paced paced = (Paced) result;
                handedOn = true;
                new Thread(() -> paced.send(exchange), "paced answer").start();
            } else if (result instanceof JsonArray) {
                send(exchange, 200, "application/json", result.toString(), head);
            } else {
                JsonObject json = result instanceof JsonObject ? (JsonObject) result : new JsonObject();
                if (!json.has("responseCode")) {
                    json.addProperty("responseCode", SUCCESS);
                }
                send(exchange, 200, "application/json", json.toString(), head);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e), false);
        } finally {
            if (!handedOn) {
                exchange.close();
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text, boolean head) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8), head);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data, boolean head) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, head ? -1 : data.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
