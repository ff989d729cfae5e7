// Stand-in for the app's back end: house identity (owner by SMS code, family and renters added by the owner), members,
// stewards, property bills (ordering only: paying is billing and stays unpaid) and remote door opening.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

class HouseApi {
    private static final String H = "/personal/house/";
    private static final String[] REVIEW_NAMES = {"", "业主", "家属", "租客"};
    private static final long CODE_LIFE = 5 * 60 * 1000;
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        Store st = s.store;
        s.on(H + "getMyHouseList", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : mine(st, c.user())) a.add(house(st, m));
            return a;
        });
        s.on(H + "getHouseMembers", c -> {
            if (member(st, c.user(), c.need("houseId")) == null) throw new Fail("002", "未认证该房屋");
            JsonObject unit = st.byId("ehouseUnits", c.need("houseId"));
            JsonArray people = new JsonArray();
            for (JsonObject m : st.list("ehouseMembers", c)) {
                if (!Store.str(unit, "id").equals(Store.str(m, "unitId"))) continue;
                JsonObject p = HomeApi.pick(m, "id", "custName", "photo");
                String phone = Store.str(m, "custPhone");
                p.addProperty("phoneEnd", phone.substring(Math.max(0, phone.length() - 4)));
                p.addProperty("reviewTypeName", REVIEW_NAMES[Integer.parseInt(Store.str(m, "reviewType"))]);
                people.add(p);
            }
            JsonObject o = new JsonObject();
            o.addProperty("projectName", projectName(st, unit));
            o.addProperty("unitName", Store.str(unit, "unitName"));
            o.add("peoples", people);
            return o;
        });
        s.on(H + "addHouseMember", c -> {
            JsonObject u = c.user();
            owner(st, u, c.need("houseId"));
            if (!"2".equals(c.need("reviewType")) && !"3".equals(c.need("reviewType"))) throw new Fail("003", "只能添加家属或租客");
            for (JsonObject m : st.list("ehouseMembers", c)) {
                if (c.need("houseId").equals(Store.str(m, "unitId")) && c.need("custPhone").equals(Store.str(m, "custPhone"))) throw new Fail("004", "该手机号已是房屋成员");
            }
            JsonObject m = c.copy("custName", "custPhone", "reviewType");
            m.addProperty("unitId", c.need("houseId"));
            m.addProperty("custName", c.need("custName"));
            return result(st.insert("ehouseMembers", m));
        });
        s.on(H + "deleteHouseMember", c -> {
            JsonObject m = st.byId("ehouseMembers", c.need("id"));
            JsonObject u = c.user();
            owner(st, u, Store.str(m, "unitId"));
            if (Store.str(u, "id").equals(Store.str(m, "accountId"))) throw new Fail("003", "不能删除自己");
            st.delete("ehouseMembers", Store.str(m, "id"));
            return null;
        });
        s.on(H + "getPropertyServiceNumber", c -> {
            JsonObject p = st.find("ehousePropertyPhones", "projectId", HomeApi.pid(c));
            if (p == null) throw new Fail("002", "未配置物业电话");
            return new JsonPrimitive(Store.str(p, "phone"));
        });
        s.on(H + "requestOwnerCode", c -> {
            c.user();
            ownerInfo(st, c);
            JsonObject row = st.find("ehouseCodes", "phone", c.need("custPhone"));
            if (row == null) row = st.insert("ehouseCodes", new JsonObject());
            row.addProperty("phone", c.need("custPhone"));
            row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            row.addProperty("time", System.currentTimeMillis());
            // No text message is sent here, unlike the SMS the owner code stands for: the
            // six-digit code is only printed to this server's standard output, so a tester has to
            // read it from the console.
            System.out.println("StubServer SMS " + c.need("custPhone") + " 验证码:" + Store.str(row, "code"));
            JsonObject o = new JsonObject();
            o.addProperty("phone", c.need("custPhone"));
            return o;
        });
        s.on(H + "verifyOwnerCode", c -> {
            c.user();
            checkCode(st, c);
            return null;
        });
        s.on(H + "identityHouse", c -> {
            JsonObject u = c.user();
            String unitId = c.need("buildId");
            st.byId("ehouseUnits", unitId);
            if (member(st, u, unitId) != null) throw new Fail("002", "已认证该房屋");
            JsonObject m;
            if ("1".equals(c.need("reviewType"))) {
                ownerInfo(st, c);
                checkCode(st, c);
                st.delete("ehouseCodes", Store.str(st.find("ehouseCodes", "phone", c.need("custPhone")), "id"));
                m = c.copy("custName", "custPhone", "reviewType");
                m.addProperty("unitId", unitId);
                st.insert("ehouseMembers", m);
            } else {
                m = null;
                for (JsonObject r : st.list("ehouseMembers", c, "custPhone", "reviewType")) {
                    if (unitId.equals(Store.str(r, "unitId")) && Store.str(r, "accountId") == null && c.need("custName").equals(Store.str(r, "custName"))) m = r;
                }
                if (m == null) throw new Fail("005", "业主尚未添加您为该房屋成员");
            }
            m.addProperty("accountId", Store.str(u, "id"));
            m.addProperty("photo", Store.str(u, "headPhoto"));
            return result(m);
        });
        s.on(H + "getStewardList", c -> {
            JsonObject home = null;
            for (JsonObject m : mine(st, c.user())) {
                JsonObject unit = st.byId("ehouseUnits", Store.str(m, "unitId"));
                if (HomeApi.pid(c) == null || HomeApi.pid(c).equals(Store.str(unit, "projectId"))) home = unit;
            }
            if (home == null) throw new Fail("800", "请先认证房屋");
            JsonArray a = new JsonArray();
            for (JsonObject w : HomeApi.rows(st, "ehouseStewards", Store.str(home, "projectId"))) {
                JsonObject o = w.deepCopy();
                o.addProperty("unitName", Store.str(home, "unitName"));
                a.add(o);
            }
            return a;
        });
        s.on(H + "getBuildingList", c -> HomeApi.array(HomeApi.rows(st, "ehouseBuildings", HomeApi.pid(c))));
        s.on(H + "getPaymentHouseList", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : mine(st, c.user())) {
                JsonObject unit = st.byId("ehouseUnits", Store.str(m, "unitId"));
                double unpaid = 0;
                int bills = 0;
                for (JsonObject b : bills(st, Store.str(unit, "unitCode"), null)) {
                    bills++;
                    if ("01".equals(Store.str(b, "status"))) unpaid += total(b);
                }
                JsonObject o = HomeApi.pick(unit, "unitCode", "unitName");
                o.addProperty("dataType", unpaid > 0 ? "1" : bills > 0 ? "2" : "3");
                o.addProperty("noPayTotalAmount", money(unpaid));
                a.add(o);
            }
            if (a.size() == 0) throw new Fail("800", "请先认证房屋");
            return a;
        });
        s.on(H + "getBillList", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : bills(st, unitCode(st, c), c.need("paymentStatus"))) {
                JsonObject o = HomeApi.pick(b, "paymentMonth");
                o.addProperty("paymentStatus", "01".equals(Store.str(b, "status")) ? "未缴费" : "已缴费");
                o.addProperty("totalAmount", money(total(b)));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        s.on(H + "getBillDetails", c -> {
            JsonArray list = new JsonArray();
            double sum = 0;
            for (JsonObject b : picked(st, c)) {
                JsonObject o = new JsonObject();
                o.addProperty("title", Store.str(b, "paymentMonth") + "账单");
                o.addProperty("totalAmount", money(total(b)));
                o.add("billDetailList", b.get("items"));
                list.add(o);
                sum += total(b);
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalAmount", money(sum));
            o.add("list", list);
            return o;
        });
        s.on(H + "addBillOrder", c -> {
            c.params.put("paymentStatus", "01");
            List<JsonObject> bills = picked(st, c);
            if (bills.isEmpty()) throw new Fail("002", "没有待缴账单");
            double sum = 0;
            JsonArray months = new JsonArray();
            for (JsonObject b : bills) {
                sum += total(b);
                months.add(Store.str(b, "paymentMonth"));
            }
            JsonObject o = FoodApi.newOrder(st, Store.str(c.user(), "id"), null, "物业缴费" + Store.str(bills.get(0), "unitCode"), FoodApi.round(sum));
            o.add("billMonths", months);
            return new JsonPrimitive(Store.str(o, "price") + "," + Store.str(o, "payId") + "," + Store.str(o, "id"));
        });

        s.on("/pass_code_push/passCode/getInstructList", c -> {
            c.user();
            return HomeApi.array(HomeApi.rows(st, "doors", HomeApi.pid(c)));
        });
        s.on("/pass_code_push/passCode/openDoor", c -> {
            JsonObject u = c.user();
            for (JsonObject d : HomeApi.rows(st, "doors", null)) {
                for (JsonElement b : d.getAsJsonArray("doorBuildingBean")) {
                    for (JsonElement f : b.getAsJsonObject().getAsJsonArray("proFacilities")) {
                        if (!c.need("id").equals(Store.str(f.getAsJsonObject(), "id"))) continue;
                        JsonObject log = new JsonObject();
                        log.addProperty("facilityId", c.need("id"));
                        log.addProperty("accountId", Store.str(u, "id"));
                        log.addProperty("time", HomeApi.now());
                        st.insert("doorOpenLogs", log);
                        return null;
                    }
                }
            }
            throw new Fail("002", "门禁不存在");
        });
    }

    /** The account's identified memberships. */
    private static List<JsonObject> mine(Store st, JsonObject u) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : st.table("ehouseMembers")) {
            if (Store.str(u, "id").equals(Store.str(e.getAsJsonObject(), "accountId"))) r.add(e.getAsJsonObject());
        }
        return r;
    }

    private static JsonObject member(Store st, JsonObject u, String unitId) {
        for (JsonObject m : mine(st, u)) {
            if (unitId.equals(Store.str(m, "unitId"))) return m;
        }
        return null;
    }

    private static void owner(Store st, JsonObject u, String unitId) {
        JsonObject m = member(st, u, unitId);
        if (m == null || !"1".equals(Store.str(m, "reviewType"))) throw new Fail("003", "只有业主可以管理房屋成员");
    }

    private static JsonObject house(Store st, JsonObject m) {
        JsonObject unit = st.byId("ehouseUnits", Store.str(m, "unitId"));
        JsonObject o = HomeApi.pick(unit, "id", "unitCode", "unitName");
        o.addProperty("projectName", projectName(st, unit));
        o.addProperty("reviewType", Store.str(m, "reviewType"));
        o.addProperty("reviewTypeName", REVIEW_NAMES[Integer.parseInt(Store.str(m, "reviewType"))]);
        return o;
    }

    private static String projectName(Store st, JsonObject unit) {
        JsonObject p = st.find("projects", "id", Store.str(unit, "projectId"));
        return p == null ? "" : Store.str(p, "projectName");
    }

    private static JsonObject result(JsonObject m) {
        return HomeApi.pick(m, "id", "reviewType");
    }

    /** The owner's name and phone must be the ones the property registered for the unit. */
    private static void ownerInfo(Store st, Call c) {
        JsonObject unit = st.byId("ehouseUnits", c.need("buildId"));
        if (!c.need("custPhone").equals(Store.str(unit, "ownerPhone"))) throw new Fail("101", "手机号与物业登记的业主信息不符");
        if (!c.need("custName").equals(Store.str(unit, "ownerName"))) throw new Fail("102", "姓名与物业登记的业主信息不符");
    }

    private static void checkCode(Store st, Call c) {
        JsonObject row = st.find("ehouseCodes", "phone", c.need("custPhone"));
        if (row == null || !c.need("authCode").equals(Store.str(row, "code"))) throw new Fail("112", "验证码有误");
        if (System.currentTimeMillis() - row.get("time").getAsLong() > CODE_LIFE) throw new Fail("113", "验证码超时");
    }

    /** The unit code of the call, which must be a house the account identified. */
    private static String unitCode(Store st, Call c) {
        JsonObject unit = st.find("ehouseUnits", "unitCode", c.need("unitCode"));
        if (unit == null || member(st, c.user(), Store.str(unit, "id")) == null) throw new Fail("800", "请先认证房屋");
        return Store.str(unit, "unitCode");
    }

    private static List<JsonObject> bills(Store st, String unitCode, String status) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : st.table("ehouseBills")) {
            JsonObject b = e.getAsJsonObject();
            if (unitCode.equals(Store.str(b, "unitCode")) && (status == null || status.equals(Store.str(b, "status")))) r.add(b);
        }
        return r;
    }

    /** The bills of the months the call names (comma separated) with its payment status. */
    private static List<JsonObject> picked(Store st, Call c) {
        List<String> months = Arrays.asList(c.need("paymentMonth").split(","));
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject b : bills(st, unitCode(st, c), c.param("paymentStatus"))) {
            if (months.contains(Store.str(b, "paymentMonth"))) r.add(b);
        }
        return r;
    }

    private static double total(JsonObject bill) {
        double t = 0;
        for (JsonElement i : bill.getAsJsonArray("items")) t += Double.parseDouble(Store.str(i.getAsJsonObject(), "paymentAmount"));
        return t;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }
}
