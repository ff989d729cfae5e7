/*
 * Lays out children left to right and wraps to a new row when the next child would pass the
 * available width, using the same gap between items and between rows. onMeasure and onLayout apply
 * the same wrapping test, so the measured rows match the placed rows. setLabels fills the layout
 * with checkable text labels whose text turns orange when checked. Each click goes to
 * onLabelClick, which does nothing here and which subclasses can override.
 */
package com.evritor.community.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

/**
 * 流式标签:一行放不下时换行
 */
public class XCFlowLayout extends ViewGroup {
    /**
     * 8 dp in pixels, used between labels, between rows, and as label padding.
     */
    private final int mGap;

    public XCFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setLabels(String[] labels) {
        removeAllViews();
        // A null array only clears the layout.
        for (int i = 0; labels != null && i < labels.length; i++) {
            final int position = i;
            CheckedTextView tv = new CheckedTextView(getContext());
            tv.setText(labels[i]);
            tv.setPadding(mGap, mGap / 2, mGap, mGap / 2);
            // The empty state set matches any state, so it must come after state_checked;
            // otherwise the text would stay grey even when checked.
            tv.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{0xFFFF7E00, 0xFF666666}));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(mGap / 2);
            bg.setStroke(1, 0xFFCCCCCC);
            tv.setBackground(bg);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLabelClick(position);
                }
            });
            addView(tv);
        }
    }

    protected void onLabelClick(int position) {
    }

    public void clear() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width available to children inside the horizontal padding.
        int max = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // When the width is unbounded, such as inside a horizontal scroller, every child stays on
        // one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, line = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps a child wider than the row at the start of its own row instead
            // of leaving an empty row above it.
            if (bounded && x > 0 && x + c.getMeasuredWidth() > max) {
                x = 0;
                y += line + mGap;
                line = 0;
            }
            // x includes a trailing gap, which width subtracts. For example, two 100 px items with
            // a 24 px gap give x = 248 and width = 224.
            x += c.getMeasuredWidth() + mGap;
            width = Math.max(width, x - mGap);
            line = Math.max(line, c.getMeasuredHeight());
        }
        // Height is every row above the last, including the gaps, plus the tallest child in the
        // last row.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + line + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // max is the right content edge in this view's coordinates, and x starts at the left
        // padding.
        int max = r - l - getPaddingRight(), x = getPaddingLeft(), y = getPaddingTop(), line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            // The same wrap test as onMeasure, with x shifted by the left padding.
            if (x > getPaddingLeft() && x + c.getMeasuredWidth() > max) {
                x = getPaddingLeft();
                y += line + mGap;
                line = 0;
            }
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
            x += c.getMeasuredWidth() + mGap;
            line = Math.max(line, c.getMeasuredHeight());
        }
    }
}
