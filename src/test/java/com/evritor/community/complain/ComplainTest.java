/*
 * Robolectric tests of the complaint list opened from home's 企业 tab and 投诉 module. The first files
 * a complaint, checks that it is the top row, then cancels it from the detail screen and checks
 * both the store and the refreshed list. The second adds ten complaints to the store, pulls the
 * list up and checks that the next page is appended while the list keeps a single header.
 */
package com.evritor.community.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.evritor.community.AppDriver;
import com.evritor.community.data.RetRepairList;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.repair.RepairTest;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ComplainTest {

    @Test
    public void filedComplaintIsListedAndCancelled() throws Exception {
        AppDriver.login("13800000000", "123456");
        Activity list = AppDriver.open(AppDriver.launch(HomeActivity.class, null), "企业", "投诉");
        JsonObject stored = RepairTest.file(list, R.id.new_complain, 1, R.id.ed_description_activity_release_complain, "夜间保安巡逻不到位" + System.nanoTime());
        assertNotNull(stored);
        assertEquals("安保服务", Store.str(stored, "subject"));
        RecyclerView.ViewHolder row = RepairTest.firstRow(list);
        // The row's tag is its IncidentInfo, and a matching subId shows the new complaint is the
        // top row.
        assertEquals(Store.str(stored, "id"), ((RetRepairList.IncidentInfo) row.itemView.getTag()).getSubId());
        assertTrue(AppDriver.texts(row.itemView).contains("安保主管周强接到了工单,正在处理中"));

        // Real time passes first, so this click is not dropped as a double click.
        AppDriver.pause(600);
        row.itemView.performClick();
        Activity detail = AppDriver.follow(list);
        AppDriver.click(detail.getWindow().getDecorView(), "取消");
        AppDriver.pause(600);
        AppDriver.dialog().findViewById(R.id.tv_confirm_order_cancel_notice_dialog).performClick();
        AppDriver.settle(1500);
        // stored is the object fetched before the cancel, so this check sees the change only
        // because the store updates that same object.
        assertEquals("5", Store.str(stored, "incidentState"));
        assertFalse(AppDriver.texts(detail.getWindow().getDecorView()).contains("取消"));
        // Hands the detail screen's result back to the list, which refreshes and shows the
        // cancelled state.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        AppDriver.settle(1500);
        assertTrue(AppDriver.texts(RepairTest.firstRow(list).itemView).contains("已取消"));
    }

    @Test
    public void pullingUpAppendsTheNextPageUnderTheOneHeader() throws Exception {
        AppDriver.login("13800000000", "123456");
        JsonObject shared = AppDriver.server.store.find("incidents", "incidentType", "Cmplain");
        // Each copy loses its id before insert, and subId is copied from the id afterward. The
        // order matters: read earlier, subId would still be the shared complaint's value.
        for (int i = 0; i < 10; i++) { // more complaints than one page of 10
            JsonObject more = shared.deepCopy();
            more.remove("id");
            AppDriver.server.store.insert("incidents", more);
            more.addProperty("subId", Store.str(more, "id"));
        }
        Activity list = AppDriver.open(AppDriver.launch(HomeActivity.class, null), "企业", "投诉");
        PullToRefreshRecyclerView pull = list.findViewById(R.id.listview_pull_to_refresh);
        RecyclerView rows = pull.getRefreshableView();
        int firstPage = rows.getAdapter().getItemCount();
        AppDriver.pullUp(pull, rows);
        // until lets the app run for up to 10 s, because the next page arrives asynchronously.
        assertTrue(AppDriver.until(10000, () -> rows.getAdapter().getItemCount() > firstPage));
        int headers = 0;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // View type 2 is counted as the header. Exactly one, at position 0, means the appended
            // page added rows but no second header.
            if (rows.getAdapter().getItemViewType(i) == 2) headers++;
        }
        assertEquals(1, headers);
        assertEquals(2, rows.getAdapter().getItemViewType(0));
    }
}
