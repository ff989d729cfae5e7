// Stand-in for the app's back end: flats, welfare services, shop reservations and the commissary of the welfare screens, and the payment settings the pay screen asks for.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

class WelfareApi {
    private static final String H = "/home/flat/";

    static void register(StubServer s) {
        Store st = s.store;
        s.on(H + "getCityList", c -> wrap(st.list("flatCities", c)));
        s.on(H + "getTownMetroList", c -> wrap(st.list("flatRegions", c, "type", "regionSort")));
        s.on(H + "getMetroStationList", c -> wrap(st.list("flatStations", c, "regionSubsort")));
        s.on(H + "getFlatList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : st.list("flats", c, "cityName", "houseRegion", "roomType", "houseType", "houseArea")) {
                int price = Integer.parseInt(Store.str(f, "roomPrice"));
                if (price < c.num("priceStart", 0) || price > c.num("priceEnd", Integer.MAX_VALUE)) continue;
                boolean ok = true;
                for (String k : c.param("roomConfig", "").split(",")) ok &= k.isEmpty() || ("," + Store.str(f, "roomConfig") + ",").contains("," + k + ",");
                if (ok) rows.add(f);
            }
            return Store.page(rows, c);
        });
        s.on(H + "getFlatDetail", c -> {
            String user = FoodApi.id(c.user());
            JsonObject info = st.byId("flats", c.need("id")).deepCopy();
            JsonObject like = mark(st, "flatLikes", user, Store.str(info, "id")), fav = mark(st, "flatCollections", user, Store.str(info, "id"));
            info.addProperty("isLike", like == null ? "0" : "1");
            info.addProperty("roomLikeId", like == null ? null : Store.str(like, "id"));
            info.addProperty("isCollection", fav == null ? "0" : "1");
            info.addProperty("collectionId", fav == null ? null : Store.str(fav, "id"));
            info.addProperty("roomLike", String.valueOf(count(st, "flatLikes", Store.str(info, "id"))));
            JsonObject o = new JsonObject();
            o.add("info", info);
            o.add("memberList", info.has("members") ? info.get("members") : new JsonArray());
            return o;
        });
        s.on(H + "getDeposit", c -> {
            JsonObject f = st.byId("flats", c.need("id"));
            JsonObject o = new JsonObject();
            o.addProperty("roomName", Store.str(f, "roomName"));
            o.addProperty("deposit", Store.str(f, "deposit"));
            return o;
        });
        s.on(H + "collectFlat", c -> {
            JsonObject r = toggle(st, "flatCollections", FoodApi.id(c.user()), st.byId("flats", c.need("id")));
            JsonObject o = new JsonObject();
            o.addProperty("roomCollectionStatus", r == null ? "0" : "1");
            o.addProperty("roomCollectionId", r == null ? null : Store.str(r, "id"));
            return o;
        });
        s.on(H + "likeFlat", c -> {
            JsonObject r = toggle(st, "flatLikes", FoodApi.id(c.user()), st.byId("flats", c.need("id")));
            JsonObject o = new JsonObject();
            o.addProperty("likeStatus", r == null ? "0" : "1");
            o.addProperty("roomLikeId", r == null ? null : Store.str(r, "id"));
            return o;
        });
        s.on(H + "getCollectionList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : FoodApi.mine(st, "flatCollections", FoodApi.id(c.user()))) {
                JsonObject f = st.byId("flats", Store.str(r, "roomId")).deepCopy();
                f.addProperty("roomId", Store.str(f, "id"));
                rows.add(f);
            }
            return wrap(Store.page(rows, c));
        });
        s.on(H + "reserveFlat", c -> {
            JsonObject f = st.find("flats", "roomName", c.need("roomName"));
            if (f == null) throw new Fail("002", "数据不存在");
            JsonObject order = FoodApi.newOrder(st, FoodApi.id(c.user()), Store.str(f, "id"), Store.str(f, "roomName"), Double.parseDouble(Store.str(f, "deposit")));
            c.copyTo(order, "phone", "image");
            JsonObject o = new JsonObject();
            o.addProperty("payId", Store.str(order, "payId"));
            o.addProperty("subscribeId", Store.str(order, "id"));
            return o;
        });
        s.on(H + "getDepositExplain", c -> st.root.get("flatDepositExplain"));
        s.on(H + "getWelfareFlatList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            String[] price = c.param("price", "-").split("-", -1);
            for (JsonObject f : st.list("welfareFlats", c, "houseRegion", "roomType", "houseType", "area")) {
                // a flat is in the price range when one of its rooms is; it has every chosen facility
                boolean inRange = false, ok = true;
                for (JsonElement r : f.getAsJsonArray("rooms")) {
                    double p = Double.parseDouble(Store.str(r.getAsJsonObject(), "roomPrice"));
                    inRange |= (price[0].isEmpty() || p >= Double.parseDouble(price[0])) && (price[1].isEmpty() || p <= Double.parseDouble(price[1]));
                }
                for (String k : c.param("roomConfig", "").split(",")) ok &= k.isEmpty() || ("," + Store.str(f, "roomConfig") + ",").contains("," + k + ",");
                if (inRange && ok) rows.add(f);
            }
            return Store.page(rows, c);
        });
        s.on(H + "getWelfareFlatFilter", c -> st.root.get("welfareFlatFilter"));
        s.on(H + "getWelfareFlatDetail", c -> st.byId("welfareFlats", c.need("id")));
        s.on(H + "checkInWelfareFlat", c -> {
            String roomId = c.need("roomId");
            for (JsonElement e : st.table("welfareFlats")) {
                for (JsonElement r : e.getAsJsonObject().getAsJsonArray("rooms")) {
                    JsonObject room = r.getAsJsonObject();
                    if (!roomId.equals(Store.str(room, "id"))) continue;
                    if (!room.get("emptyRoom").getAsBoolean()) throw new Fail("117", "该房间已满");
                    JsonObject in = c.copy("roomId", "userName", "userPhone");
                    in.addProperty("userId", FoodApi.id(c.user()));
                    st.insert("flatCheckIns", in);
                    room.addProperty("emptyRoom", false);
                    room.addProperty("roomStatus", "已入住");
                    return null;
                }
            }
            throw new Fail("002", "数据不存在");
        });

        s.on("/home/welfare/getWelfareServiceList", c -> st.table("welfareServices"));
        s.on("/home/welfare/getTicketParams", c -> {
            JsonObject user = c.user();
            JsonObject o = st.root.getAsJsonObject("welfareTicket").deepCopy();
            JsonObject p = o.getAsJsonObject("params");
            p.addProperty("accessuserid", FoodApi.id(user));
            p.addProperty("employeeId", FoodApi.id(user));
            p.addProperty("name", Store.str(user, "userName"));
            p.addProperty("token", Store.str(user, "token"));
            return o;
        });
        s.on("/home/welfare/addEducationOrder", c -> {
            JsonObject p = st.byId("educationProducts", c.need("productId"));
            JsonObject order = FoodApi.newOrder(st, FoodApi.id(c.user()), null, c.param("subject", Store.str(p, "name")), p.get("price").getAsDouble());
            c.copyTo(order, "type", "trainAddress", "begTime", "endTime");
            return new JsonPrimitive(Store.str(order, "price") + "," + Store.str(order, "payId") + "," + Store.str(order, "id"));
        });

        s.on("/home/reservation/getReservationCompanyList", c -> Store.page(st.list("reservationCompanies", c), c));
        s.on("/home/reservation/getReservationTime", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : st.list("reservationTimes", c, "vendorId")) {
                boolean taken = false;
                for (JsonElement e : st.table("reservations")) {
                    JsonObject r = e.getAsJsonObject();
                    taken |= FoodApi.eq(Store.str(r, "periodId"), Store.str(t, "id")) && FoodApi.eq(Store.str(r, "seatTime"), c.param("date"));
                }
                if (!taken) a.add(t);
            }
            return a;
        });
        s.on("/home/reservation/confirmReservation", c -> {
            JsonObject company = st.find("reservationCompanies", "enterpriseId", c.need("enterpriseId"));
            if (company == null) throw new Fail("002", "数据不存在");
            JsonObject r = c.copy("enterpriseId", "periodId", "seatTime", "name", "sex", "cellPhone", "size", "note");
            r.addProperty("userId", FoodApi.id(c.user()));
            st.insert("reservations", r);
            // the shop's deposit is due whoever the seat is for ("type" tells a booking for another person)
            String d = Store.str(company, "deposit");
            double deposit = d == null || d.isEmpty() ? 0 : Double.parseDouble(d);
            JsonObject order = FoodApi.newOrder(st, FoodApi.id(c.user()), c.param("enterpriseId"), Store.str(company, "companyName"), deposit);
            // with no deposit the app books at once (no pay screen): the order is not waiting for payment
            if (deposit <= 0) order.addProperty("status", "1");
            return new JsonPrimitive(deposit + "," + Store.str(order, "payId") + "," + Store.str(order, "id"));
        });

        s.on("/home/commissary/getCouponList", c -> wrap(Store.page(st.list("commissaryCoupons", c), c)));
        s.on("/home/commissary/getCouponDetail", c -> {
            JsonObject o = st.byId("commissaryCoupons", c.need("id")).deepCopy();
            // is_replay: this user has signed up; personsStatus: places remain (a coupon with no limit never fills)
            o.addProperty("is_replay", String.valueOf(mark(st, "commissaryApplies", FoodApi.id(c.user()), Store.str(o, "id")) != null));
            o.addProperty("personsStatus", !o.has("limit") || o.get("view_num").getAsInt() < o.get("limit").getAsInt());
            return o;
        });
        s.on("/home/commissary/applyCoupon", c -> apply(st, c, true));
        s.on("/home/commissary/cancelApplyCoupon", c -> apply(st, c, false));

        s.on("/personal/payment/getPaymentConfig", c -> {
            c.user();
            JsonObject conf = st.find("paymentConfigs", "type", c.need("payType"));
            if (conf == null) throw new Fail("002", "支付方式未开通");
            return sealed(conf, Store.str(st.root, "paymentAppKey"));
        });
        s.on("/personal/payment/getWechatPay", c -> {
            c.user();
            throw new Fail("601", "未支付：支付服务未开通");
        });
    }

    /** The merchant settings of a payment type as the app decodes them: text AES-encrypted under a fresh key (also the IV), that key RSA-encrypted with the app's public key. */
    static JsonObject sealed(JsonObject conf, String appKey) {
        try {
            byte[] aes = UUID.randomUUID().toString().substring(0, 16).getBytes(StandardCharsets.UTF_8);
            Cipher a = Cipher.getInstance("AES/CBC/PKCS5Padding");
            a.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aes, "AES"), new IvParameterSpec(aes));
            Cipher r = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            r.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(appKey))));
            JsonObject o = new JsonObject();
            o.addProperty("type", Integer.parseInt(Store.str(conf, "type")));
            o.addProperty("key", Base64.getEncoder().encodeToString(r.doFinal(aes)));
            o.addProperty("text", Base64.getEncoder().encodeToString(a.doFinal(conf.toString().getBytes(StandardCharsets.UTF_8))));
            return o;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject wrap(Iterable<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        for (JsonElement e : rows) a.add(e);
        JsonObject o = new JsonObject();
        o.add("list", a);
        return o;
    }

    static JsonObject mark(Store st, String table, String user, String roomId) {
        for (JsonObject r : FoodApi.mine(st, table, user)) {
            if (roomId.equals(Store.str(r, "roomId"))) return r;
        }
        return null;
    }

    static int count(Store st, String table, String roomId) {
        int n = 0;
        for (JsonElement e : st.table(table)) n += roomId.equals(Store.str(e.getAsJsonObject(), "roomId")) ? 1 : 0;
        return n;
    }

    /** Adds the user's mark on the row, or takes it away when there is one; the mark after the call. */
    static JsonObject toggle(Store st, String table, String user, JsonObject row) {
        JsonObject r = mark(st, table, user, Store.str(row, "id"));
        if (r != null) {
            st.delete(table, Store.str(r, "id"));
            return null;
        }
        r = new JsonObject();
        r.addProperty("userId", user);
        r.addProperty("roomId", Store.str(row, "id"));
        return st.insert(table, r);
    }

    static JsonElement apply(Store st, Call c, boolean apply) {
        JsonObject coupon = st.byId("commissaryCoupons", c.need("id"));
        String user = FoodApi.id(c.user());
        JsonObject r = mark(st, "commissaryApplies", user, Store.str(coupon, "id"));
        if (apply == (r != null)) throw new Fail("501", apply ? "您已报名" : "您还未报名");
        toggle(st, "commissaryApplies", user, coupon);
        coupon.addProperty("view_num", String.valueOf(count(st, "commissaryApplies", Store.str(coupon, "id"))));
        return null;
    }
}
