/*
 * Base for bottom popups. The constructor inflates the subclass layout and applies fixed window
 * settings. It then calls the subclass hooks in a fixed order around setContentView. showAtBottom
 * dims the host activity while the popup is open and restores it on dismissal.
 */
package com.evritor.community.wallet.dailogue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 钱包底部弹窗的基类:子类给出布局并初始化其中的控件
 */
public abstract class BaseWalletPopupWindow extends PopupWindow {
    protected final Activity mActivity;

    public BaseWalletPopupWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        // getLayoutResID and the hooks below run inside the superclass constructor, before
        // subclass field initializers, so they must not rely on the subclass's own fields.
        View contentView = LayoutInflater.from(activity).inflate(getLayoutResID(), null, false);
        // preSetContentView sees the view before it is attached to the popup; initView and
        // initListener run only after the window sizes and flags are set.
        preSetContentView(activity, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background is set together with focusable so the popup handles outside
        // touches and Back; color 0 keeps it fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        initView(contentView);
        initListener(contentView);
    }

    protected abstract int getLayoutResID();

    protected abstract void preSetContentView(Activity activity, View contentView);

    protected abstract void initView(View contentView);

    protected abstract void initListener(View contentView);

    /** 在页面底部弹出,弹出期间页面变暗 */
    public void showAtBottom(final Activity activity) {
        // lp is captured by the dismiss listener and set back to alpha 1 there; installing another
        // OnDismissListener after this call would leave the page dimmed.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        // Anchored to the activity's content root; BOTTOM gravity with zero offsets pins the popup
        // to the bottom edge.
        showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }
}
