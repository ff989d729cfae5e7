/*
 * Passes the context and orientation straight to DividerItemDecoration and adds no behaviour of
 * its own.
 */
package com.evritor.community.adapter;

import android.content.Context;

import com.evritor.community.most.flat.DividerItemDecoration;

public class CustomVerticalItemDecoration extends DividerItemDecoration {
    public CustomVerticalItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
