/*
 * Reads pixel width and density factor from the context's display metrics; for example, density
 * 2.0 means 10 dp is 20 px.
 */
package com.evritor.community.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
