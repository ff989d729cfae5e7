/*
 * Draws 40 translucent white dots that fall down the view and wrap back to the top. Positions are
 * kept as fractions of the view's width and height. Each tick of an endlessly repeating animator
 * advances them by speed times elapsed seconds, and onDraw scales them to pixels. Nothing moves
 * until resume() starts the animator, and onDestory cancels it.
 */
package com.evritor.community.views.droidflakes;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

/**
 * 飘落的雨点/雪花动画,铺满父布局
 */
public class FlakeView extends View {
    private static final int COUNT = 40;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random mRandom = new Random();
    private final float[] mX = new float[COUNT], mY = new float[COUNT], mSpeed = new float[COUNT], mSize = new float[COUNT];
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0, 1);
    private long mLast;

    public FlakeView(Context context) {
        super(context);
        mPaint.setColor(0x99FFFFFF);
        float d = getResources().getDisplayMetrics().density;
        for (int i = 0; i < COUNT; i++) {
            mX[i] = mRandom.nextFloat();
            // A negative Y starts each dot up to one view height above the top, so the dots enter
            // at different times.
            mY[i] = -mRandom.nextFloat();
            // Speed is in view heights per second: 0.2 to 0.5, so a dot takes 2 to 5 seconds to
            // cross.
            mSpeed[i] = (0.2f + mRandom.nextFloat() * 0.3f);
            mSize[i] = (2 + mRandom.nextFloat() * 4) * d;
        }
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long now = System.currentTimeMillis();
                // The first tick after resume has no previous time, so it moves nothing instead of
                // jumping by the time since the epoch.
                float secs = mLast == 0 ? 0 : (now - mLast) / 1000f;
                mLast = now;
                for (int i = 0; i < COUNT; i++) {
                    mY[i] += mSpeed[i] * secs;
                    if (mY[i] > 1) {
                        mY[i] = -0.05f;
                        mX[i] = mRandom.nextFloat();
                    }
                }
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < COUNT; i++) {
            canvas.drawCircle(mX[i] * getWidth(), mY[i] * getHeight(), mSize[i], mPaint);
        }
    }

    public void resume() {
        mLast = 0;
        mAnimator.start();
    }

    public void onDestory() {
        mAnimator.cancel();
    }
}
