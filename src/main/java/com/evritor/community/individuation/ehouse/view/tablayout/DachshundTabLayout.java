/*
 * A TabLayout that hides its built-in selection bar and lets an attached LineFadeIndicator paint
 * the selected-tab mark after the tabs are drawn.
 */
package com.evritor.community.individuation.ehouse.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * TabLayout whose selected-tab mark is drawn by the indicator given to setAnimatedIndicator.
 */
public class DachshundTabLayout extends TabLayout {
    private LineFadeIndicator mIndicator;

    public DachshundTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimatedIndicator(LineFadeIndicator indicator) {
        mIndicator = indicator;
        // Height 0 hides the stock bar so only the custom mark shows.
        setSelectedTabIndicatorHeight(0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The tabs are drawn first so the indicator lands on top of them.
        super.dispatchDraw(canvas);
        if (mIndicator != null) {
            mIndicator.draw(canvas);
        }
    }
}
