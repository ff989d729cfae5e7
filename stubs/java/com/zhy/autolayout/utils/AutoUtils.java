// Stand-in for the AndroidAutoLayout library (com.zhy.autolayout): only what this app calls.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    // Sizes are scaled against a design size read from the manifest; this app declares none, so they stay as laid out.
    public static void autoSize(View view) {
    }
}
