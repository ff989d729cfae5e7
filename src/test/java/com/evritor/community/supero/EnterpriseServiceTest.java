/*
 * Tests the business-service screens reached from 企业 → 商务服务, and a merchant order, by driving the
 * app through AppDriver and reading or editing rows in AppDriver.server's store. Two tests open
 * the service grid and check the texts of a detail page. The second of these first strips the
 * content field from the appServices row as1. The third launches MerchantDetailsActivity directly
 * with its intent extras, places an order, and checks the enterprise name stored with the newest
 * subscribes row.
 */
package com.evritor.community.supero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.evritor.community.AppDriver;
import com.evritor.community.service.MerchantDetailsActivity;
import com.google.gson.JsonArray;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;

/** 企业 → 商务服务: the project's services, and a service's detail; a merchant's service order. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseServiceTest {

    @Test
    public void listOpensAServicesDetail() throws Exception {
        Activity list = AppDriver.open(AppDriver.home(), "企业", "商务服务");
        AppDriver.settle(1500);
        assertTrue(AppDriver.texts(list.getWindow().getDecorView()).contains("工商注册"));

        AppDriver.pause(600);
        GridView grid = list.findViewById(R.id.grid_view);
        // getChildAt counts the views on screen, so index 1 matches adapter position 1 only while
        // the grid is not scrolled. The same index is passed as position and id to
        // performItemClick.
        assertTrue(AppDriver.texts(grid.getChildAt(1)).contains("法律咨询"));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity detail = AppDriver.follow(list);
        AppDriver.settle(1500);
        List<String> shown = AppDriver.texts(detail.getWindow().getDecorView());
        // Passing shown.toString() as the message prints every visible text when either expected
        // string is missing.
        assertTrue(shown.toString(), shown.contains("营业时间：09:00-17:30") && shown.contains("1号楼302室"));
    }

    /** A service saved without a description still shows its detail. */
    @Test
    public void detailWithoutContentShows() throws Exception {
        Activity list = AppDriver.open(AppDriver.home(), "企业", "商务服务");
        // The row is changed before the item is clicked, so the detail fetched afterwards sees as1
        // without content. The test relies on grid position 0 being as1.
        AppDriver.server.store.byId("appServices", "as1").remove("content");
        AppDriver.settle(1500);
        AppDriver.pause(600);
        GridView grid = list.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity detail = AppDriver.follow(list);
        AppDriver.settle(1500);
        List<String> shown = AppDriver.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("营业时间：09:00-18:00") && shown.contains("1号楼2层服务大厅"));
    }

    /** A merchant's free service ordered by a user with no company on file sends the company typed in the address field. */
    @Test
    public void orderSendsTheTypedCompany() throws Exception {
        Activity home = AppDriver.home();
        // The extras give the module code M0404, the project ep1 and the company co1 that the
        // detail screen is opened with.
        Intent intent = new Intent(home, MerchantDetailsActivity.class); // as a service page's merchant link opens it
        intent.putExtra("key_moduel_code", "M0404");
        intent.putExtra("P_ID", "ep1");
        intent.putExtra("C_ID", "co1");
        Activity detail = AppDriver.launch(MerchantDetailsActivity.class, intent);
        AppDriver.settle(1500);
        AppDriver.click(detail.getWindow().getDecorView(), "下单");
        Activity order = AppDriver.follow(detail);
        ((EditText) order.findViewById(R.id.et_address)).setText("文德科技有限公司");
        AppDriver.click(order.getWindow().getDecorView(), "提交");
        AppDriver.settle(1500);
        // Takes the last row of subscribes as the new order, so it relies on the submit appending
        // to the end of that table.
        JsonArray orders = AppDriver.server.store.table("subscribes");
        assertEquals("文德科技有限公司", Store.str(orders.get(orders.size() - 1).getAsJsonObject(), "enterprise"));
    }
}
