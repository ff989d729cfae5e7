/*
 * Clips the image to a circle or a rounded rectangle by rebuilding a path on each draw and letting
 * ImageView draw inside that clip.
 */
package com.evritor.community.view.headpic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形(TYPE_CIRCLE)或圆角矩形(TYPE_ROUND)的图片
 */
public class ZQImageViewRoundOval extends ImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    private final Path mPath = new Path();
    /**
     * Any value other than TYPE_ROUND is drawn as a circle.
     */
    private int mType = TYPE_CIRCLE;
    /**
     * Corner radius in pixels for TYPE_ROUND, used for both the x and y radius.
     */
    private int mRoundRadius = 10;

    public ZQImageViewRoundOval(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        mType = type;
        // Redraws at once so the new shape shows without waiting for another invalidation.
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        if (mType == TYPE_ROUND) {
            mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRoundRadius, mRoundRadius, Path.Direction.CW);
        } else {
            // The circle is centered and sized by the shorter side, so a 100x60 view gets radius
            // 30 at (50,30).
            mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        }
        // save and restore keep the clip limited to this draw, so later drawing on the canvas is
        // not clipped.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
