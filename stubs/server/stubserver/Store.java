// Stand-in for the app's back end: its data, in-memory tables of JSON objects loaded from seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class Store {
    public final JsonObject root;

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A time kept as the app sent it ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd") as epoch millis, for fields the app reads as millis. */
    public static String millis(String time) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                if (time != null) return String.valueOf(new SimpleDateFormat(f, Locale.ROOT).parse(time).getTime());
            } catch (ParseException e) {
                // not this form
            }
        }
        return time;
    }

    /** Copies of the rows with the named times, wall-clock text in the seed, as millis in the run's zone. */
    public static List<JsonObject> millis(List<JsonObject> rows, String... fields) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : rows) {
            JsonObject d = o.deepCopy();
            for (String f : fields) d.addProperty(f, millis(str(o, f)));
            r.add(d);
        }
        return r;
    }

    /** The table of that name (a top-level array of seed.json), made empty on first use. */
    public JsonArray table(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The row with that id, or Fail "002" when there is none. */
    public JsonObject byId(String table, String id) {
        JsonObject o = find(table, "id", id);
        if (o == null) throw new Fail("002", "数据不存在");
        return o;
    }

    /** The rows whose fields equal the call's parameters of the same names; a parameter the call leaves out filters nothing. */
    public List<JsonObject> list(String table, Call call, String... fields) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (String f : fields) {
                String v = call.param(f);
                if (v != null && !v.equals(str(o, f))) ok = false;
            }
            if (ok) rows.add(o);
        }
        return rows;
    }

    /** The page the call asks for (pageIndex or pageNo from 1, pageSize), or all rows when it sends no page. */
    public static JsonArray page(List<JsonObject> rows, Call call) {
        int size = call.num("pageSize", rows.size());
        int page = call.num("pageIndex", call.num("pageNo", 1));
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < rows.size() && i < page * size; i++) a.add(rows.get(i));
        return a;
    }

    /** Adds the row, giving it the next free numeric id when it has none. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            long max = 0;
            for (JsonElement e : table(table)) {
                try {
                    max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "id")));
                } catch (NumberFormatException ignored) {
                }
            }
            row.addProperty("id", String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    public boolean delete(String table, String id) {
        for (Iterator<JsonElement> it = table(table).iterator(); it.hasNext(); ) {
            if (id != null && id.equals(str(it.next().getAsJsonObject(), "id"))) {
                it.remove();
                return true;
            }
        }
        return false;
    }
}
