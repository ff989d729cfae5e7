// Stand-in for the app's own back end (JDK HTTP server on 127.0.0.1, data from seed.json).
// An area adds routes in stubserver.<Area>Api.register(StubServer s) with s.on("/<name>/<path>", call -> data)
// and one line in the constructor below; its seed data is its own top-level key in seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class StubServer {
    public interface Route {
        JsonElement handle(Call call);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> pages = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        AccountApi.register(this);
        BookingApi.register(this);
        PropertyApi.register(this);
        FoodApi.register(this);
        WelfareApi.register(this);
        HomeApi.register(this);
        PersonalApi.register(this);
        WalletApi.register(this);
        TeamApi.register(this);
        ServiceApi.register(this);
        HouseApi.register(this);
    }

    /** Routes the path; a path under it that no route names exactly comes here too, its remainder in Call.rest. */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** Answers the path with a plain HTML page, as the back end serves the pages the app shows in a web view. */
    public void page(String path, String html) {
        pages.put(path, html);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    /** Starts where the app looks (system property app.server, read by ConfigUtils), on a free port when it is not set yet. */
    public static StubServer startForApp() throws IOException {
        String url = System.getProperty("app.server");
        StubServer s = start(url == null ? 0 : Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        if (url == null) System.setProperty("app.server", "http://127.0.0.1:" + s.port());
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (pages.containsKey(path)) {
            reply(ex, "text/html; charset=utf-8", pages.get(path));
            return;
        }
        if (path.startsWith("/oss/")) {
            reply(ex, Objects.toString(URLConnection.guessContentTypeFromName(path), "application/octet-stream"), image(path));
            return;
        }
        String key = path;
        while (key.length() > 1 && !routes.containsKey(key)) key = key.substring(0, key.lastIndexOf('/'));
        JsonObject out = new JsonObject();
        try {
            Route r = routes.get(key);
            if (r == null) throw new Fail("404", "无此接口" + path);
            Call call = new Call(path, path.substring(key.length()), store, ex.getRequestURI().getRawQuery(), read(ex.getRequestBody()));
            JsonElement data = r.handle(call);
            out.addProperty("code", "000");
            out.addProperty("describe", "成功");
            if (data != null) out.add("data", data);
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("describe", f.getMessage());
            if (f.data != null) out.add("data", f.data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.addProperty("code", "500");
            out.addProperty("describe", String.valueOf(e));
        }
        System.out.println("StubServer " + path + " -> " + out.get("code").getAsString());
        reply(ex, "application/json; charset=utf-8", GSON.toJson(out));
    }

    /** An image of the object store: one the app uploaded (PersonalApi keeps it in the images table), or else a plain placeholder. */
    private byte[] image(String path) throws IOException {
        JsonObject r = store.find("images", "path", path);
        if (r != null) return Base64.getDecoder().decode(Store.str(r, "data"));
        try (InputStream in = StubServer.class.getResourceAsStream("/placeholder.png")) {
            return read(in);
        }
    }

    private static void reply(HttpExchange ex, String type, String text) throws IOException {
        reply(ex, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer on http://127.0.0.1:" + s.port());
    }
}
