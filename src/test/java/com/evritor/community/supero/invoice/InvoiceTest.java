package com.evritor.community.supero.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
        // The list is launched directly below rather than through home, so the login happens here.
        AppDriver.login("13800000000", "123456");
        InvoiceActivityNew list = AppDriver.launch(InvoiceActivityNew.class, new Intent());
        list.findViewById(R.id.btn_add_invoice).performClick();
        Activity add = AppDriver.follow(list);
        // The nanoTime suffix keeps the title unique, so find() returns this run's row.
        String title = "发票测试公司" + System.nanoTime();
        ((EditText) add.findViewById(R.id.et_company_name)).setText(title);
        ((EditText) add.findViewById(R.id.et_invoice_num)).setText("91310000MA1K00001X");
        add.findViewById(R.id.btn_confirm).performClick();
        AppDriver.settle(1000);

        JsonObject row = AppDriver.server.store.find("invoiceTitles", "title", title);
        assertNotNull(row);
        // The server stores this title with type 2 and the number as buyerTaxNum.
        assertEquals("2", Store.str(row, "type"));
        assertEquals("91310000MA1K00001X", Store.str(row, "buyerTaxNum"));
        assertTrue(add.isFinishing());
        // Robolectric does not return a finished activity's result; this hands add's result to
        // list as onActivityResult would, so the list reloads.
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppDriver.settle(1000);
        assertTrue(AppDriver.texts(list.getWindow().getDecorView()).contains(title));
    }
}
