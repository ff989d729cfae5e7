/*
 * Logcat wrappers gated by the DEBUG constant, plus an overload that logs a URL with its
 * parameters as a query string.
 */
package com.evritor.community.utils;

import android.util.Log;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 日志工具，DEBUG为false时不输出
 */
public class LogUtils {
    private static final boolean DEBUG = true;

    public static void i(String tag, String msg) {
        // String.valueOf turns a null message into the text null, since Log rejects a null
        // message.
        if (DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (DEBUG) Log.e(tag, String.valueOf(msg));
    }

    /**
     * 输出请求地址与参数
     */
    public static void i(String tag, String url, List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder(String.valueOf(url));
        if (params != null) {
            for (NameValuePair p : params) {
                // Adds "?" before the first parameter unless the URL already has one, then "&"
                // before each later one, e.g. url h/a with id=1 and n=x logs h/a?id=1&n=x. Values
                // are not encoded, and null entries are skipped.
                if (p != null) sb.append(sb.indexOf("?") < 0 ? "?" : "&").append(p.getName()).append("=").append(p.getValue());
            }
        }
        i(tag, sb.toString());
    }
}
