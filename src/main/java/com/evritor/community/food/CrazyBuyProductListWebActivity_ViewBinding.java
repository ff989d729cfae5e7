/*
 * Connects CrazyBuyProductListWebActivity to its layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the target. The back image and the
 * load-state view both get a debouncing click listener that calls target.onClick with the tapped
 * view. unbind reverses this and may run only once.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.onecloudmall.wende.client.R;

public class CrazyBuyProductListWebActivity_ViewBinding<T extends CrazyBuyProductListWebActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listeners it set.
     */
    private View view2131755049;
    private View view2131755060;

    @UiThread
    public CrazyBuyProductListWebActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
        target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
        view2131755049 = view;
        // DebouncingOnClickListener forwards a tap as doClick; passing the view lets onClick
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'onClick'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        view2131755060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBridgeWebview = Utils.findRequiredViewAsType(source, R.id.bridge_webview, "field 'mBridgeWebview'", BridgeWebView.class);
        target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgBackActionBarTop = null;
        target.mTvTitleActionBarTop = null;
        target.mLoadStateView = null;
        target.mBridgeWebview = null;
        target.mLayoutUiContainer = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reach it.
        view2131755049.setOnClickListener(null);
        view2131755049 = null;
        view2131755060.setOnClickListener(null);
        view2131755060 = null;

        // Cleared last; this null is the marker the check at the top tests.
        this.target = null;
    }
}
