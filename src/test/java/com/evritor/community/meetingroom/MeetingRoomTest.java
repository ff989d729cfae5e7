/*
 * Covers meeting-room booking and related shared-space screens against the stub store. The tests
 * book a slot and then try it again, refresh a sign-in record by pulling down, reset and confirm
 * the space filter, and fill a visit form without a time. Each test starts from the driver's home
 * screen. Screens not reached from home are launched with an explicit intent, and screen results
 * are passed back through the driver's result helper.
 */
package com.evritor.community.meetingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.evritor.community.supero.sharespace.ReserveMeetRoomActivity;
import com.evritor.community.supero.sharespace.ReserveVisitActivity;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        // The reminder field must already read 5分钟 before anything is chosen.
        assertEquals("5分钟", ((TextView) detail.findViewById(R.id.tv_remind)).getText().toString());
        detail.findViewById(R.id.id_user_date).performClick();
        Activity time = AppDriver.follow(detail);
        AppDriver.settle(1000);
        // The time screen is confirmed with its preselected slot, and its result is handed to the
        // detail.
        time.findViewById(R.id.btn_submit).performClick();
        AppDriver.result(detail, time);
        // The nanoTime suffix makes the subject unique, so the lookup by subject below finds this
        // booking only.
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
        // The stored start time must equal the one the time screen put in its result intent.
        assertEquals(shadowOf(time).getResultIntent().getStringExtra("key_meeting_room_start_time"), Store.str(booked, "startTime"));
        assertEquals("unpaid", Store.str(booked, "status"));

        // Relaunching the order screen with the same intent resubmits the identical slot. The
        // server must refuse it with 该时段已被预订 and leave the order count where it was.
        int count = AppDriver.server.store.table("meetingRoomOrders").size();
        Activity again = AppDriver.launch(MeetingRoomOrderActivity.class, order.getIntent());
        again.findViewById(R.id.btn_submit).performClick();
        AppDriver.settle(1500);
        assertEquals("该时段已被预订", ShadowToast.getTextOfLatestToast());
        assertEquals(count, AppDriver.server.store.table("meetingRoomOrders").size());
    }

    @Test
    public void pullingDownTheSignInRecordShowsAnAttendeeAddedSince() throws Exception {
        AppDriver.home();
        // The first attendee is tied to meeting sr-1 with replyStatus 0 before the record screen
        // opens.
        JsonObject first = new JsonObject();
        first.addProperty("subId", "sr-1");
        first.addProperty("name", "李雷");
        first.addProperty("tel", "13800000401");
        first.addProperty("replyStatus", "0");
        AppDriver.server.store.insert("meetingAttendees", first);
        Activity record = AppDriver.launch(MeetSignInRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeetSignInRecordActivity.class).putExtra("meet_id", "sr-1"));
        AppDriver.settle(1500);
        PullToRefreshRecyclerView list = null;
        // The record screen holds one fragment per answer type, and the list checked here is the
        // one whose key_type_meet_answer is 1.
        for (Fragment f : ((FragmentActivity) record).getSupportFragmentManager().getFragments()) {
            if ("1".equals(f.getArguments().getString("key_type_meet_answer"))) list = f.getView().findViewById(R.id.listview_pull_to_refresh);
        }
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("李雷"));

        // The copy drops its id so insert gives it a new one. It keeps subId and replyStatus, so
        // it belongs in the same list.
        JsonObject second = first.deepCopy();
        second.remove("id");
        second.addProperty("name", "韩梅梅");
        second.addProperty("tel", "13800000402");
        AppDriver.server.store.insert("meetingAttendees", second);
        // A drag from y 100 down to y 400 is a 300-pixel downward pull, the gesture that starts a
        // refresh.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 400, 0));
        // The list is copied into a local that is never reassigned, so the lambda below can read
        // it.
        PullToRefreshRecyclerView shown = list;
        // Waits up to 15 seconds for the refresh to finish before the list is read again.
        AppDriver.until(15000, () -> !shown.isRefreshing());
        AppDriver.settle(500);
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("韩梅梅"));
    }

    /** The space filter with the seed's one section: reset, then confirm closes it (the home module 共享空间 opens nothing, so the screens are launched). */
    @Test
    public void theSpaceFilterWithOneSectionResetsAndConfirms() throws Exception {
        AppDriver.home();
        Activity rooms = AppDriver.launch(ReserveMeetRoomActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReserveMeetRoomActivity.class));
        // On this screen, the action-bar view img_shopping_trolley_action_bar_top is the one that
        // opens the filter.
        rooms.findViewById(R.id.img_shopping_trolley_action_bar_top).performClick();
        Activity filter = AppDriver.follow(rooms);
        AppDriver.settle(1000);
        AppDriver.click(filter.getWindow().getDecorView(), "重置");
        AppDriver.click(filter.getWindow().getDecorView(), "确定");
        AppDriver.settle(500);
        // Confirming after a reset must finish the filter screen.
        assertTrue(filter.isFinishing());
    }

    /** A space visit with name, phone and address but no time picked cannot be confirmed. */
    @Test
    public void aSpaceVisitWithoutATimeCannotBeConfirmed() throws Exception {
        AppDriver.home();
        Activity visit = AppDriver.launch(ReserveVisitActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReserveVisitActivity.class));
        AppDriver.settle(1000);
        visit.findViewById(R.id.ll_visit_addr).performClick();
        Activity addr = AppDriver.follow(visit);
        AppDriver.settle(1000);
        // Picking an address fills tv_visit_addr. With no time chosen, btn_visit_confirm must
        // still be disabled.
        AppDriver.click(addr.getWindow().getDecorView(), "科技园路1号A座1楼");
        AppDriver.result(visit, addr);
        assertEquals("科技园路1号A座1楼", ((TextView) visit.findViewById(R.id.tv_visit_addr)).getText().toString());
        assertFalse(visit.findViewById(R.id.btn_visit_confirm).isEnabled());
    }
}
