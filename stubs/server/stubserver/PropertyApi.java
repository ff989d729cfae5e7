// Stand-in for the app's back end: repairs and complaints (types, filing, lists, details, votes, confirm, cancel, appraisal, also of a booking), parking, car rental and the account's cars.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

class PropertyApi {
    static void register(StubServer s) {
        Store st = s.store;
        s.on("/repair/incident/insertIncidentNew", c -> {
            JsonObject u = c.user();
            boolean repair = "Repair".equals(c.need("incidentType"));
            JsonObject r = c.copy("incidentType", "projectId", "subject", "expectedServiceTime", "weekDay", "archiveType", "businessName",
                    "businessCode", "description", "addr", "areaId", "buildId", "imgId", "shortName", "isreleasepublicarea");
            if (!repair) r.addProperty("subject", c.param("businessName"));
            r.addProperty("busId", c.param(repair ? "archiveType" : "businessCode"));
            r.addProperty("userId", Store.str(u, "id"));
            r.addProperty("custName", Store.str(u, "userName"));
            // the handler of the type takes the order at once (1: 处理中)
            JsonObject type = repair ? st.find("repairTypes", "val", c.param("archiveType")) : st.find("complainTypes", "id", c.param("businessCode"));
            if (type != null) {
                r.addProperty("userName", Store.str(type, "handler"));
                r.add("vendor", type.get("vendor"));
                r.add("vendorContactTel", type.get("vendorContactTel"));
            }
            r.addProperty("incidentState", "1");
            r.addProperty("upNum", "0");
            r.addProperty("downNum", "0");
            r.addProperty("appraisalNum", "0");
            r.addProperty("materialCost", "0.00");
            long time = System.currentTimeMillis();
            r.addProperty("subscribeTime", String.valueOf(time));
            String expected = c.param("expectedServiceTime");
            r.addProperty("expectedServiceTime", String.valueOf(expected == null ? time : parse(expected + ":00")));
            if (!r.has("weekDay")) r.addProperty("weekDay", new SimpleDateFormat("EEE", Locale.CHINA).format(new Date(time)));
            r.addProperty("isNewCreate", "1");
            st.insert("incidents", r);
            r.addProperty("subId", Store.str(r, "id"));
            r.addProperty("incidentCode", "BS" + System.currentTimeMillis());
            r.add("steps", new JsonArray());
            step(r, "已提交");
            return null;
        });
        s.on("/repair/incident/getIncidentList", c -> {
            String uid = Store.str(c.user(), "id");
            String type = c.need("incidentType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.table("incidents")) {
                JsonObject r = e.getAsJsonObject();
                boolean own = uid.equals(Store.str(r, "userId"));
                if (!type.equalsIgnoreCase(Store.str(r, "incidentType"))) continue;
                if (own || !"Repair".equals(type) && "1".equals(Store.str(r, "isreleasepublicarea"))) rows.add(0, view(r, uid));
            }
            return Store.page(rows, c);
        });
        s.on("/repair/incident/isReleaseComSpace", c -> st.root.get("incidentConfig"));
        s.on("/repair/incident/getRepairTypeList", c -> byProject(st.table("repairTypes"), c));
        s.on("/repair/incident/getComplainTypeList", c -> byProject(st.table("complainTypes"), c));
        s.on("/subscribe/incident/getIncidentNewOrderEngine", c -> {
            String uid = Store.str(c.user(), "id");
            JsonObject r = st.byId("incidents", c.need("subId"));
            JsonObject o = new JsonObject();
            o.add("subscribes", view(r, uid));
            o.add("appraisal", steps(r));
            o.add("buttons", buttons(r, uid));
            o.add("commentRecords", r.has("comments") ? r.get("comments") : new JsonArray());
            return o;
        });
        s.on("/subscribe/orderEngine/confirmOrder", c -> {
            JsonObject r = own(st, c, c.need("subId"));
            if (!"6".equals(Store.str(r, "incidentState"))) throw new Fail("001", "当前状态不能确认");
            r.addProperty("incidentState", "3");
            step(r, "已确认");
            return new JsonPrimitive("0");
        });
        s.on("/subscribe/orderEngine/doOrderOperate", c -> {
            // an order's own buttons (FoodApi.buttons); the answer is the text the detail shows
            String op = c.need("operateId");
            if ("cancelSubscribe".equals(op)) {
                if (!"0".equals(FoodApi.cancel(st, FoodApi.subscribe(st, c, c.need("subId"))))) throw new Fail("001", "订单当前状态不可取消");
                return new JsonPrimitive("取消成功");
            }
            if ("cancelRent".equals(op)) return cancelRent(st, c);
            if ("getCar".equals(op) || "dropCar".equals(op)) return dealRent(st, c, "getCar".equals(op) ? "1" : "3");
            JsonObject r = own(st, c, c.need("subId"));
            String state = Store.str(r, "incidentState");
            if ("cancel".equals(c.need("operateId")) && "1".equals(state)) {
                r.addProperty("incidentState", "5");
                step(r, "已取消");
                return new JsonPrimitive("取消成功");
            }
            if ("finish".equals(c.param("operateId")) && "6".equals(state)) {
                r.addProperty("incidentState", "3");
                step(r, "已确认");
                return new JsonPrimitive("确认成功");
            }
            throw new Fail("001", "当前状态不能执行此操作");
        });
        s.on("/subscribe/orderEngine/getEvaluateTemplate", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.table("evaluateTemplates")) {
                String b = Store.str(e.getAsJsonObject(), "busId");
                if (b == null || b.equals(c.param("busId"))) a.add(e);
            }
            return a;
        });
        s.on("/subscribe/orderEngine/addAppraisal", c -> {
            JsonObject u = c.user();
            if ("subscribe".equals(c.param("appraisalType"))) {
                JsonObject o = FoodApi.subscribe(st, c, c.need("subId"));
                if (!"3".equals(Store.str(o, "status"))) throw new Fail("001", "当前状态不能评价");
                o.addProperty("appraisalComment", c.param("appraisalComment", ""));
                o.addProperty("appraisalVal", average(c.param("evaluateList")));
                o.addProperty("status", "4");
                step(o, "已评价");
                return null;
            }
            JsonObject r = own(st, c, c.need("subId"));
            if (!r.has("comments")) r.add("comments", new JsonArray());
            JsonObject m = c.copy("appraisalComment", "appraisalNode");
            m.addProperty("appraisalId", Store.str(r, "id") + "-" + (r.getAsJsonArray("comments").size() + 1));
            m.addProperty("individualName", Store.str(u, "userName"));
            m.addProperty("createTime", now());
            m.addProperty("imgList", c.param("imgId", ""));
            m.addProperty("appraisalVal", average(c.param("evaluateList")));
            m.addProperty("upNum", "0");
            r.getAsJsonArray("comments").add(m);
            r.addProperty("appraisalNum", String.valueOf(r.getAsJsonArray("comments").size()));
            if ("3".equals(Store.str(r, "incidentState"))) {
                r.addProperty("incidentState", "4");
                r.addProperty("appraisalVal", Store.str(m, "appraisalVal"));
            }
            return null;
        });
        s.on("/personal/bbsApp/addPraiseOrStamp", c -> {
            String uid = Store.str(c.user(), "id");
            String id = c.need("objectId");
            boolean praise = "1".equals(c.param("isPraise"));
            String key = uid + "/" + id + "/" + (praise ? "up" : "down") + "/" + now().substring(0, 10);
            JsonObject target = st.find("incidents", "id", id);
            if (target == null) target = comment(st, id);
            if (target == null) {
                key = uid + "/" + id + "/like";
                JsonObject like = st.find("incidentVotes", "key", key);
                if (like != null) st.delete("incidentVotes", Store.str(like, "id"));
                else st.insert("incidentVotes", prop("key", key));
                return prop("isCancle", like != null ? "1" : "2");
            }
            if (st.find("incidentVotes", "key", key) != null) return new JsonPrimitive("");
            st.insert("incidentVotes", prop("key", key));
            String f = praise ? "upNum" : "downNum";
            int n = Integer.parseInt(Store.str(target, f) == null ? "0" : Store.str(target, f)) + 1;
            target.addProperty(f, String.valueOf(n));
            return new JsonPrimitive(String.valueOf(n));
        });

        s.on("/home/parking/getParking", c -> {
            JsonObject lot = st.find("parkingLots", "projectId", c.need("projectId"));
            if (lot == null) throw new Fail("002", "该项目暂无停车场");
            return lot;
        });
        s.on("/home/parking/getParkCity", c -> {
            JsonObject lot = st.find("parkingLots", "projectId", c.need("projectId"));
            return lot == null ? null : lot.get("city");
        });
        s.on("/home/parking/getParkRecord", c -> {
            String plate = c.need("plate").toUpperCase(Locale.ROOT);
            for (JsonElement e : st.table("parkRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (!plate.equals(Store.str(r, "plate")) || "1".equals(Store.str(r, "paid"))) continue;
                if (c.param("parkingId") != null && !c.param("parkingId").equals(Store.str(r, "parkingId"))) continue;
                JsonObject o = r.deepCopy();
                JsonObject lot = st.find("parkingLots", "parkingId", Store.str(r, "parkingId"));
                for (String f : new String[]{"parkingName", "parkingAddress", "parkingDesc", "notice"}) o.add(f, lot.get(f));
                long minutes = Math.max(1, (System.currentTimeMillis() - parse(Store.str(r, "startDate"))) / 60000);
                double fee = Math.ceil(minutes / 60.0) * lot.get("hourFee").getAsDouble();
                o.addProperty("endDate", now());
                o.addProperty("overTime", String.valueOf(minutes));
                o.addProperty("receivableMoney", money(fee));
                o.addProperty("discountMoney", "0.00");
                o.addProperty("fee", money(fee));
                o.addProperty("lastFee", money(fee));
                return o;
            }
            return null;
        });
        s.on("/home/parking/addParkOrder", c -> {
            JsonObject u = c.user();
            JsonObject rec = st.find("parkRecords", "orderID", c.need("orderID"));
            if (rec == null) throw new Fail("002", "没有查到停车订单");
            JsonObject o = c.copy("parkingId", "plate", "fee", "subject", "desc", "orderID", "parkingAddress", "startDate", "endDate");
            o.addProperty("userId", Store.str(u, "id"));
            o.addProperty("payStatus", "0");
            // the app opens the order's detail with this id, so parking books an order like every paid job
            JsonObject sub = FoodApi.newOrder(st, Store.str(u, "id"), null, c.param("subject", "停车缴费"), Double.parseDouble(c.param("fee", "0")));
            o.addProperty("subscribeId", Store.str(sub, "id"));
            st.insert("parkOrders", o);
            JsonObject ret = new JsonObject();
            ret.addProperty("orderId", Store.str(sub, "id"));
            ret.addProperty("payId", Store.str(sub, "payId"));
            ret.addProperty("actualPrice", c.param("fee", "0.00"));
            ret.addProperty("isFree", "1");
            return ret;
        });
        s.on("/home/parking/getParkPayResult", c -> {
            JsonObject o = st.find("parkOrders", "subscribeId", c.need("orderId"));
            JsonObject ret = new JsonObject();
            boolean paid = "1".equals(Store.str(o, "payStatus"));
            ret.addProperty("payResult", paid ? "000" : "001");
            ret.addProperty("failTips", paid ? "" : "订单未支付");
            ret.addProperty("refundTips", "");
            ret.addProperty("subscribeStatusStr", paid ? "已支付" : "待支付");
            ret.addProperty("customerTel", Store.str(st.find("parkingLots", "parkingId", Store.str(o, "parkingId")), "tel"));
            return ret;
        });
        s.on("/home/parking/getUsedNumber", c -> {
            String uid = Store.str(c.user(), "id");
            JsonArray a = new JsonArray();
            for (JsonElement e : st.table("parkOrders")) {
                JsonObject o = e.getAsJsonObject();
                JsonPrimitive p = new JsonPrimitive(Store.str(o, "plate"));
                if (uid.equals(Store.str(o, "userId")) && !a.contains(p)) a.add(p);
            }
            return a;
        });

        s.on("/home/rentcar/getCityList", c -> st.table("rentCities"));
        s.on("/home/rentcar/getStoreList", c -> Store.page(st.list("rentStores", c, "cityId"), c));
        s.on("/home/rentcar/addRentOrder", c -> {
            JsonObject u = c.user();
            JsonObject type = st.byId("rentCarTypes", c.need("carTypeId"));
            if (Integer.parseInt(Store.str(type, "carNum")) <= 0) throw new Fail("001", "该车型暂无可租车辆");
            type.addProperty("carNum", String.valueOf(Integer.parseInt(Store.str(type, "carNum")) - 1));
            JsonObject o = c.copy("carTypeId", "driverInsurance");
            o.addProperty("userId", Store.str(u, "id"));
            o.addProperty("createTime", now());
            o.addProperty("status", "1");
            JsonObject sub = FoodApi.newOrder(st, Store.str(u, "id"), null, "宜维租车", 0);
            sub.addProperty("busType", "1");
            sub.addProperty("status", "0");
            sub.addProperty("desc", Store.str(type, "categoryName"));
            o.addProperty("subscribeId", Store.str(sub, "id"));
            st.insert("rentOrders", o);
            return prop("orderId", Store.str(sub, "id"));
        });
        s.on("/home/rentcar/getCarTypeList", c -> Store.page(st.list("rentCarTypes", c, "parkId"), c));
        s.on("/home/rentcar/cancelRentOrder", c -> cancelRent(st, c));
        s.on("/home/rentcar/dealRentOrder", c -> dealRent(st, c, c.need("type")));
        s.on("/home/rentcar/payRentOrder", c -> {
            JsonObject sub = FoodApi.subscribe(st, c, c.need("subId"));
            if (!"2".equals(Store.str(sub, "status"))) throw new Fail("001", "订单无需支付");
            return prop("payId", Store.str(sub, "payId"));
        });

        // The account's cars: carCode is the province prefix, viewCarList the plate as the list shows it.
        s.on("/personal/car/getCarList", c -> {
            String uid = Store.str(c.user(), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.table("cars")) {
                if (uid.equals(Store.str(e.getAsJsonObject(), "userId"))) rows.add(e.getAsJsonObject());
            }
            return Store.page(rows, c);
        });
        s.on("/personal/car/addCar", c -> {
            JsonObject o = c.copy("carCode", "carNo");
            o.addProperty("userId", Store.str(c.user(), "id"));
            return plate(st, o);
        });
        s.on("/personal/car/updateCar", c -> {
            JsonObject r = car(st, c), o = plate(st, c.copyTo(r.deepCopy(), "carCode", "carNo"));
            for (String k : o.keySet()) r.add(k, o.get(k));
            return r;
        });
        s.on("/personal/car/deleteCar", c -> {
            st.table("cars").remove(car(st, c));
            return null;
        });
    }

    private static JsonObject car(Store st, Call c) {
        JsonObject r = st.byId("cars", c.need("id"));
        if (!Store.str(c.user(), "id").equals(Store.str(r, "userId"))) throw new Fail("002", "数据不存在");
        return r;
    }

    /** Checks the plate, refuses one the account already has, and stores the car. */
    private static JsonObject plate(Store st, JsonObject o) {
        String code = Store.str(o, "carCode"), no = Store.str(o, "carNo");
        if (code == null || no == null || !no.matches("[A-Za-z0-9]{5,7}")) throw new Fail("001", "车牌号有误");
        o.addProperty("carNo", no.toUpperCase());
        o.addProperty("viewCarList", code + no.toUpperCase());
        for (JsonElement e : st.table("cars")) {
            JsonObject r = e.getAsJsonObject();
            if (!Objects.equals(Store.str(r, "id"), Store.str(o, "id")) && Store.str(o, "userId").equals(Store.str(r, "userId")) && Store.str(o, "viewCarList").equals(Store.str(r, "viewCarList"))) {
                throw new Fail("003", "该车辆已添加");
            }
        }
        return o.has("id") ? o : st.insert("cars", o);
    }

    private static JsonElement cancelRent(Store st, Call c) {
        JsonObject sub = FoodApi.subscribe(st, c, c.need("subId"));
        JsonObject o = rent(st, sub, "1", "已取车的订单不能取消");
        o.addProperty("status", "cancel");
        sub.addProperty("status", "5");
        step(sub, "已取消");
        freeCar(st, o);
        return new JsonPrimitive("操作成功");
    }

    /** Type 1 picks the car up, any other returns it and bills the minutes driven. */
    private static JsonElement dealRent(Store st, Call c, String type) {
        JsonObject sub = FoodApi.subscribe(st, c, c.need("subId"));
        if ("1".equals(type)) {
            rent(st, sub, "1", "当前状态不能取车").addProperty("status", "2");
            sub.addProperty("status", "1");
            sub.addProperty("pickTime", System.currentTimeMillis());
            step(sub, "已取车");
            return new JsonPrimitive("操作成功");
        }
        JsonObject o = rent(st, sub, "2", "当前状态不能还车");
        JsonObject car = st.byId("rentCarTypes", Store.str(o, "carTypeId"));
        long minutes = Math.max(1, (System.currentTimeMillis() - sub.get("pickTime").getAsLong()) / 60000);
        double fee = minutes * Double.parseDouble(Store.str(car, "minutePrice"))
                + ("1".equals(Store.str(o, "driverInsurance")) ? Double.parseDouble(Store.str(car, "driverInsurancePrice")) * ((minutes + 1439) / 1440) : 0);
        o.addProperty("status", "3");
        sub.addProperty("price", money(fee));
        sub.addProperty("status", "2");
        step(sub, "已还车");
        freeCar(st, o);
        return new JsonPrimitive("操作成功");
    }

    private static JsonObject rent(Store st, JsonObject sub, String state, String fail) {
        JsonObject o = st.find("rentOrders", "subscribeId", Store.str(sub, "id"));
        if (o == null || !state.equals(Store.str(o, "status"))) throw new Fail("001", fail);
        return o;
    }

    private static void freeCar(Store st, JsonObject o) {
        JsonObject type = st.byId("rentCarTypes", Store.str(o, "carTypeId"));
        type.addProperty("carNum", String.valueOf(Integer.parseInt(Store.str(type, "carNum")) + 1));
    }

    /** The incident as the lists and details read it, for the account uid. */
    private static JsonObject view(JsonObject r, String uid) {
        JsonObject o = r.deepCopy();
        o.remove("steps");
        o.remove("comments");
        o.addProperty("isSelfOrder", uid.equals(Store.str(r, "userId")) ? "1" : "0");
        o.addProperty("upnum", Store.str(r, "upNum"));
        o.addProperty("downnum", Store.str(r, "downNum"));
        o.addProperty("cusName", Store.str(r, "custName"));
        // the seed keeps its times as wall-clock text; the app reads millis in its own zone
        o.addProperty("subscribeTime", Store.millis(Store.str(r, "subscribeTime")));
        o.addProperty("expectedServiceTime", Store.millis(Store.str(r, "expectedServiceTime")));
        o.addProperty("createTime", Store.str(o, "subscribeTime"));
        o.addProperty("status", Integer.parseInt(Store.str(r, "incidentState")));
        o.addProperty("subscribeCode", Store.str(r, "incidentCode"));
        return o;
    }

    private static JsonArray buttons(JsonObject r, String uid) {
        JsonArray a = new JsonArray();
        if (!uid.equals(Store.str(r, "userId"))) return a;
        String state = Store.str(r, "incidentState");
        if ("1".equals(state)) a.add(button("cancel", "取消", "05"));
        if ("6".equals(state)) a.add(button("finish", "确认完成", "01"));
        if ("3".equals(state)) a.add(button("comment", "评价", "03"));
        return a;
    }

    static JsonObject button(String id, String name, String type) {
        JsonObject b = prop("operateId", id);
        b.addProperty("operateName", name);
        b.addProperty("buttonType", type);
        return b;
    }

    private static JsonObject own(Store st, Call c, String id) {
        JsonObject r = st.byId("incidents", id);
        if (!Store.str(c.user(), "id").equals(Store.str(r, "userId"))) throw new Fail("001", "无权操作此工单");
        return r;
    }

    private static JsonObject comment(Store st, String appraisalId) {
        for (JsonElement e : st.table("incidents")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.has("comments")) continue;
            for (JsonElement m : r.getAsJsonArray("comments")) {
                if (appraisalId.equals(Store.str(m.getAsJsonObject(), "appraisalId"))) return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds a step to the row's steps (rows stored before any step have none yet). */
    static void step(JsonObject r, String name) {
        if (!r.has("steps")) r.add("steps", new JsonArray());
        JsonObject s = prop("currStep", name);
        s.addProperty("processTime", String.valueOf(System.currentTimeMillis()));
        r.getAsJsonArray("steps").add(s);
    }

    /** The steps of an incident or an order, newest first, as a detail's appraisal list shows them. */
    static JsonArray steps(JsonObject r) {
        JsonArray all = r.has("steps") ? r.getAsJsonArray("steps") : new JsonArray(), steps = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject step = all.get(i).getAsJsonObject().deepCopy();
            step.addProperty("processTime", Store.millis(Store.str(step, "processTime")));
            steps.add(step);
        }
        return steps;
    }

    private static String average(String evaluateList) {
        if (evaluateList == null) return "5";
        JsonArray a = JsonParser.parseString(evaluateList).getAsJsonArray();
        double sum = 0;
        for (JsonElement e : a) sum += Double.parseDouble(Store.str(e.getAsJsonObject(), "evaluateVal"));
        return a.size() == 0 ? "5" : String.valueOf(Math.round(sum / a.size()));
    }

    private static JsonArray byProject(JsonArray rows, Call c) {
        JsonArray a = new JsonArray();
        for (JsonElement e : rows) {
            String p = Store.str(e.getAsJsonObject(), "projectId");
            if (p == null || c.param("projectId") == null || p.equals(c.param("projectId"))) a.add(e);
        }
        return a;
    }

    static JsonObject prop(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(name, value);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
