/*
 * Opens the enterprise club through its message in 我的消息 and checks the floor column against the
 * companies listed beside it. tapFloor finds a floor row by its text, requires it to be laid out,
 * clicks it and settles, so each check reads the list after the switch. The second test moves area
 * a7 to project 2, which leaves the project without buildings, and puts it back in finally.
 */
package com.evritor.community.supero.elegant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evritor.community.AppDriver;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElegantTest {

    /** The 企业俱乐部 message opens the club; 3楼 then 1楼, tapped in the floor column, each show only that floor's companies. */
    @Test
    public void floorsShowTheirOwnCompanies() throws Exception {
        Activity home = AppDriver.home();
        Activity list = AppDriver.open(home, "我", "我的消息");
        AppDriver.until(15000, () -> AppDriver.texts(list.getWindow().getDecorView()).contains("企业俱乐部"));
        AppDriver.click(list.getWindow().getDecorView(), "企业俱乐部");
        AppDriver.settle(1000);
        Activity club = AppDriver.follow(list);
        RecyclerView floors = club.findViewById(R.id.rv_sort);
        // The seed data gives exactly two floor rows.
        AppDriver.until(15000, () -> floors.getChildCount() == 2);

        tapFloor(floors, "3楼");
        // Texts come in order, each company's name followed by its room.
        assertEquals("[明理律师事务所, 302室]", AppDriver.texts(club.findViewById(R.id.lin_fragment)).toString());
        tapFloor(floors, "1楼");
        assertEquals("[示例科技有限公司, 101室, 张江咖啡, 105室]", AppDriver.texts(club.findViewById(R.id.lin_fragment)).toString());
    }

    /** With no building under the project (its only area moved away), the 企业俱乐部 message still opens the club, with no floors. */
    @Test
    public void projectWithoutBuildingsOpensTheClub() throws Exception {
        Activity home = AppDriver.home();
        JsonObject area = AppDriver.server.store.byId("areas", "a7");
        area.addProperty("pid", "2");
        try {
            Activity list = AppDriver.open(home, "我", "我的消息");
            AppDriver.until(15000, () -> AppDriver.texts(list.getWindow().getDecorView()).contains("企业俱乐部"));
            AppDriver.click(list.getWindow().getDecorView(), "企业俱乐部");
            AppDriver.settle(1000);
            Activity club = AppDriver.follow(list);
            AppDriver.settle(3000);
            assertFalse(club.isFinishing());
            // Zero child rows means the club opened with no floors to choose.
            assertEquals(0, ((RecyclerView) club.findViewById(R.id.rv_sort)).getChildCount());
        } finally {
            area.addProperty("pid", "1");
        }
    }

    /**
     * Scans every child row and keeps the last one whose texts include the floor exactly; the
     * assertion before the click makes a hidden or zero-height row fail and list the texts,
     * instead of the click silently hitting nothing.
     */
    private static void tapFloor(RecyclerView floors, String floor) {
        View row = null;
        for (int i = 0; i < floors.getChildCount(); i++) {
            if (AppDriver.texts(floors.getChildAt(i)).contains(floor)) row = floors.getChildAt(i);
        }
        assertTrue(floor + " in " + AppDriver.texts(floors), row != null && row.isShown() && row.getHeight() > 0);
        AppDriver.pause(600);
        AppDriver.click(floors, floor);
        AppDriver.settle(2000);
    }
}
