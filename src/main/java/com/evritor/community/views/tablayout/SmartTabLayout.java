/*
 * Horizontally scrolling strip with one text tab per page of a ViewPager and an orange underline
 * under the current tab. setViewPager registers an internal page listener, which forwards every
 * event to the optional outside listener, and fills the strip from the adapter's page titles. The
 * adapter must be set first, since populate reads it only then. While paging, the underline slides
 * between two tabs by the scroll offset. Selecting a page recolors the tabs and scrolls the
 * selected one to the middle.
 */
package com.evritor.community.views.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip of a ViewPager: one title per page, the current one marked with a line under it.
 */
public class SmartTabLayout extends HorizontalScrollView {
    private final LinearLayout mStrip;
    private final Paint mPaint = new Paint();
    private final int mLine;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private boolean mDistributeEvenly;
    /**
     * mSelected and mOffset hold the page and fraction last reported, and onDraw uses them to
     * place the underline.
     */
    private int mSelected;
    private float mOffset;

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // HorizontalScrollView skips onDraw by default; clearing this flag is what lets the
        // underline be drawn.
        setWillNotDraw(false);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLine = (int) (2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFFFF7E00);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // The listener is added only when the pager changes, so setting the same pager twice does
        // not register it twice; an earlier pager keeps its listener.
        if (mViewPager != viewPager) {
            viewPager.addOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        populate();
    }

    protected void populate() {
        mStrip.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Subclasses can style each tab here before it is added.
            onTabCreated(tab, i);
            // With even distribution each tab gets weight 1 of the width; otherwise tabs wrap
            // their titles and the strip scrolls.
            mStrip.addView(tab, mDistributeEvenly ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(mViewPager.getCurrentItem());
    }

    protected void onTabCreated(TextView tab, int position) {
    }

    protected ViewPager getViewPager() {
        return mViewPager;
    }

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a swipe the position and fraction drive the underline. For example, position
            // 1 at offset 0.25 draws it a quarter of the way toward tab 2.
            mSelected = position;
            mOffset = positionOffset;
            invalidate();
            if (mListener != null) {
                mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
            if (mListener != null) {
                mListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mListener != null) {
                mListener.onPageScrollStateChanged(state);
            }
        }
    };

    private void select(int position) {
        mSelected = position;
        mOffset = 0;
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            TextView tab = (TextView) mStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? mPaint.getColor() : Color.DKGRAY);
        }
        View tab = mStrip.getChildAt(position);
        if (tab != null) {
            // Centers the tab: a 200 px tab at left 600 in a 400 px wide view gives scroll x 600 -
            // 100 = 500.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mStrip.getChildAt(mSelected);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        View next = mStrip.getChildAt(mSelected + 1);
        // Each edge moves toward the next tab's edge by the offset. For example, left 0 and next
        // left 120 at offset 0.5 give 60. The last tab has no next tab, so its underline stays
        // put.
        if (next != null && mOffset > 0) {
            left += (next.getLeft() - left) * mOffset;
            right += (next.getRight() - right) * mOffset;
        }
        canvas.drawRect(left, getHeight() - mLine, right, getHeight(), mPaint);
    }
}
