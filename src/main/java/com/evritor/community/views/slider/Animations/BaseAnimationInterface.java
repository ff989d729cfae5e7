package com.evritor.community.views.slider.Animations;

import android.view.View;

/**
 * Called by SliderLayout when a slide is about to come in and when it has come in.
 */
public interface BaseAnimationInterface {
    /**
     * SliderLayout calls this right before onNextItemAppear, on the same view.
     */
    void onPrepareNextItemShowInScreen(View next);

    void onNextItemAppear(View view);
}
