/*
 * A Robolectric test of car rental, driven through AppDriver. It picks the store 科技园租车点 from the
 * rent screen and books with 预订, then submits the booking form. After that it checks the stub
 * server's store for a rentOrders row for car type ct1, and for carNum "2" on that type. Last, it
 * confirms the dialog and expects the detail screen to show both 宜维租车 and 电动轿车.
 */
package com.evritor.community.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evritor.community.AppDriver;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class RentCarTest {

    @Test
    public void rentingACarAtAStoreStoresTheOrderAndShowsIt() throws Exception {
        Activity rent = AppDriver.open(AppDriver.home(), "企业", "租车服务");
        AppDriver.pause(600);
        rent.findViewById(R.id.tv_carstore).performClick();
        Activity stores = AppDriver.follow(rent);
        assertTrue(AppDriver.texts(stores.getWindow().getDecorView()).contains("取车网点"));
        AppDriver.click(stores.getWindow().getDecorView(), "科技园租车点");
        // Hands the stores activity's result back to rent before rent's own views are clicked
        // again, so the 预订 click works on the screen that received the store choice.
        AppDriver.result(rent, stores);
        AppDriver.pause(600);
        AppDriver.click(rent.getWindow().getDecorView(), "预订");
        Activity book = AppDriver.follow(rent);
        book.findViewById(R.id.btn_submit).performClick();
        AppDriver.settle(1000);

        // These checks read the stub server's store only after settle, so the submit's request has
        // been handled before the lookup.
        JsonObject order = AppDriver.server.store.find("rentOrders", "carTypeId", "ct1");
        assertNotNull(order);
        assertEquals("2", Store.str(AppDriver.server.store.byId("rentCarTypes", "ct1"), "carNum"));
        AppDriver.pause(600);
        // The order is asserted before the dialog is confirmed, so a missing order fails here
        // rather than at the detail screen.
        AppDriver.dialog().findViewById(R.id.tv_confirm_ok).performClick();
        Activity detail = AppDriver.follow(book);
        AppDriver.settle(1000);
        List<String> shown = AppDriver.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("宜维租车") && shown.contains("电动轿车"));
    }
}
