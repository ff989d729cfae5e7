/*
 * Supplies an item animator that keeps DefaultItemAnimator's behaviour except for additions, which
 * start shifted right by the root view's width and slide back to their resting position.
 */
package com.evritor.community.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项动画
 */
public class RecycleViewAnimatorUtils {
    /**
     * 新增的项从右侧滑入
     */
    public static RecyclerView.ItemAnimator getSlideInRightAnimator() {
        return new DefaultItemAnimator() {
            @Override
            public boolean animateAdd(final RecyclerView.ViewHolder holder) {
                final View view = holder.itemView;
                // Starting and finishing dispatches bracket the slide so the RecyclerView treats
                // the holder as animating and only releases it after the end callback.
                dispatchAddStarting(holder);
                view.setTranslationX(view.getRootView().getWidth());
                view.animate().translationX(0).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is cleared so it does not fire again when this view's
                        // animator is reused for a later animation.
                        view.animate().setListener(null);
                        view.setTranslationX(0);
                        dispatchAddFinished(holder);
                    }
                }).start();
                // Returning false tells RecyclerView that runPendingAnimations is not needed for
                // this add, because the slide has already started here.
                return false;
            }
        };
    }
}
