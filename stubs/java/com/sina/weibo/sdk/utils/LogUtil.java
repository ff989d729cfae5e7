// Stand-in for the Weibo SDK (com.sina.weibo.sdk): only what this app calls.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {
    /**
     * Always logs, unlike the SDK, which logs only once its debug switch is on.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
