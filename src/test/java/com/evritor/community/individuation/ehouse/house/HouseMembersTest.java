/*
 * Covers the house member screens reached from MyHouseActivity. One test adds a renter to a house,
 * which the server stores, the members list shows and a confirmed long press deletes. The other
 * checks that the add-house form still works after recreation. row() finds a list row by its exact
 * text and picks the target in both the house list and the members list.
 */
package com.evritor.community.individuation.ehouse.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.evritor.community.project.ChangeProjectActivity;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class HouseMembersTest {

    @Test
    public void addedMemberIsStoredListedAndRemoved() throws Exception {
        AppDriver.login("13800000000", "123456");
        MyHouseActivity houses = AppDriver.launch(MyHouseActivity.class, new Intent());
        row(houses.getWindow().getDecorView(), "1号楼1单元101室").findViewById(R.id.rl_root).performClick();
        Activity members = AppDriver.follow(houses);
        members.findViewById(R.id.rl_add).performClick();
        Activity add = AppDriver.follow(members);
        // Builds an 11-digit phone from 137 and the low 8 decimal digits of nanoTime, zero-padded.
        // For example, a remainder of 4521 gives 13700004521 and the name 租客4521, keeping each
        // run's member apart in the store.
        String phone = String.format("137%08d", System.nanoTime() % 100000000L);
        String name = "租客" + phone.substring(7);
        ((EditText) add.findViewById(R.id.et_member_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_member_phone)).setText(phone);
        // The renter option is ticked before submitting. The stored row is then expected with
        // reviewType 3 and the house's unitId u101.
        add.findViewById(R.id.rl_select_renter).performClick();
        AppDriver.settle(100);
        add.findViewById(R.id.tv_submit).performClick();
        AppDriver.settle(1000);

        JsonObject m = AppDriver.server.store.find("ehouseMembers", "custPhone", phone);
        assertEquals(name, Store.str(m, "custName"));
        assertEquals("u101", Store.str(m, "unitId"));
        assertEquals("3", Store.str(m, "reviewType"));
        // The add screen's result is handed to the members list by hand, after which the list must
        // show the new name.
        shadowOf(members).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppDriver.settle(1000);
        assertTrue(AppDriver.texts(members.getWindow().getDecorView()).contains(name));

        row(members.getWindow().getDecorView(), name).performLongClick();
        AppDriver.settle(300);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定");
        AppDriver.settle(1000);
        // After the long press and 确定, no member with this phone may remain.
        assertNull(AppDriver.server.store.find("ehouseMembers", "custPhone", phone));
    }

    /** The add-house form is back after its screen is recreated (e.g. turned), and picking a community still opens the picker. */
    @Test
    public void addHouseFormWorksAfterRecreate() throws Exception {
        AppDriver.login("13800000000", "123456");
        MyHouseActivity houses = AppDriver.launch(MyHouseActivity.class, new Intent());
        houses.findViewById(R.id.rl_add).performClick();
        // Builds the form from the intent the house list started, runs it through setup, then
        // recreates it as a configuration change would.
        ActivityController<HouseIdentityActivity> form = Robolectric.buildActivity(HouseIdentityActivity.class, shadowOf(houses).getNextStartedActivity()).setup();
        form.recreate();
        AppDriver.settle(500);
        form.get().findViewById(R.id.rl_select_community).performClick();
        // The start is read from the recreated instance, so that instance must be the one handling
        // the click.
        assertEquals(ChangeProjectActivity.class.getName(), shadowOf(form.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The list row that shows the text. */
    private static View row(View v, String text) {
        // Depth-first search for a TextView with exactly this text. On a match it climbs to the
        // ancestor directly under a RecyclerView and returns it. If there is no such ancestor it
        // returns null, letting the search go on through the remaining children.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v.getParent() instanceof RecyclerView ? v : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = row(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }
}
