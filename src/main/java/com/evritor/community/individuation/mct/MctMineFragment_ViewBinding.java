/*
 * Binds MctMineFragment's views from its layout. The loading-state view is stored into a field and
 * gets a debouncing click listener that calls reload, and five more views are stored into fields.
 * unbind nulls all six fields, detaches the listener, and throws if called again.
 */
package com.evritor.community.individuation.mct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class MctMineFragment_ViewBinding<T extends MctMineFragment> implements Unbinder {
    protected T target;
    private View loadingStatusView;

    @UiThread
    public MctMineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // One lookup serves both the mLoadStateView field and the reload click target. A missing
        // id throws with this description.
        View view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        loadingStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reload();
            }
        });
        target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // tvPhone is bound to the tv_title id.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvPhone'", TextView.class);
        target.iv_message_red_point = Utils.findRequiredViewAsType(source, R.id.iv_message_red_point, "field 'iv_message_red_point'", ImageView.class);
        target.ll_message = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'll_message'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call set target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadStateView = null;
        target.uiContainer = null;
        target.mRecyclerView = null;
        target.tvPhone = null;
        target.iv_message_red_point = null;
        target.ll_message = null;
        // This is the only view given a listener, so it is the only view kept to be detached here.
        loadingStatusView.setOnClickListener(null);
        loadingStatusView = null;
        this.target = null;
    }
}
