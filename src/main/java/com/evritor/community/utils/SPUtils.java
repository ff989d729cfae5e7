/*
 * Reads and writes string and boolean values in a private preferences file reached through the
 * MyApplication instance, so callers pass only a key. A missing string reads as "" and a missing
 * boolean as false.
 */
package com.evritor.community.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evritor.community.app.MyApplication;

public class SPUtils {
    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences("community_sp", Context.MODE_PRIVATE);
    }

    public static void setPrefString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getPrefString(String key) {
        return sp().getString(key, "");
    }

    public static void setPrefBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getPrefBoolean(String key) {
        return sp().getBoolean(key, false);
    }
}
