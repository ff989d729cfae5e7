/*
 * Touch listener that compares each ACTION_DOWN time with the previous one and fires the callback
 * when they are less than 300 ms apart; it never consumes events.
 */
package com.evritor.community.wallet.view.cardPageView;

import android.view.MotionEvent;
import android.view.View;

/**
 * 两次按下相隔不到300毫秒即为双击
 */
public class OnDoubleClickListener implements View.OnTouchListener {
    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    private final DoubleClickCallback mCallback;
    private long mLastDown;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        mCallback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = event.getEventTime();
            // Event times are in milliseconds, so a second press 250 ms after the first counts as
            // a double click.
            if (now - mLastDown < 300) {
                // Resetting to 0 makes a third quick press start a new pair instead of firing
                // again.
                mLastDown = 0;
                mCallback.onDoubleClick();
            } else {
                mLastDown = now;
            }
        }
        // Returning false leaves the touch to the view's other handlers, such as its click
        // listener.
        return false;
    }
}
