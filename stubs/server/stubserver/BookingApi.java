// Stand-in for the app's back end: meeting rooms and their attendees, offices, visits, showers, houses and stations, shared spaces, desks and visitor invitations.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.PropertyApi.money;
import static stubserver.PropertyApi.now;
import static stubserver.PropertyApi.prop;

class BookingApi {
    private static final String E = "/ework/ework_app/";
    private static final String H = "/ework/house/";
    private static final String S = "/ework/space/";
    private static final String V = "/subscribe/visitor/";

    static void register(StubServer s) {
        Store st = s.store;
        // 会议室
        s.on(E + "getBoardroomList", c -> Store.page(st.list("meetingRooms", c, "projectId"), c));
        s.on(E + "getBoardroomDetail", c -> {
            JsonObject o = new JsonObject();
            o.add("meetingRoom", st.byId("meetingRooms", c.need("id")));
            o.add("reminds", st.table("meetingReminds"));
            return o;
        });
        s.on(E + "getBoardroomTime", c -> {
            JsonObject room = st.byId("meetingRooms", c.need("id"));
            String date = c.need("date");
            JsonArray times = new JsonArray();
            for (int m = minutes(Store.str(room, "openTime")); m < minutes(Store.str(room, "closeTime")); m += 30) {
                if (free(st, room, date, m, m + 30)) times.add(prop("content", hhmm(m)));
            }
            JsonObject o = new JsonObject();
            o.add("times", times);
            o.add("hours", st.table("meetingHours"));
            return o;
        });
        s.on(E + "getAppBoardCannotTime", c -> {
            JsonObject room = st.byId("meetingRooms", c.need("id"));
            JsonArray invalid = new JsonArray();
            for (JsonElement e : st.table("meetingRoomOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (Store.str(room, "id").equals(Store.str(o, "roomId")) && c.need("subDate").equals(Store.str(o, "date")) && !"cancel".equals(Store.str(o, "status")))
                    invalid.add(Store.str(o, "startTime") + "," + Store.str(o, "endTime"));
            }
            JsonObject o = new JsonObject();
            o.add("invalid", invalid);
            o.addProperty("valid", Store.str(room, "openTime") + "," + Store.str(room, "closeTime"));
            return o;
        });
        s.on(E + "addBoardroomOrder", c -> {
            JsonObject u = c.user();
            JsonObject room = st.byId("meetingRooms", c.need("id"));
            int start = minutes(c.need("startTime")), end = minutes(c.need("endTime"));
            if (end <= start || start < minutes(Store.str(room, "openTime")) || end > minutes(Store.str(room, "closeTime")))
                throw new Fail("001", "预约时间不在开放时间内");
            if (!free(st, room, c.need("date"), start, end)) throw new Fail("e01", "该时段已被预约");
            JsonObject o = c.copy("name", "code", "date", "startTime", "endTime", "invoiceTitle", "subject", "remind", "contactName", "remark", "projector");
            o.addProperty("roomId", Store.str(room, "id"));
            o.addProperty("userId", Store.str(u, "id"));
            o.addProperty("actualPrice", money(Double.parseDouble(Store.str(room, "price")) * (end - start) / 60.0));
            o.addProperty("status", "unpaid");
            JsonObject sub = book(st, c, "2", Store.str(room, "name"), Store.str(o, "actualPrice"));
            sub.addProperty("desc", c.need("date") + " " + c.need("startTime") + "-" + c.need("endTime"));
            sub.addProperty("addr", Store.str(room, "unitName"));
            o.addProperty("subscribeId", Store.str(sub, "id"));
            st.insert("meetingRoomOrders", o);
            o.addProperty("actualId", Store.str(sub, "payId"));
            o.addProperty("successMsg", "预订成功：" + Store.str(sub, "desc"));
            return o;
        });
        s.on(E + "getMeetingTheme", c -> new JsonPrimitive(Store.str(meeting(st, c.need("subId")), "subject") == null ? "0" : "1"));
        // 参会人
        s.on(E + "getAttendees", c -> {
            JsonObject order = meeting(st, c.need("subId"));
            JsonObject o = new JsonObject();
            o.addProperty("title", Store.str(order, "subject"));
            o.add("attendeesList", toArray(st.list("meetingAttendees", c, "subId")));
            return o;
        });
        s.on(E + "commitAttendees", c -> {
            JsonObject order = meeting(st, c.need("subId"));
            order.addProperty("subject", c.need("title"));
            JsonArray back = new JsonArray();
            for (JsonElement e : JsonParser.parseString(c.need("attendees")).getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                JsonObject a = null;
                for (JsonObject r : st.list("meetingAttendees", c, "subId")) if (Store.str(p, "tel").equals(Store.str(r, "tel"))) a = r;
                if (a == null) {
                    a = c.copy("subId");
                    a.addProperty("name", Store.str(p, "name"));
                    a.addProperty("tel", Store.str(p, "tel"));
                    a.addProperty("replyStatus", "0");
                    a.addProperty("signed", "0");
                    st.insert("meetingAttendees", a);
                }
                a.addProperty("smsStatus", "已发送");
                a.addProperty("logTime", now());
                back.add(a);
            }
            return back;
        });
        s.on(E + "getAttendeesList", c -> {
            String type = c.param("subscribeStatus", "1");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : st.list("meetingAttendees", c, "subId")) {
                if (c.param("subId") == null && !Store.str(meeting(st, Store.str(a, "subId")), "userId").equals(Store.str(c.user(), "id"))) continue;
                boolean signed = "1".equals(Store.str(a, "signed"));
                if (!("1".equals(type) || "2".equals(type) && signed || "3".equals(type) && !signed)) continue;
                JsonObject r = a.deepCopy();
                r.addProperty("signStatus", signed ? "1" : "0");
                r.addProperty("signStatusStr", signed ? "已签到" : "未签到");
                r.addProperty("replyStatusStr", new String[]{"未回复", "参加", "不参加", "待定"}[Integer.parseInt(Store.str(a, "replyStatus"))]);
                rows.add(r);
            }
            return Store.page(rows, c);
        });
        s.on(E + "getSignQRCode", c -> {
            JsonObject order = meeting(st, c.need("subId"));
            int signed = 0;
            for (JsonObject a : st.list("meetingAttendees", c, "subId")) if ("1".equals(Store.str(a, "signed"))) signed++;
            JsonObject o = new JsonObject();
            o.addProperty("meetingTime", Store.str(order, "date") + " " + Store.str(order, "startTime") + "-" + Store.str(order, "endTime"));
            o.addProperty("signedNum", signed);
            o.addProperty("qrUrl", "meeting/sign?subId=" + Store.str(order, "id"));
            return o;
        });
        // 工位、参观、淋浴、会议室(e办公)
        s.on(E + "getPMService", c -> pm(st, c));
        s.on(E + "getSpecialService", c -> st.find("specialServices", "type", c.need("type")));
        s.on(E + "getOfficeList", c -> Store.page(st.list("offices", c, "projectId", "area"), c));
        s.on(E + "getOfficeDetail", c -> st.byId("offices", c.need("id")));
        s.on(E + "getOfficeSearch", c -> st.root.get("officeSearch"));
        s.on(E + "addOfficeOrder", c -> {
            JsonObject office = st.byId("offices", c.need("id"));
            if (Integer.parseInt(Store.str(office, "officeSeat")) <= 0) throw new Fail("001", "该工位已订满");
            office.addProperty("officeSeat", String.valueOf(Integer.parseInt(Store.str(office, "officeSeat")) - 1));
            book(st, c, "1", "办公室预订", null);
            JsonObject o = order(st, c, "officeOrders", "area", "beginTime", "tenancy", "contactName", "contactPhone");
            o.addProperty("officeId", Store.str(office, "id"));
            return o;
        });
        s.on(E + "addVisitOrder", c -> {
            book(st, c, "1", "参观预约", null);
            return order(st, c, "visitOrders", "projectId", "number", "date", "beginTime", "contactName", "contactPhone");
        });
        s.on(E + "getMeetingRoomList", c -> Store.page(st.list("meetingRooms", c, "projectId"), c));
        s.on(E + "getMeetingRoomDetail", c -> st.byId("meetingRooms", c.need("id")));
        s.on(E + "getBathRoomRemark", c -> st.find("bathRooms", "projectId", c.need("projectId")));
        s.on(E + "getBathRoomTime", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.table("bathTimes")) {
                JsonObject t = e.getAsJsonObject();
                if (bathLeft(st, c, t) > 0) a.add(t);
            }
            return a;
        });
        s.on(E + "addBathRoomOrder", c -> {
            JsonObject t = st.byId("bathTimes", c.need("timerangeId"));
            if (bathLeft(st, c, t) <= 0) throw new Fail("001", "该时段已约满");
            JsonObject o = order(st, c, "bathOrders", "projectId", "subDate", "gender", "timerangeId");
            JsonObject room = st.find("bathRooms", "projectId", c.param("projectId"));
            JsonObject sub = book(st, c, "1", "淋浴间预约", room == null ? "0.00" : Store.str(room, "price"));
            sub.addProperty("desc", c.need("subDate") + " " + Store.str(t, "content"));
            o.addProperty("subscribeId", Store.str(sub, "id"));
            JsonObject ret = new JsonObject();
            ret.addProperty("subscribeId", Store.str(sub, "id"));
            ret.addProperty("actualId", Store.str(sub, "payId"));
            ret.addProperty("actualPrice", Store.str(sub, "price"));
            ret.addProperty("successMsg", "预约成功：" + c.need("subDate") + " " + Store.str(t, "content"));
            return ret;
        });
        // 房源：工位3、场地4、商铺5
        s.on(H + "getHouseList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : st.list("houses", c, "projectId", "houseRank")) {
                JsonObject o = h.deepCopy();
                if (c.param("orderedTime") != null) o.addProperty("amount", stationLeft(st, h, c.param("orderedTime")));
                rows.add(o);
            }
            return Store.page(rows, c);
        });
        s.on(H + "getHouseDetail", c -> {
            JsonObject o = st.byId("houses", c.need("id")).deepCopy();
            if (c.param("orderedTime") != null) o.addProperty("amount", stationLeft(st, o, c.param("orderedTime")));
            return o;
        });
        s.on(H + "getPMInfo", c -> pm(st, c));
        s.on(H + "addHouseBook", c -> {
            JsonObject h = st.byId("houses", c.need("houseId"));
            JsonObject b = order(st, c, "houseBooks", "houseId", "contactPhone", "contactUser", "startTime", "endTime", "useFor", "leaseTerm");
            b.addProperty("type", Store.str(h, "houseRank"));
            b.addProperty("houseName", Store.str(h, "houseName"));
            b.addProperty("houseAddr", Store.str(h, "houseAddr"));
            b.addProperty("timeStamp", String.valueOf(System.currentTimeMillis()));
            String price = "3".equals(Store.str(h, "houseRank")) ? money(Double.parseDouble(Store.str(h, "price")) * c.num("leaseTerm", 1)) : null;
            b.addProperty("subscribeId", Store.str(book(st, c, "1", Store.str(h, "houseName"), price), "id"));
            return null;
        });
        s.on(H + "getHouseBookList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : mine(st, c, "houseBooks")) if (c.param("type") == null || c.param("type").equals(Store.str(b, "type"))) rows.add(0, b);
            return Store.page(rows, c);
        });
        s.on(H + "getHouseBookDetail", c -> {
            JsonObject o = own(st, c, "houseBooks", c.need("id")).deepCopy();
            for (String f : new String[]{"startTime", "endTime", "createTime"}) o.addProperty(f, Store.millis(Store.str(o, f)));
            return o;
        });
        // 共享空间
        s.on(S + "getBannerSpaceList", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject sp : st.list("spaces", c, "projectId")) if ("1".equals(Store.str(sp, "banner"))) a.add(space(st, sp, c.param("date", today())));
            return a;
        });
        s.on(S + "getSpaceList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            String filter = c.param("searchValJson");
            for (JsonObject sp : st.list("spaces", c, "projectId", "spaceType")) {
                if (filter == null || matches(sp, filter)) rows.add(space(st, sp, c.param("date", today())));
            }
            return Store.page(rows, c);
        });
        s.on(S + "getSpaceDetail", c -> space(st, st.byId("spaces", c.need("spaceId")), c.param("bookDay", today())));
        s.on(S + "getSelectTimes", c -> {
            JsonObject sp = st.byId("spaces", c.need("spaceId"));
            JsonArray a = new JsonArray();
            Calendar cal = Calendar.getInstance();
            cal.setTime(day(c.need("bookDay")));
            for (int i = 0; i < 5; i++, cal.add(Calendar.DAY_OF_MONTH, 1)) {
                String d = ymd(cal.getTime());
                JsonArray booked = bookedHours(st, sp, d);
                JsonObject o = new JsonObject();
                o.addProperty("bookedType", wholeDayBooked(st, sp, d) ? "2" : "1");
                o.addProperty("isBooked", booked.size() > 0 ? "Y" : "N");
                o.add("selectedTimeList", booked);
                a.add(o);
            }
            return a;
        });
        s.on(S + "addSpaceOrder", c -> {
            JsonObject u = c.user();
            JsonObject sp = st.byId("spaces", c.need("spaceId"));
            String date = c.need("bookDate");
            String times = c.need("selectedTimes");
            boolean whole = times.contains(":");
            JsonArray booked = bookedHours(st, sp, date);
            if (wholeDayBooked(st, sp, date) || whole && booked.size() > 0) throw new Fail("001", "该时段已被预约");
            JsonArray hours = new JsonArray();
            if (!whole) {
                for (String h : times.split(",")) {
                    JsonPrimitive slot = new JsonPrimitive(date + " " + String.format(Locale.ROOT, "%02d:00", Integer.parseInt(h.trim())));
                    if (booked.contains(slot)) throw new Fail("001", "该时段已被预约");
                    hours.add(slot);
                }
            }
            int num = Math.max(1, c.num("bookNum", 1));
            double unit = Double.parseDouble(Store.str(sp, "price"));
            JsonObject ent = c.param("enterpriseId") == null ? null : enterprise(sp, c.param("enterpriseId"));
            double price = unit * num * (ent == null ? 1 : ent.get("discount").getAsInt() / 100.0);
            JsonObject o = c.copy("spaceId", "message", "reminderTime", "bookDate", "payType", "bookNum", "contactName", "contactTel", "enterpriseId");
            o.addProperty("userId", Store.str(u, "id"));
            o.addProperty("wholeDay", whole);
            o.add("hours", hours);
            o.addProperty("actualPrice", money(price));
            o.addProperty("status", "unpaid");
            JsonObject sub = book(st, c, "2", Store.str(sp, "spaceName"), money(price));
            o.addProperty("subscribeId", Store.str(sub, "id"));
            st.insert("spaceOrders", o);
            return new JsonPrimitive(money(price) + "," + Store.str(sub, "payId") + "," + Store.str(sub, "id"));
        });
        s.on(S + "getSpaceAppraisalList", c -> Store.page(st.list("spaceAppraisals", c, "spaceId"), c));
        s.on(S + "getSpaceFilter", c -> st.table("spaceFilter"));
        s.on(S + "getCardList", c -> {
            JsonObject o = new JsonObject();
            JsonArray all = new JsonArray(), personal = new JsonArray();
            for (JsonObject card : st.list("bridgeCards", c, "projectId")) ("1".equals(Store.str(card, "personal")) ? personal : all).add(card);
            o.add("thebridgeCardList", all);
            o.add("personalThebridgeCardList", personal);
            return o;
        });
        s.on(S + "getDeskList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : st.list("desks", c, "cardId")) if (!"1".equals(Store.str(d, "taken"))) rows.add(d);
            return Store.page(rows, c);
        });
        s.on(S + "addDeskOrder", c -> {
            JsonObject card = st.byId("bridgeCards", c.need("cardId"));
            JsonObject desk = st.byId("desks", c.need("spaceId"));
            if ("1".equals(Store.str(desk, "taken"))) throw new Fail("001", "该工位已被预约");
            desk.addProperty("taken", "1");
            JsonObject o = order(st, c, "deskOrders", "cardId", "spaceId", "beginTime", "endTime", "payType");
            String price = "2".equals(c.param("payType")) ? Store.str(card, "payAmountFWP") : Store.str(card, "payAmount");
            o.addProperty("actualPrice", money(Double.parseDouble(price)));
            JsonObject sub = book(st, c, "1", "工位预订", price);
            o.addProperty("subscribeId", Store.str(sub, "id"));
            JsonObject ret = new JsonObject();
            ret.addProperty("subscribeId", Store.str(sub, "id"));
            ret.addProperty("actualId", Store.str(sub, "payId"));
            ret.addProperty("actualPrice", Store.str(o, "actualPrice"));
            return ret;
        });
        s.on(S + "getFWPTotal", c -> {
            double sum = 0;
            for (JsonObject r : mine(st, c, "fwpRecords")) sum += Double.parseDouble(Store.str(r, "FWPCost"));
            return prop("FWPRemainingSum", money(sum));
        });
        s.on(S + "getFWPList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : mine(st, c, "fwpRecords")) if (c.param("processStatus") == null || c.param("processStatus").equals(Store.str(r, "processStatus"))) rows.add(0, r);
            return Store.page(rows, c);
        });
        s.on(S + "getVisitAddrList", c -> Store.page(st.list("spaceVisitAddrs", c, "projectId"), c));
        s.on(S + "getVisitUser", c -> {
            JsonObject u = c.user();
            JsonObject o = new JsonObject();
            o.addProperty("heading", "预约参观");
            o.addProperty("userName", Store.str(u, "userName"));
            o.addProperty("tel", Store.str(u, "tel"));
            o.add("visitorEnterprise", st.table("spaceVisitEnterprises"));
            return o;
        });
        s.on(S + "addVisit", c -> {
            st.byId("spaceVisitAddrs", c.need("addrId"));
            order(st, c, "spaceVisits", "visitorName", "tel", "addrId", "visitorEnterprise", "visitTime", "numOfVisitors");
            return null;
        });
        // 访客邀请
        s.on(V + "addInvitation", c -> {
            JsonObject u = c.user();
            if ("1".equals(c.param("concierge"))) checkParking(st, c.param("projectId"), c.need("subTime"));
            JsonObject o = c.copy("subject", "guest", "guestPhone", "type", "subTime", "unitId", "buildId", "inviter", "inviterPhone",
                    "projectId", "description", "isShowInviter", "concierge", "park", "ledScreen", "ledStartTime", "ledEndTime", "remark");
            o.addProperty("userId", Store.str(u, "id"));
            o.addProperty("enterpriseName", c.param("unitName"));
            o.addProperty("status", "1");
            o.addProperty("subscribeStatus", "已邀请");
            o.addProperty("createTime", now());
            st.insert("invitations", o);
            String id = Store.str(o, "id");
            o.addProperty("qrNum", String.format(Locale.ROOT, "%06d", (id.hashCode() & 0x7fffffff) % 1000000));
            o.addProperty("qrCode", "visitor:" + id + ":" + Store.str(o, "qrNum"));
            o.addProperty("period", c.need("subTime").substring(0, Math.min(10, c.need("subTime").length())) + " 23:59");
            return prop("id", id);
        });
        s.on(V + "getInvitationList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : mine(st, c, "invitations")) rows.add(0, o);
            return toArray(rows);
        });
        s.on(V + "getInvitationDetail", c -> own(st, c, "invitations", c.need("subId")));
        s.on(V + "getSubDetail", c -> {
            JsonObject o = own(st, c, "invitations", c.need("subId")).deepCopy();
            o.addProperty("contactPhone", Store.str(o, "guestPhone"));
            o.addProperty("subscribeTime", Store.str(o, "subTime"));
            o.addProperty("addr", Store.str(o, "enterpriseName"));
            return o;
        });
        s.on(V + "cancelInvitation", c -> {
            JsonObject o = own(st, c, "invitations", c.need("subId"));
            o.addProperty("status", "0");
            o.addProperty("subscribeStatus", "已取消");
            return null;
        });
        s.on(V + "getParkingStatus", c -> {
            try {
                checkParking(st, c.param("projectId"), c.need("subTime"));
                return new JsonPrimitive("0");
            } catch (Fail f) {
                return new JsonPrimitive("1");
            }
        });
        s.on("/subscribe/orderEngine/deleteSubscribe", c -> {
            String type = c.need("type");
            String table = "1".equals(type) ? "userCoupons" : "2".equals(type) ? "invitations" : "4".equals(type) ? "foodGiftCoupons" : "subscribes";
            own(st, c, table, c.need("id"));
            if (!st.delete(table, c.need("id"))) throw new Fail("002", "数据不存在");
            return null;
        });
        s.on("/personal/personalCenter/getVisitAddrList", c -> {
            c.user();
            return st.table("visitAddrs");
        });
    }

    private static JsonObject meeting(Store st, String id) {
        JsonObject o = st.find("meetingRoomOrders", "subscribeId", id);
        return o != null ? o : st.byId("meetingRoomOrders", id);
    }

    /** The booking as a row of the personal order list (FoodApi's "subscribes"): busType 1 bookings, 2 meetings; unpaid when it costs. */
    private static JsonObject book(Store st, Call c, String busType, String subject, String price) {
        double p = price == null ? 0 : Double.parseDouble(price);
        JsonObject sub = FoodApi.newOrder(st, Store.str(c.user(), "id"), null, subject, p);
        sub.addProperty("busType", busType);
        sub.addProperty("price", money(p));
        if (p <= 0) sub.addProperty("status", "1");
        return sub;
    }

    private static boolean free(Store st, JsonObject room, String date, int start, int end) {
        for (JsonElement e : st.table("meetingRoomOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!Store.str(room, "id").equals(Store.str(o, "roomId")) || !date.equals(Store.str(o, "date")) || "cancel".equals(Store.str(o, "status"))) continue;
            if (start < minutes(Store.str(o, "endTime")) && end > minutes(Store.str(o, "startTime"))) return false;
        }
        return true;
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + (p.length > 1 ? Integer.parseInt(p[1]) : 0);
    }

    private static String hhmm(int m) {
        return String.format(Locale.ROOT, "%02d:%02d", m / 60, m % 60);
    }

    private static JsonObject pm(Store st, Call c) {
        return st.find("pmInfo", "projectId", c.need("projectId"));
    }

    private static int bathLeft(Store st, Call c, JsonObject time) {
        int left = time.get("capacity").getAsInt();
        for (JsonElement e : st.table("bathOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (Store.str(time, "id").equals(Store.str(o, "timerangeId")) && c.need("subDate").equals(Store.str(o, "subDate"))
                    && c.need("gender").equals(Store.str(o, "gender")) && !"5".equals(Store.str(st.byId("subscribes", Store.str(o, "subscribeId")), "status"))) left--;
        }
        return left;
    }

    private static int stationLeft(Store st, JsonObject house, String date) {
        int left = house.getAsJsonObject("commonHouseBean").get("amount").getAsInt();
        for (JsonElement e : st.table("houseBooks")) {
            JsonObject b = e.getAsJsonObject();
            String n = String.valueOf(Store.str(b, "leaseTerm"));
            if (Store.str(house, "id").equals(Store.str(b, "houseId")) && String.valueOf(Store.str(b, "startTime")).startsWith(date)) left -= n.matches("\\d+") ? Integer.parseInt(n) : 1;
        }
        return Math.max(0, left);
    }

    /** A new row of the call's parameters for the account, stored in the table. */
    private static JsonObject order(Store st, Call c, String table, String... names) {
        JsonObject o = c.copy(names);
        o.addProperty("userId", Store.str(c.user(), "id"));
        o.addProperty("createTime", now());
        return st.insert(table, o);
    }

    private static List<JsonObject> mine(Store st, Call c, String table) {
        List<JsonObject> rows = new ArrayList<>();
        String uid = Store.str(c.user(), "id");
        for (JsonElement e : st.table(table)) if (uid.equals(Store.str(e.getAsJsonObject(), "userId"))) rows.add(e.getAsJsonObject());
        return rows;
    }

    private static JsonObject own(Store st, Call c, String table, String id) {
        JsonObject o = st.byId(table, id);
        if (!Store.str(c.user(), "id").equals(Store.str(o, "userId"))) throw new Fail("001", "无权操作此数据");
        return o;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    /** The space as the app reads it, with the hours and days of its bookings around the given day. */
    private static JsonObject space(Store st, JsonObject sp, String date) {
        JsonObject o = sp.deepCopy();
        JsonArray days = new JsonArray();
        for (JsonElement e : st.table("spaceOrders")) {
            JsonObject b = e.getAsJsonObject();
            if (Store.str(sp, "id").equals(Store.str(b, "spaceId")) && b.get("wholeDay").getAsBoolean()) days.add(Store.str(b, "bookDate"));
        }
        o.add("bookedDateList", days);
        o.add("selectedTimeList", bookedHours(st, sp, date));
        return o;
    }

    private static JsonArray bookedHours(Store st, JsonObject sp, String date) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.table("spaceOrders")) {
            JsonObject b = e.getAsJsonObject();
            if (Store.str(sp, "id").equals(Store.str(b, "spaceId")) && date.equals(Store.str(b, "bookDate"))) a.addAll(b.getAsJsonArray("hours"));
        }
        return a;
    }

    private static boolean wholeDayBooked(Store st, JsonObject sp, String date) {
        for (JsonElement e : st.table("spaceOrders")) {
            JsonObject b = e.getAsJsonObject();
            if (Store.str(sp, "id").equals(Store.str(b, "spaceId")) && date.equals(Store.str(b, "bookDate")) && b.get("wholeDay").getAsBoolean()) return true;
        }
        return false;
    }

    private static JsonObject enterprise(JsonObject sp, String id) {
        for (JsonElement e : sp.getAsJsonArray("protocolEnterpriseList")) {
            if (id.equals(Store.str(e.getAsJsonObject(), "enterpriseId"))) return e.getAsJsonObject();
        }
        throw new Fail("001", "非协议企业");
    }

    /** The filter is the search beans the app sends: each names label codes (comma separated) that the space must carry. */
    private static boolean matches(JsonObject sp, String filter) {
        String json = filter.trim().startsWith("[") ? filter : "[" + filter + "]";
        JsonArray labels = sp.has("labels") ? sp.getAsJsonArray("labels") : new JsonArray();
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            if (!e.isJsonObject() || Store.str(e.getAsJsonObject(), "objectCodes") == null) continue;
            for (String code : Store.str(e.getAsJsonObject(), "objectCodes").split(",")) {
                if (!code.isEmpty() && !labels.contains(new JsonPrimitive(code))) return false;
            }
        }
        return true;
    }

    private static void checkParking(Store st, String projectId, String subTime) {
        JsonObject lot = projectId == null ? null : st.find("parkingLots", "projectId", projectId);
        if (lot == null) throw new Fail("001", "暂无停车位");
        int used = 0;
        String d = subTime.substring(0, Math.min(10, subTime.length()));
        for (JsonElement e : st.table("invitations")) {
            JsonObject o = e.getAsJsonObject();
            if ("1".equals(Store.str(o, "concierge")) && "1".equals(Store.str(o, "status")) && String.valueOf(Store.str(o, "subTime")).startsWith(d)) used++;
        }
        if (used >= lot.get("visitorSpaces").getAsInt()) throw new Fail("001", "车位已满");
    }

    private static String today() {
        return ymd(new Date());
    }

    private static String ymd(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(d);
    }

    private static Date day(String ymd) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(ymd);
        } catch (Exception e) {
            throw new Fail("001", "日期格式错误");
        }
    }
}
