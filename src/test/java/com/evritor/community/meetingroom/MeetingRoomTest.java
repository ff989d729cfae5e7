package com.evritor.community.meetingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MeetingRoomTest {

    @Test
    public void bookingAFreeSlotIsStoredAndTheSameSlotIsRefusedAfter() throws Exception {
        Activity list = AppDriver.open(AppDriver.home(), "企业", "会议室预订");
        AppDriver.pause(600);
        AppDriver.click(list.getWindow().getDecorView(), "创新会议室");
        Activity detail = AppDriver.follow(list);
        AppDriver.settle(1000);
        // A new booking starts with a 5分钟 reminder.
        assertEquals("5分钟", ((TextView) detail.findViewById(R.id.tv_remind)).getText().toString());
        detail.findViewById(R.id.id_user_date).performClick();
        Activity time = AppDriver.follow(detail);
        AppDriver.settle(1000);
        // The preset time slot is accepted. Its start time is checked against the stored order
        // below.
        time.findViewById(R.id.btn_submit).performClick();
        AppDriver.result(detail, time);
        // The clock suffix makes the subject unique, so find() picks this booking.
        String subject = "季度评审" + System.nanoTime();
        ((EditText) detail.findViewById(R.id.et_subject)).setText(subject);
        AppDriver.settle(1000);
        AppDriver.pause(600);
        detail.findViewById(R.id.btn_submit).performClick();
        Activity order = AppDriver.follow(detail);
        order.findViewById(R.id.btn_submit).performClick();
        AppDriver.settle(1500);

        JsonObject booked = AppDriver.server.store.find("meetingRoomOrders", "subject", subject);
        assertNotNull(booked);
        assertEquals(shadowOf(time).getResultIntent().getStringExtra("key_meeting_room_start_time"), Store.str(booked, "startTime"));
        // A new booking is stored unpaid.
        assertEquals("unpaid", Store.str(booked, "status"));

        // The table size is taken before the repeat, to show the refusal adds no row.
        int count = AppDriver.server.store.table("meetingRoomOrders").size();
        // The order screen is relaunched with the same intent, so the same room and slot are
        // submitted again.
        Activity again = AppDriver.launch(MeetingRoomOrderActivity.class, order.getIntent());
        again.findViewById(R.id.btn_submit).performClick();
        AppDriver.settle(1500);
        assertEquals("该时段已被预订", ShadowToast.getTextOfLatestToast());
        assertEquals(count, AppDriver.server.store.table("meetingRoomOrders").size());
    }
}
