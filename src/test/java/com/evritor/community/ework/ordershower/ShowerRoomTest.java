/*
 * Books a shower slot through the UI: opens 淋浴预订 from the 企业 tab, picks 18:00-18:30, submits, and
 * checks the order the server stored. It then pays with Alipay, expects the 支付失败 toast, and
 * expects the app to open the booking's detail screen.
 */
package com.evritor.community.ework.ordershower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evritor.community.AppDriver;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ShowerRoomTest {

    @Test
    public void bookingASlotIsStoredAndAnUnpaidAnswerOpensTheBooking() throws Exception {
        Activity shower = AppDriver.open(AppDriver.home(), "企业", "淋浴预订");
        // The price 5.00元 must appear once the screen has loaded its data.
        assertTrue(AppDriver.texts(shower.getWindow().getDecorView()).contains("5.00元"));
        // Real time must pass between clicks, or the app takes the next one for a double click and
        // ignores it.
        AppDriver.pause(600);
        shower.findViewById(R.id.id_order_time).performClick();
        Activity times = AppDriver.follow(shower);
        AppDriver.click(times.getWindow().getDecorView(), "18:00-18:30");
        // Hands the chosen slot back to the booking screen as the time picker's activity result.
        AppDriver.result(shower, times);
        AppDriver.pause(600);
        shower.findViewById(R.id.btn_submit).performClick();
        AppDriver.settle(1000);

        // The order is looked up by the slot id the server gave 18:00-18:30.
        JsonObject booked = AppDriver.server.store.find("bathOrders", "timerangeId", "bt2");
        assertNotNull(booked);
        // The booking date must be today, formatted as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), Store.str(booked, "subDate"));
        Activity pay = AppDriver.follow(shower);
        assertTrue(AppDriver.texts(pay.getWindow().getDecorView()).contains("¥5.00"));
        AppDriver.payWithAlipay(pay);
        AppDriver.result(shower, pay);
        // The payment reports failure, and the app shows 支付失败.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // After the failed payment, the app still opens the booking's detail screen, which shows
        // 淋浴间预约.
        Activity detail = AppDriver.follow(shower);
        AppDriver.settle(1000);
        assertTrue(detail instanceof SubscribeDetailsNewActivity);
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("淋浴间预约"));
    }
}
