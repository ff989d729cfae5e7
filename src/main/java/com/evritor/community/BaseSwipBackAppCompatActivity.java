/*
 * Feeds every touch dispatched to the activity to a GestureDetector and closes the page on a
 * rightward fling that starts near the left edge. The event on which the fling is recognised is
 * consumed and never reaches the views. Subclasses can turn this off with setSwipeBackEnable. They
 * also get helpers to add a fragment and to build an ActivityModule.
 */
package com.evritor.community;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evritor.community.di.components.ApplicationComponent;
import com.evritor.community.di.modules.ActivityModule;

/**
 * 可右滑返回的页面基类：从屏幕左边缘向右快速滑动时关闭页面
 */
public class BaseSwipBackAppCompatActivity extends BaseNormalAppCompatActivity {
    private static final int EDGE_DP = 24;
    private boolean mSwipeBackEnable = true;
    private GestureDetector mSwipeDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 24dp in pixels, e.g. 72 px at density 3.0, used both as the width of the start zone and
        // as the minimum distance moved.
        final float edge = EDGE_DP * getResources().getDisplayMetrics().density;
        mSwipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Example at density 3.0: a fling from x=40 to x=300 with velocityX 2000 and
                // velocityY 500 closes the page (40 < 72, 2000 > 500, 260 > 72). The same fling
                // starting at x=100 does not. e1 can be null when the detector missed the down
                // event.
                if (e1 != null && e1.getX() < edge && velocityX > Math.abs(velocityY)
                        && e2.getX() - e1.getX() > edge) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before the view tree; only a handled fling keeps the event
        // from the children.
        if (mSwipeBackEnable && mSwipeDetector != null && mSwipeDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    protected void addFragment(int containerViewId, Fragment fragment) {
        // commit is asynchronous, so the fragment is attached on a later main-thread pass, not by
        // the time this returns.
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).commit();
    }

    protected ApplicationComponent getApplicationComponent() {
        // Returns a new anonymous ApplicationComponent on each call, adding no members of its own.
        return new ApplicationComponent() {
        };
    }

    protected ActivityModule getActivityModule() {
        // A new module bound to this activity on each call.
        return new ActivityModule(this);
    }
}
