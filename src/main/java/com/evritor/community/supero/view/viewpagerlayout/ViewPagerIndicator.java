/*
 * Indicator that turns on snapping when it is inflated and can swap its selected and unselected
 * drawables from resource ids, redrawing afterwards.
 */
package com.evritor.community.supero.view.viewpagerlayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.evritor.community.views.viewpagerindicator.CirclePageIndicator;

/**
 * Page dots of a ViewPagerLayout, optionally drawn with the given drawables.
 */
public class ViewPagerIndicator extends CirclePageIndicator {
    public enum IndicatorVisibility {
        Visible, Invisible
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Snap is enabled for every instance created through this constructor, which is the one
        // used when inflating from XML.
        setSnap(true);
    }

    public void setIndicatorStyleResource(int selected, int unselected) {
        mSelectedDrawable = ContextCompat.getDrawable(getContext(), selected);
        mUnselectedDrawable = ContextCompat.getDrawable(getContext(), unselected);
        // Without invalidate, the new drawables would show only when the view next redraws for
        // some other reason.
        invalidate();
    }
}
