/*
 * Shows an Activity-bound dialog with the current ConfigUtils.BASE_URL and the startup property
 * that overrides it; the OK button has no listener and only closes the dialog.
 */
package com.evritor.community.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 显示当前连接的服务器配置
 */
public class ChangeConfigUtil {
    public static void changeConfig(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("服务器配置")
                .setMessage("当前服务器：" + ConfigUtils.BASE_URL + "\n可用启动参数 -Dapp.server=地址 切换")
                .setPositiveButton("确定", null)
                .show();
    }
}
