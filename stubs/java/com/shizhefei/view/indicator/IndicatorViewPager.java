// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator): only what this app calls.
package com.shizhefei.view.indicator;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {
    // No indicator pager of this app shows the adapter's views, so a data change has nothing to redraw.
    public static abstract class IndicatorViewPagerAdapter {
        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        public void notifyDataSetChanged() {
        }
    }
}
