/*
 * Reads the theme's listDivider drawable once and reserves and paints a strip along the right and
 * bottom of every visible child. Strip sizes come from the drawable's intrinsic size, with a floor
 * of one pixel. If the theme has no listDivider, no space is reserved and nothing is drawn.
 */
package com.evritor.community.adapter.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines with the theme's listDivider: right and below each cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        android.content.res.TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read.
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider != null) {
            // Example: a drawable with intrinsic size -1, as colour drawables report, still gets 1
            // px on the right and 1 px at the bottom.
            outRect.set(0, 0, Math.max(1, mDivider.getIntrinsicWidth()), Math.max(1, mDivider.getIntrinsicHeight()));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // The same one-pixel floor as in getItemOffsets, so the painted strips match the reserved
        // space.
        int w = Math.max(1, mDivider.getIntrinsicWidth()), h = Math.max(1, mDivider.getIntrinsicHeight());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            // The bottom strip runs w past the right edge, so it meets the right strip and fills
            // the corner.
            mDivider.setBounds(v.getLeft(), v.getBottom(), v.getRight() + w, v.getBottom() + h);
            mDivider.draw(c);
            // Vertical strip from the child's top to its bottom, just outside its right edge.
            mDivider.setBounds(v.getRight(), v.getTop(), v.getRight() + w, v.getBottom());
            mDivider.draw(c);
        }
    }
}
