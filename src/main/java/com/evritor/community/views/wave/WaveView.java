/*
 * Clips the canvas to a circle on the view's smaller side, inset by the border, and paints two
 * filled sine waves inside it. The front wave uses the shift ratio and the back wave is a quarter
 * period ahead. An optional ring is stroked after the clip is restored, so it is not clipped.
 */
package com.evritor.community.views.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 波浪球:圆内两层正弦波,水位和波的位移可变,外加边框
 */
public class WaveView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mBehindColor = 0x28FFFFFF, mFrontColor = 0x3CFFFFFF, mBorderColor, mBorderWidth;
    private float mWaterLevelRatio = 0.5f, mWaveShiftRatio;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaveColor(int behindColor, int frontColor) {
        mBehindColor = behindColor;
        mFrontColor = frontColor;
        invalidate();
    }

    public void setBorder(int width, int color) {
        mBorderWidth = width;
        mBorderColor = color;
        invalidate();
    }

    public void setWaterLevelRatio(float ratio) {
        mWaterLevelRatio = ratio;
        invalidate();
    }

    public void setWaveShiftRatio(float ratio) {
        mWaveShiftRatio = ratio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
        canvas.save();
        mPath.reset();
        // Inset by the border width so the waves stay inside the ring drawn later.
        mPath.addCircle(w / 2, h / 2, r - mBorderWidth, Path.Direction.CW);
        canvas.clipPath(mPath);
        // Adding 0.25 puts the back wave a quarter period ahead, so the two layers never line up
        // exactly.
        wave(canvas, w, h, mBehindColor, mWaveShiftRatio + 0.25f);
        wave(canvas, w, h, mFrontColor, mWaveShiftRatio);
        canvas.restore();
        if (mBorderWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth);
            mPaint.setColor(mBorderColor);
            // A stroke is centred on its path, so radius r - width/2 puts the ring's outer edge at
            // r.
            canvas.drawCircle(w / 2, h / 2, r - mBorderWidth / 2f, mPaint);
        }
    }

    private void wave(Canvas canvas, float w, float h, int color, float shift) {
        // Level is measured from the top: ratio 0.5 on a 200 px high view puts the mean line at y
        // = 100, and the amplitude is 5% of the height, 10 px there.
        float level = h * (1 - mWaterLevelRatio), amp = h * 0.05f;
        mPath.reset();
        mPath.moveTo(0, h);
        // One full period spans the width, sampled every 2 px; the path then runs down to the
        // bottom corner and closes, so the area below the curve is filled.
        for (int x = 0; x <= w; x += 2) {
            // A shift of 1 draws the same curve as 0, so a shift looping from 0 to 1 scrolls
            // without a visible jump.
            mPath.lineTo(x, level + amp * (float) Math.sin(2 * Math.PI * (x / w + shift)));
        }
        mPath.lineTo(w, h);
        mPath.close();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        canvas.drawPath(mPath, mPaint);
    }
}
