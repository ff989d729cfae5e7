/*
 * Draws light grey divider lines on top of a GridView after its children have been drawn. Each
 * cell except the last in a row gets a right-hand line, and every cell gets a line along its
 * bottom edge.
 */
package com.evritor.community.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 格子之间画分隔线的GridView
 */
public class LineGridView extends GridView {
    private final Paint mPaint = new Paint();

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFE5E5E5);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Clamped to at least 1 so that the modulo below never divides by zero, for example while
        // auto-fit columns are not yet resolved.
        int columns = Math.max(1, getNumColumns());
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            // With 3 columns, children 2, 5 and 8 end a row and get no right-hand line.
            if ((i + 1) % columns != 0) {
                canvas.drawLine(c.getRight(), c.getTop(), c.getRight(), c.getBottom(), mPaint);
            }
            canvas.drawLine(c.getLeft(), c.getBottom(), c.getRight(), c.getBottom(), mPaint);
        }
    }
}
