package com.evritor.community.views;

import android.content.Context;
import android.util.AttributeSet;

import com.evritor.community.views.viewpagerindicator.NoScrollViewPager;

/**
 * ViewPager that pages only through setCurrentItem, not by swiping.
 */
public class DisableScrollViewPager extends NoScrollViewPager {
    public DisableScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turned off at construction, so pagers inflated from XML also start without swiping.
        setScroll(false);
    }
}
