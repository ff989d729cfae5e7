package com.evritor.community.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evritor.community.AppDriver;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.CouponBaseModel;
import com.evritor.community.data.FoodCompanyModel;
import com.evritor.community.personal.MyCouponActivity;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Test
    public void receivedProductCouponShowsInMyCoupons() throws Exception {
        AppDriver.login("13800000000", "123456");
        Store store = AppDriver.server().store;
        String title = "豆腐饭立减" + System.nanoTime();
        JsonObject coupon = new Gson().fromJson("{productId:'p2',deductibleAmount:'2',purchaseAmount:0,couponType:'1',describeContent:'限麻婆豆腐饭',"
                + "effectiveTime:'2026-01-01',ineffectiveTime:'2099-12-31',imgUrl:''}", JsonObject.class);
        coupon.addProperty("title", title);
        String id = Store.str(store.insert("foodCoupons", coupon), "id");
        Intent intent = new Intent().putExtra("key_food_detail", new Gson().fromJson(store.find("foodProducts", "id", "p2"), CompanyProductModel.class))
                .putExtra("key_food_company_info", new Gson().fromJson(store.find("foodCompanies", "companyId", "s1"), FoodCompanyModel.class));
        Activity detail = AppDriver.launch(FoodDetailsActivity.class, intent);
        detail.findViewById(R.id.rl_container_coupon).performClick();
        AppDriver.settle(1000);
        View achieve = null;
        for (View v : all(detail.findViewById(android.R.id.content), R.id.btn_achieve_coupon)) {
            if (id.equals(((CouponBaseModel) v.getTag()).getId())) achieve = v;
        }
        assertNotNull(achieve);
        Thread.sleep(600);
        achieve.performClick();
        AppDriver.settle(1000);

        JsonObject mine = store.find("userCoupons", "couponId", id);
        assertEquals("1", Store.str(mine, "userId"));
        Activity list = AppDriver.launch(MyCouponActivity.class, new Intent());
        RecyclerView rv = ((PullToRefreshRecyclerView) list.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView();
        boolean shown = false;
        for (int i = 0; i < rv.getAdapter().getItemCount() && !shown; i++) {
            rv.scrollToPosition(i);
            AppDriver.settle(100);
            shown = AppDriver.texts(rv).contains(title);
        }
        assertTrue(shown);
    }

    private static java.util.List<View> all(View v, int id) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (v.getId() == id) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(all(((android.view.ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }
}
