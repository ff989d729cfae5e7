/*
 * Slider page indicator that adds nothing to ViewPagerIndicator and only gives it a type in the
 * slider package.
 */
package com.evritor.community.views.slider.Indicators;

import android.content.Context;
import android.util.AttributeSet;

import com.evritor.community.supero.view.viewpagerlayout.ViewPagerIndicator;

/**
 * Page dots of a SliderLayout.
 */
public class PagerIndicator extends ViewPagerIndicator {
    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
