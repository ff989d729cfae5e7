/*
 * Drives a WaveView with two animators started together. One loops the wave shift from 0 to 1
 * every 1.5 s at a constant rate. The other raises the water level once from 0 to the given ratio
 * over 2 s, slowing towards the end, and reports each step as a rounded percentage to the optional
 * callback.
 */
package com.evritor.community.views.wave;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * 让波浪球的波一直流动,水位从0涨到给定比例,并回调当前百分比
 */
public class WaveHelper {
    public interface AnimatorCallback {
        void onAnimationUpdate(int percent);
    }

    private final WaveView mWaveView;
    private final float mLevel;
    private ValueAnimator mShift, mRise;
    private AnimatorCallback mCallback;

    public WaveHelper(WaveView waveView, float level) {
        mWaveView = waveView;
        mLevel = level;
    }

    public void setCallback(AnimatorCallback callback) {
        mCallback = callback;
    }

    public void removeCallback() {
        mCallback = null;
    }

    public void start() {
        // Stops any earlier pair first so a repeated start does not leave old animators updating
        // the view.
        cancel();
        mShift = ValueAnimator.ofFloat(0f, 1f);
        mShift.setRepeatCount(ValueAnimator.INFINITE);
        mShift.setDuration(1500);
        mShift.setInterpolator(new LinearInterpolator());
        mShift.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWaveView.setWaveShiftRatio((Float) animation.getAnimatedValue());
            }
        });
        // Starts from 0 each time, so the level restarts at empty on every start.
        mRise = ValueAnimator.ofFloat(0f, mLevel);
        mRise.setDuration(2000);
        mRise.setInterpolator(new DecelerateInterpolator());
        mRise.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float level = (Float) animation.getAnimatedValue();
                mWaveView.setWaterLevelRatio(level);
                if (mCallback != null) {
                    // Rounded to a whole percent; for example, a level of 0.456 reports 46.
                    mCallback.onAnimationUpdate(Math.round(level * 100));
                }
            }
        });
        mShift.start();
        mRise.start();
    }

    public void cancel() {
        // Both animators are created together in start, so checking one is enough to cancel both.
        if (mShift != null) {
            mShift.cancel();
            mRise.cancel();
        }
    }
}
