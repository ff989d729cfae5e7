/*
 * Opens the home detail chart screen directly for each chart type and checks it against the server
 * store. A praise on type 1 raises the stored count and the shown count by one. Type 2's header
 * and rows must show their texts. Types 2 to 4 must each lay out a chart and a tag cloud with a
 * real height. open builds and waits for the screen of one type, and list digs out the
 * RecyclerView that every check reads.
 */
package com.evritor.community.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeChartsTest {

    /** The charts screen as the home balls open it: 安全 counts a praise, 绿化清洁 shows its chart header with its tags; each chart and tag cloud stands with a height. */
    @Test
    public void safetyPraiseIsCountedAndCleaningShowsItsTags() throws Exception {
        // The tag cloud rolls every 30 ms; an unpaused choreographer moves the clock 15 ms a frame, so idling would never end.
        ShadowChoreographer.setPaused(true);
        AppDriver.login("13800000000", "123456");
        CacheUtils.setProjectId("1");
        Activity safety = open("1");
        // The test pairs position 1, the row after the header at 0, with the first entry of
        // personal in the first homeDetails record.
        RecyclerView.ViewHolder row = list(safety).findViewHolderForAdapterPosition(1);
        JsonObject li = AppDriver.server.store.table("homeDetails").get(0).getAsJsonObject().getAsJsonArray("personal").get(0).getAsJsonObject();
        // The count is read from this same object before and after the click. With 7 before, both
        // the store and the row's text must read 8.
        int before = li.get("pointPraise").getAsInt();
        row.itemView.findViewById(R.id.container_praise_item_home_page_detail).performClick();
        AppDriver.settle(1500);
        assertEquals(before + 1, li.get("pointPraise").getAsInt());
        assertEquals(String.valueOf(before + 1), ((TextView) row.itemView.findViewById(R.id.tv_praise_item_home_page_detail)).getText().toString());

        Activity cleaning = open("2");
        List<String> shown = AppDriver.texts(list(cleaning).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(shown.toString(), shown.contains("窗明几净,环境舒适,你可曾认得他们") && shown.contains("干净整洁"));
        // Rows below the header may not be laid out yet. Scrolling to row 1 and settling puts its
        // texts into the window before 王阿姨 is looked for.
        list(cleaning).scrollToPosition(1);
        AppDriver.settle(100);
        assertTrue(AppDriver.texts(cleaning.getWindow().getDecorView()).contains("王阿姨"));
        // The first screen is still open here, so its header's tag cloud is checked after the
        // other screens were launched.
        assertTrue(list(safety).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tag_cloud_view).getHeight() > 0);
        for (String type : new String[]{"2", "3", "4"}) {
            View head = list(open(type)).findViewHolderForAdapterPosition(0).itemView;
            // Type 3 draws a bar chart and types 2 and 4 a line chart. Each head must show its
            // chart and the tag cloud, each with a height above zero.
            for (int id : new int[]{"3".equals(type) ? R.id.barchart_item_home_page_detail : R.id.linchart_item_home_page_detail, R.id.tag_cloud_view}) {
                View view = head.findViewById(id);
                assertTrue(type + " " + view, view.isShown() && view.getHeight() > 0);
            }
        }
    }

    /**
     * The type travels in the key_type_home_page_detail extra. The screen settles for 1500 ms
     * before it is returned, so callers find its rows.
     */
    private static Activity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageDetailLineChartActivity.class);
        intent.putExtra("key_type_home_page_detail", type);
        Activity screen = AppDriver.launch(HomePageDetailLineChartActivity.class, intent);
        AppDriver.settle(1500);
        return screen;
    }

    /**
     * The pull-to-refresh view wraps the list, and getRefreshableView returns the RecyclerView
     * whose view holders the test reads.
     */
    private static RecyclerView list(Activity screen) {
        return ((PullToRefreshRecyclerView) screen.findViewById(R.id.listview_pull_to_refresh)).getRefreshableView();
    }
}
