package com.evritor.community.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evritor.community.AppDriver;
import com.evritor.community.food.FoodDetailsActivity;
import com.evritor.community.supero.cardbag.CardBagActivity;
import com.evritor.community.repair.RepairActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home reaches its modules: a click on a module of the tabs 个人, 企业 and 我 opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeModulesTest {

    @Test
    public void eachTabOpensItsModules() throws Exception {
        AppDriver.login("13800000000", "123456");
        Activity home = AppDriver.launch(HomeActivity.class, null);
        // Home loads its tabs before any module is clicked.
        AppDriver.settle(2000);
        assertTrue(AppDriver.open(home, "个人", "报修") instanceof RepairActivity);
        assertTrue(AppDriver.open(home, "个人", "鲜榨橙汁") instanceof FoodDetailsActivity); // the tab's last row
        Activity news = AppDriver.open(home, "企业", "园区新闻");
        // 园区新闻 is checked by a headline on its screen rather than by the screen's class.
        assertTrue(AppDriver.texts(news.getWindow().getDecorView()).contains("园区春季运动会报名开始"));
        assertTrue(AppDriver.open(home, "我", "卡包") instanceof CardBagActivity);
    }
}
