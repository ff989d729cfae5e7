/*
 * Extends the slider's description animation to log two steps and then hand each one to the base
 * animation unchanged.
 */
package com.evritor.community.home;

import android.view.View;

import com.evritor.community.utils.LogUtils;
import com.evritor.community.views.slider.Animations.DescriptionAnimation;

/**
 * The slides' description animation, logging each step.
 */
public class ChildAnimationExample extends DescriptionAnimation {
    private static final String TAG = "ChildAnimationExample";

    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        // Logs first, then calls super, so the base animation still runs.
        LogUtils.i(TAG, "onPrepareNextItemShowInScreen");
        super.onPrepareNextItemShowInScreen(next);
    }

    @Override
    public void onNextItemAppear(View view) {
        LogUtils.i(TAG, "onNextItemAppear");
        super.onNextItemAppear(view);
    }
}
