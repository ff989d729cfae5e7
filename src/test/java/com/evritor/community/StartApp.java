package com.evritor.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.evritor.community.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): launches MainActivity as a phone would, follows it to the screen it reaches and
 * prints that screen's texts. -Dstart.account/-Dstart.password store an account as after an earlier login.
 * Not part of the test run (surefire excludes it); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.server();
        Context context = RuntimeEnvironment.getApplication();
        String account = System.getProperty("start.account");
        if (account != null) {
            context.getSharedPreferences("isFirstUse", Context.MODE_PRIVATE).edit().putBoolean("isFirstUse", false).commit();
            Utils.saveAccountInfo(context, account, System.getProperty("start.password"));
        }
        Activity screen = AppDriver.launch(MainActivity.class, null);
        AppDriver.settle(3000);
        for (Activity next; (next = AppDriver.follow(screen)) != null; ) {
            screen = next;
            AppDriver.settle(2000);
        }
        System.out.println("== screen: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen.getWindow().getDecorView())) {
            System.out.println(text);
        }
        Dialog dialog = AppDriver.dialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + dialog.getClass().getName());
            for (String text : AppDriver.texts(dialog.getWindow().getDecorView())) {
                System.out.println(text);
            }
        }
    }
}
