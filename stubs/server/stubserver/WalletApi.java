// Stand-in for the app's back end: the card bag (member cards bound by SMS code), the wallet's bank side and invoice titles.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

class WalletApi {
    private static final String C = "/personal/cardPackage/";
    private static final String I = "/personal/invoice/";
    private static final String W = "/personal/wallet/";
    private static final long CODE_LIFE = 5 * 60 * 1000;
    private static final Random RANDOM = new Random();
    private static final String[] INVOICE = {"type", "title", "buyerTaxNum", "buyerAddress", "bank", "bankAccount", "buyerTel", "isDefault"};

    static void register(StubServer s) {
        Store st = s.store;
        s.on(C + "getAllCardList", c -> {
            c.user();
            JsonObject o = new JsonObject();
            JsonArray top = new JsonArray(), rest = new JsonArray();
            for (JsonObject card : HomeApi.rows(st, "vipCards", HomeApi.pid(c))) ("1".equals(Store.str(card, "top")) ? top : rest).add(card);
            o.add("cardList", rest);
            o.add("topCardList", top);
            return o;
        });
        s.on(C + "getBindCardList", c -> {
            JsonObject o = new JsonObject();
            o.add("userCardList", Store.page(bound(st, c.user()), c));
            return o;
        });
        s.on(C + "getVipCardNum", c -> new JsonPrimitive(String.valueOf(bound(st, c.user()).size())));
        s.on(C + "getBindCardAuth", c -> {
            JsonObject u = c.user();
            String phone = c.need("phone");
            if (!phone.matches("1\\d{10}")) throw new Fail("103", "手机号有误");
            boolean isBound = find(st, u, c.need("id")) != null;
            if ("bind".equals(c.param("type")) && isBound) throw new Fail("102", "该手机已绑定");
            if (!"bind".equals(c.param("type")) && !isBound) throw new Fail("101", "未绑定该卡");
            JsonObject row = st.find("vipCardCodes", "phone", phone);
            if (row == null) row = st.insert("vipCardCodes", new JsonObject());
            row.addProperty("phone", phone);
            row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            row.addProperty("time", System.currentTimeMillis());
            row.addProperty("verified", false);
            System.out.println("StubServer SMS " + phone + " 验证码:" + Store.str(row, "code"));
            return null;
        });
        s.on(C + "verifyCardAuth", c -> {
            c.user();
            JsonObject row = st.find("vipCardCodes", "phone", c.need("phone"));
            if (row == null || !c.need("authCode").equals(Store.str(row, "code"))) throw new Fail("112", "验证码有误");
            if (System.currentTimeMillis() - row.get("time").getAsLong() > CODE_LIFE) throw new Fail("113", "验证码超时");
            row.addProperty("verified", true);
            return null;
        });
        s.on(C + "bindVipCard", c -> {
            JsonObject u = c.user();
            useCode(st, c);
            JsonObject card = st.byId("vipCards", c.need("id"));
            if (find(st, u, Store.str(card, "id")) != null) throw new Fail("101", "已绑定该卡");
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.str(card, "id"));
            row.addProperty("accountId", Store.str(u, "id"));
            row.addProperty("phone", c.param("phone"));
            row.addProperty("shortName", Store.str(card, Store.str(card, "shortName") != null ? "shortName" : "cardName"));
            row.addProperty("levelName", Store.str(card, "levelName") != null ? Store.str(card, "levelName") : "普通会员");
            row.addProperty("userName", Store.str(u, "userName"));
            row.addProperty("integration", "0");
            row.addProperty("url", Store.str(card, "url"));
            st.table("userVipCards").add(row);
            return null;
        });
        s.on(C + "unBindVipCard", c -> {
            JsonObject u = c.user();
            useCode(st, c);
            JsonObject row = find(st, u, c.need("id"));
            if (row == null) throw new Fail("101", "未绑定该卡");
            st.table("userVipCards").remove(row);
            return new JsonPrimitive(String.valueOf(bound(st, u).size()));
        });

        // The wallet's bank side is billing: it knows only the people (walletBank) and pay passwords a test enters.
        s.on(W + "dredgeWallet", c -> {
            String uid = Store.str(c.user(), "id"), name = c.need("realName"), idCard = c.need("idCard");
            JsonObject person = st.find("walletBank", "idCard", idCard);
            if (person == null || !name.equals(Store.str(person, "realName"))) throw new Fail("301", "实名认证未通过");
            JsonObject w = st.find("wallets", "accountId", uid);
            if (w == null) w = st.insert("wallets", new JsonObject());
            w.addProperty("accountId", uid);
            w.addProperty("realName", name);
            w.addProperty("idCard", idCard);
            return null;
        });
        s.on(W + "checkPayPassword", c -> {
            JsonObject w = st.find("wallets", "accountId", Store.str(c.user(), "id"));
            if (w == null) throw new Fail("302", "请先开通钱包");
            if (!c.need("payPassword").equals(Store.str(w, "payPassword"))) throw new Fail("303", "支付密码错误");
            return null;
        });

        s.on(I + "checkEnable", c -> {
            invoiceEnabled(st, c);
            return null;
        });
        s.on(I + "checkInvoice", c -> {
            c.user();
            // the pay results and the order details send the order's id
            String paid = Store.str(st.byId("subscribes", c.need("subId")), "payTime");
            invoiceEnabled(st, c);
            // an order is invoiced within the month it was paid in; one not paid (no pay time) is refused
            if (paid == null) throw new Fail("002", "订单未支付");
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
            cal.setTimeInMillis(Long.parseLong(Store.millis(paid)));
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setTimeZone(cal.getTimeZone());
            return new JsonPrimitive(f.format(cal.getTime()));
        });
        s.on(I + "getInvoiceList", c -> {
            String uid = Store.str(c.user(), "id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : st.list("invoiceTitles", c, "type")) {
                if (!uid.equals(Store.str(r, "accountId"))) continue;
                // stored as the screens send it ("1" 个人, "2" 单位), answered as they read it
                JsonObject o = r.deepCopy();
                o.addProperty("type", "1".equals(Store.str(r, "type")) ? "个人" : "企业");
                rows.add("1".equals(Store.str(r, "isDefault")) ? 0 : rows.size(), o);
            }
            return Store.page(rows, c);
        });
        s.on(I + "addInvoice", c -> {
            JsonObject row = c.copy(INVOICE);
            row.addProperty("accountId", Store.str(c.user(), "id"));
            if (Store.str(row, "title") == null) throw new Fail("001", "缺少参数title");
            clearDefault(st, row);
            return st.insert("invoiceTitles", row);
        });
        s.on(I + "updateInvoice", c -> {
            JsonObject row = invoice(st, c);
            c.copyTo(row, INVOICE);
            clearDefault(st, row);
            return row;
        });
        s.on(I + "deleteInvoice", c -> {
            st.table("invoiceTitles").remove(invoice(st, c));
            return null;
        });
    }

    /** The project's invoice service (invoiceSettings): "1" open, "2" entry shown but closed, none not offered. */
    private static void invoiceEnabled(Store st, Call c) {
        JsonObject set = st.find("invoiceSettings", "projectId", HomeApi.pid(c));
        if (set == null) throw new Fail("001", "未开通发票服务");
        if (!"1".equals(Store.str(set, "enable"))) throw new Fail("002", "暂不能开发票");
    }

    /** The member cards the account has bound. */
    private static List<JsonObject> bound(Store st, JsonObject u) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : st.table("userVipCards")) {
            if (Store.str(u, "id").equals(Store.str(e.getAsJsonObject(), "accountId"))) r.add(e.getAsJsonObject());
        }
        return r;
    }

    private static JsonObject find(Store st, JsonObject u, String cardId) {
        for (JsonObject r : bound(st, u)) {
            if (cardId.equals(Store.str(r, "id"))) return r;
        }
        return null;
    }

    /** Binding and unbinding need the phone's code verified first; a code serves once. */
    private static void useCode(Store st, Call c) {
        JsonObject row = st.find("vipCardCodes", "phone", c.need("phone"));
        if (row == null || !row.get("verified").getAsBoolean()) throw new Fail("112", "请先验证验证码");
        st.delete("vipCardCodes", Store.str(row, "id"));
    }

    private static JsonObject invoice(Store st, Call c) {
        JsonObject row = st.byId("invoiceTitles", c.need("id"));
        if (!Store.str(c.user(), "id").equals(Store.str(row, "accountId"))) throw new Fail("002", "数据不存在");
        return row;
    }

    /** A title saved as default makes the account's other titles not default. */
    private static void clearDefault(Store st, JsonObject row) {
        if (!"1".equals(Store.str(row, "isDefault"))) return;
        for (JsonElement e : st.table("invoiceTitles")) {
            JsonObject r = e.getAsJsonObject();
            if (r != row && Store.str(row, "accountId").equals(Store.str(r, "accountId"))) r.addProperty("isDefault", "0");
        }
    }
}
