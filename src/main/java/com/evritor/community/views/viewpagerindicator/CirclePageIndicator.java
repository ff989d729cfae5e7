/*
 * Draws one dot per adapter page and a highlight dot for the current page, and registers itself as
 * the pager's page-change listener. With snap off, the highlight follows the scroll offset between
 * pages. With snap on, it moves only when a page is selected. The view's size comes from the page
 * count and a 3 dp radius.
 */
package com.evritor.community.views.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current one highlighted.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels, 3 dp; each dot gets a slot four radii wide, for example 12 px at
     * density 1.
     */
    private final float mRadius;
    protected Drawable mSelectedDrawable, mUnselectedDrawable;
    private ViewPager mViewPager;
    private int mCurrent;
    private float mOffset;
    private boolean mSnap;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        // Adds itself only when the pager changes, so calling this again with the same pager does
        // not register a second listener.
        if (mViewPager != viewPager) {
            viewPager.addOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mCurrent = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager, int initialPosition) {
        setViewPager(viewPager);
        setCurrentItem(initialPosition);
    }

    public void setSnap(boolean snap) {
        mSnap = snap;
    }

    /**
     * Requires setViewPager to have run first, since mViewPager is used here without a null check.
     */
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        mCurrent = item;
        invalidate();
    }

    private int count() {
        // Zero when no pager or no adapter is set, which yields a width of only padding and no
        // dots drawn.
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One slot per page plus padding; for example, 5 pages at a 3 px radius give 60 px of
        // width and 12 px of height, each plus padding.
        int w = (int) (count() * mRadius * 4) + getPaddingLeft() + getPaddingRight();
        int h = (int) (mRadius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        // x0 is the centre of the first slot, so the row is centred: width 100, 5 pages and step
        // 12 give x0 = (100 - 60) / 2 + 6 = 26.
        float step = mRadius * 4, x0 = (getWidth() - n * step) / 2 + step / 2, y = getHeight() / 2f;
        // With snap off the highlight can sit between dots; position 1 with offset 0.5 places it
        // at x0 + 1.5 steps.
        float sel = mCurrent + (mSnap ? 0 : mOffset);
        for (int i = 0; i < n; i++) {
            dot(canvas, x0 + i * step, y, mUnselectedDrawable, 0x88FFFFFF);
        }
        // Drawn after the row so it covers the unselected dot beneath it.
        if (n > 0) {
            dot(canvas, x0 + sel * step, y, mSelectedDrawable, 0xFFFFFFFF);
        }
    }

    private void dot(Canvas canvas, float x, float y, Drawable d, int color) {
        // A set drawable is stretched to the dot's square; without one, a plain circle in the
        // given colour is painted.
        if (d != null) {
            d.setBounds((int) (x - mRadius), (int) (y - mRadius), (int) (x + mRadius), (int) (y + mRadius));
            d.draw(canvas);
        } else {
            mPaint.setColor(color);
            canvas.drawCircle(x, y, mRadius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!mSnap) {
            mCurrent = position;
            mOffset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mSnap) {
            mCurrent = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
