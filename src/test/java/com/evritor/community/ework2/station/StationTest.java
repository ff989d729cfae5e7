/*
 * Exercises the shared workstation module reached from the home screen's 企业 tab. One test books
 * two seats and checks the booking the order screen writes to the stub store. The other moves the
 * date forward through the date dialog and looks for the workstation on the pager's third page.
 * Neither test logs in explicitly; both start from the driver's home screen.
 */
package com.evritor.community.ework2.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.NumberPicker;

import com.evritor.community.AppDriver;
import com.google.gson.JsonObject;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class StationTest {

    @Test
    public void bookingTwoSeatsStoresTheBookingForTheDay() throws Exception {
        Activity list = AppDriver.open(AppDriver.home(), "企业", "共享工位");
        AppDriver.pause(600);
        AppDriver.click(list.getWindow().getDecorView(), "联合办公工位");
        Activity detail = AppDriver.follow(list);
        AppDriver.settle(1000);
        // The detail must report 10 remaining first. One tap on tv_add_station then takes the seat
        // count to the two that the store later records as leaseTerm.
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).contains("剩余10个"));
        detail.findViewById(R.id.tv_add_station).performClick();
        AppDriver.settle(300);
        AppDriver.pause(600);
        detail.findViewById(R.id.tv_book_now).performClick();
        Activity order = AppDriver.follow(detail);
        // ¥160.0 is the total the order screen shows for the two seats before submitting.
        assertTrue(AppDriver.texts(order.getWindow().getDecorView()).contains("¥160.0"));
        order.findViewById(R.id.btn_submit).performClick();
        AppDriver.settle(1000);

        assertEquals("提交预约成功", ShadowToast.getTextOfLatestToast());
        // The booking is looked up by its house id h1 after the success toast appears.
        JsonObject booked = AppDriver.server.store.find("houseBooks", "houseId", "h1");
        assertNotNull(booked);
        assertEquals("2", Store.str(booked, "leaseTerm"));
        assertEquals("张三", Store.str(booked, "contactUser"));
    }

    @Test
    public void aDateAfterTomorrowListsTheSeatsOnTheThirdPage() throws Exception {
        Activity station = AppDriver.open(AppDriver.home(), "企业", "共享工位");
        AppDriver.pause(600);
        AppDriver.click(station.getWindow().getDecorView(), "更多日期");
        AppDriver.settle(500);
        Dialog picker = AppDriver.dialog();
        NumberPicker year = AppDriver.first(picker.getWindow().getDecorView(), NumberPicker.class); // the year wheel
        // The shadow's value-change listener is called directly, as if the year wheel had moved
        // forward by one. This puts the chosen date well after tomorrow.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() + 1);
        AppDriver.click(picker.getWindow().getDecorView(), "确定");
        AppDriver.settle(2000);

        View third = null;
        // Pager pages are told apart by their _position argument, and position 2 is the third
        // page. third stays null if no page has that position, and the assertion then fails.
        for (Fragment page : ((FragmentActivity) station).getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("_position") == 2) third = page.getView();
        }
        assertTrue(AppDriver.texts(third).contains("联合办公工位"));
    }
}
