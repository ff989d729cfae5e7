/*
 * Checks bookings in 我 → 我的预约 against the server store in two flows. The first inserts a booking
 * with status 2 and a subscribeTime of now. It expects the list to show today's date and 待支付, then
 * opens the booking and cancels it to status 5. The second opens the seeded 共享工位预约 and rates it,
 * which moves it to status 4 and stores the comment. The rate screen's result goes back to the
 * detail, and an after-sale description is then filed and stored under the booking's id.
 */
package com.evritor.community.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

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

/** 我 → 我的预约: the list shows a booking's date and status, its detail opens and cancels it; a finished one is rated and taken to after-sale. */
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
        // Status 2 must show as 待支付 in the list, and cancelling must move it to 5.
        booking.addProperty("status", "2");
        // subscribeTime is epoch milliseconds as text, and the list must render it as today's date
        // in yyyy-MM-dd form.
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
        // The assertion reads the booking object inserted above, which must carry the status the
        // server set on cancel.
        assertEquals("5", Store.str(booking, "status"));
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("已取消"));
    }

    @Test
    public void aFinishedBookingIsRatedThenTakenToAfterSale() throws Exception {
        Activity home = AppDriver.home();
        // The seeded booking is found by its subject, and the status and comment asserted later
        // are read from this object.
        JsonObject booking = AppDriver.server.store.find("subscribes", "subject", "共享工位预约"); // the seed's, 待评价
        Activity list = AppDriver.open(home, "我", "我的预约");
        AppDriver.settle(1000);
        AppDriver.pause(600);
        AppDriver.click(list.getWindow().getDecorView(), "共享工位预约");
        Activity detail = AppDriver.follow(list);
        AppDriver.settle(1000);
        AppDriver.pause(600);
        AppDriver.click(detail.getWindow().getDecorView(), "评价");
        Activity rate = AppDriver.follow(detail);
        AppDriver.settle(1000);
        ((EditText) rate.findViewById(R.id.tv_rate_activity_subscribe_rate)).setText("场地干净");
        rate.findViewById(R.id.btn_submit_activity_subscribe_rate).performClick();
        AppDriver.settle(1500);
        // Rating moves the booking to status 4 and stores the typed comment as appraisalComment.
        assertEquals("4", Store.str(booking, "status"));
        assertEquals("场地干净", Store.str(booking, "appraisalComment"));

        // The rate screen's result is handed back to the detail, which must then no longer offer
        // 评价.
        AppDriver.result(detail, rate);
        assertFalse(AppDriver.texts(detail.getWindow().getDecorView()).contains("评价"));
        AppDriver.pause(600);
        AppDriver.click(detail.getWindow().getDecorView(), "售后");
        Activity after = AppDriver.follow(detail);
        ((EditText) after.findViewById(R.id.et_desc)).setText("空调坏了");
        after.findViewById(R.id.btn_change_project).performClick();
        AppDriver.settle(1500);
        // The after-sale row is found by a subId equal to the booking's id, and it must hold the
        // typed text as desc.
        assertEquals("空调坏了", Store.str(AppDriver.server.store.find("aftermarkets", "subId", Store.str(booking, "id")), "desc"));
    }
}
