/*
 * Builds a ViewPagerEx that fills the layout, with a ViewPagerIndicator placed over its bottom
 * edge, centred by default. Use setAdapter here rather than on the pager, so the indicator is
 * bound to a pager that already has its adapter.
 */
package com.evritor.community.supero.view.viewpagerlayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evritor.community.views.slider.Tricks.ViewPagerEx;

/**
 * A ViewPager with its page dots laid over the bottom.
 */
public class ViewPagerLayout extends RelativeLayout {
    public enum PresetIndicators {
        Center_Bottom, Right_Bottom
    }

    protected final ViewPager mViewPager;
    protected final ViewPagerIndicator mIndicator;

    public ViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPagerEx(context);
        // The pager is added first, so the indicator added next draws over it.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new ViewPagerIndicator(context, null);
        addView(mIndicator);
        setPresetIndicator(PresetIndicators.Center_Bottom);
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        mIndicator.setViewPager(mViewPager);
    }

    public void setIndicatorStyleResource(int selected, int unselected) {
        mIndicator.setIndicatorStyleResource(selected, unselected);
    }

    public void setIndicatorVisibility(ViewPagerIndicator.IndicatorVisibility visibility) {
        // Any value other than Visible hides the indicator; INVISIBLE keeps the space it takes in
        // the layout.
        mIndicator.setVisibility(visibility == ViewPagerIndicator.IndicatorVisibility.Visible ? VISIBLE : INVISIBLE);
    }

    public void setPresetIndicator(PresetIndicators preset) {
        // New params are built each time, so earlier rules are replaced rather than combined. Each
        // preset adds an 8 dp margin, which is 24 px at density 3.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(preset == PresetIndicators.Center_Bottom ? CENTER_HORIZONTAL : ALIGN_PARENT_RIGHT);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin, margin, margin);
        mIndicator.setLayoutParams(lp);
    }
}
