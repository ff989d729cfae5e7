/*
 * Drives the flat booking flow through the UI against the store behind AppDriver's server. It logs
 * in, opens the flat list from home, narrows the list with the rent popup, opens a flat's detail,
 * and applies for and submits a check-in. It then reads the check-in row the server stored for
 * user 1.
 */
package com.evritor.community.goodwelfare.flat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.evritor.community.AppDriver;
import com.evritor.community.home.HomeActivity;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

/** 平价代订 from home: the rent filter keeps the flats with a room in range, the detail lists its rooms, 申请入住 takes the first free one. */
@RunWith(RobolectricTestRunner.class)
public class WelfareFlatTest {

    @Test
    public void filtersOpensAFlatAndChecksIn() throws Exception {
        AppDriver.login("13800000000", "123456");
        // The store is taken before any screen opens because the last assertion reads the check-in
        // row from it.
        Store store = AppDriver.server().store;
        Activity home = AppDriver.launch(HomeActivity.class, null);
        AppDriver.settle(2000);
        Activity flats = AppDriver.open(home, "企业", "平价代订");
        flats.findViewById(R.id.rl_rental_price).performClick();
        // The price choices live in a popup window, not in the activity's views, so the range is
        // looked for in the latest popup's content view.
        View prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppDriver.click(prices, "1000-2000");
        AppDriver.settle(1000);
        List<String> shown = AppDriver.texts(flats.getWindow().getDecorView());
        assertTrue(shown.contains("园区人才公寓"));
        assertFalse(shown.contains("园区青年合租房"));

        AppDriver.pause(600);
        // findViewById returns the first matching view, so this taps the picture of the first flat
        // the filtered list shows.
        flats.findViewById(R.id.iv_flat_list_pic).performClick();
        Activity detail = AppDriver.follow(flats);
        shown = AppDriver.texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("301") && shown.contains("已入住"));
        detail.findViewById(R.id.tv_apply_check_in).performClick();
        Activity checkIn = AppDriver.follow(detail);
        assertEquals("301", ((android.widget.TextView) checkIn.findViewById(R.id.tv_flat_name)).getText().toString());
        checkIn.findViewById(R.id.tv_submit).performClick();
        AppDriver.settle(1000);
        assertEquals("入住成功", ShadowToast.getTextOfLatestToast());
        // The submitted check-in must be stored under userId 1 and name room r1.
        assertEquals("r1", Store.str(store.find("flatCheckIns", "userId", "1"), "roomId"));
    }
}
