/*
 * Builds evenly spread tabs whose icons come from the pager's adapter when it is an
 * IconPagerAdapter. Each tab first gets its resource icon above the text. If the adapter also
 * gives two icon paths, both are loaded at 24 dp, and once both have arrived they replace the
 * resource icon as a selector, with the second used for the selected state.
 */
package com.evritor.community.views.viewpagerindicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evritor.community.views.tablayout.SmartTabLayout;

/**
 * Evenly spread tabs of a ViewPager, each with the icon of an IconPagerAdapter above its title;
 * a page with icon paths gets its normal and selected icons from the network.
 */
public class TabPageIndicator extends SmartTabLayout {
    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDistributeEvenly(true);
    }

    public void notifyDataSetChanged() {
        // populate rebuilds the tabs from the pager's adapter, so it is skipped until a pager is
        // attached.
        if (getViewPager() != null) {
            populate();
        }
    }

    @Override
    protected void onTabCreated(final TextView tab, int position) {
        PagerAdapter adapter = getViewPager().getAdapter();
        if (!(adapter instanceof IconPagerAdapter)) {
            return;
        }
        // Shown at once, and it stays in place if either network icon never arrives.
        tab.setCompoundDrawablesWithIntrinsicBounds(0, ((IconPagerAdapter) adapter).getIconResId(position), 0, 0);
        final String[] paths = ((IconPagerAdapter) adapter).getIconPath(position);
        if (paths == null || paths.length < 2) {
            return;
        }
        final Drawable[] icons = new Drawable[2];
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // Both loads write into the shared icons array; whichever finishes last builds the
        // selector, whatever the arrival order.
        for (int i = 0; i < 2; i++) {
            final int index = i;
            Glide.with(getContext()).load(paths[i]).into(new SimpleTarget<GlideDrawable>(size, size) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    icons[index] = resource;
                    if (icons[0] != null && icons[1] != null) {
                        StateListDrawable d = new StateListDrawable();
                        d.addState(new int[]{android.R.attr.state_selected}, icons[1]);
                        // The empty state set matches every state, and StateListDrawable picks the
                        // first match, so it must come after the selected entry.
                        d.addState(new int[0], icons[0]);
                        tab.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
                    }
                }
            });
        }
    }
}
