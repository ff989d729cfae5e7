package com.evritor.community.complain;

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
public class ComplainTest {

    @Test
    public void filedComplaintShowsInTheList() throws Exception {
        AppDriver.login("13800000000", "123456");
        ComplainActivityNew list = AppDriver.launch(ComplainActivityNew.class, null);
        list.findViewById(R.id.new_complain).performClick();
        Activity form = AppDriver.follow(list);
        AppDriver.settle(1500);
        form.findViewById(R.id.tv_title_complain_activity_release_repair_or_complain).performClick();
        Activity types = AppDriver.follow(form);
        ((RecyclerView) types.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        shadowOf(form).receiveResult(types.getIntent(), shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        AppDriver.settle(1500);
        form.findViewById(R.id.tv_addr_activity_release_repair_or_complain).performClick();
        Intent addr = new Intent().putExtra("ADDR", new Gson().fromJson(AppDriver.server.store.table("visitAddrs").get(0), RetVisitAddr.VisitAddrInfo.class));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, addr);
        form.findViewById(R.id.ll_take_photo).performClick();
        ((ActionSheet) AppDriver.dialog()).onItemClick(null, null, 1, 1);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        String text = "夜间保安巡逻不到位" + System.nanoTime();
        ((EditText) form.findViewById(R.id.ed_description_activity_release_complain)).setText(text);
        AppDriver.settle(500);
        assertTrue(form.findViewById(R.id.publish).isEnabled());
        form.findViewById(R.id.publish).performClick();
        for (int i = 0; i < 20 && !form.isFinishing(); i++) AppDriver.settle(500);

        JsonObject stored = AppDriver.server.store.find("incidents", "description", text);
        assertNotNull(stored);
        assertEquals("安保服务", Store.str(stored, "subject"));
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        AppDriver.settle(1500);
        RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView();
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(1);
        assertEquals(Store.str(stored, "id"), ((RetRepairList.IncidentInfo) row.itemView.getTag()).getSubId());
        assertTrue(AppDriver.texts(row.itemView).contains("安保服务"));
    }
}
