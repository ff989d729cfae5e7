package com.evritor.community.most.flat;

import android.content.Context;

/**
 * List divider drawn with the theme's listDivider, one per item in the given orientation.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {
    /**
     * Only forwards to the support library constructor.
     */
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
