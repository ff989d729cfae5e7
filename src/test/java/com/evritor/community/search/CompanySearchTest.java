/*
 * A Robolectric test of company search. Once the search screen has loaded, the second row of its
 * pull-to-refresh list must read 设计服务 and be laid out on screen. Clicking that text must then
 * bring 蓝海设计工作室 into the window's texts.
 */
package com.evritor.community.search;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evritor.community.AppDriver;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 个人 → 搜索公司: the industries show, and a tapped industry lists its companies. */
@RunWith(RobolectricTestRunner.class)
public class CompanySearchTest {

    @Test
    public void shownIndustryListsItsCompany() throws Exception {
        Activity search = AppDriver.open(AppDriver.home(), "个人", "搜索公司");
        AppDriver.settle(1500);
        RecyclerView industries = ((PullToRefreshRecyclerView) search.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView();
        // getChildAt(1) is the second attached row, so this test depends on the order of
        // industries the stub server returns.
        View design = industries.getChildAt(1);
        assertTrue(AppDriver.texts(design).toString(), AppDriver.texts(design).contains("设计服务"));
        // A row with zero height, or hidden, would make the click below meaningless, so visibility
        // and size are checked first.
        assertTrue(design.isShown() && design.getHeight() > 0 && industries.getHeight() > 0);

        AppDriver.pause(600);
        AppDriver.click(design, "设计服务");
        AppDriver.settle(1500);
        List<String> shown = AppDriver.texts(search.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("蓝海设计工作室"));
    }
}
