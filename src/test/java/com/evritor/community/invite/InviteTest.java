package com.evritor.community.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void invitationIsStoredAndListed() throws Exception {
        AppDriver.login("13800000000", "123456");
        InviteActivity list = AppDriver.launch(InviteActivity.class, null);
        list.findViewById(R.id.btn_change_project).performClick();
        Activity form = AppDriver.follow(list);
        String guest = "王访客" + System.nanoTime();
        ((EditText) form.findViewById(R.id.et_guest_name)).setText(guest);
        ((EditText) form.findViewById(R.id.et_guest_phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_cause)).setText("商务洽谈");
        AppDriver.settle(1500);
        form.findViewById(R.id.id_time).performClick();
        assertTrue(click(AppDriver.dialog().getWindow().getDecorView(), "确定"));
        AppDriver.settle(1500);
        form.findViewById(R.id.id_address).performClick();
        Activity addrs = AppDriver.follow(form);
        ListView rows = addrs.findViewById(R.id.list_property);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        shadowOf(form).receiveResult(addrs.getIntent(), shadowOf(addrs).getResultCode(), shadowOf(addrs).getResultIntent());
        assertTrue(form.findViewById(R.id.btn_login_activity_login).isEnabled());
        AppDriver.pause(600);
        form.findViewById(R.id.btn_login_activity_login).performClick();
        AppDriver.settle(1500);

        JsonObject stored = AppDriver.server.store.find("invitations", "guest", guest);
        assertNotNull(stored);
        assertEquals("13912345678", Store.str(stored, "guestPhone"));
        assertEquals("商务洽谈", Store.str(stored, "description"));
        InviteActivity again = AppDriver.launch(InviteActivity.class, null);
        assertTrue(AppDriver.texts(again.findViewById(R.id.list_invite)).contains(guest));
    }

    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
