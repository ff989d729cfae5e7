/*
 * Toast helpers that add an error code in parentheses after a message. Every overload ends in
 * show, which builds, shows and returns the Toast so the caller can cancel it.
 */
package com.evritor.community.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 错误提示：文字后附错误码
 */
public class ErrorUtils {
    public static Toast showToastShort(Context context, String msg, String code) {
        return show(context, msg, code, Toast.LENGTH_SHORT);
    }

    public static Toast showToastLong(Context context, String msg, String code) {
        return show(context, msg, code, Toast.LENGTH_LONG);
    }

    public static Toast showToastLong(Context context, int resId, String code) {
        return showToastLong(context, context.getString(resId), code);
    }

    public static Toast showToastLong(Context context, int resId) {
        // A null code gives the message alone.
        return showToastLong(context, context.getString(resId), null);
    }

    private static Toast show(Context context, String msg, String code, int duration) {
        // E.g. msg "Load failed" with code "500" gives "Load failed(500)"; a null or empty code
        // leaves msg unchanged.
        Toast toast = Toast.makeText(context, TextUtils.isEmpty(code) ? msg : msg + "(" + code + ")", duration);
        toast.show();
        return toast;
    }
}
