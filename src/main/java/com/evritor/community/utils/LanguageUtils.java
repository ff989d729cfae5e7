/*
 * Keeps the app language as "zh" or "en". initLanguage sets it from the system locale, and the
 * package-private getCurLanguage reads it; before initLanguage runs, it is "zh".
 */
package com.evritor.community.utils;

import android.content.Context;

import java.util.Locale;

/**
 * 当前语言(zh/en)
 */
public class LanguageUtils {
    private static String mCurLanguage = "zh";

    /**
     * 按系统语言初始化当前语言，非英文都按中文处理
     */
    public static void initLanguage(Context context) {
        mCurLanguage = "en".equals(getCurrentLanguage(context)) ? "en" : "zh";
    }

    public static String getCurrentLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // A null locale gives null, which initLanguage treats as Chinese.
        return locale == null ? null : locale.getLanguage();
    }

    static String getCurLanguage() {
        return mCurLanguage;
    }
}
