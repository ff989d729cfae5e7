package com.evritor.community.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.evritor.community.AppDriver;
import com.evritor.community.data.RetRepairList;
import com.evritor.community.repair.RepairTest;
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
        JsonObject stored = RepairTest.file(list, R.id.new_complain, 1, R.id.ed_description_activity_release_complain, "夜间保安巡逻不到位" + System.nanoTime());
        assertNotNull(stored);
        assertEquals("安保服务", Store.str(stored, "subject"));
        RecyclerView.ViewHolder row = RepairTest.firstRow(list);
        assertEquals(Store.str(stored, "id"), ((RetRepairList.IncidentInfo) row.itemView.getTag()).getSubId());
        assertTrue(AppDriver.texts(row.itemView).contains("安保服务"));
    }
}
