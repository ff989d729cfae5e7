/*
 * Covers invoice titles: adding one through the add screen and seeing it stored and listed, and
 * long-pressing the footer of the list. The first test logs in and launches InvoiceActivityNew
 * directly, so it hands the add screen's result back itself with receiveResult.
 */
package com.evritor.community.supero.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.evritor.community.AppDriver;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    @Test
    public void addedTitleIsStoredAndListed() throws Exception {
        AppDriver.login("13800000000", "123456");
        InvoiceActivityNew list = AppDriver.launch(InvoiceActivityNew.class, new Intent());
        list.findViewById(R.id.btn_add_invoice).performClick();
        Activity add = AppDriver.follow(list);
        // The nanoTime suffix makes the title unique, so find matches only this test's row and the
        // list check cannot pass on an older one.
        String title = "发票测试公司" + System.nanoTime();
        ((EditText) add.findViewById(R.id.et_company_name)).setText(title);
        ((EditText) add.findViewById(R.id.et_invoice_num)).setText("91310000MA1K00001X");
        add.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle(1000);

        JsonObject row = AppDriver.server.store.find("invoiceTitles", "title", title);
        assertNotNull(row);
        // The new row must have type 2 and keep the tax number exactly as typed.
        assertEquals("2", Store.str(row, "type"));
        assertEquals("91310000MA1K00001X", Store.str(row, "buyerTaxNum"));
        assertTrue(add.isFinishing());
        // The add screen's result code and data go back to the list as if the system had returned
        // them, which is what triggers the reload.
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppDriver.settle(1000);
        assertTrue(AppDriver.texts(list.getWindow().getDecorView()).contains(title));
    }

    /** 我 → 张三 → 发票抬头: a long-press on the 已显示全部数据 row under the titles offers no delete. */
    @Test
    public void footerRowOffersNoDelete() throws Exception {
        Activity home = AppDriver.home();
        Activity detail = AppDriver.open(home, "我", "张三");
        AppDriver.pause(600);
        AppDriver.click(detail.getWindow().getDecorView(), "发票抬头");
        Activity list = AppDriver.follow(detail);
        // Waiting for the footer text means the list has loaded before the long-press.
        AppDriver.until(15000, () -> AppDriver.texts(list.getWindow().getDecorView()).contains("已显示全部数据"));
        list.findViewById(R.id.ll_root_recycleview_foot).performLongClick();
        AppDriver.settle(300);
        Dialog shown = AppDriver.dialog();
        // A missing dialog and a dialog that is not showing both pass.
        assertFalse(shown != null && shown.isShowing());
        // The seed title must still be listed, so the long-press deleted nothing.
        assertTrue(AppDriver.texts(list.getWindow().getDecorView()).contains("示例科技有限公司"));
    }
}
