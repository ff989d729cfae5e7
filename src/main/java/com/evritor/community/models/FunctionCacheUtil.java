/*
 * Static store for function-menu strings in a private preferences file, plus an in-memory flag.
 * init must run first; until then, reads give null and writes are dropped.
 */
package com.evritor.community.models;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能菜单数据的本地缓存(按项目)
 */
public class FunctionCacheUtil {
    private static SharedPreferences mPreferences;
    private static boolean mIsHumor = false;

    public static void init(Context context) {
        mPreferences = context.getSharedPreferences("function_cache", Context.MODE_PRIVATE);
    }

    public static String getFunctionModule(String key) {
        // After init, a missing key gives an empty string, not null.
        return mPreferences == null ? null : mPreferences.getString(key, "");
    }

    public static void setFunctionModule(String data, String key) {
        if (mPreferences != null) mPreferences.edit().putString(key, data).apply();
    }

    public static boolean getIsHumor() {
        return mIsHumor;
    }

    public static void setIsHumor(boolean isHumor) {
        // Held in memory only, so it resets to false when the process restarts.
        mIsHumor = isHumor;
    }
}
