// Stand-in for the app's back end: red flowers, team members and the building showcase (floors and their companies).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

class TeamApi {
    private static final String R = "/home/redFlower/";

    static void register(StubServer s) {
        Store st = s.store;
        s.on(R + "getNewList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : flowers(st, c)) {
                JsonObject o = f.deepCopy();
                JsonObject m = member(st, Store.str(f, "userId"));
                o.addProperty("userName", Store.str(m, "userName"));
                o.addProperty("headPhoto", Store.str(m, "headPhoto"));
                rows.add(0, o);
            }
            return Store.page(rows, c);
        });
        s.on(R + "getTopTenList", c -> {
            Map<String, Integer> sum = new TreeMap<>();
            for (JsonObject f : flowers(st, c)) sum.merge(Store.str(f, "userId"), count(f), Integer::sum);
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : sum.entrySet()) {
                JsonObject o = HomeApi.pick(member(st, e.getKey()), "userId", "userName", "headPhoto", "occupation");
                o.addProperty("recordNum", String.valueOf(e.getValue()));
                rows.add(o);
            }
            rows.sort((a, b) -> Integer.parseInt(Store.str(b, "recordNum")) - Integer.parseInt(Store.str(a, "recordNum")));
            return Store.page(rows.subList(0, Math.min(10, rows.size())), c);
        });
        s.on(R + "getPersonalDetail", c -> {
            String userId = c.need("userId");
            JsonObject m = member(st, userId);
            List<JsonObject> records = new ArrayList<>();
            int size = 0;
            for (JsonObject f : flowers(st, c)) {
                if (!userId.equals(Store.str(f, "userId"))) continue;
                size += count(f);
                JsonObject o = HomeApi.pick(f, "giveBy", "giveTime", "message", "recordNum");
                o.addProperty("headPhoto", Store.str(member(st, Store.str(f, "giverId")), "headPhoto"));
                records.add(0, o);
            }
            JsonObject o = new JsonObject();
            o.add("userInfo", HomeApi.pick(m, "userId", "userName", "headPhoto", "occupation"));
            o.addProperty("size", String.valueOf(size));
            o.add("recordList", Store.page(records, c));
            return o;
        });
        s.on(R + "throwHammer", c -> {
            JsonObject u = c.user();
            member(st, c.need("userId"));
            JsonObject row = c.copy("userId", "message", "type");
            if (Store.str(row, "message") == null) throw new Fail("001", "缺少参数message");
            row.addProperty("giverId", Store.str(u, "id"));
            row.addProperty("giveBy", Store.str(u, "userName"));
            row.addProperty("giveTime", HomeApi.now());
            st.insert("hammers", row);
            return null;
        });
        s.on(R + "getTeamList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : HomeApi.rows(st, "teamMembers", HomeApi.pid(c))) {
                if (c.param("newsCode") != null && !c.param("newsCode").equals(Store.str(m, "newsCode"))) continue;
                JsonObject o = m.deepCopy();
                int n = 0;
                for (JsonObject f : flowers(st, c)) n += Store.str(m, "userId").equals(Store.str(f, "userId")) ? count(f) : 0;
                o.addProperty("rewardNum", String.valueOf(n));
                rows.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("personal", Store.page(rows, c));
            return o;
        });

        s.on("/home/elegant/getFloorList", c -> {
            TreeSet<Integer> floors = new TreeSet<>();
            for (JsonObject e : st.list("elegantCompanies", c, "buildId")) floors.add(Integer.parseInt(Store.str(e, "floor")));
            if (floors.isEmpty()) return null;
            JsonArray a = new JsonArray();
            for (int f : floors) a.add(String.valueOf(f));
            return a;
        });
        s.on("/home/elegant/getCompanyList", c -> HomeApi.array(st.list("elegantCompanies", c, "buildId", "floor")));
    }

    /** The red flowers given in the call's project, oldest first. */
    private static List<JsonObject> flowers(Store st, Call c) {
        return HomeApi.rows(st, "redFlowers", HomeApi.pid(c));
    }

    private static JsonObject member(Store st, String userId) {
        JsonObject m = st.find("teamMembers", "userId", userId);
        if (m == null) throw new Fail("002", "成员不存在");
        return m;
    }

    private static int count(JsonObject flower) {
        return Integer.parseInt(Store.str(flower, "recordNum"));
    }
}
