/*
 * Slide pager built on ViewPagerLayout. It owns a SliderAdapter, runs the optional slide animation
 * when a page is selected, and advances pages on a timer. The cycle runnable moves to the next
 * page, wrapping at the end, and reposts itself every mDuration ms. Auto cycling therefore starts
 * in the constructor and runs until stopAutoCycle removes it.
 */
package com.evritor.community.views.slider;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.evritor.community.supero.view.viewpagerlayout.ViewPagerLayout;
import com.evritor.community.views.slider.Animations.BaseAnimationInterface;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.evritor.community.views.slider.SliderTypes.DefaultSliderView;

/**
 * Pages through its slides, moving on by itself every duration while auto cycling.
 */
public class SliderLayout extends ViewPagerLayout {
    public enum Transformer {
        Default
    }

    private final SliderAdapter mAdapter = new SliderAdapter();
    private BaseAnimationInterface mAnimation;
    private long mDuration = 4000;
    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            int n = mAdapter.getCount();
            if (n > 1) {
                // For example, with 3 slides on page 2, (2+1)%3 moves to page 0. With one slide or
                // none the page stays, but the runnable still reposts.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % n, true);
            }
            postDelayed(this, mDuration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The view is found by matching the slide tag that SliderAdapter set on it. If no
                // child matches, no animation runs.
                View v = pageView(position);
                if (mAnimation != null && v != null) {
                    mAnimation.onPrepareNextItemShowInScreen(v);
                    mAnimation.onNextItemAppear(v);
                }
            }
        });
        startAutoCycle();
    }

    private View pageView(int position) {
        BaseSliderView slider = mAdapter.getSliderView(position);
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            if (mViewPager.getChildAt(i).getTag() == slider) {
                return mViewPager.getChildAt(i);
            }
        }
        return null;
    }

    public SliderAdapter getSliderAdapter() {
        return mAdapter;
    }

    public void addSlider(BaseSliderView slider) {
        mAdapter.addSlider(slider);
        mIndicator.requestLayout();
    }

    public void removeAllSliders() {
        mAdapter.removeAllSliders();
        mIndicator.requestLayout();
    }

    /** 只显示一张图(空路径显示占位),点击时bundle带上这张图 */
    public void showSinglePic(String path, BaseSliderView.OnSliderClickListener listener) {
        removeAllSliders();
        DefaultSliderView slider = new DefaultSliderView(getContext());
        slider.image(path).bundle(new Bundle()).setOnSliderClickListener(listener);
        // The bundle carries the one path and index 0 for the click handler, and the same path is
        // the slide's image url.
        slider.getBundle().putString("key_image_paths", path);
        slider.getBundle().putInt("key_image_index", 0);
        addSlider(slider);
    }

    public void showViewpage() {
        mViewPager.setVisibility(VISIBLE);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void setPresetTransformer(Transformer transformer) {
        // The transformer argument is ignored; any page transformer is cleared.
        mViewPager.setPageTransformer(false, null);
    }

    public void setCustomAnimation(BaseAnimationInterface animation) {
        mAnimation = animation;
    }

    public void setDuration(long duration) {
        // A new duration applies from the next repost; a step already scheduled keeps its old
        // delay.
        mDuration = duration;
    }

    public void startAutoCycle() {
        // Removing first keeps a single cycle pending, so repeated calls do not speed up paging.
        removeCallbacks(mCycle);
        postDelayed(mCycle, mDuration);
    }

    public void stopAutoCycle() {
        removeCallbacks(mCycle);
    }
}
