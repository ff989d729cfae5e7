// Stand-in for the app's back end: shops, products, cart, orders, coupons and shipping addresses of the food screens.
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
import java.util.UUID;

class FoodApi {
    private static final String F = "/food/foodApp/";
    private static final String C = "/food/coupon/";
    private static final String A = "/food/address/";
    private static final String O = "/subscribe/orderEngine/";
    /** What the order list shows for each status code (0 a rented car not yet picked up). */
    private static final String[] STATUS_NAMES = {"待取车", "处理中", "待支付", "待评价", "已完成", "已取消", "待确认"};

    static void register(StubServer s) {
        Store st = s.store;
        s.on(F + "getBusByProject", c -> {
            JsonArray a = new JsonArray();
            String pid = c.param("projectId", c.param("pid"));
            for (JsonElement e : st.table("foodBusiness")) {
                String p = Store.str(e.getAsJsonObject(), "projectId");
                if (p == null || pid == null || p.equals(pid)) a.add(e);
            }
            return a;
        });
        s.on(F + "getCompanyList", c -> Store.page(companies(st, c.param("classify")), c));
        s.on(F + "getProductList", c -> {
            if (!"false".equals(c.param("isLinearLayout"))) return Store.page(companies(st, c.param("classify")), c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : products(st, null, c.param("classify"))) {
                JsonObject co = st.find("foodCompanies", "companyId", Store.str(p, "companyId"));
                JsonObject o = p.deepCopy();
                o.addProperty("enterpriseName", Store.str(co, "companyName"));
                o.addProperty("enterImgPath", Store.str(co, "enterImgPath"));
                o.addProperty("isInvoice", Store.str(co, "isInvoice"));
                o.add("deliveryList", deliveries(co));
                rows.add(o);
            }
            return Store.page(rows, c);
        });
        s.on(F + "getCompanyProductList", c -> Store.page(products(st, c.param("companyId"), c.param("classify")), c));
        s.on(F + "getProductDetail", c -> detail(st, c, c.need("productId")));
        s.on(F + "getCrazyBuyProductDetail", c -> detail(st, c, c.need("productId")));
        s.on(F + "getGroupOnProductDetail", c -> detail(st, c, c.need("productId")));
        s.on(F + "getPushProductDetail", c -> {
            JsonObject d = detail(st, c, c.need("id"));
            JsonObject o = new JsonObject();
            o.add("productDetail", d);
            o.add("company", d.get("company"));
            return o;
        });
        s.on("/food/product/changeLoveState", c -> {
            String key = id(c.user()) + "/" + Store.str(product(st, c.need("productId")), "id");
            JsonObject like = st.find("foodLikes", "key", key);
            if ("1".equals(c.param("flag"))) {
                if (like != null) st.delete("foodLikes", Store.str(like, "id"));
            } else if (like == null) {
                JsonObject r = new JsonObject();
                r.addProperty("key", key);
                st.insert("foodLikes", r);
            }
            return null;
        });
        s.on(F + "checkProductCanBuy", c -> {
            if (product(st, c.need("productId")).get("productNum").getAsInt() <= 0) throw new Fail("201", "商品已售罄");
            return null;
        });
        s.on(F + "remindCrazyBuy", c -> {
            String user = id(c.user());
            for (JsonObject r : st.list("foodReminds", c, "productId", "actId")) {
                if (user.equals(Store.str(r, "userId"))) st.delete("foodReminds", Store.str(r, "id"));
            }
            if ("1".equals(c.param("flag"))) st.insert("foodReminds", c.copy("productId", "actId", "actType")).addProperty("userId", user);
            return null;
        });
        s.on(F + "addPushStatistics", c -> {
            st.insert("foodPushReads", c.copy("messageId")).addProperty("userId", id(c.user()));
            return null;
        });
        s.on(F + "getEvaluationList", c -> {
            JsonObject o = new JsonObject();
            o.add("evaluationList", Store.page(Store.millis(st.list("foodEvaluations", c, "productId"), "createTime"), c));
            return o;
        });
        s.on(F + "addShoppingCart", c -> {
            String user = id(c.user());
            JsonObject p = product(st, c.need("productId"));
            int num = c.num("productNum", 1);
            for (JsonObject r : mine(st, "foodCart", user)) {
                if (Store.str(p, "id").equals(Store.str(r, "productId")) && eq(c.param("specId"), Store.str(r, "specId"))) {
                    r.addProperty("productNum", r.get("productNum").getAsInt() + num);
                    return null;
                }
            }
            JsonObject r = c.copy("productId", "specId", "msgId");
            r.addProperty("userId", user);
            r.addProperty("companyId", Store.str(p, "companyId"));
            r.addProperty("productNum", num);
            st.insert("foodCart", r);
            return null;
        });
        s.on(F + "getShoppingCartNum", c -> {
            int n = 0;
            for (JsonObject r : mine(st, "foodCart", id(c.user()))) n += r.get("productNum").getAsInt();
            return new JsonPrimitive(String.valueOf(n));
        });
        s.on(F + "getShoppingCartList", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.table("foodCompanies")) {
                JsonObject co = e.getAsJsonObject();
                JsonArray items = new JsonArray();
                for (JsonObject r : mine(st, "foodCart", id(c.user()))) {
                    if (Store.str(co, "companyId").equals(Store.str(r, "companyId"))) items.add(cartItem(st, r));
                }
                if (items.size() == 0) continue;
                JsonObject t = new JsonObject();
                for (String k : new String[]{"companyId", "companyName", "isInvoice", "deliveryPrj", "deliveryPrjName", "isDelivery", "isSell"}) {
                    if (co.has(k)) t.add(k, co.get(k));
                }
                t.add("deliveryList", deliveries(co));
                t.addProperty("companyLogoPath", Store.str(co, "enterImgPath"));
                t.add("shoppingCartProductAppBean", items);
                a.add(t);
            }
            return a;
        });
        s.on(F + "updateShoppingCart", c -> {
            String user = id(c.user());
            for (JsonElement e : JsonParser.parseString(c.need("productList")).getAsJsonArray()) {
                JsonObject r = cartRow(st, user, Store.str(e.getAsJsonObject(), "id"));
                r.addProperty("productNum", Math.max(1, Integer.parseInt(Store.str(e.getAsJsonObject(), "productNum"))));
            }
            return null;
        });
        s.on(F + "deleteShoppingCart", c -> {
            String user = id(c.user());
            for (JsonElement e : JsonParser.parseString(c.need("productList")).getAsJsonArray()) {
                st.delete("foodCart", Store.str(cartRow(st, user, Store.str(e.getAsJsonObject(), "id")), "id"));
            }
            return null;
        });
        s.on(F + "getOrderInfo", c -> orderInfo(st, c));
        s.on(F + "getGroupOnOrderInfo", c -> orderInfo(st, c));
        s.on(F + "addOrder", c -> addOrder(st, c));
        s.on(F + "addGroupOnOrder", c -> addOrder(st, c));
        s.on(F + "getFoodList", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : Store.page(products(st, null, null), c)) a.add(foodInfo(st, e.getAsJsonObject()));
            return a;
        });
        s.on(F + "getFoodDetail", c -> {
            JsonObject p = product(st, c.need("id"));
            JsonObject o = new JsonObject();
            o.add("foodInfo", foodInfo(st, p));
            o.add("labelList", p.has("labels") ? p.get("labels") : new JsonArray());
            List<JsonObject> ev = evaluations(st, Store.str(p, "id"));
            o.add("evaluationList", Store.page(ev, c));
            o.addProperty("evaluationCount", String.valueOf(ev.size()));
            return o;
        });
        s.on(F + "addFoodOrder", c -> {
            JsonObject p = product(st, c.need("productId"));
            JsonObject order = newOrder(st, id(c.user()), Store.str(p, "companyId"), Store.str(p, "productName"), p.get("price").getAsDouble());
            order.add("items", single(p, 1));
            order.addProperty("addr", c.param("addr"));
            order.addProperty("contact", c.param("contact"));
            order.addProperty("phone", c.param("phone"));
            JsonObject o = new JsonObject();
            o.addProperty("payId", Store.str(order, "payId"));
            o.addProperty("subscribeId", Store.str(order, "id"));
            return o;
        });

        s.on(C + "getProductCoupon", c -> {
            String user = id(c.user());
            JsonObject p = product(st, c.need("productId"));
            List<JsonObject> type1 = new ArrayList<>(), type2 = new ArrayList<>();
            for (JsonElement e : st.table("foodCoupons")) {
                JsonObject cp = e.getAsJsonObject().deepCopy();
                if (!eq(Store.str(cp, "productId"), Store.str(p, "id")) && !eq(Store.str(cp, "companyId"), Store.str(p, "companyId"))) continue;
                boolean received = userCoupon(st, user, Store.str(cp, "id")) != null;
                cp.addProperty("achievableStatus", received ? 1 : 0);
                (received ? type2 : type1).add(cp);
            }
            type1.addAll(type2); // a page runs over the coupons still to receive, then the received ones
            JsonObject o = new JsonObject();
            o.add("type1", new JsonArray());
            o.add("type2", new JsonArray());
            for (JsonElement e : Store.page(type1, c)) o.getAsJsonArray("type" + (e.getAsJsonObject().get("achievableStatus").getAsInt() + 1)).add(e);
            return o;
        });
        s.on(C + "receiveCoupon", c -> {
            receive(st, id(c.user()), st.byId("foodCoupons", c.param("courtesyCardId", c.param("id"))));
            return null;
        });
        s.on(C + "addOrderCoupon", c -> {
            JsonObject cp = st.find("foodCoupons", "courtesyCode", c.need("courtesyCode"));
            if (cp == null) throw new Fail("301", "优惠码无效");
            return personal(st, receive(st, id(c.user()), cp));
        });
        s.on(C + "getOrderCoupon", c -> {
            String user = id(c.user());
            List<JsonObject> a = new ArrayList<>();
            JsonObject company = JsonParser.parseString(c.need("companyProduct")).getAsJsonObject();
            for (JsonObject uc : mine(st, "userCoupons", user)) {
                JsonObject cp = st.find("foodCoupons", "id", Store.str(uc, "couponId"));
                if ("1".equals(Store.str(uc, "useStatus")) && eq(Store.str(cp, "companyId"), Store.str(company, "companyId"))) a.add(personal(st, uc));
            }
            return Store.page(a, c);
        });
        s.on(C + "getMyCoupon", c -> {
            JsonObject o = typed();
            for (JsonObject uc : mine(st, "userCoupons", id(c.user()))) {
                o.getAsJsonArray("type" + status(uc, Store.str(st.find("foodCoupons", "id", Store.str(uc, "couponId")), "ineffectiveTime"))).add(personal(st, uc));
            }
            return o;
        });
        s.on(C + "getMyGiftCoupon", c -> {
            JsonObject o = typed();
            for (JsonObject g : mine(st, "foodGiftCoupons", id(c.user()))) {
                JsonObject r = g.deepCopy();
                r.addProperty("dataType", 5);
                o.getAsJsonArray("type" + status(g, Store.str(g, "endTime"))).add(r);
            }
            return o;
        });
        s.on(C + "getCouponDetail", c -> {
            JsonObject uc = st.byId("userCoupons", c.need("id"));
            if (!id(c.user()).equals(Store.str(uc, "userId"))) throw new Fail("002", "数据不存在");
            return personal(st, uc);
        });

        s.on(O + "getSubscribeList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            String status = "ALL".equals(c.param("subscribeStatus")) ? null : c.param("subscribeStatus");
            for (JsonObject o : mine(st, "subscribes", id(c.user()))) {
                if ((c.param("busType") == null || c.param("busType").equals(Store.str(o, "busType"))) && (status == null || status.equals(Store.str(o, "status")))) {
                    JsonObject r = o.deepCopy();
                    r.addProperty("subscribeStatus", Store.str(o, "status"));
                    r.addProperty("status", STATUS_NAMES[Integer.parseInt(Store.str(o, "status"))]);
                    r.addProperty("subscribeTime", Store.millis(Store.str(o, "subscribeTime")));
                    rows.add(r);
                }
            }
            return Store.page(rows, c);
        });
        s.on(O + "doOrderProcess", c -> subscribeDetail(st, c));
        s.on(O + "getSubscribeDetail", c -> subscribeDetail(st, c));
        s.on(O + "checkSubscribe", c -> {
            if ("2".equals(Store.str(subscribe(st, c, c.need("subscribeId")), "status"))) throw new Fail("001", "订单待支付");
            return null;
        });
        s.on(O + "cancelSubscribe", c -> new JsonPrimitive(cancel(st, subscribe(st, c, c.need("id")))));
        s.on(O + "addAftermarket", c -> {
            subscribe(st, c, c.need("subId"));
            JsonObject r = c.copy("subId", "afterType", "desc", "tel", "imgId");
            r.addProperty("userId", id(c.user()));
            st.insert("aftermarkets", r);
            return null;
        });
        s.on(A + "getAddressList", c -> {
            JsonObject o = new JsonObject();
            JsonArray company = new JsonArray(), family = new JsonArray();
            for (JsonObject r : mine(st, "shippingAddresses", id(c.user()))) ("true".equals(Store.str(r, "companyAddress")) ? company : family).add(r);
            o.add("cAddrLst", company);
            o.add("fAddrLst", family);
            return o;
        });
        s.on(A + "getOrderAddressList", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject r : mine(st, "shippingAddresses", id(c.user()))) a.add(r);
            return a;
        });
        s.on(A + "addCompanyAddress", c -> saveAddress(st, c, new JsonObject(), true));
        s.on(A + "updateCompanyAddress", c -> saveAddress(st, c, address(st, c), true));
        s.on(A + "addFamilyAddress", c -> saveAddress(st, c, new JsonObject(), false));
        s.on(A + "updateFamilyAddress", c -> saveAddress(st, c, address(st, c), false));
        s.on(A + "deleteAddress", c -> {
            st.delete("shippingAddresses", Store.str(address(st, c), "id"));
            return null;
        });
        s.on(A + "setDefaultAddress", c -> {
            JsonObject a = address(st, c);
            for (JsonObject r : mine(st, "shippingAddresses", id(c.user()))) r.addProperty("defaultAddress", r == a);
            return null;
        });
    }

    static String id(JsonObject user) {
        return Store.str(user, "id");
    }

    static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    static List<JsonObject> mine(Store st, String table, String user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.table(table)) {
            if (user.equals(Store.str(e.getAsJsonObject(), "userId"))) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    static JsonObject product(Store st, String id) {
        return st.byId("foodProducts", id);
    }

    static List<JsonObject> products(Store st, String companyId, String classify) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.table("foodProducts")) {
            JsonObject p = e.getAsJsonObject();
            if ((companyId == null || companyId.equals(Store.str(p, "companyId"))) && (classify == null || classify.equals(Store.str(p, "classify")))) rows.add(p);
        }
        return rows;
    }

    /** The shops that sell in the classify, each with its products of it. */
    static List<JsonObject> companies(Store st, String classify) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.table("foodCompanies")) {
            JsonObject co = e.getAsJsonObject().deepCopy();
            JsonArray list = new JsonArray();
            for (JsonObject p : products(st, Store.str(co, "companyId"), classify)) list.add(p);
            if (list.size() == 0 && classify != null) continue;
            co.add("product", list);
            co.add("deliveryList", deliveries(co));
            rows.add(co);
        }
        return rows;
    }

    static List<JsonObject> evaluations(Store st, String productId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.table("foodEvaluations")) {
            if (productId.equals(Store.str(e.getAsJsonObject(), "productId"))) rows.add(e.getAsJsonObject());
        }
        return Store.millis(rows, "createTime");
    }

    static JsonObject detail(Store st, Call c, String productId) {
        String user = id(c.user());
        JsonObject p = product(st, productId).deepCopy();
        JsonObject co = st.find("foodCompanies", "companyId", Store.str(p, "companyId")).deepCopy();
        co.add("deliveryList", deliveries(co));
        p.addProperty("isLike", st.find("foodLikes", "key", user + "/" + productId) != null ? 1 : 0);
        JsonObject d = new JsonObject();
        d.add("product", p);
        d.add("spec", p.has("spec") ? p.get("spec") : new JsonArray());
        JsonArray labels = p.has("labels") ? p.getAsJsonArray("labels") : new JsonArray(), label = new JsonArray();
        for (JsonElement l : labels) label.add(l.getAsJsonObject().get("labelType"));
        d.add("labels", labels);
        d.add("label", label);
        d.addProperty("desc", Store.str(p, "desc"));
        d.addProperty("isNew", Store.str(p, "isNew"));
        List<JsonObject> ev = evaluations(st, productId);
        d.addProperty("evaluationCount", String.valueOf(ev.size()));
        JsonArray first = new JsonArray();
        if (!ev.isEmpty()) first.add(ev.get(0));
        d.add("evaluation", first);
        d.add("company", co);
        d.addProperty("deliveryPrj", Store.str(co, "deliveryPrj"));
        d.addProperty("deliveryPrjName", Store.str(co, "deliveryPrjName"));
        boolean courtesy = false;
        for (JsonElement e : st.table("foodCoupons")) {
            JsonObject cp = e.getAsJsonObject();
            courtesy |= productId.equals(Store.str(cp, "productId")) || eq(Store.str(cp, "companyId"), Store.str(p, "companyId"));
        }
        d.addProperty("hasCourtesy", courtesy);
        if (p.has("act")) {
            JsonObject act = p.getAsJsonObject("act");
            for (String k : act.keySet()) d.add(k, act.get(k));
            d.addProperty("nowMillisecond", String.valueOf(System.currentTimeMillis()));
            boolean remind = false;
            for (JsonObject r : mine(st, "foodReminds", user)) remind |= productId.equals(Store.str(r, "productId"));
            d.addProperty("isRemind", remind ? "1" : "0");
        }
        return d;
    }

    /** The shop's delivery days, seeded as days from today ("0" today), as dated "yyyy-MM-dd" entries. */
    static JsonArray deliveries(JsonObject co) {
        JsonArray a = new JsonArray();
        if (!co.has("deliveryList")) return a;
        for (JsonElement e : co.getAsJsonArray("deliveryList")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L * Integer.parseInt(Store.str(d, "date")))));
            a.add(d);
        }
        return a;
    }

    static JsonObject spec(JsonObject p, String specId) {
        if (specId != null && p.has("spec")) {
            for (JsonElement e : p.getAsJsonArray("spec")) {
                if (specId.equals(Store.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
            }
        }
        return p;
    }

    static JsonObject cartRow(Store st, String user, String id) {
        JsonObject r = st.byId("foodCart", id);
        if (!user.equals(Store.str(r, "userId"))) throw new Fail("002", "数据不存在");
        return r;
    }

    static JsonObject cartItem(Store st, JsonObject r) {
        JsonObject p = product(st, Store.str(r, "productId")), sp = spec(p, Store.str(r, "specId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(r, "id"));
        o.addProperty("dataType", 0);
        o.addProperty("companyId", Store.str(p, "companyId"));
        o.addProperty("productId", Store.str(p, "id"));
        o.addProperty("productName", Store.str(p, "productName"));
        o.addProperty("productLogoPath", Store.str(p, "productImgPath"));
        o.addProperty("specId", Store.str(r, "specId"));
        o.addProperty("specName", sp == p ? null : Store.str(sp, "specName"));
        o.addProperty("specCode", sp == p ? null : Store.str(sp, "specCode"));
        o.add("price", sp.get("price"));
        o.add("originalPrice", sp.get("originalPrice"));
        o.add("lowestNum", sp.has("lowestNum") ? sp.get("lowestNum") : new JsonPrimitive(1));
        o.add("productNum", r.get("productNum"));
        o.addProperty("onSell", p.get("productNum").getAsInt() > 0);
        return o;
    }

    /** The price of the products the request names, from the store: [total, items]. */
    static double total(Store st, JsonArray products, JsonArray items) {
        double total = 0;
        for (JsonElement e : products) {
            JsonObject q = e.getAsJsonObject();
            JsonObject p = product(st, Store.str(q, "productId"));
            JsonObject sp = spec(p, Store.str(q, "specId"));
            int num = Math.max(1, Integer.parseInt(Store.str(q, "productNum")));
            total += sp.get("price").getAsDouble() * num;
            JsonObject item = new JsonObject();
            item.addProperty("productId", Store.str(p, "id"));
            item.addProperty("specId", Store.str(q, "specId"));
            item.addProperty("productName", Store.str(p, "productName"));
            item.add("price", sp.get("price"));
            item.addProperty("productNum", num);
            items.add(item);
        }
        return total;
    }

    static double discount(Store st, String user, String code, double total) {
        if (code == null) return 0;
        JsonObject uc = st.find("userCoupons", "courtesyCardCode", code);
        if (uc == null || !user.equals(Store.str(uc, "userId")) || !"1".equals(Store.str(uc, "useStatus"))) return 0;
        JsonObject cp = st.find("foodCoupons", "id", Store.str(uc, "couponId"));
        if (total < cp.get("purchaseAmount").getAsDouble()) return 0;
        return Math.min(total, Double.parseDouble(Store.str(cp, "deductibleAmount")));
    }

    static JsonObject orderInfo(Store st, Call c) {
        String user = id(c.user());
        double total = 0, off = 0;
        JsonArray paid = new JsonArray();
        for (JsonElement e : JsonParser.parseString(c.need("subProductFood")).getAsJsonArray()) {
            JsonObject co = e.getAsJsonObject();
            double t = total(st, co.getAsJsonArray("subProductFood"), new JsonArray());
            total += t;
            if ("true".equals(c.param("useCoupon"))) off += discount(st, user, Store.str(co, "courtesyCode"), t);
            JsonObject item = new JsonObject();
            item.addProperty("companyId", Store.str(co, "companyId"));
            item.add("liqPaidItems", new JsonArray());
            paid.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalPrice", round(total));
        o.addProperty("actualPrice", round(total - off));
        o.addProperty("interal", 0);
        o.addProperty("interalPriceValue", 0);
        o.addProperty("currTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        JsonObject addr = new JsonObject();
        JsonArray company = new JsonArray(), family = new JsonArray();
        for (JsonObject r : mine(st, "shippingAddresses", user)) {
            boolean isCompany = "true".equals(Store.str(r, "companyAddress"));
            (isCompany ? company : family).add(r);
            String k = isCompany ? "companyAddress" : "familyAddress";
            if (!addr.has(k) || "true".equals(Store.str(r, "defaultAddress"))) addr.add(k, r);
        }
        addr.add("cAddrLst", company);
        addr.add("fAddrLst", family);
        o.add("userAddrBean", addr);
        o.add("liqPaidItemsList", paid);
        return o;
    }

    /** Orders each group the request names at the store's prices, takes them out of the cart and answers "amount,payId[,orderId]"; payment stays with the billing stand-in. */
    static JsonElement addOrder(Store st, Call c) {
        String user = id(c.user());
        double amount = 0;
        String payId = UUID.randomUUID().toString().replace("-", ""), orderId = null;
        for (JsonElement e : JsonParser.parseString(c.need("subProductFood")).getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            double t = total(st, g.has("subProductFood") ? g.getAsJsonArray("subProductFood") : single(g, 0), items);
            double off = "true".equals(c.param("useCoupon")) ? discount(st, user, Store.str(g, "courtesyCode"), t) : 0;
            if (off > 0) st.find("userCoupons", "courtesyCardCode", Store.str(g, "courtesyCode")).addProperty("useStatus", "2");
            String subject = g.has("productName") ? Store.str(g, "productName") : Store.str(items.get(0).getAsJsonObject(), "productName") + (items.size() > 1 ? "等" + items.size() + "件商品" : "");
            JsonObject order = newOrder(st, user, Store.str(g, "companyId"), subject, round(t - off));
            order.addProperty("payId", payId);
            order.add("items", items);
            order.addProperty("addressId", Store.str(g, "addressId"));
            order.addProperty("addr", Store.str(st.byId("shippingAddresses", Store.str(g, "addressId")), "viewAddList"));
            order.addProperty("expectedSendDay", Store.str(g, "expectedSendDay"));
            order.addProperty("expectedSendHour", Store.str(g, "expectedSendHour"));
            order.addProperty("invoiceId", Store.str(g, "invoiceId"));
            amount += t - off;
            orderId = Store.str(order, "id");
            for (JsonElement i : items) {
                for (JsonObject r : mine(st, "foodCart", user)) {
                    if (eq(Store.str(r, "productId"), Store.str(i.getAsJsonObject(), "productId")) && eq(Store.str(r, "specId"), Store.str(i.getAsJsonObject(), "specId"))) {
                        st.delete("foodCart", Store.str(r, "id"));
                    }
                }
            }
        }
        return new JsonPrimitive(PropertyApi.money(amount) + "," + payId + (orderId == null ? "" : "," + orderId));
    }

    static JsonArray single(JsonObject p, int num) {
        JsonArray a = new JsonArray();
        JsonObject q = new JsonObject();
        q.addProperty("productId", num > 0 ? Store.str(p, "id") : Store.str(p, "productId"));
        q.addProperty("specId", Store.str(p, "specId"));
        q.addProperty("productNum", num > 0 ? String.valueOf(num) : Store.str(p, "productNum"));
        a.add(q);
        return a;
    }

    static JsonObject subscribe(Store st, Call c, String id) {
        JsonObject o = st.byId("subscribes", id);
        if (!id(c.user()).equals(Store.str(o, "userId"))) throw new Fail("002", "数据不存在");
        return o;
    }

    /** Cancels an order that waits for payment or confirmation ("0"); "1" when it is being handled, "2" when its state can't be cancelled. */
    static String cancel(Store st, JsonObject o) {
        String status = Store.str(o, "status");
        if ("1".equals(status)) return "1";
        if (!"2".equals(status) && !"6".equals(status)) return "2";
        o.addProperty("status", "5");
        PropertyApi.step(o, "已取消");
        JsonObject meeting = st.find("meetingRoomOrders", "subscribeId", Store.str(o, "id"));
        if (meeting != null) meeting.addProperty("status", "cancel");
        return "0";
    }

    /** The detail's buttons (01 operate, 02 pay, 03 rate, 04 after-sale, 05 cancel) by state, as the list's detail (SubscribeDetailsYgxyActivity) offers them; a rental has its own. */
    static JsonArray buttons(String status, boolean rental, boolean returnable) {
        JsonArray a = new JsonArray();
        if (rental) {
            if ("0".equals(status)) a.add(PropertyApi.button("getCar", "取车", "01"));
            if ("0".equals(status)) a.add(PropertyApi.button("cancelRent", "取消", "05"));
            if ("1".equals(status)) a.add(PropertyApi.button("dropCar", "还车", "01"));
            if ("2".equals(status)) a.add(PropertyApi.button("pay", "支付", "02"));
            return a;
        }
        if ("2".equals(status)) a.add(PropertyApi.button("cancelSubscribe", "取消订单", "05"));
        if ("2".equals(status)) a.add(PropertyApi.button("pay", "去支付", "02"));
        if ("3".equals(status)) a.add(PropertyApi.button("comment", "评价", "03"));
        if (returnable) a.add(PropertyApi.button("aftermarket", "售后", "04"));
        return a;
    }

    static JsonObject subscribeDetail(Store st, Call c) {
        JsonObject o = subscribe(st, c, c.param("subscribeId", c.param("id")));
        String status = Store.str(o, "status");
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.str(o, "id"));
        d.addProperty("bussId", Store.str(o, "companyId"));
        d.addProperty("subject", Store.str(o, "subject"));
        d.addProperty("addr", o.has("addr") ? Store.str(o, "addr") : "");
        d.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(Store.millis(Store.str(o, "subscribeTime"))))));
        d.addProperty("expectedServiceTime", Store.str(o, "expectedSendDay"));
        d.addProperty("woStatus", status);
        d.addProperty("proStatus", status);
        d.addProperty("notPay", "2".equals(status) ? Store.str(o, "price") : "");
        d.addProperty("cancelStatus", "2".equals(status) || "6".equals(status) ? "1" : "0");
        d.addProperty("businessName", Store.str(o, "subject"));
        d.addProperty("displayPrice", Store.str(o, "price"));
        d.addProperty("payPrice", Store.str(o, "price"));
        d.addProperty("desc", Store.str(o, "desc"));
        d.addProperty("isComment", "3".equals(status) ? "0" : "1");
        boolean returnable = ("3".equals(status) || "4".equals(status)) && st.find("aftermarkets", "subId", Store.str(o, "id")) == null;
        d.addProperty("returnable", returnable ? "1" : "0");
        d.addProperty("source", Store.str(o, "payId"));
        d.addProperty("appraisalType", "subscribe");
        d.addProperty("incidentType", "subscribe");
        JsonObject r = new JsonObject();
        r.add("subscribes", d);
        r.add("receiptInfo", new JsonArray());
        r.add("appraisal", PropertyApi.steps(o));
        r.add("buttons", buttons(status, "宜维租车".equals(Store.str(o, "subject")), returnable));
        return r;
    }

    static JsonObject newOrder(Store st, String user, String companyId, String subject, double price) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", user);
        o.addProperty("busType", "3");
        o.addProperty("companyId", companyId);
        o.addProperty("subject", subject);
        o.addProperty("price", PropertyApi.money(price));
        o.addProperty("status", "2");
        o.addProperty("payId", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("subscribeTime", String.valueOf(System.currentTimeMillis()));
        PropertyApi.step(o, "提交订单");
        return st.insert("subscribes", o);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JsonObject userCoupon(Store st, String user, String couponId) {
        for (JsonObject uc : mine(st, "userCoupons", user)) {
            if (couponId.equals(Store.str(uc, "couponId"))) return uc;
        }
        return null;
    }

    static JsonObject receive(Store st, String user, JsonObject coupon) {
        JsonObject uc = userCoupon(st, user, Store.str(coupon, "id"));
        if (uc != null) throw new Fail("302", "您已领取过该优惠券");
        uc = new JsonObject();
        uc.addProperty("userId", user);
        uc.addProperty("couponId", Store.str(coupon, "id"));
        uc.addProperty("courtesyCardCode", UUID.randomUUID().toString().substring(0, 8).toUpperCase());
        uc.addProperty("useStatus", "1");
        return st.insert("userCoupons", uc);
    }

    static JsonObject personal(Store st, JsonObject uc) {
        JsonObject o = uc.deepCopy();
        o.add("courtesyCardBean", st.find("foodCoupons", "id", Store.str(uc, "couponId")));
        o.addProperty("dataType", 4);
        return o;
    }

    static JsonObject typed() {
        JsonObject o = new JsonObject();
        for (int i = 1; i <= 3; i++) o.add("type" + i, new JsonArray());
        return o;
    }

    /** 1 usable, 2 used, 3 out of date. */
    static int status(JsonObject row, String end) {
        if ("2".equals(Store.str(row, "useStatus"))) return 2;
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return end != null && end.compareTo(today) < 0 ? 3 : 1;
    }

    static JsonObject foodInfo(Store st, JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonObject co = st.find("foodCompanies", "companyId", Store.str(p, "companyId"));
        o.addProperty("enterpriseName", Store.str(co, "companyName"));
        o.addProperty("enterImgPath", Store.str(co, "enterImgPath"));
        o.addProperty("price", Store.str(p, "price"));
        o.addProperty("lowestPrice", Store.str(p, "price"));
        o.addProperty("originalPrice", Store.str(p, "originalPrice"));
        o.addProperty("averageVal", p.has("averageVal") ? p.get("averageVal").getAsFloat() : 0);
        o.addProperty("dataType", 0);
        return o;
    }

    static JsonObject address(Store st, Call c) {
        JsonObject a = st.byId("shippingAddresses", c.need("id"));
        if (!id(c.user()).equals(Store.str(a, "userId"))) throw new Fail("002", "数据不存在");
        return a;
    }

    static JsonElement saveAddress(Store st, Call c, JsonObject a, boolean company) {
        String user = id(c.user());
        c.copyTo(a, "userName", "userPhone", "projectName", "projectId", "buildingId", "unitId", "addr", "procCode", "procName", "cityCode", "cityName", "districtCode", "districtName", "shortAddr");
        a.addProperty("companyAddress", company);
        // a home address's addr is the region the app shows (a city named once) and the detail
        a.addProperty("viewAddList", company ? c.param("projectName", "") + c.param("addr", "") : c.param("addr", ""));
        if (!a.has("id")) {
            a.addProperty("userId", user);
            a.addProperty("defaultAddress", mine(st, "shippingAddresses", user).isEmpty());
            st.insert("shippingAddresses", a);
        }
        return new JsonPrimitive(Store.str(a, "id"));
    }
}
