package com.evritor.community.repair;

import static org.junit.Assert.assertEquals;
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
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    @Test
    public void filedRepairIsStoredListedAndCancelled() throws Exception {
        AppDriver.login("13800000000", "123456");
        RepairActivity list = AppDriver.launch(RepairActivity.class, null);
        JsonObject stored = file(list, R.id.new_repair, 0, R.id.ed_description_activity_release_repair_or_complain, "卫生间漏水" + System.nanoTime());
        assertNotNull(stored);
        assertEquals("水电维修", Store.str(stored, "subject"));
        RecyclerView.ViewHolder row = firstRow(list);
        assertEquals(Store.str(stored, "id"), ((RetRepairList.IncidentInfo) row.itemView.getTag()).getSubId());

        row.itemView.performClick();
        Activity detail = AppDriver.follow(list);
        AppDriver.settle(1000);
        detail.findViewById(R.id.btn_cancel_order).performClick();
        AppDriver.dialog().findViewById(R.id.tv_confirm_order_cancel_notice_dialog).performClick();
        AppDriver.settle(1500);
        assertEquals("6", Store.str(stored, "incidentState"));
    }

    /** Files a repair or complaint (the same form) from its list screen, hands the result back to the list; returns the stored row. */
    public static JsonObject file(Activity list, int newButton, int type, int description, String text) throws Exception {
        list.findViewById(newButton).performClick();
        Activity form = AppDriver.follow(list);
        AppDriver.settle(1500);
        form.findViewById(R.id.tv_title_complain_activity_release_repair_or_complain).performClick();
        Activity types = AppDriver.follow(form);
        ((RecyclerView) types.findViewById(R.id.recyclerview)).getChildAt(type).performClick();
        shadowOf(form).receiveResult(types.getIntent(), shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        AppDriver.settle(1500);
        form.findViewById(R.id.tv_addr_activity_release_repair_or_complain).performClick();
        Intent addr = new Intent().putExtra("ADDR", new Gson().fromJson(AppDriver.server.store.table("visitAddrs").get(0), RetVisitAddr.VisitAddrInfo.class));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, addr);
        form.findViewById(R.id.ll_take_photo).performClick();
        ((ActionSheet) AppDriver.dialog()).onItemClick(null, null, 1, 1);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ((EditText) form.findViewById(description)).setText(text);
        AppDriver.settle(500);
        assertTrue(form.findViewById(R.id.publish).isEnabled());
        form.findViewById(R.id.publish).performClick();
        for (int i = 0; i < 20 && !form.isFinishing(); i++) AppDriver.settle(500);
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppDriver.settle(1500);
        return AppDriver.server.store.find("incidents", "description", text);
    }

    public static RecyclerView.ViewHolder firstRow(Activity list) {
        return ((PullToRefreshRecyclerView) list.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView().findViewHolderForAdapterPosition(1);
    }
}
