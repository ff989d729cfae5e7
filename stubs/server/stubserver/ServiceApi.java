// Stand-in for the app's back end: enterprise services (categories, merchants, room types, appointments) and the service tab's modules.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class ServiceApi {
    private static final String E = "/home/epService/";

    static void register(StubServer s) {
        Store st = s.store;
        s.on(E + "getServiceClassify", c -> HomeApi.array(st.list("epServices", c, "classify")));
        s.on(E + "getCompanyDetail", c -> {
            JsonObject p = st.find("epProducts", "productId", c.need("productId"));
            if (p == null || c.param("companyId") != null && !c.param("companyId").equals(Store.str(p, "companyId"))) throw new Fail("002", "数据不存在");
            return p;
        });
        s.on(E + "getHotelKindList", c -> st.table("hotelRoomKinds"));
        s.on(E + "addServiceOrder", c -> {
            JsonObject u = c.user();
            JsonObject p = st.byId("epProducts", c.need("productId"));
            JsonObject v = p.getAsJsonObject("vendors");
            double price = Double.parseDouble(Store.str(v, "totalPrice"));
            JsonObject o = FoodApi.newOrder(st, Store.str(u, "id"), Store.str(p, "companyId"), Store.str(p, "serviceName"), price);
            c.copyTo(o, "productCode", "linkman", "linkTel", "enterprise", "askContent", "enterDate", "leaveDate", "roomType", "productClassify");
            o.addProperty("desc", c.param("askContent", ""));
            // a free service needs no payment and waits for the merchant (待服务)
            if (price == 0) o.addProperty("status", "6");
            return new JsonPrimitive(Store.str(o, "price") + "," + Store.str(o, "payId") + "," + Store.str(o, "id"));
        });
        s.on("/home/module/getMctModules", c -> HomeApi.array(HomeApi.rows(st, "mctModules", HomeApi.pid(c))));
    }
}
