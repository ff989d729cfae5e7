/*
 * Sets a view to visible, invisible (hidden but still taking space) or gone (hidden and taking no
 * space), and does nothing for null.
 */
package com.evritor.community.utils;

import android.view.View;

public class ViewUtil {
    public static void visiable(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void invisible(View view) {
        if (view != null) view.setVisibility(View.INVISIBLE);
    }

    public static void gone(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }
}
