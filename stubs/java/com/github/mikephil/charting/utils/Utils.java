// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, 2.x API): only what this app calls.
package com.github.mikephil.charting.utils;

import android.content.Context;

public class Utils {
    public static void init(Context context) {
    }
}
