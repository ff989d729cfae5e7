/*
 * A pull-down refresh container that passes construction through to the library's
 * PtrClassicFrameLayout and adds no behaviour of its own.
 */
package com.evritor.community.views;

import android.content.Context;
import android.util.AttributeSet;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

/**
 * 下拉刷新、上拉加载的容器
 */
public class MPtrClassicFrameLayout extends PtrClassicFrameLayout {
    public MPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
