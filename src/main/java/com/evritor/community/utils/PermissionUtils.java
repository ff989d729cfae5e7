/*
 * Checks runtime permissions, and requests them only after showing a rationale dialog. The confirm
 * button starts the system request, whose result comes back to the Activity's permission callback
 * under the given request code. The cancel button runs the caller's listener.
 */
package com.evritor.community.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限：检查，以及先说明用途再申请
 */
public class PermissionUtils {
    private static final int DEFAULT_REQUEST_CODE = 1000;

    /**
     * Returns true only when every listed permission is granted; an empty array yields true
     * because the loop never runs.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestPermissions(Context context, String rationale, String[] permissions,
                                          DialogInterface.OnClickListener cancelListener) {
        // Uses request code 1000, so the Activity's result callback must check for that value.
        requestPermissions(context, rationale, DEFAULT_REQUEST_CODE, permissions, cancelListener);
    }

    /**
     * 只能由页面(Activity)申请
     */
    public static void requestPermissions(Context context, String rationale, final int requestCode,
                                          final String[] permissions, DialogInterface.OnClickListener cancelListener) {
        // A non-Activity context shows no dialog and makes no request, and the caller is not told.
        if (!(context instanceof Activity)) return;
        final Activity activity = (Activity) context;
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    }
                })
                .setNegativeButton("取消", cancelListener)
                .show();
    }
}
