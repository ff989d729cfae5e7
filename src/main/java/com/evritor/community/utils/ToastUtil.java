/*
 * Shows short toasts at the default position or centered, and also offers one reused toast whose
 * text is replaced instead of queuing another toast.
 */
package com.evritor.community.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.evritor.community.app.MyApplication;

public class ToastUtil {
    /**
     * Created lazily with the application context on first use, so it holds no Activity.
     */
    private static Toast mToast;

    public static void shwoBottomToast(Context context, String text) {
        show(context, text, Gravity.BOTTOM);
    }

    public static void shwoBottomToast(Context context, int resId) {
        shwoBottomToast(context, context.getString(resId));
    }

    public static void shwoCenterToast(Context context, String text) {
        show(context, text, Gravity.CENTER);
    }

    /**
     * 不重复弹出：复用同一个Toast，只更新文字
     */
    public static void showNonRedundantToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    private static void show(Context context, String text, int gravity) {
        // A null context or null text shows nothing.
        if (context == null || text == null) return;
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        // Only CENTER sets a gravity; BOTTOM keeps the platform's default placement.
        if (gravity == Gravity.CENTER) toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
