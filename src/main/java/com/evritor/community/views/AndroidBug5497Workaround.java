/*
 * Watches global layout of the content frame's first child and, when the keyboard appears to cover
 * more than a quarter of the root height, sets the child's height to the visible frame; otherwise
 * it restores MATCH_PARENT. It must be called after the content view is set, because it returns
 * without doing anything when the content frame has no child.
 */
package com.evritor.community.views;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏页面弹出软键盘时,把内容高度缩到可见区域,使输入框不被遮住
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        if (child == null) {
            return;
        }
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int mUsable;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                int usable = r.bottom - r.top, full = child.getRootView().getHeight();
                // mUsable starts at 0 and only a changed visible height triggers a new layout, so
                // the layout pass started here does not loop.
                if (usable != mUsable && full > 0) {
                    // With a root height of 2000 and a visible height of 1200, the hidden 800 is
                    // more than 500, so the height becomes 1200; with a visible height of 1900
                    // only 100 is hidden, so MATCH_PARENT is restored.
                    lp.height = full - usable > full / 4 ? usable : ViewGroup.LayoutParams.MATCH_PARENT;
                    child.requestLayout();
                    mUsable = usable;
                }
            }
        });
    }
}
