/*
 * Drives the 代订机票 company list and reservation form against the stub server. The first test picks
 * a company, accepts the invoice dialog, chooses a time period on its own screen and submits with
 * an empty note. It then fails the deposit payment, checking the reservation and subscribes rows
 * the server stored and that the app moves on to the order's detail screen. The second test seeds
 * 20 extra companies, checks that pulling up for the next page brings the list to exactly all of
 * them, and deletes its rows afterwards.
 */
package com.evritor.community.goodwelfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evritor.community.AppDriver;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** 代订机票 from home: a seat at 园区西餐厅 for a chosen time; its 50 yuan deposit, unpaid, leads to the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class WelfareReservationTest {

    @Test
    public void reservesASeatAndLeavesTheDepositUnpaid() throws Exception {
        AppDriver.login("13800000000", "123456");
        Store store = AppDriver.server().store;
        Activity home = AppDriver.launch(HomeActivity.class, null);
        AppDriver.settle(2000);
        Activity companies = AppDriver.open(home, "企业", "代订机票");
        View logo = companies.findViewById(R.id.iv_company_logo);
        // The logo must be on screen and larger than 24 px each way. The failure message carries
        // the measured size, e.g. 0x0 when the image never laid out.
        assertTrue(logo.getWidth() + "x" + logo.getHeight(), logo.isShown() && logo.getWidth() > 24 && logo.getHeight() > 24);
        logo.performClick();
        Activity form = AppDriver.follow(companies);
        assertTrue(AppDriver.texts(form.getWindow().getDecorView()).contains("需支付定金50元"));

        form.findViewById(R.id.rl_select_invoice).performClick();
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定");
        AppDriver.settle(300);
        AppDriver.pause(600);
        form.findViewById(R.id.rl_reservaion_date).performClick();
        Activity times = AppDriver.follow(form);
        AppDriver.click(times.getWindow().getDecorView(), "18:00-19:00");
        AppDriver.settle(300);
        AppDriver.pause(600);
        times.findViewById(R.id.btn_confirm).performClick();
        // The time screen's result, set by its confirm button, is handed to the form by hand.
        // 18:00-19:00 is then expected in the stored reservation as periodId rt2.
        shadowOf(form).receiveResult(times.getIntent(), shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
        AppDriver.settle(300);
        // a note typed and then deleted is not sent
        android.widget.EditText note = form.findViewById(R.id.et_reservaion_extra_demand);
        note.setText("靠窗");
        // Emptying the field after typing 靠窗 must leave the stored reservation with no note value
        // at all.
        note.setText("");
        AppDriver.pause(600);
        form.findViewById(R.id.btn_reservaion).performClick();
        AppDriver.settle(1000);
        JsonObject seat = store.find("reservations", "userId", "1");
        assertEquals("rt2", Store.str(seat, "periodId"));
        assertEquals("1", Store.str(seat, "size"));
        assertNull(Store.str(seat, "note"));
        JsonObject order = store.find("subscribes", "busType", "3");
        assertEquals("50.00", Store.str(order, "price"));

        // Submitting opened the payment screen, which must show the ¥50.00 deposit.
        Activity pay = AppDriver.follow(form);
        assertTrue(AppDriver.texts(pay.getWindow().getDecorView()).contains("¥50.00"));
        pay.findViewById(R.id.rl_select_alpay).performClick();
        AppDriver.settle(300);
        AppDriver.pause(600);
        pay.findViewById(R.id.btn_confirm_pay).performClick();
        AppDriver.settle(1500);
        // After the failed Alipay payment, the result goes back to the form. The form toasts 支付失败
        // and starts the order's detail screen, while the order row keeps status 2.
        shadowOf(form).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        AppDriver.settle(500);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.follow(form) instanceof SubscribeDetailsNewActivity);
        assertEquals("2", Store.str(order, "status"));
    }

    @Test
    public void theNextPageOfCompaniesAddsOnlyTheOnesNotShown() throws Exception {
        AppDriver.login("13800000000", "123456");
        Store store = AppDriver.server().store;
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 20; i++) { // with the two seeded, more companies than one page of 20
            // Each deep copy of company v2 gets its own enterpriseId and name, so the rows differ
            // from the seeded ones and from each other.
            JsonObject company = store.find("reservationCompanies", "enterpriseId", "v2").deepCopy();
            company.addProperty("enterpriseId", "vn" + i);
            company.addProperty("companyName", "茶楼" + i);
            added.add(store.insert("reservationCompanies", company));
        }
        try {
            Activity companies = AppDriver.open(AppDriver.launch(HomeActivity.class, null), "企业", "代订机票");
            PullToRefreshRecyclerView pull = companies.findViewById(R.id.listview_pull_to_refresh);
            RecyclerView rows = pull.getRefreshableView();
            // Waits up to 15 s for the first page to bind before pulling up.
            assertTrue(AppDriver.until(15000, () -> rows.getAdapter().getItemCount() > 0));
            AppDriver.pullUp(pull, rows);
            AppDriver.settle(2000);
            assertEquals(23, rows.getAdapter().getItemCount()); // 22 companies and the end row
        } finally {
            // Runs even when an assertion fails, so later tests see only the seeded companies.
            for (JsonObject row : added) store.delete("reservationCompanies", Store.str(row, "id"));
        }
    }
}
