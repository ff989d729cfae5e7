// Stand-in for the app's back end: the personal center (profile, account, messages, integral, cards), notices and feedback.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

class PersonalApi {
    private static final String P = "/personal/personalCenter/";

    static void register(StubServer s) {
        Store st = s.store;
        s.on(P + "getPersonInfo", c -> {
            JsonObject u = c.user();
            JsonObject o = HomeApi.pick(u, "nickName", "headPhoto", "personalitySignature", "tel", "pEmail", "cEmail", "imgId", "regId", "docCode");
            o.addProperty("individualName", Store.str(u, "userName"));
            o.addProperty("sysAccount", Store.str(u, "account"));
            return o;
        });
        s.on(P + "getAccountInfo", c -> {
            JsonObject u = c.user();
            JsonObject o = HomeApi.pick(u, "tel", "pEmail", "cEmail");
            o.addProperty("sysAccount", Store.str(u, "account"));
            return o;
        });
        s.on(P + "updatePersonInfo", c -> {
            JsonObject u = c.copyTo(c.user(), "headPhoto", "nickName", "personalitySignature", "imgId", "regId", "docCode");
            if (c.param("nickName") != null) u.addProperty("userName", c.param("nickName"));
            return null;
        });
        s.on(P + "updateSignature", c -> {
            c.user().addProperty("personalitySignature", c.param("personalitySignature", ""));
            return null;
        });
        s.on(P + "updateAccountInfo", c -> {
            JsonObject u = c.user();
            for (String f : new String[]{"tel", "pEmail", "cEmail"}) {
                JsonObject other = c.param(f) == null ? null : st.find("accounts", f, c.param(f));
                if (other != null && other != u) throw new Fail("101", "已被其他账号绑定");
            }
            c.copyTo(u, "tel", "pEmail", "cEmail");
            if (c.param("sysAccount") != null) u.addProperty("account", c.param("sysAccount"));
            return null;
        });
        s.on(P + "bindPushId", c -> {
            c.user().addProperty("pushId", c.need("pushId"));
            return null;
        });
        s.on(P + "addFeedback", c -> {
            JsonObject r = st.insert("feedbacks", c.copy("content"));
            r.addProperty("userId", Store.str(c.user(), "id"));
            r.addProperty("createTime", HomeApi.now());
            return null;
        });
        s.on("/personal/upload/image", c -> {
            JsonObject r = st.insert("images", c.copy("file"));
            r.addProperty("userId", Store.str(c.user(), "id"));
            // kept in the object store, where a GET of the answered URL serves it (StubServer.image)
            r.addProperty("path", "/oss/" + Store.str(r, "id") + "/" + c.param("file"));
            r.addProperty("data", Base64.getEncoder().encodeToString(c.files.get("file")));
            return new JsonPrimitive("http://127.0.0.1:" + s.port() + Store.str(r, "path"));
        });
        s.on(P + "getMyHouseUrl", c -> {
            JsonObject r = st.find("myHouseUrls", "system", c.param("system"));
            if (r == null) throw new Fail("002", "数据不存在");
            return r;
        });
        s.on(P + "getMessageList", c -> page(messages(st, c.user()), c));
        s.on(P + "updateMsgReadState", c -> {
            JsonObject m = st.byId("messages", c.need("id"));
            if (!Store.str(c.user(), "id").equals(Store.str(m, "userId"))) throw new Fail("002", "数据不存在");
            m.addProperty("msgStatus", c.need("msgStatus"));
            return null;
        });
        s.on(P + "getUnreadMsgNum", c -> new JsonPrimitive(unread(st, c.user(), null)));
        s.on(P + "getServiceMessageNum", c -> new JsonPrimitive(unread(st, c.user(), "1")));
        s.on("/personal/share/addShareRecord", c -> {
            JsonObject r = st.insert("shares", c.copy("busId", "busDesc", "busType", "source", "shareTarget"));
            r.addProperty("userId", Store.str(c.user(), "id"));
            return null;
        });

        // 公告
        s.on("/personal/notice/getNoticeList", c -> {
            return page(Store.millis(HomeApi.rows(st, "notices", HomeApi.pid(c)), "createTime"), c);
        });
        s.on("/personal/notice/getNoticeDetail", c -> {
            JsonObject n = st.byId("notices", c.need("id"));
            n.addProperty("viewNum", String.valueOf(Integer.parseInt(Store.str(n, "viewNum")) + 1));
            return Store.millis(Collections.singletonList(n), "createTime").get(0);
        });
        s.on("/personal/propertyNotice/getNoticeForm", c -> st.byId("propertyNotices", c.need("id")));

        // 积分与卡包
        s.on("/personal/integral/getIntegralList", c -> {
            String uid = Store.str(c.user(), "id");
            List<JsonObject> in = new ArrayList<>(), out = new ArrayList<>();
            int sum = 0;
            for (JsonElement e : st.table("integrals")) {
                JsonObject r = e.getAsJsonObject();
                if (!uid.equals(Store.str(r, "userId"))) continue;
                int n = Integer.parseInt(Store.str(r, "transIntegral"));
                boolean add = "0".equals(Store.str(r, "transType"));
                sum += add ? n : -n;
                (add ? in : out).add(r);
            }
            JsonObject o = new JsonObject();
            o.addProperty("sumIntegral", String.valueOf(sum));
            o.add("integralIn", Store.page(in, c));
            o.add("integralOut", Store.page(out, c));
            return o;
        });
        s.on("/personal/integral/getIntegralRule", c -> st.root.get("integralRule"));
        s.on("/personal/cardPackage/getCardPackageType", c -> {
            List<JsonObject> cards = HomeApi.rows(st, "vipCards", HomeApi.pid(c));
            JsonObject o = new JsonObject();
            String uid = Store.str(c.user(), "id");
            for (JsonElement e : st.table("userVipCards")) {
                if (uid.equals(Store.str(e.getAsJsonObject(), "accountId"))) {
                    o.addProperty("type", "2");
                    return o;
                }
            }
            o.addProperty("type", cards.size() == 1 ? "0" : "1");
            if (cards.size() == 1) o.add("busCardpackage", cards.get(0));
            return o;
        });
    }

    /** The page of pageIndex; the lists of these screens come 10 a page. */
    private static JsonArray page(List<JsonObject> rows, Call c) {
        int size = c.num("pageSize", 10), page = c.num("pageIndex", 1);
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) a.add(rows.get(i));
        return a;
    }

    /** The user's messages, newest first. */
    private static List<JsonObject> messages(Store st, JsonObject u) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : st.table("messages")) {
            if (Store.str(u, "id").equals(Store.str(e.getAsJsonObject(), "userId"))) r.add(e.getAsJsonObject());
        }
        r = Store.millis(r, "time");
        r.sort((a, b) -> Long.compare(Long.parseLong(Store.str(b, "time")), Long.parseLong(Store.str(a, "time"))));
        return r;
    }

    /** The user's unread messages, only those of the service kind when it is given. */
    private static int unread(Store st, JsonObject u, String service) {
        int n = 0;
        for (JsonObject m : messages(st, u)) {
            if ("1".equals(Store.str(m, "msgStatus")) && (service == null || service.equals(Store.str(m, "service")))) n++;
        }
        return n;
    }
}
