package com.evritor.community.views;

import android.content.Context;
import android.util.AttributeSet;

import com.evritor.community.views.viewpagerindicator.NoScrollViewPager;

/**
 * Pager of zoomable pictures; NoScrollViewPager ignores the pointer errors zooming can cause.
 */
public class HackyViewPager extends NoScrollViewPager {
    /**
     * Adds no behaviour of its own to NoScrollViewPager.
     */
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
