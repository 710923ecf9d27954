// Stand-in for the Melvelio app's REST API server (development use only): HTTP plumbing and routing.
package apistub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small in-memory stand-in for the app's API. Paths are accepted with or without a leading
 * "v2/" or "v3/" segment and with or without a trailing slash. Authenticated calls need
 * "Authorization: Token &lt;token&gt;"; errors are JSON {"errorMsg": ...}.
 */
public final class ApiStandIn {
    static final int PAGE_SIZE = 10;

    /** A failed call: becomes an HTTP error with {"errorMsg": message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    /** A response with a status, headers and a JSON/HTML/byte body. */
    static final class Resp {
        int status = 200;
        Object body;
        String type = "application/json; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();
        Resp(int status, Object body) { this.status = status; this.body = body; }
        static Resp html(String html) { Resp r = new Resp(200, html); r.type = "text/html; charset=utf-8"; return r; }
    }

    interface Handler { Object handle(Req r, String[] args) throws Exception; }

    interface Wrap { Object apply(JSONArray page) throws JSONException; }

    private record Route(List<String> methods, String[] pattern, boolean auth, Handler handler) {
        String[] match(String[] seg) {
            if (seg.length != pattern.length) return null;
            List<String> args = new ArrayList<>();
            for (int i = 0; i < seg.length; i++) {
                if (pattern[i].equals("*")) args.add(seg[i]);
                else if (!pattern[i].equals(seg[i])) return null;
            }
            return args.toArray(new String[0]);
        }
    }

    /** One parsed request. */
    static final class Req {
        final String method, base, path, rawQuery;
        final Map<String, String> query = new LinkedHashMap<>();
        final Headers headers;
        final byte[] body;
        JSONObject user;
        private JSONObject json;

        Req(HttpExchange ex, byte[] body) {
            method = ex.getRequestMethod().toUpperCase();
            headers = ex.getRequestHeaders();
            String host = headers.getFirst("Host");
            base = host != null ? "http://" + host + "/"
                    : "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/";
            path = ex.getRequestURI().getRawPath();
            rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) for (String kv : rawQuery.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                query.put(dec(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : dec(kv.substring(eq + 1)));
            }
            this.body = body;
        }

        private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        JSONObject json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                try { json = text.isEmpty() ? new JSONObject() : new JSONObject(text); }
                catch (JSONException e) { throw new Fail(400, "The request body is not a JSON object"); }
            }
            return json;
        }

        String q(String name) { String v = query.get(name); return v == null || v.isEmpty() ? null : v; }

        Double qd(String name, boolean required) {
            String v = q(name);
            if (v == null) { if (required) throw new Fail(400, "Missing parameter " + name); return null; }
            try { return Double.parseDouble(v); } catch (NumberFormatException e) { throw new Fail(400, "Bad number for " + name + ": " + v); }
        }

        long uid() { return user.optLong("id"); }

        /** The URL of this request with the page parameter replaced. */
        String pageUrl(int page) {
            StringBuilder sb = new StringBuilder(base).append(path.startsWith("/") ? path.substring(1) : path).append('?');
            for (Map.Entry<String, String> e : query.entrySet())
                if (!e.getKey().equals("page")) sb.append(enc(e.getKey())).append('=').append(enc(e.getValue())).append('&');
            return sb.append("page=").append(page).toString();
        }

        private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"); }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    final Store store;
    private final List<Route> routes = new ArrayList<>();

    private ApiStandIn(int port, File seedFile) throws IOException {
        try {
            store = new Store(seedFile);
            new AccountApi(this);
            new SpotApi(this);
            new CommunityApi(this);
        } catch (JSONException e) {
            throw new IOException("Bad seed data: " + e.getMessage(), e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static ApiStandIn start(int port, File seedFile) throws IOException {
        return new ApiStandIn(port, seedFile);
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** A copy of a spot as the store holds it (status, owner, check-in, answers): what a test checks the app sent. */
    public JSONObject storedSpot(long id) throws JSONException {
        synchronized (store) { return new JSONObject(store.spots.get(id).toString()); }
    }

    /** The bytes uploaded to a media path (null when none arrived). */
    public byte[] storedMedia(String path) {
        synchronized (store) { return store.images.get(path); }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File seed = new File(args.length > 1 ? args[1] : "stubs/apistub/seed.json");
        ApiStandIn api = start(port, seed);
        System.out.println("API stand-in running at " + api.baseUrl() + " (API: " + api.baseUrl()
                + "v2/, tiles/spots: " + api.baseUrl() + "v3/)");
    }

    /** Registers a route; methods like "GET" or "POST|PUT", pattern segments with * for ids. */
    void route(String methods, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(List.of(methods.split("\\|")), pattern.split("/"), auth, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            resp = dispatch(new Req(ex, body));
        } catch (Fail f) {
            resp = error(f.status, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            resp = error(500, "Internal error in the API stand-in: " + e);
        }
        byte[] out = resp.body instanceof byte[] b ? b
                : resp.body == null ? new byte[0] : resp.body.toString().getBytes(StandardCharsets.UTF_8);
        String acc = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (acc != null && acc.toLowerCase().contains("gzip") && out.length > 0) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bos)) { gz.write(out); }
            out = bos.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        resp.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean noBody = ex.getRequestMethod().equalsIgnoreCase("HEAD") || resp.status == 204;
        ex.sendResponseHeaders(resp.status, noBody ? -1 : out.length);
        if (!noBody) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        ex.close();
    }

    static Resp error(int status, String message) {
        return new Resp(status, new JSONObject(Map.of("errorMsg", message)));
    }

    private Resp dispatch(Req r) throws Exception {
        String p = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        if (p.startsWith("v2/") || p.startsWith("v3/")) p = p.substring(3);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        String[] seg = p.isEmpty() ? new String[0] : p.split("/");
        boolean pathKnown = false;
        synchronized (store) {
            for (Route rt : routes) {
                String[] args = rt.match(seg);
                if (args == null) continue;
                pathKnown = true;
                if (!rt.methods.contains(r.method)) continue;
                if (rt.auth) authenticate(r, p);
                store.sweep();
                Object result = rt.handler.handle(r, args);
                return result instanceof Resp resp ? resp : new Resp(200, result);
            }
        }
        if (pathKnown) throw new Fail(405, "Method " + r.method + " is not allowed for /" + p);
        throw new Fail(404, "No such endpoint: /" + p);
    }

    /** Calls the app makes on its own (device report, push token, the cleanup query): no activity of the user. */
    private static final List<String> BACKGROUND = List.of("devices", "profile/push_token", "spots/cleanable");

    private void authenticate(Req r, String path) throws JSONException {
        String auth = r.headers.getFirst("Authorization");
        if (auth == null || !auth.startsWith("Token ")) throw new Fail(401, "Authentication credentials were not provided");
        JSONObject user = store.userForToken(auth.substring(6).trim());
        if (user == null) throw new Fail(401, "Invalid token");
        r.user = user;
        if (!r.method.equals("GET") && !BACKGROUND.contains(path)) user.put("lastActivityAt", Store.iso(Store.now()));
    }

    /** One page of items as a JSON array (or wrapped by wrap), with a Link header to the next page. */
    static Resp paged(Req r, List<JSONObject> items, Wrap wrap) throws JSONException {
        int page = 1;
        if (r.q("page") != null) {
            try { page = Math.max(1, Integer.parseInt(r.q("page"))); }
            catch (NumberFormatException e) { throw new Fail(400, "Bad page number"); }
        }
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE), to = Math.min(items.size(), from + PAGE_SIZE);
        JSONArray arr = new JSONArray();
        for (JSONObject o : items.subList(from, to)) arr.put(o);
        Resp resp = new Resp(200, wrap == null ? arr : wrap.apply(arr));
        if (to < items.size()) resp.headers.put("Link", "<" + r.pageUrl(page + 1) + ">; rel=\"next\"");
        return resp;
    }
}
