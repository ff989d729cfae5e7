/*
 * Checks that home-screen modules open their screens. The first test taps modules on three tabs,
 * reusing one home activity, and checks each opened screen's type or text. The second test adds a
 * 圈子 tab to the stub store's modules and makes the forum posts request fail with a server error.
 * It then checks that the tab still renders its other content.
 */
package com.evritor.community.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.evritor.community.AppDriver;
import com.evritor.community.food.FoodDetailsActivity;
import com.evritor.community.supero.CircleFragment;
import com.evritor.community.supero.cardbag.CardBagActivity;
import com.evritor.community.repair.RepairActivity;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Fail;

/** Home reaches its modules: a click on a module of the tabs 个人, 企业 and 我 opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeModulesTest {

    @Test
    public void eachTabOpensItsModules() throws Exception {
        AppDriver.login("13800000000", "123456");
        Activity home = AppDriver.launch(HomeActivity.class, null);
        AppDriver.settle(2000);
        assertTrue(AppDriver.open(home, "个人", "报修") instanceof RepairActivity);
        assertTrue(AppDriver.open(home, "个人", "鲜榨橙汁") instanceof FoodDetailsActivity); // the tab's last row
        Activity news = AppDriver.open(home, "企业", "园区新闻");
        assertTrue(AppDriver.texts(news.getWindow().getDecorView()).contains("园区春季运动会报名开始"));
        assertTrue(AppDriver.open(home, "我", "卡包") instanceof CardBagActivity);
    }

    /** The 圈子 tab still shows its other sections when its posts can't be had, not the loading view for good. */
    @Test
    public void circleTabShowsWhenPostsFail() throws Exception {
        // A module row with code M06 and showType 1 is inserted so the home screen builds a 圈子 tab
        // from it.
        JsonObject tab = new JsonObject();
        tab.addProperty("code", "M06");
        tab.addProperty("name", "圈子");
        tab.addProperty("showType", "1");
        AppDriver.server().store.insert("modules", tab);
        // Every request to the posts endpoint throws Fail with code 500, so the tab's posts never
        // load.
        AppDriver.server.on("/home/bbsApp/getForumPostsList", c -> { throw new Fail("500", "服务器繁忙"); });
        Activity home = AppDriver.home();
        // The tab list can arrive late, so the test waits up to 30 seconds for the indicator to
        // show 圈子 before tapping it.
        AppDriver.until(30000, () -> AppDriver.texts(home.findViewById(R.id.indicator_activity_home1)).contains("圈子"));
        AppDriver.pause(600);
        AppDriver.click(home.findViewById(R.id.indicator_activity_home1), "圈子");
        AppDriver.settle(3000);
        List<String> shown = null;
        // shown stays null if no CircleFragment exists, and the assertion message prints it either
        // way, so a failure shows what was on screen.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleFragment) shown = AppDriver.texts(f.getView());
        }
        assertTrue(String.valueOf(shown), shown != null && shown.contains("园区咖啡第二杯半价")); // a discount of the project
    }
}
