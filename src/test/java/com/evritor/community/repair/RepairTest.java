/*
 * Walks the 报修 (repair) flow against the stub server: filing through the release form, the
 * handler's completion, and the user's confirmation and rating. It also covers the address
 * picker's retry after a failed building list. file() fills and publishes the form from a list
 * screen and returns the incidents row the server stored, and firstRow() gives the list row the
 * tests check. The first test moves the incident on by writing incidentState straight into the
 * Store, then reads back the states the app's own actions write.
 */
package com.evritor.community.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evritor.community.AppDriver;
import com.evritor.community.data.RetRepairList;
import com.evritor.community.data.RetVisitAddr;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Fail;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    @Test
    public void filedRepairIsConfirmedAndRatedOnceDone() throws Exception {
        AppDriver.login("13800000000", "123456");
        Activity list = AppDriver.open(AppDriver.launch(HomeActivity.class, null), "企业", "报修");
        // The description carries nanoTime so that the row found by description is this run's.
        // Type 0 is expected to store subject 水电维修.
        JsonObject stored = file(list, R.id.new_repair, 0, R.id.ed_description_activity_release_repair_or_complain, "卫生间漏水" + System.nanoTime());
        assertNotNull(stored);
        assertEquals("水电维修", Store.str(stored, "subject"));
        RecyclerView.ViewHolder row = firstRow(list);
        // The row's tag holds the incident, whose id must match the stored row's id.
        assertEquals(Store.str(stored, "id"), ((RetRepairList.IncidentInfo) row.itemView.getTag()).getSubId());
        assertTrue(AppDriver.texts(row.itemView).contains("王师傅接到了工单,正在处理中"));

        stored.addProperty("incidentState", "6"); // the handler has finished: the repair waits for the user's confirmation
        AppDriver.pause(600);
        row.itemView.performClick();
        Activity detail = AppDriver.follow(list);
        // Confirming must move the stored incident from 6 to 3, and rating it then moves it to 4.
        AppDriver.click(detail.getWindow().getDecorView(), "确认完成");
        AppDriver.settle(1500);
        assertEquals("3", Store.str(stored, "incidentState"));
        AppDriver.pause(600);
        AppDriver.click(detail.getWindow().getDecorView(), "评价");
        Activity rate = AppDriver.follow(detail);
        assertTrue(AppDriver.texts(rate.getWindow().getDecorView()).contains("处理速度"));
        ((EditText) rate.findViewById(R.id.tv_rate_activity_subscribe_rate)).setText("修得很快");
        rate.findViewById(R.id.btn_submit_activity_subscribe_rate).performClick();
        AppDriver.settle(1500);
        assertEquals("4", Store.str(stored, "incidentState"));
        // Results are handed back in turn, rating to detail and then detail to list, after which
        // the list's first row must show the rating text.
        shadowOf(detail).receiveResult(rate.getIntent(), shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppDriver.settle(1500);
        assertTrue(AppDriver.texts(firstRow(list).itemView).contains("张三追加5星评价,王师傅加油哦~"));
    }

    /** The building list fails once; two taps on the failure while the retry is slow load the address choice once, each header once. */
    @Test
    public void aRetriedAddressChoiceShowsEachHeaderOnce() throws Exception {
        AppDriver.login("13800000000", "123456");
        Activity list = AppDriver.open(AppDriver.launch(HomeActivity.class, null), "企业", "报修");
        list.findViewById(R.id.new_repair).performClick();
        Activity form = AppDriver.follow(list);
        // Saves the first visit address as the repair history, so the address screen has a history
        // row.
        PreferencesUtils.saveRepairHistoryAddr(form, new Gson().fromJson(AppDriver.server.store.table("visitAddrs").get(0), RetVisitAddr.VisitAddrInfo.class));
        // The first building list request fails with a server error, leaving the address screen on
        // its loading status layout.
        AppDriver.server.on("/identity/util/getBuildingList", c -> { throw new Fail("500", "服务器繁忙"); });
        form.findViewById(R.id.tv_addr_activity_release_repair_or_complain).performClick();
        Activity addr = AppDriver.follow(form);
        AppDriver.settle(1500);
        // The retry answers after one second, so the second tap, 600 ms after the first, lands
        // while the first retry is still pending.
        AppDriver.server.on("/identity/util/getBuildingList", c -> { AppDriver.pause(1000); return AppDriver.server.store.table("areas"); });
        addr.findViewById(R.id.layout_loading_status).performClick();
        AppDriver.settle(300);
        AppDriver.pause(600);
        addr.findViewById(R.id.layout_loading_status).performClick();
        RecyclerView rows = addr.findViewById(R.id.rv_activity_choose_addr);
        AppDriver.until(15000, () -> rows.getAdapter().getItemCount() > 0);
        // Gives every pending answer time to arrive and bind, so a second load would show up in
        // the count.
        AppDriver.pause(3000);
        AppDriver.settle(1000);
        // Restores a handler that answers at once.
        AppDriver.server.on("/identity/util/getBuildingList", c -> AppDriver.server.store.table("areas"));
        // 历史位置, the history row, 关联单位 and the server's rows
        assertEquals(3 + AppDriver.server.store.table("visitAddrs").size(), rows.getAdapter().getItemCount());
        assertEquals("历史位置", AppDriver.texts(rows).get(0));
    }

    /** Files a repair or complaint (the same form) from its list screen, hands the result back to the list; returns the stored row. */
    public static JsonObject file(Activity list, int newButton, int type, int description, String text) throws Exception {
        list.findViewById(newButton).performClick();
        Activity form = AppDriver.follow(list);
        AppDriver.settle(1500);
        // Publish must be disabled at first and enabled once type, address, photo and description
        // are set.
        assertFalse(form.findViewById(R.id.publish).isEnabled());
        form.findViewById(R.id.tv_title_complain_activity_release_repair_or_complain).performClick();
        Activity types = AppDriver.follow(form);
        ((RecyclerView) types.findViewById(R.id.recyclerview)).getChildAt(type).performClick();
        shadowOf(form).receiveResult(types.getIntent(), shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        AppDriver.settle(1500);
        form.findViewById(R.id.tv_addr_activity_release_repair_or_complain).performClick();
        // Instead of using the address screen, the form's pending start is answered with the first
        // visit address as the ADDR extra.
        Intent addr = new Intent().putExtra("ADDR", new Gson().fromJson(AppDriver.server.store.table("visitAddrs").get(0), RetVisitAddr.VisitAddrInfo.class));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, addr);
        form.findViewById(R.id.ll_take_photo).performClick();
        ((ActionSheet) AppDriver.dialog()).onItemClick(null, null, 1, 1);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ((EditText) form.findViewById(description)).setText(text);
        AppDriver.settle(500);
        assertTrue(form.findViewById(R.id.publish).isEnabled());
        form.findViewById(R.id.publish).performClick();
        // Waits up to 20 rounds of 500 ms for the form to finish after publishing, then hands its
        // result to the list.
        for (int i = 0; i < 20 && !form.isFinishing(); i++) AppDriver.settle(500);
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppDriver.settle(1500);
        // Null when no incident with this description was stored.
        return AppDriver.server.store.find("incidents", "description", text);
    }

    public static RecyclerView.ViewHolder firstRow(Activity list) {
        // Takes adapter position 1 of the refreshable list, which is null when no view holder is
        // bound there.
        return ((PullToRefreshRecyclerView) list.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView().findViewHolderForAdapterPosition(1);
    }
}
