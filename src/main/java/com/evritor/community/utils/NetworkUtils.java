/*
 * Keeps one connectivity broadcast receiver for the whole process. Each broadcast passes the
 * current connection state to LoginModel, and when the device is connected it also posts two
 * HomeRefreshEvent types on the default EventBus. Callers pair registerReceiver with
 * unregisterReceiver on the same context.
 */
package com.evritor.community.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.models.LoginModel;

import de.greenrobot.event.EventBus;

/**
 * 监听网络变化：网络恢复时重试离线登录并通知页面刷新
 */
public class NetworkUtils {
    /**
     * Created eagerly, so every caller shares the same receiver object and unregistering removes
     * exactly what was registered.
     */
    private static final NetworkUtils instance = new NetworkUtils();

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected = Utils.isNetworkConnected(context);
            LoginModel.getInstance().connectivityChanged(connected);
            if (connected) {
                EventBus.getDefault().post(new HomeRefreshEvent("", HomeRefreshEvent.TYPE_REFRESH_HOME_FOOD_NETWORK_CONNECTED));
                EventBus.getDefault().post(new HomeRefreshEvent("", HomeRefreshEvent.TYPE_REFRESH_FOOD_LIST_NETWORK_CONNECTED));
            }
        }
    };

    public static NetworkUtils getInstance() {
        return instance;
    }

    public void registerReceiver(Context context) {
        context.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregisterReceiver(Context context) {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // a second or unmatched call only logs.
            context.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            LogUtils.e("NetworkUtils", "unregisterReceiver:" + e.toString());
        }
    }
}
