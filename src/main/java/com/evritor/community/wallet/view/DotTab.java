/*
 * Centered row of round dots. generateDots rebuilds the children for a page count and highlights
 * the first one. setPositionDotOnclick recolors every child so only the given index is dark.
 */
package com.evritor.community.wallet.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 一排圆点,标出当前是第几页
 */
public class DotTab extends LinearLayout {
    public DotTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void generateDots(int count) {
        removeAllViews();
        // 6dp dots with 3dp margins on each side put adjacent dots 6dp apart; at density 3 each
        // dot is 18 px.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), lp);
        }
        setPositionDotOnclick(0);
    }

    public void setPositionDotOnclick(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A fresh drawable is made for each child on every call; a position outside 0 to
            // count-1 leaves all dots light.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFF444444 : 0xFFCCCCCC);
            getChildAt(i).setBackground(dot);
        }
    }
}
