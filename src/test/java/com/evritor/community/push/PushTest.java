/*
 * Simulates taps on push notifications. The first test stores login details, marks first use as
 * done, starts MainActivity with a params JSON naming a notice, and then follows each started
 * screen until the notice detail opens, recording the path taken. The second feeds a payload
 * without params through NotificationReceiver, hands the intent it starts to the running home, and
 * checks that nothing further opens.
 */
package com.evritor.community.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evritor.community.AppDriver;
import com.evritor.community.MainActivity;
import com.evritor.community.notice.NoticeDetailsActivity;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A notice's notification tapped: the app logs in with the stored account and ends on that notice after home. */
    @Test
    public void noticePushOpensItsDetailAfterHome() throws Exception {
        // Called only for its side effect; the returned value is not used.
        AppDriver.server();
        Context context = RuntimeEnvironment.getApplication();
        // commit writes the flag at once, before MainActivity reads preferences on launch.
        context.getSharedPreferences("isFirstUse", Context.MODE_PRIVATE).edit().putBoolean("isFirstUse", false).commit();
        Utils.saveAccountInfo(context, "13800000000", "123456");
        Intent tap = new Intent(context, MainActivity.class);
        // page DET003 together with appPageParams id no1 names the seeded notice whose title is
        // checked at the end.
        tap.putExtra("params", "{\"title\":\"停水通知\",\"content\":\"1号楼12月15日停水\",\"page\":\"DET003\",\"appPageParams\":{\"id\":\"no1\"}}");
        List<String> opened = new ArrayList<>();
        Activity screen = AppDriver.launch(MainActivity.class, tap);
        // Up to 30 rounds of one second each; every round adopts a newly started screen and
        // records its class, and the loop stops once a NoticeDetailsActivity is reached.
        for (int i = 0; i < 30 && !(screen instanceof NoticeDetailsActivity); i++) {
            AppDriver.settle(1000);
            Activity next = AppDriver.follow(screen);
            if (next != null) {
                screen = next;
                opened.add(next.getClass().getSimpleName());
            }
        }
        // The exact list shows that home opened first and that nothing came between it and the
        // notice.
        assertEquals("[HomeActivity, NoticeDetailsActivity]", opened.toString());
        AppDriver.settle(1000);
        assertEquals("【通知】12月15日停水通知", ((TextView) screen.findViewById(R.id.tv_notice_title)).getText().toString());
    }

    /** With home open, an overtime-parking notification that carries no params is tapped: home stays, and nothing opens over it. */
    @Test
    public void parkingPushWithoutParamsKeepsHome() throws Exception {
        Activity home = AppDriver.home();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // what home opened before (the project picker) is not what the tap opens
        }
        Intent tap = new Intent();
        // Page DET011 with no appPageParams is the case in which home must stay put.
        tap.putExtra(PushNotification.KEY_PUSH_INFO, ParserPushData.parseData("{\"title\":\"停车超时\",\"content\":\"您的车辆停车已超时\",\"page\":\"DET011\"}"));
        new NotificationReceiver().onReceive(RuntimeEnvironment.getApplication(), tap);
        // the system brings the running home back with the push, as the receiver asks
        new Instrumentation().callActivityOnNewIntent(home, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppDriver.settle(1000);
        assertFalse(home.isFinishing());
        // Null means home started nothing in answer to the push.
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }
}
