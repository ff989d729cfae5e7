/*
 * Drives the 外卖 (food) screens end to end under Robolectric, against a stub server whose Store
 * tables the tests seed, read and then restore. The first test walks from home to the food list,
 * two product details, the trolley, the order, the coupon picker and the payment screen. Along the
 * way it checks the totals on screen and the order, item and coupon rows the server stored. The
 * other two tests put cart and coupon rows straight into the Store, open the trolley through
 * trolley(), and delete their rows in finally blocks.
 */
package com.evritor.community.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** 外卖 from home: two products (one in 大份, one twice), a received shop coupon on the order, paying leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class FoodOrderTest {

    @Test
    public void ordersTwoProductsWithASpecAndACoupon() throws Exception {
        AppDriver.login("13800000000", "123456");
        Store store = AppDriver.server().store;
        // Seeded before home launches, so the screens that load afterwards can already find this
        // default address for user 1.
        store.insert("shippingAddresses", new Gson().fromJson("{userId:'1',userName:'张三',userPhone:'13800000000',projectId:'1',projectName:'科技园一期',"
                + "addr:'A座101',viewAddList:'科技园一期A座101',companyAddress:'true',defaultAddress:true}", JsonObject.class));
        Activity home = AppDriver.launch(HomeActivity.class, null);
        AppDriver.settle(2000);
        Activity list = AppDriver.open(home, "企业", "外卖");

        Activity kungPao = product(list, "宫保鸡丁饭");
        // 大份 picks the large spec, which the stored order later expects as specId sp2 with count
        // 1.
        AppDriver.click(kungPao.getWindow().getDecorView(), "大份");
        kungPao.findViewById(R.id.btn_add_to_shopping_trolley).performClick();
        AppDriver.settle(500);
        // sheet() is called afresh at each step because the fragments the detail screen shows
        // change from the spec sheet to the coupon sheet.
        AppDriver.click(sheet(kungPao), "确定");
        AppDriver.settle(1000);
        // receiving the coupon after adding: closing its sheet must not add the product again
        kungPao.findViewById(R.id.rl_container_coupon).performClick();
        AppDriver.settle(1000);
        AppDriver.pause(600);
        // sheet() now returns the coupon sheet. Its first button receives the shop coupon and
        // btn_complete closes the sheet.
        sheet(kungPao).findViewById(R.id.btn_achieve_coupon).performClick();
        AppDriver.settle(1000);
        sheet(kungPao).findViewById(R.id.btn_complete).performClick();
        AppDriver.settle(500);
        // Finishing the detail screen leaves the list in front, so product() can open the next
        // product from it.
        kungPao.finish();

        Activity tofu = product(list, "麻婆豆腐饭");
        tofu.findViewById(R.id.btn_add_to_shopping_trolley).performClick();
        AppDriver.settle(500);
        // Raises the tofu count to 2 in its spec sheet before confirming, matching productNum 2 on
        // the second stored item.
        sheet(tofu).findViewById(R.id.btn_add_product).performClick();
        AppDriver.settle(100);
        AppDriver.click(sheet(tofu), "确定");
        AppDriver.settle(1000);
        tofu.finish();

        AppDriver.pause(600);
        list.findViewById(R.id.img_shopping_trolley_action_bar_top).performClick();
        Activity trolley = AppDriver.follow(list);
        // Ticking all puts both lines in the total: one large kung pao plus two tofu comes to
        // ¥62.00.
        trolley.findViewById(R.id.cb_select_all).performClick();
        AppDriver.settle(300);
        assertEquals("¥62.00", text(trolley, R.id.tv_totle_money));
        AppDriver.pause(600);
        trolley.findViewById(R.id.btn_pay).performClick();
        Activity order = AppDriver.follow(trolley);
        AppDriver.pause(600);
        AppDriver.click(order.getWindow().getDecorView(), "选择优惠券 ›");
        Activity coupons = AppDriver.follow(order);
        AppDriver.click(coupons.getWindow().getDecorView(), "满30减5");
        // Robolectric does not deliver results between these screens, so the picker's result code
        // and intent, set by tapping 满30减5, are handed to the order screen by hand.
        shadowOf(order).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        AppDriver.settle(1000);
        // 62.00 minus the 5 of 满30减5 gives 57. The order screen shows it with one decimal and the
        // stored price below with two.
        assertEquals("¥57.0", text(order, R.id.tv_totle_money));

        AppDriver.pause(600);
        order.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle(1500);
        // The order is found by busType 3. Its price already has the coupon taken off, and placing
        // it moves the coupon's userCoupons row to useStatus 2.
        JsonObject placed = store.find("subscribes", "busType", "3");
        assertEquals("57.00", Store.str(placed, "price"));
        // Items follow the order in which they were added: the large kung pao first, the two tofu
        // second.
        JsonArray items = placed.getAsJsonArray("items");
        assertEquals("sp2", Store.str(items.get(0).getAsJsonObject(), "specId"));
        assertEquals("1", Store.str(items.get(0).getAsJsonObject(), "productNum"));
        assertEquals("sp3", Store.str(items.get(1).getAsJsonObject(), "specId"));
        assertEquals("2", Store.str(items.get(1).getAsJsonObject(), "productNum"));
        assertEquals("2", Store.str(store.find("userCoupons", "userId", "1"), "useStatus"));

        // Confirming the order opened the payment screen. The Alipay payment fails here, and once
        // its result is handed back the order screen toasts 支付失败 while the order keeps status 2.
        Activity pay = AppDriver.follow(order);
        pay.findViewById(R.id.rl_select_alpay).performClick();
        AppDriver.settle(300);
        AppDriver.pause(600);
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        AppDriver.settle(1500);
        shadowOf(order).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        AppDriver.settle(500);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("2", Store.str(placed, "status"));
    }

    @Test
    public void tickingTheShopOrAllLeavesASoldOutProductOut() throws Exception {
        AppDriver.login("13800000000", "123456");
        Store store = AppDriver.server().store;
        // The seeded tofu product. Its stock is saved so the finally block can put it back after
        // it is set to 0.
        JsonObject tofu = store.byId("foodProducts", "p2");
        JsonElement stock = tofu.get("productNum");
        // Two cart lines for user 1 in shop s1: kung pao spec sp1, and the tofu spec sp3 that
        // becomes sold out.
        JsonObject kungPao = store.insert("foodCart", new Gson().fromJson("{userId:'1',productId:'p1',specId:'sp1',companyId:'s1',productNum:1}", JsonObject.class));
        JsonObject soldOut = store.insert("foodCart", new Gson().fromJson("{userId:'1',productId:'p2',specId:'sp3',companyId:'s1',productNum:1}", JsonObject.class));
        tofu.addProperty("productNum", 0);
        try {
            Activity trolley = trolley();
            // Ticking the shop alone totals only the kung pao line, ¥22.00, leaving the sold-out
            // tofu out.
            trolley.findViewById(R.id.cb_company_item_trolley).performClick();
            AppDriver.settle(300);
            assertEquals("¥22.00", text(trolley, R.id.tv_totle_money));
            // The shop is unticked first so that select-all starts from nothing ticked and must
            // also leave the tofu out.
            trolley.findViewById(R.id.cb_company_item_trolley).performClick();
            trolley.findViewById(R.id.cb_select_all).performClick();
            AppDriver.settle(300);
            assertEquals("¥22.00", text(trolley, R.id.tv_totle_money));
        } finally {
            // Runs even when an assertion fails, so the Store is back as seeded for other tests.
            tofu.add("productNum", stock);
            store.delete("foodCart", Store.str(kungPao, "id"));
            store.delete("foodCart", Store.str(soldOut, "id"));
        }
    }

    @Test
    public void theNextPageOfOrderCouponsAddsOnlyTheOnesNotShown() throws Exception {
        AppDriver.login("13800000000", "123456");
        Store store = AppDriver.server().store;
        JsonObject cart = store.insert("foodCart", new Gson().fromJson("{userId:'1',productId:'p1',specId:'sp1',companyId:'s1',productNum:1}", JsonObject.class));
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 21; i++) { // more received coupons of the shop than one page of 20
            // Copied deeply so the seeded cp1 row itself is untouched when each copy gets its own
            // id and title. A userCoupons row with useStatus 1 then gives the copy to user 1.
            JsonObject coupon = store.byId("foodCoupons", "cp1").deepCopy();
            coupon.addProperty("id", "cpn" + i);
            coupon.addProperty("title", "满30减" + i);
            added.add(store.insert("foodCoupons", coupon));
            added.add(store.insert("userCoupons", new Gson().fromJson("{userId:'1',couponId:'cpn" + i + "',courtesyCardCode:'N" + i + "',useStatus:'1'}", JsonObject.class)));
        }
        try {
            Activity trolley = trolley();
            trolley.findViewById(R.id.cb_select_all).performClick();
            AppDriver.settle(300);
            AppDriver.pause(600);
            trolley.findViewById(R.id.btn_pay).performClick();
            Activity order = AppDriver.follow(trolley);
            AppDriver.pause(600);
            AppDriver.click(order.getWindow().getDecorView(), "选择优惠券 ›");
            Activity coupons = AppDriver.follow(order);
            PullToRefreshRecyclerView pull = coupons.findViewById(R.id.listview_pull_to_refresh);
            RecyclerView rows = pull.getRefreshableView();
            // Waits up to 15 s for the first page to bind beyond the code row before pulling up
            // for the next page.
            assertTrue(AppDriver.until(15000, () -> rows.getAdapter().getItemCount() > 1));
            AppDriver.pullUp(pull, rows);
            AppDriver.settle(2000);
            // A next page that repeated coupons already shown would push the count past 23.
            assertEquals(23, rows.getAdapter().getItemCount()); // the code row, 21 coupons and the end row
        } finally {
            store.delete("foodCart", Store.str(cart, "id"));
            // Rows carrying couponId came from userCoupons and the others from foodCoupons, so
            // each is deleted from the table it went into.
            for (JsonObject row : added) store.delete(row.has("couponId") ? "userCoupons" : "foodCoupons", Store.str(row, "id"));
        }
    }

    /** The shopping trolley, opened from home's food list. */
    private static Activity trolley() throws Exception {
        Activity list = AppDriver.open(AppDriver.launch(HomeActivity.class, null), "企业", "外卖");
        AppDriver.pause(600);
        list.findViewById(R.id.img_shopping_trolley_action_bar_top).performClick();
        Activity trolley = AppDriver.follow(list);
        AppDriver.settle(1000);
        return trolley;
    }

    /**
     * Waits up to 15 s for the name to appear in the list, taps that text, then follows to the
     * detail screen the list started.
     */
    private static Activity product(Activity list, String name) throws Exception {
        AppDriver.pause(600);
        AppDriver.until(15000, () -> AppDriver.texts(list.getWindow().getDecorView()).contains(name)); // getProductList may answer before the list is bound
        AppDriver.click(list.getWindow().getDecorView(), name);
        Activity detail = AppDriver.follow(list);
        AppDriver.settle(500);
        return detail;
    }

    /** The bottom sheet the detail screen shows (spec or coupon). */
    private static View sheet(Activity detail) {
        // Keeps the last fragment in the manager's list that has a view, so a sheet opened over
        // another wins. Returns null when no fragment has a view.
        View v = null;
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) v = f.getView();
        }
        return v;
    }

    /**
     * The id must name a TextView on that screen, or the cast fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
