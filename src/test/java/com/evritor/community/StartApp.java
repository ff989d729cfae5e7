package com.evritor.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.evritor.community.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): launches MainActivity as a phone would, follows the screens it opens and prints
 * the texts of those still open at the end. -Dstart.account/-Dstart.password store an account as after an earlier login.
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
            // Marks first use as done and saves the account. The start then skips the agreement
            // and behaves as it would after a login.
            context.getSharedPreferences("isFirstUse", Context.MODE_PRIVATE).edit().putBoolean("isFirstUse", false).commit();
            Utils.saveAccountInfo(context, account, System.getProperty("start.password"));
        }
        List<Activity> screens = new ArrayList<>();
        screens.add(AppDriver.launch(MainActivity.class, null));
        // Follows the newest screen until one opens nothing within its wait. Each screen reached
        // is printed as it opens.
        for (Activity next; (next = next(screens.get(screens.size() - 1))) != null; ) {
            System.out.println("== opens: " + next.getClass().getName());
            screens.add(next);
        }
        for (Activity screen : screens) {
            // Screens that finished along the way are not printed.
            if (!screen.isFinishing()) {
                print("screen: " + screen.getClass().getName(), screen.getWindow());
            }
        }
        Dialog dialog = AppDriver.dialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog: " + dialog.getClass().getName(), dialog.getWindow());
        }
    }

    /** The screen that the given one opens, as a user who leaves the phone alone for a minute sees it. */
    private static Activity next(Activity screen) throws Exception {
        // Up to 70 one-second settles, 70 s of looper time, so screens that move on only after a
        // delay are still caught.
        for (int second = 0; second < 70; second++) {
            AppDriver.settle(1000);
            Activity next = AppDriver.follow(screen);
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private static void print(String what, Window window) {
        System.out.println("== " + what);
        for (String text : AppDriver.texts(window.getDecorView())) {
            System.out.println(text);
        }
    }
}
