/*
 * Static helpers ask the platform whether the record-audio permission or the external-storage read
 * or write permission is granted, and build recording file names. The singleton instance holds no
 * state.
 */
package com.evritor.community.audio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 录音相关：权限检查与录音文件名
 */
public class MediaPlayUtil {
    private static final MediaPlayUtil instance = new MediaPlayUtil();

    public static MediaPlayUtil getInstance() {
        return instance;
    }

    /**
     * Returns true only when checkSelfPermission reports PERMISSION_GRANTED. It only checks and
     * never requests the permission.
     */
    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否有录音权限
     */
    public static boolean isHasPermission(Context context) {
        return granted(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasExternalStoragePermission(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasExternalStoragePermission1(Context context) {
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 录音文件名：用户id_时间.amr
     */
    public static String getRandomFileName(String userId) {
        // Two calls in the same millisecond with the same userId give the same name; e.g. userId
        // "u1" at millisecond 5000 gives "u1_5000.amr".
        return userId + "_" + System.currentTimeMillis() + ".amr";
    }
}
