/*
 * Stand-in for the shop's backends, for runs and tests on this machine: the Magento-style shop
 * REST API, the store configuration and category services, the notification server, Mobicash
 * billing, Google geocoding and the Stripe API. One JDK HttpServer on 127.0.0.1; state in memory,
 * seeded from shop-data.json beside this file. The app reaches it through the system property
 * aghatisweets.backend (see retrofit.ApiClient), which keeps every request's path and query.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the shop's backend APIs for local runs and tests from one JDK HttpServer bound to
 * 127.0.0.1. start loads shop-data.json into a Store, lets each API class register its routes
 * against it, and only then starts listening. Every request goes through dispatch, which decodes
 * the path (keeping a literal plus), reads the body and runs the first route whose method and
 * regular expression both match. That route runs under the server's own lock, which markPaid also
 * takes, so handlers never touch the Store at the same time. Handlers return a Reply or throw a
 * Refusal, and any other exception becomes a 500 reply.
 */
public class ShopServer {

    /** A route's work: reads the request, returns the reply. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** One incoming call: method, path groups, query, headers and body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Matcher match;
        public final Map<String, String> query;
        public final HttpExchange exchange;
        public final String body;

        Request(String method, String path, Matcher match, Map<String, String> query, HttpExchange exchange, String body) {
            this.method = method;
            this.path = path;
            this.match = match;
            this.query = query;
            this.exchange = exchange;
            this.body = body;
        }

        /** A path group of the route's pattern, 1-based. */
        public String group(int i) {
            return match.group(i);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The bearer token of the Authorization header, or null. */
        public String token() {
            String auth = header("Authorization");
            if (auth == null || !auth.startsWith("Bearer ")) {
                return null;
            }
            return auth.substring("Bearer ".length()).trim();
        }

        /** The body parsed as JSON (an empty object when there is none). */
        public JsonObject json() {
            if (body == null || body.trim().isEmpty()) {
                return new JsonObject();
            }
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** Fields of a form-encoded body. */
        public Map<String, String> form() {
            return parseQuery(body);
        }

        /** The store code's language ("en" or "ar") of a /aghatisweets_{lang}/rest/... path. */
        public String lang() {
            Matcher m = Pattern.compile("aghatisweets_(\\w+)/").matcher(path);
            return m.find() ? m.group(1) : "en";
        }

        /** This server's own base URL as the caller reached it, for media links. */
        public String baseUrl() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1");
        }
    }

    /** A reply: status and a JSON (or plain) body. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A refusal with a Magento-style {"message": ...} reply, thrown by handlers. */
    public static class Refusal extends RuntimeException {
        public final int status;
        /** A reply of another shape than {"message": ...}, or null. */
        public final Reply reply;

        public Refusal(int status, String message) {
            super(message);
            this.status = status;
            this.reply = null;
        }

        public Refusal(Reply reply) {
            super("HTTP " + reply.status);
            this.status = reply.status;
            this.reply = reply;
        }
    }

    public static Refusal refuse(int status, String message) {
        return new Refusal(status, message);
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /**
     * The REST prefix of the shop in all the forms the app uses: "/aghatisweets_en/rest/aghatisweets_en/V1",
     * "/rest/aghatisweets_ar/V1" and "/aghatisweets_en/rest/V1", for both languages (and the unfilled
     * "{lang}" of the calls that leave it out, read as English).
     */
    public static final String V1 = "(?:/aghatisweets_(?:en|ar|\\{lang\\}))?/rest(?:/aghatisweets_(?:en|ar|\\{lang\\}))?/V1";

    private final HttpServer server;
    private final List<Object[]> routes = new ArrayList<>();
    private Store store;

    private ShopServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one), seeded from shop-data.json. */
    public static ShopServer start(int port) throws IOException {
        ShopServer s = new ShopServer(port);
        s.store = Store.load(loadData());
        CatalogApi.register(s, s.store);
        CustomerApi.register(s, s.store);
        CartApi.register(s, s.store);
        OrderApi.register(s, s.store);
        ServicesApi.register(s, s.store);
        s.server.start();
        return s;
    }

    /** The server's state, for tests that set up or inspect it. */
    public Store store() {
        return store;
    }

    /**
     * Test hook: marks a payment paid. The id is a checkout id (getcheckoutid), a Mobicash bill id
     * or PaymentRid (CreateBill) or a Stripe payment intent id. Until then every billing answer is
     * unpaid. Returns false when no such payment exists.
     */
    public boolean markPaid(String checkoutIdOrBillId) {
        synchronized (this) {
            return ServicesApi.markPaid(store, checkoutIdOrBillId);
        }
    }

    /** A URL of this server's media, e.g. media(r, "catalog/product/sw1001.png"). */
    public static String media(Request r, String path) {
        return r.baseUrl() + "/media/" + path;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's aghatisweets.backend property. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a route: method ("GET", "POST", ... or "*") and a regular expression on the path. */
    public void route(String method, String pathRegex, Handler handler) {
        routes.add(new Object[]{method, Pattern.compile(pathRegex), handler});
    }

    public static Reply json(int status, Object body) {
        String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
        return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply ok(Object body) {
        return json(200, body);
    }

    /** A Magento-style error reply: {"message": text}. */
    public static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return json(status, o);
    }

    public static Map<String, String> parseQuery(String q) {
        Map<String, String> map = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) {
            return map;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            String decoded = URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
            String body = readAll(ex.getRequestBody());
            // An unmatched path gets 404 with "No route for" plus the method and decoded path,
            // whereas Magento answers an unknown route with 404 and the message "Request does not
            // match any route."
            reply = error(404, "No route for " + method + " " + decoded);
            for (Object[] r : routes) {
                Matcher m = ((Pattern) r[1]).matcher(decoded);
                if ((r[0].equals("*") || r[0].equals(method)) && m.matches()) {
                    Request req = new Request(method, decoded, m, parseQuery(ex.getRequestURI().getRawQuery()), ex, body);
                    synchronized (this) {
                        reply = ((Handler) r[2]).handle(req);
                    }
                    break;
                }
            }
        } catch (Refusal e) {
            reply = e.reply != null ? e.reply : error(e.status, e.getMessage());
        } catch (Exception e) {
            // Here the reply text is the exception itself, whereas Magento's own 500 reply gives a
            // general message that points to its log instead.
            reply = error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Reads shop-data.json from the class path (stubs/ is a source root) or from stubs/shopserver. */
    static JsonObject loadData() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("shop-data.json");
        if (in == null) {
            in = new java.io.FileInputStream("stubs/shopserver/shop-data.json");
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** Starts the server alone: java shopserver.ShopServer [port]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ShopServer s = start(port);
        System.out.println("Shop stand-in listening on " + s.url());
    }
}
