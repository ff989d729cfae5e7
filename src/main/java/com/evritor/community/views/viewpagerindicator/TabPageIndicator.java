package com.evritor.community.views.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evritor.community.views.tablayout.SmartTabLayout;

/**
 * Evenly spread tabs of a ViewPager, each with the icon of an IconPagerAdapter above its title.
 */
public class TabPageIndicator extends SmartTabLayout {
    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDistributeEvenly(true);
    }

    public void notifyDataSetChanged() {
        if (getViewPager() != null) {
            populate();
        }
    }

    @Override
    protected void onTabCreated(TextView tab, int position) {
        PagerAdapter adapter = getViewPager().getAdapter();
        if (adapter instanceof IconPagerAdapter) {
            tab.setCompoundDrawablesWithIntrinsicBounds(0, ((IconPagerAdapter) adapter).getIconResId(position), 0, 0);
        }
    }
}
