package com.evritor.community.views.slider.Animations;

import android.view.View;

import com.onecloudmall.wende.client.R;

/**
 * Hides a slide's description and fades it in once the slide is shown.
 */
public class DescriptionAnimation implements BaseAnimationInterface {
    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        // A slide may have no description layout; then both steps do nothing.
        View v = next.findViewById(R.id.description_layout);
        if (v != null) {
            v.setAlpha(0);
        }
    }

    @Override
    public void onNextItemAppear(View view) {
        View v = view.findViewById(R.id.description_layout);
        if (v != null) {
            // Fades from the alpha 0 set in onPrepareNextItemShowInScreen up to 1 over 400 ms.
            v.animate().alpha(1).setDuration(400).start();
        }
    }
}
