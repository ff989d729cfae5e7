/*
 * Both tests open the services grid from the home screen, tap a cell by its position and check the
 * texts on the detail screen. The second removes content from service as1 in the store before the
 * cell is tapped, so the detail is fetched from the changed row.
 */
package com.evritor.community.supero;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import com.evritor.community.AppDriver;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 企业 → 商务服务: the project's services, and a service's detail. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseServiceTest {

    @Test
    public void listOpensAServicesDetail() throws Exception {
        Activity list = AppDriver.open(AppDriver.home(), "企业", "商务服务");
        AppDriver.settle(1500);
        assertTrue(AppDriver.texts(list.getWindow().getDecorView()).contains("工商注册"));

        AppDriver.pause(600);
        GridView grid = list.findViewById(R.id.grid_view);
        // Cell 1 must be the legal advice service; performItemClick gets that view, position 1 and
        // id 1.
        assertTrue(AppDriver.texts(grid.getChildAt(1)).contains("法律咨询"));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity detail = AppDriver.follow(list);
        AppDriver.settle(1500);
        List<String> shown = AppDriver.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("营业时间：09:00-17:30") && shown.contains("1号楼302室"));
    }

    /** A service saved without a description still shows its detail. */
    @Test
    public void detailWithoutContentShows() throws Exception {
        Activity list = AppDriver.open(AppDriver.home(), "企业", "商务服务");
        // The description is removed after the list opens but before any cell is tapped, so only
        // the detail request sees the change.
        AppDriver.server.store.byId("appServices", "as1").remove("content");
        AppDriver.settle(1500);
        AppDriver.pause(600);
        GridView grid = list.findViewById(R.id.grid_view);
        // Cell 0 is expected to be the changed service; its hours and address must still show
        // without a description.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity detail = AppDriver.follow(list);
        AppDriver.settle(1500);
        List<String> shown = AppDriver.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("营业时间：09:00-18:00") && shown.contains("1号楼2层服务大厅"));
    }
}
