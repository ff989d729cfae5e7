package com.evritor.community.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.evritor.community.data.FoodCompanyModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class FoodOrderTest {

    @Test
    public void orderIsPricedByTheServerAndStaysUnpaid() throws Exception {
        AppDriver.login("13800000000", "123456");
        Store store = AppDriver.server().store;
        JsonArray cart = store.table("foodCart");
        for (int i = cart.size() - 1; i >= 0; i--) {
            if ("1".equals(Store.str(cart.get(i).getAsJsonObject(), "userId"))) cart.remove(i);
        }
        store.insert("shippingAddresses", new Gson().fromJson("{userId:'1',userName:'张三',userPhone:'13800000000',projectId:'1',projectName:'科技园一期',"
                + "addr:'A座101',viewAddList:'科技园一期A座101',companyAddress:'true',defaultAddress:true}", JsonObject.class));
        JsonObject co = store.find("foodCompanies", "companyId", "s1").deepCopy();
        co.add("product", new JsonArray());
        co.remove("deliveryList");
        Activity shop = AppDriver.launch(FoodShopDetailsActivity.class, new Intent().putExtra("key_food_company_info", new Gson().fromJson(co, FoodCompanyModel.class)));
        List<String> shown = AppDriver.texts(shop.getWindow().getDecorView());
        assertTrue(shown.contains("宫保鸡丁饭") && shown.contains("麻婆豆腐饭"));
        Thread.sleep(600);
        row(shop.getWindow().getDecorView(), "宫保鸡丁饭").findViewById(R.id.ll_product_info).performClick();
        Activity detail = AppDriver.follow(shop);
        detail.findViewById(R.id.btn_add_to_shopping_trolley).performClick();
        AppDriver.settle(500);
        detail.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle(1000);
        JsonObject row = store.find("foodCart", "userId", "1");
        assertEquals("p1", Store.str(row, "productId"));
        assertEquals("sp1", Store.str(row, "specId"));

        Activity trolley = AppDriver.launch(ShoppingTrolleyActivity.class, new Intent());
        trolley.findViewById(R.id.cb_select_all).performClick();
        Thread.sleep(600);
        trolley.findViewById(R.id.btn_pay).performClick();
        Activity order = AppDriver.follow(trolley);
        JsonObject sp1 = store.find("foodProducts", "id", "p1").getAsJsonArray("spec").get(0).getAsJsonObject();
        sp1.addProperty("price", 25.0);
        try {
            order.findViewById(R.id.btn_confirm).performClick();
            AppDriver.settle(1000);
        } finally {
            sp1.addProperty("price", 22.0);
        }
        JsonObject placed = null;
        for (JsonElement e : store.table("subscribes")) {
            if ("1".equals(Store.str(e.getAsJsonObject(), "userId"))) placed = e.getAsJsonObject();
        }
        assertEquals("25.0", Store.str(placed, "price"));
        assertEquals(null, store.find("foodCart", "userId", "1"));

        Activity pay = AppDriver.follow(order);
        Thread.sleep(600);
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        AppDriver.settle(1000);
        assertEquals("2", Store.str(placed, "status"));
    }

    private static View row(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v.getParent() instanceof RecyclerView ? v : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = row(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }
}
