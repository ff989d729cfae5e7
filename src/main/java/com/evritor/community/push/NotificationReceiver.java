/*
 * Handles taps on push notifications, which reach this receiver through the PendingIntent built in
 * PushNotification. It reads the PushInfo extra and asks ActivityUtils whether the app is alive.
 * If it is, HomeActivity is started with the info attached. Otherwise the info is kept in
 * CacheUtils and MainActivity is started, flagged as launched from a push.
 */
package com.evritor.community.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evritor.community.MainActivity;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;

/**
 * 推送通知点击事件处理
 * */
public class NotificationReceiver extends BroadcastReceiver {
    private final String TAG = "NotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i("wwwwww", "Notification 被我点击了...");
        // Without an intent there is no push info to read, so nothing happens.
        if (null == intent) {
            return;
        }
        LogUtils.i(TAG, "Notification onReceive...");
        ParserPushData.PushInfo info = (ParserPushData.PushInfo) intent.getSerializableExtra(PushNotification.KEY_PUSH_INFO);
        info.print();
        // The route depends on whether the app's activities are still running.
        if (ActivityUtils.getInstance().isAlive()) {
            LogUtils.i(TAG, "the app process is alive");
            Intent homeIntent = new Intent(context, HomeActivity.class);
            // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP reuses an
            // existing HomeActivity and closes the screens above it.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.putExtra(PushNotification.KEY_PUSH_INFO, info);
            context.startActivity(homeIntent);
        } else {
            LogUtils.i(TAG, "the app process is dead");
            // On a cold start the info goes through the cache, and the KEY_START_FROM_PUSH extra
            // marks the launch.
            CacheUtils.setPushInfo(info);
            Intent homeIntent = new Intent(context, MainActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            homeIntent.putExtra(PushNotification.KEY_START_FROM_PUSH, true);
            context.startActivity(homeIntent);
        }
    }
}
