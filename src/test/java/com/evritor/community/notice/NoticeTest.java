/*
 * Checks the notice list for project 1 and one notice's detail against the server store. The list
 * rows show the type and the title joined together. The first row's picture must be laid out at a
 * real size before it is tapped. The detail must show the title with the type in brackets, the
 * publisher, and the view count that notice no1 holds.
 */
package com.evritor.community.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void listShowsProjectNoticesAndOpensDetail() throws Exception {
        AppDriver.login("13800000000", "123456");
        // The notices shown depend on the cached project, so project 1 is set before the list
        // opens.
        CacheUtils.setProjectId("1");
        NoticeActivity list = AppDriver.launch(NoticeActivity.class, null);
        List<String> shown = AppDriver.texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("通知12月15日停水通知"));
        assertTrue(shown.toString(), shown.contains("公告年末消防演练"));

        RecyclerView rv = ((PullToRefreshRecyclerView) list.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView();
        View pic = rv.getChildAt(0).findViewById(R.id.iv_notice_pic);
        // The size goes into the failure message. Both sides must exceed 24 px, so the picture is
        // a real tap target and not a collapsed view.
        assertTrue(pic.getWidth() + "x" + pic.getHeight(), pic.isShown() && pic.getWidth() > 24 && pic.getHeight() > 24);
        pic.performClick();
        Activity detail = AppDriver.follow(list);
        AppDriver.settle(1000);
        assertEquals("【通知】12月15日停水通知", ((TextView) detail.findViewById(R.id.tv_notice_title)).getText().toString());
        assertEquals("园区管理处", ((TextView) detail.findViewById(R.id.tv_notice_company)).getText().toString());
        // The count is read after the detail has loaded, so it matches what the server holds once
        // the detail asked for it.
        String views = Store.str(AppDriver.server.store.byId("notices", "no1"), "viewNum");
        assertEquals("浏览： " + views, ((TextView) detail.findViewById(R.id.tv_notice_reader)).getText().toString());
    }
}
