/*
 * Builds and posts status-bar notifications for push messages. init must run first, because it
 * stores the NotificationManager that every notify call uses. The public showNotification derives
 * the sound flag, posts a home refresh event for news messages, and builds a PendingIntent that
 * sends the push info to NotificationReceiver. The private overload then builds the notification
 * and posts it under a new id. All state is static, so the id and request-code counters are shared
 * by every caller.
 */
package com.evritor.community.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.evritor.community.app.MyApplication;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.utils.CommonJumpUtils;
import com.evritor.community.utils.LogUtils;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

/**
 * 通知栏消息处理
 * */
public class PushNotification {
    private static final String TAG = "PushNotification";
    private static NotificationManager mNotificationManager;
    public static final String KEY_PUSH_INFO = "KEY_PUSH_INFO";
    public static final String ACTION_PUSH = "com.action.PUSH_CLICK";
    public static final String KEY_START_FROM_PUSH = "key_start_from_push";
    /**
     * Counts up from 1; each notification gets the next value, so a new notification never
     * replaces an earlier one. The id is returned so the caller can refer to it.
     */
    private static int mNotifyId = 1;
    /**
     * Each PendingIntent gets its own request code, so FLAG_UPDATE_CURRENT does not overwrite the
     * extras of an earlier notification.
     */
    private static int mRequestCode = 0;

    /**
     * 通知栏消息初始化
     * */
    public static void init(Context context){
        mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 消息展示
     * */
    public static int showNotification(Context context, ParserPushData.PushInfo info){
        String title = info.getTitle();
        String content = info.getContent();
        // A play-sound value of 0 gives false, and any other value gives true.
        boolean bPlaySound = (CommonJumpUtils.getPlaySound(info) == 0) ? false : true;
        if(CommonJumpUtils.isNews(info)){
            //新消息到达，通知首页刷新
            EventBus.getDefault().post(new HomeRefreshEvent("", "type_get_news_notification"));
        }
        // The returned id is the one the notification was posted under.
        return showNotification(context, title, content, getDefaultIntent(context, info), bPlaySound);
    }

    /**
     * 通知栏消息展示
     * */
    private static int showNotification(Context context, String title, String content,
                                        PendingIntent intent, boolean bPlaySound) {
        Notification notification;
        LogUtils.i(TAG, "通知内容:" + title + "  " + content);
        int notifyId;
        // Android 8.0 and above need a notification channel, so the platform builder is given a
        // channel id; older versions use the compat builder without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(MyApplication.getInstance(), "ygwe");
            builder.setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(intent)
                    .setTicker(content)
                    .setWhen(0)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.icon);
            if(bPlaySound) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
            } else {
                builder.setDefaults(Notification.DEFAULT_ALL);
            }
            notification = builder.build();
            notifyId = getNotifyId();
            // Takes the id only after the notification is built, then posts under it.
            mNotificationManager.notify(notifyId, notification);
        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(intent)
                    .setTicker(content)
                    .setWhen(0)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.icon);
            if(bPlaySound) {
                mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            } else {
                mBuilder.setDefaults(Notification.DEFAULT_ALL);
            }
            notifyId = getNotifyId();
            mNotificationManager.notify(notifyId, mBuilder.build());
        }
        return notifyId;
    }

    /**
     * 获取系统广播并携带数据到接收处使用
     * */
    private static PendingIntent getDefaultIntent(Context context, ParserPushData.PushInfo info) {
        // The code is incremented before use, so the first notification gets request code 1 and
        // the second gets 2.
        mRequestCode ++;
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(ACTION_PUSH);
        intent.putExtra(KEY_PUSH_INFO, info);

        // Sends a broadcast to NotificationReceiver with the ACTION_PUSH action and the push info
        // as a serializable extra.
        return PendingIntent.getBroadcast(context, mRequestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static int getNotifyId() {
        // Post-increment returns the current value and then advances it, for example 1, then 2.
        return mNotifyId++;
    }

    private static int getNotificationIcon() {
        final boolean lollipopOrGreater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        return lollipopOrGreater ? R.drawable.icon : R.drawable.ic_launcher;
    }
}
