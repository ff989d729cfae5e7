/*
 * Paints a filled bar under the selected tab along the layout's bottom edge, with corners rounded
 * when a radius is set. The setters store a value and invalidate the layout. The layout's
 * dispatchDraw then calls draw, which reads the tab positions again on every frame.
 */
package com.evritor.community.individuation.ehouse.view.tablayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * A line under the selected tab, in the selected tab text color.
 */
public class LineFadeIndicator {
    private final DachshundTabLayout mTabLayout;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Height defaults to 6 pixels; the radius stays 0 until set.
     */
    private int mHeight = 6, mEdgeRadius;

    public LineFadeIndicator(DachshundTabLayout tabLayout) {
        mTabLayout = tabLayout;
    }

    public void setSelectedTabIndicatorHeight(int height) {
        mHeight = height;
        mTabLayout.invalidate();
    }

    public void setEdgeRadius(int radius) {
        mEdgeRadius = radius;
        mTabLayout.invalidate();
    }

    void draw(Canvas canvas) {
        ViewGroup strip = (ViewGroup) mTabLayout.getChildAt(0);
        // An out-of-range position, such as -1 when no tab is selected, gives null, so nothing is
        // drawn.
        View tab = strip == null ? null : strip.getChildAt(mTabLayout.getSelectedTabPosition());
        if (tab == null) {
            return;
        }
        int color = mTabLayout.getTabTextColors() == null ? 0xFFFF7E00
                : mTabLayout.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0xFFFF7E00);
        mPaint.setColor(color);
        // For example, height 6 on a 120-pixel layout gives a bar from y 114 to y 120.
        mRect.set(tab.getLeft(), mTabLayout.getHeight() - mHeight, tab.getRight(), mTabLayout.getHeight());
        canvas.drawRoundRect(mRect, mEdgeRadius, mEdgeRadius, mPaint);
    }
}
