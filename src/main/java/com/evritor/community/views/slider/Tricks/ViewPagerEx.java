/*
 * ViewPager with only the context constructor, plus a page change listener interface that adds
 * nothing to ViewPager's own.
 */
package com.evritor.community.views.slider.Tricks;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class ViewPagerEx extends ViewPager {
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public ViewPagerEx(Context context) {
        super(context);
    }
}
