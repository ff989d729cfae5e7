/*
 * Single shared notifier whose update posts a HomeRefreshEvent of the
 * network-connected-and-login-success type on the default EventBus, reaching every subscriber
 * registered for that event.
 */
package com.evritor.community.utils;

import com.evritor.community.home.HomeRefreshEvent;

import de.greenrobot.event.EventBus;

/**
 * 网络恢复后重新登录成功时，通知各页面刷新数据
 */
public class LoginUtils {
    private static final LoginUtils instance = new LoginUtils();

    public static LoginUtils getInstance() {
        return instance;
    }

    public void update() {
        EventBus.getDefault().post(new HomeRefreshEvent("", HomeRefreshEvent.TYPE_NETWORK_CONNECTED_AND_LOGIN_SUCCESS));
    }
}
