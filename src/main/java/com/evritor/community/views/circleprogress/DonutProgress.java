/*
 * Draws a ring progress indicator: a full grey circle, an orange arc that starts at the starting
 * angle and sweeps progress/max of 360 degrees, and the whole-number percentage centred inside.
 * The ring thickness and text size scale with the smaller side of the view.
 */
package com.evritor.community.views.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度,中间显示百分比
 */
public class DonutProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100, mProgress, mStartingDegree;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        // At least 1, so the divisions in onDraw never divide by zero.
        mMax = Math.max(1, max);
        invalidate();
    }

    public void setStartingDegree(int degree) {
        mStartingDegree = degree;
        invalidate();
    }

    public void setProgress(int progress) {
        // Capped at max, so the arc never goes beyond a full circle.
        mProgress = Math.min(progress, mMax);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        // Inset by one stroke width so that the stroke, which is centred on the oval, stays inside
        // the view. For example, a 120 px view gives a 10 px stroke and a 110 px ring box.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        mRect.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(0xFFFF7E00);
        canvas.drawArc(mRect, mStartingDegree, 360f * mProgress / mMax, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size / 4);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // For example, progress 45 of max 60 shows 75%. Adding size/12 lowers the baseline so the
        // text sits near the vertical centre.
        canvas.drawText(mProgress * 100 / mMax + "%", getWidth() / 2f, getHeight() / 2f + size / 12, mPaint);
    }
}
