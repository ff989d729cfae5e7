package com.evritor.community.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressTest {

    @Test
    public void addedAddressIsListedAndCanBecomeDefault() throws Exception {
        AppDriver.login("13800000000", "123456");
        Store store = AppDriver.server().store;
        JsonObject old = new JsonObject();
        old.addProperty("userId", "1");
        old.addProperty("userName", "旧地址" + System.nanoTime());
        old.addProperty("defaultAddress", true);
        store.insert("shippingAddresses", old);
        ShippingAddressActivity list = AppDriver.launch(ShippingAddressActivity.class, new Intent());
        Thread.sleep(600);
        list.findViewById(R.id.fl_add).performClick();
        ShippingAddressAddActivity add = (ShippingAddressAddActivity) AppDriver.follow(list);
        View form = null;
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddHouseAddressFragment) form = f.getView();
        }
        String phone = String.format("136%08d", System.nanoTime() % 100000000L), name = "收货人" + phone.substring(7);
        ((EditText) form.findViewById(R.id.et_guest_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_guest_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_address_detail)).setText("科技园路1号");
        form.findViewById(R.id.id_address).performClick();
        AppDriver.settle(1000);
        assertTrue(clickText(AppDriver.dialog().getWindow().getDecorView(), "确定"));
        form.findViewById(R.id.btn_ok).performClick();
        AppDriver.settle(1000);

        JsonObject mine = store.find("shippingAddresses", "userPhone", phone);
        assertEquals(name, Store.str(mine, "userName"));
        assertTrue(Store.str(mine, "addr").endsWith("科技园路1号"));
        assertEquals("false", Store.str(mine, "defaultAddress"));
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppDriver.settle(1000);
        RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.listview_addr)).getRefreshableView();
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppDriver.settle(300);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains(name)) row = rows.getChildAt(i);
        }
        assertNotNull(row);
        row.findViewById(R.id.ll_set_default_address).performClick();
        AppDriver.dialog().findViewById(R.id.tv_confirm_ok).performClick();
        AppDriver.settle(1000);
        assertEquals("true", Store.str(mine, "defaultAddress"));
        assertEquals("false", Store.str(old, "defaultAddress"));
    }

    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
