/*
 * Launches the shared-space booking screens directly with Robolectric and checks their prices,
 * labels and retry behaviour against AppDriver.server. The first test inserts a day-priced copy of
 * space sp1 whose first agreement enterprise has payType "2". It books a time on it, backs out of
 * the company picker and switches to WeChat pay, checking that the 8.5折 label and the price of 51
 * hold. The inserted row is deleted in a finally block. The second test makes the visit-address
 * endpoint return null, checks the failure text, swaps in a handler that pages spaceVisitAddrs by
 * projectId, and taps the status view to reload.
 */
package com.evritor.community.supero.sharespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.Store;

/** Booking a shared space (the home module 共享空间 opens nothing, so the screens are launched). */
@RunWith(RobolectricTestRunner.class)
public class ShareSpaceTest {

    /** A day room whose agreement enterprise pays cash at 8.5折: backing out of the company picker keeps the discount (a tall screen shows the day grid). */
    @Test
    @Config(qualifiers = "h1000dp")
    public void backingOutOfTheCompanyPickerKeepsTheCashDiscount() throws Exception {
        AppDriver.home();
        // deepCopy keeps sp1 itself unchanged. The id is removed so that insert gives the copy a
        // new id, read back two lines down.
        JsonObject space = AppDriver.server.store.byId("spaces", "sp1").deepCopy();
        space.remove("id");
        space.addProperty("spaceName", "折扣会议室");
        space.addProperty("valuationType", "3");
        space.getAsJsonArray("protocolEnterpriseList").get(0).getAsJsonObject().addProperty("payType", "2");
        String id = AppDriver.server.store.insert("spaces", space).get("id").getAsString();
        try {
            // The book day is today in yyyy-MM-dd, formatted with Locale.ROOT so the digits do not
            // depend on the device locale.
            Activity detail = AppDriver.launch(ReserveMeetRoomDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReserveMeetRoomDetailActivity.class)
                    .putExtra("key_code_space_id", id)
                    .putExtra("key_code_space_book_day", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())));
            AppDriver.settle(1000);
            detail.findViewById(R.id.btn_submit).performClick();
            Activity config = AppDriver.follow(detail);
            config.findViewById(R.id.ll_choose_time).performClick();
            Activity time = AppDriver.follow(config);
            // findViewById returns null until the time grid has been built, so the test waits
            // before clicking cb_one.
            AppDriver.until(10000, () -> time.findViewById(R.id.cb_one) != null);
            time.findViewById(R.id.cb_one).performClick();
            time.findViewById(R.id.btn_submit).performClick();
            // The chosen time has to reach the config screen through AppDriver.result before the
            // price is read.
            AppDriver.result(config, time);
            TextView money = config.findViewById(R.id.tv_money);
            assertEquals("51", money.getText().toString());

            AppDriver.pause(600);
            config.findViewById(R.id.ll_company).performClick();
            Activity company = AppDriver.follow(config);
            // Leaves the picker by its back button without choosing, which is the case whose
            // discount is checked below.
            company.findViewById(R.id.img_back_action_bar_top).performClick();
            AppDriver.result(config, company);
            AppDriver.pause(600);
            config.findViewById(R.id.ll_wx_pay).performClick();
            AppDriver.settle(300);
            assertEquals("8.5折", ((TextView) config.findViewById(R.id.tv_pay_type_kind)).getText().toString());
            assertEquals("51", money.getText().toString());
        } finally {
            // Runs whether or not an assertion failed, so the inserted copy does not stay in the
            // store.
            AppDriver.server.store.delete("spaces", id);
        }
    }

    /** The visit address list answers once with no data: the failure shows, and a tap on it loads the addresses. */
    @Test
    public void theVisitAddressesLoadOnRetryAfterAReplyWithNoData() throws Exception {
        AppDriver.home();
        Activity visit = AppDriver.launch(ReserveVisitActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReserveVisitActivity.class));
        // Registers a handler that returns null for this path before the address screen opens, so
        // its first load gets no data.
        AppDriver.server.on("/ework/space/getVisitAddrList", c -> null);
        visit.findViewById(R.id.ll_visit_addr).performClick();
        Activity addr = AppDriver.follow(visit);
        AppDriver.settle(1000);
        assertTrue(AppDriver.texts(addr.getWindow().getDecorView()).contains("网络连接失败，请检查网络"));

        // Replaces the handler with one that pages the spaceVisitAddrs rows filtered by projectId,
        // so only the retry sees addresses.
        AppDriver.server.on("/ework/space/getVisitAddrList", c -> Store.page(AppDriver.server.store.list("spaceVisitAddrs", c, "projectId"), c));
        // A tap on the loading-status view triggers the reload.
        addr.findViewById(R.id.layout_loading_status).performClick();
        AppDriver.settle(1500);
        assertTrue(AppDriver.texts(addr.getWindow().getDecorView()).toString(), AppDriver.texts(addr.getWindow().getDecorView()).contains("科技园路1号A座1楼"));
    }
}
