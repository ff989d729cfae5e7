/*
 * Builds a scrolling page with a header layout above a content layout, and fades the action bar
 * background in as the header scrolls away. The chained setters only record resource ids.
 * initActionBar loads the background drawable at zero alpha and installs it. createView inflates
 * both layouts into a ScrollView whose scroll listener sets that drawable's alpha and, with
 * parallax on, shifts the header. The listener skips the fade while no background is loaded, so
 * initActionBar must run before scrolling for the fade to show.
 */
package com.evritor.community.views.fadingactionbar.extras;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 头图+内容的滚动页面,标题栏背景随头图滚出而渐显
 */
public class FadingActionBarHelper {
    private int mBackgroundRes, mHeaderRes, mContentRes;
    private boolean mParallax = true;
    private Drawable mBackground;
    private View mHeader;

    public FadingActionBarHelper actionBarBackground(int drawableRes) {
        mBackgroundRes = drawableRes;
        return this;
    }

    public FadingActionBarHelper headerLayout(int layoutRes) {
        mHeaderRes = layoutRes;
        return this;
    }

    public FadingActionBarHelper contentLayout(int layoutRes) {
        mContentRes = layoutRes;
        return this;
    }

    public FadingActionBarHelper parallax(boolean parallax) {
        mParallax = parallax;
        return this;
    }

    public void initActionBar(AppCompatActivity activity) {
        ActionBar bar = activity.getSupportActionBar();
        // mutate() gives this drawable its own state, so changing its alpha does not alter other
        // drawables from the same resource.
        mBackground = ContextCompat.getDrawable(activity, mBackgroundRes).mutate();
        mBackground.setAlpha(0);
        if (bar != null) {
            bar.setBackgroundDrawable(mBackground);
        }
    }

    public View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final ScrollView scrollView = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        mHeader = inflater.inflate(mHeaderRes, column, false);
        column.addView(mHeader);
        column.addView(inflater.inflate(mContentRes, column, false));
        scrollView.addView(column);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new android.view.ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Header height is clamped to at least 1 to avoid dividing by zero before layout.
                // For example, a 400 px header scrolled 200 px gives alpha 127, and from 400 px on
                // it stays at 255.
                int y = scrollView.getScrollY(), h = Math.max(1, mHeader.getHeight());
                if (mBackground != null) {
                    mBackground.setAlpha(Math.min(255, y * 255 / h));
                }
                if (mParallax) {
                    // The header moves down by half the scroll, up to half its height, so it seems
                    // to scroll at half speed.
                    mHeader.setTranslationY(Math.min(y, h) / 2f);
                }
            }
        });
        return scrollView;
    }
}
