/*
 * Adds two shipping addresses through the profile's 收货地址 screen and then moves the default from
 * the first address to the second. add fills the address fragment of the add screen, picks a
 * region in a dialog and submits. It then finds the stored row by phone and waits until row finds
 * that address in the list. row scrolls through the RecyclerView because only rows that are laid
 * out exist as child views. AppDriver.until gets 15000 ms wherever a condition holds only after
 * the server answers.
 */
package com.evritor.community.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
    public void twoAddressesAreAddedOneOnlyOnceItsDetailIsFilled() throws Exception {
        Store store = AppDriver.server().store;
        Activity home = AppDriver.home();
        // The profile row is found by the seeded user's name 张三 on the 我 tab.
        Activity detail = AppDriver.open(home, "我", "张三");
        AppDriver.pause(600);
        AppDriver.click(detail.getWindow().getDecorView(), "收货地址");
        ShippingAddressActivity list = (ShippingAddressActivity) AppDriver.follow(detail);

        JsonObject first = add(list, "13600000001", "科技园路1号", null);
        AppDriver.pause(600);
        JsonObject second = add(list, "13600000002", "", "科技园路2号");
        assertEquals("true", Store.str(first, "defaultAddress"));
        assertEquals("false", Store.str(second, "defaultAddress"));

        // The second address's row is found by its stored addr text. Its set-default control is
        // tapped, and the confirm dialog is accepted.
        row(list, Store.str(second, "addr")).findViewById(R.id.ll_set_default_address).performClick();
        AppDriver.dialog().findViewById(R.id.tv_confirm_ok).performClick();
        // The store changes only after the server answers, so the wait comes before both flags are
        // checked.
        AppDriver.until(15000, () -> "true".equals(Store.str(second, "defaultAddress")));
        assertEquals("true", Store.str(second, "defaultAddress"));
        assertEquals("false", Store.str(first, "defaultAddress"));
    }

    /** Adds an address through the form; a detail left empty keeps 确定 disabled until the later detail is typed. */
    private static JsonObject add(ShippingAddressActivity list, String phone, String detail, String laterDetail) throws Exception {
        list.findViewById(R.id.fl_add).performClick();
        ShippingAddressAddActivity add = (ShippingAddressAddActivity) AppDriver.follow(list);
        // The form lives in an AddHouseAddressFragment of the add screen, so its view is taken
        // from the fragment manager.
        View form = null;
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddHouseAddressFragment) form = f.getView();
        }
        ((EditText) form.findViewById(R.id.et_guest_name)).setText("收货人" + phone.substring(9));
        ((EditText) form.findViewById(R.id.et_guest_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_address_detail)).setText(detail);
        form.findViewById(R.id.id_address).performClick();
        // The region dialog fills in after it opens, so the wait is for its 确定 to appear before it
        // is tapped.
        AppDriver.until(15000, () -> AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("确定"));
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定");
        AppDriver.settle(500);
        if (laterDetail != null) {
            // With the detail left empty, submit is disabled and nothing is stored for this phone
            // yet.
            assertFalse(form.findViewById(R.id.btn_ok).isEnabled());
            assertNull(AppDriver.server.store.find("shippingAddresses", "userPhone", phone));
            ((EditText) form.findViewById(R.id.et_address_detail)).setText(laterDetail);
        }
        assertTrue(form.findViewById(R.id.btn_ok).isEnabled());
        form.findViewById(R.id.btn_ok).performClick();
        // The add screen finishes once the server accepts the address, and its result is then
        // handed to the list.
        AppDriver.until(15000, add::isFinishing);
        AppDriver.result(list, add);
        JsonObject stored = AppDriver.server.store.find("shippingAddresses", "userPhone", phone);
        String region = ((TextView) form.findViewById(R.id.tv_address)).getText().toString();
        // The stored addr is the region text the form shows followed by the detail. For the second
        // address, that is the region followed by 科技园路2号.
        assertEquals(region + (laterDetail != null ? laterDetail : detail), Store.str(stored, "addr"));
        AppDriver.until(15000, () -> row(list, Store.str(stored, "addr")) != null);
        assertNotNull(row(list, Store.str(stored, "addr")));
        return stored;
    }

    /** The list's row that shows the address (as it shows, once), scrolled to; null if none. */
    private static View row(ShippingAddressActivity list, String addr) {
        RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.listview_addr)).getRefreshableView();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Scrolling to i and settling lays out row i. The children present after each pass are
            // then searched for the exact addr text.
            rows.scrollToPosition(i);
            AppDriver.settle(50);
            for (int c = 0; c < rows.getChildCount(); c++) {
                if (AppDriver.texts(rows.getChildAt(c)).contains(addr)) return rows.getChildAt(c);
            }
        }
        return null;
    }
}
