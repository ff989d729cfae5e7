/*
 * Seeds a parking record for a plate of its own and enters that plate on the visitor parking
 * keypad. It checks the fee and car park on the order screen, then submits and pays. The submitted
 * order must be in the store with fee 10.00. When the payment comes back unpaid, the order screen
 * must stay open and start nothing. It must still offer 提交, and the stored order must keep
 * payStatus 0.
 */
package com.evritor.community.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.evritor.community.home.HomeActivity;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ParkingTest {

    @Test
    public void showsTheRecordAndItsFeeAndPayingLeavesItUnpaid() throws Exception {
        AppDriver.login("13800000000", "123456");
        // The plate is B followed by a five-digit number from nanoTime, so each run has its own
        // plate. For example, a remainder of 2345 gives B12345.
        String no = "B" + (10000 + System.nanoTime() % 90000);
        JsonObject rec = new JsonObject();
        rec.addProperty("orderID", "PR" + no);
        rec.addProperty("orderType", "1");
        rec.addProperty("parkingId", "pk1");
        rec.addProperty("plate", "沪" + no);
        // The stay started 90 minutes ago, written as yyyy-MM-dd HH:mm:ss, and the screen is
        // expected to charge 10.00 for it.
        rec.addProperty("startDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(System.currentTimeMillis() - 90 * 60000));
        AppDriver.server.store.insert("parkRecords", rec);

        Activity home = AppDriver.launch(HomeActivity.class, null);
        Activity start = AppDriver.open(home, "企业", "访客停车缴费");
        View keys = start.findViewById(R.id.id_car_num_input_no);
        // Each character of the number is a key on the on-screen keypad and is tapped in order.
        // The 沪 prefix of the stored plate is not typed.
        for (char c : no.toCharArray()) AppDriver.click(keys, String.valueOf(c));
        AppDriver.click(keys, "确定");
        AppDriver.settle(1000);
        Activity order = AppDriver.follow(start);
        assertEquals(ParkingOrderActivity.class, order.getClass());
        assertEquals("10.00", ((TextView) order.findViewById(R.id.tv_order_price)).getText().toString());
        assertEquals("科技园一期停车场", ((TextView) order.findViewById(R.id.tv_parking_name)).getText().toString());

        order.findViewById(R.id.btn_submit).performClick();
        AppDriver.settle(1000);
        JsonObject stored = AppDriver.server.store.find("parkOrders", "orderID", "PR" + no);
        assertNotNull(stored);
        assertEquals("10.00", Store.str(stored, "fee"));
        Activity pay = AppDriver.follow(order);
        AppDriver.payWithAlipay(pay);
        // the Alipay stand-in answers 6001 (not paid): the pay screen closes and the order screen stays, unpaid
        assertTrue(pay.isFinishing());
        // Robolectric does not deliver an activity result by itself, so the pay screen's result is
        // handed to the order screen here.
        shadowOf(order).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        AppDriver.settle(1000);
        assertFalse(order.isFinishing());
        // getNextStartedActivity returns null, so the unpaid answer opened no further screen from
        // the order.
        assertNull(shadowOf(order).getNextStartedActivity());
        assertTrue(AppDriver.texts(order.getWindow().getDecorView()).contains("提交"));
        assertEquals("0", Store.str(stored, "payStatus"));
    }
}
