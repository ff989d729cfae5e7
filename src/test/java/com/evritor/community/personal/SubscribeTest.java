package com.evritor.community.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evritor.community.AppDriver;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.Store;

/** 我 → 我的预约: the list shows a booking's date and status, its detail opens and cancels it. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

    @Test
    public void aBookingIsListedOpenedAndCancelled() throws Exception {
        Activity home = AppDriver.home();
        JsonObject booking = new JsonObject();
        booking.addProperty("userId", "1");
        booking.addProperty("busType", "1");
        booking.addProperty("subject", "淋浴间预约");
        booking.addProperty("price", "5.00");
        booking.addProperty("status", "2");
        booking.addProperty("subscribeTime", String.valueOf(System.currentTimeMillis()));
        booking.addProperty("desc", "18:00-18:30");
        AppDriver.server.store.insert("subscribes", booking);
        Activity list = AppDriver.open(home, "我", "我的预约");
        AppDriver.settle(1000);
        List<String> rows = AppDriver.texts(list.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.contains(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())) && rows.contains("待支付"));

        AppDriver.pause(600);
        AppDriver.click(list.getWindow().getDecorView(), "淋浴间预约");
        Activity detail = AppDriver.follow(list);
        AppDriver.settle(1000);
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("5.00"));
        AppDriver.pause(600);
        detail.findViewById(R.id.btn_cancel_order).performClick();
        AppDriver.pause(600);
        AppDriver.dialog().findViewById(R.id.tv_confirm_order_cancel_notice_dialog).performClick();
        AppDriver.settle(1500);
        assertEquals("取消订单成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("5", Store.str(booking, "status"));
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("已取消"));
    }
}
