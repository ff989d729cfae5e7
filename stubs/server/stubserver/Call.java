// Stand-in for the app's back end: one request, its form and query parameters and the account of its token.
package stubserver;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Call {
    public final String path;
    public final String rest;
    public final Store store;
    public final Map<String, String> params = new HashMap<>();
    /** The bytes of each file part of a multipart form, by the part's name. */
    public final Map<String, byte[]> files = new HashMap<>();

    Call(String path, String rest, Store store, String query, byte[] body) {
        this.path = path;
        this.rest = rest;
        this.store = store;
        parse(query);
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.startsWith("--")) form(new String(body, StandardCharsets.ISO_8859_1));
        else parse(text);
    }

    /** A multipart form, read a char a byte: each text field becomes a parameter, a file part gives its file name and its bytes. */
    private void form(String body) {
        for (String part : body.split(Pattern.quote(body.substring(0, body.indexOf("\r\n"))))) {
            int h = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\""), f = part.indexOf("filename=\"");
            if (h < 0 || n < 0 || n > h) continue;
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            String value = part.substring(h + 4, part.length() - 2);
            if (f >= 0 && f < h) files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            params.put(name, utf8(f >= 0 && f < h ? part.substring(f + 10, part.indexOf('"', f + 10)) : value));
        }
    }

    private static String utf8(String bytes) {
        return new String(bytes.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** A name sent twice keeps its first value: the element's own, before the statistics that sign() appends. */
    private void parse(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                params.putIfAbsent(name, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The parameter, or null when it is missing or blank. */
    public String param(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    public String need(String name) {
        String v = param(name);
        if (v == null) throw new Fail("001", "缺少参数" + name);
        return v;
    }

    public int num(String name, int def) {
        String v = param(name);
        try {
            return v == null ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The logged-in account of the token parameter; code 10000 when the token is missing or stale. */
    public JsonObject user() {
        String token = param("token");
        JsonObject u = token == null ? null : store.find("accounts", "token", token);
        if (u == null) throw new Fail("10000", "登录已过期，请重新登录");
        return u;
    }

    /** Copies the given parameters that the call sent into the row (update). */
    public JsonObject copyTo(JsonObject row, String... names) {
        for (String n : names) {
            if (param(n) != null) row.addProperty(n, param(n));
        }
        return row;
    }

    /** A new row of the given parameters (insert). */
    public JsonObject copy(String... names) {
        return copyTo(new JsonObject(), names);
    }
}
