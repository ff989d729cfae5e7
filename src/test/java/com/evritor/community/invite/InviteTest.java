/*
 * Creates a visitor invitation through the form opened from home's 企业 → 邀请访客. It follows the
 * invitation into the server store, back into the list and into its detail. The form needs a name,
 * a phone, a cause and a time from the picker dialog. It also needs an address picked on a
 * separate screen, whose result is handed back by hand before submit is enabled.
 */
package com.evritor.community.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.evritor.community.AppDriver;
import com.evritor.community.home.HomeActivity;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void invitationIsStoredAndListed() throws Exception {
        AppDriver.login("13800000000", "123456");
        Activity home = AppDriver.launch(HomeActivity.class, null);
        Activity list = AppDriver.open(home, "企业", "邀请访客");
        AppDriver.click(list.getWindow().getDecorView(), "添加");
        Activity form = AppDriver.follow(list);
        // A nanoTime suffix makes the name unique per run, so the store lookup and the list tap
        // below match only this invitation.
        String guest = "王访客" + System.nanoTime();
        ((EditText) form.findViewById(R.id.et_guest_name)).setText(guest);
        ((EditText) form.findViewById(R.id.et_guest_phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_cause)).setText("商务洽谈");
        AppDriver.settle(1500);
        form.findViewById(R.id.id_time).performClick();
        // The time dialog is accepted without changing its choice.
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定");
        AppDriver.settle(1500);
        form.findViewById(R.id.id_address).performClick();
        Activity addrs = AppDriver.follow(form);
        ListView rows = addrs.findViewById(R.id.list_property);
        // Taps the first address row. The picker sets its result, and the next line passes that
        // result to the form because nothing delivers it on its own here.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        shadowOf(form).receiveResult(addrs.getIntent(), shadowOf(addrs).getResultCode(), shadowOf(addrs).getResultIntent());
        // Submit must be enabled once the fields, the time and the address are all set.
        assertTrue(form.findViewById(R.id.btn_login_activity_login).isEnabled());
        AppDriver.pause(600);
        form.findViewById(R.id.btn_login_activity_login).performClick();
        AppDriver.settle(1500);

        JsonObject stored = AppDriver.server.store.find("invitations", "guest", guest);
        assertNotNull(stored);
        assertEquals("13912345678", Store.str(stored, "guestPhone"));
        assertEquals("商务洽谈", Store.str(stored, "description"));
        // A new list screen is opened, so it shows the invitations as the server now holds them.
        Activity again = AppDriver.open(home, "企业", "邀请访客");
        assertTrue(AppDriver.texts(again.findViewById(R.id.list_invite)).contains(guest));
        AppDriver.pause(600);
        AppDriver.click(again.findViewById(R.id.list_invite), guest);
        Activity detail = AppDriver.follow(again);
        AppDriver.settle(1000);
        List<String> shown = AppDriver.texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("分享"));
        assertTrue(shown.contains("商务洽谈"));
    }
}
