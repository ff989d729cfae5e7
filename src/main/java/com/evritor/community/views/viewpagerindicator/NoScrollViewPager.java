/*
 * Gates ViewPager touch handling behind a flag. When the flag is off, touches are neither handled
 * nor intercepted, so child views still get them and swiping does not page.
 */
package com.evritor.community.views.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off with setScroll(false).
 */
public class NoScrollViewPager extends ViewPager {
    private boolean mScroll = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        mScroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // An IllegalArgumentException from the pager's own intercept logic is caught and
            // treated as not intercepting.
            return mScroll && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
