/*
 * Supplies RecyclerView divider spacing and drawing from one class. A flag chosen at construction
 * decides whether each child gets a gap below it or to its right, and onDraw fills that same gap
 * with a rectangle. The nested Builder collects the color and size; its build() passes false,
 * while the vertical subclass's builder passes true through the package-private constructor.
 */
package com.evritor.community.adapter.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of the builder's color and size under each item.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only the color is set on this Paint, and the same Paint is reused for every rectangle drawn.
     */
    private final Paint mPaint = new Paint();
    private final int mSize;
    private final boolean mVertical;

    HorizontalDividerItemDecoration(Builder builder, boolean vertical) {
        mPaint.setColor(builder.mColor);
        mSize = builder.mSize;
        mVertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets are in pixels and apply to every child, including the last one; e.g. size 2
        // gives Rect(0,0,2,0) when vertical and Rect(0,0,0,2) otherwise.
        outRect.set(0, 0, mVertical ? mSize : 0, mVertical ? 0 : mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (mVertical) {
                c.drawRect(v.getRight(), v.getTop(), v.getRight() + mSize, v.getBottom(), mPaint);
            } else {
                c.drawRect(v.getLeft(), v.getBottom(), v.getRight(), v.getBottom() + mSize, mPaint);
            }
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mColor = 0xFFE5E5E5;
        private int mSize = 2;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder color(int colorRes) {
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        public Builder size(int size) {
            mSize = size;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this, false);
        }
    }
}
