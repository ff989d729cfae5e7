/*
 * Connects AllRateActivity's bound fields and its click handler to views in the inflated layout,
 * and disconnects them in unbind. The constructor looks up each required view by id and assigns it
 * to the target, wiring the loading-state view's click to reload() through a debouncing listener;
 * unbind clears the same fields and that listener, and may run only once.
 */
package com.evritor.community.most.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class AllRateActivity_ViewBinding<T extends AllRateActivity> implements Unbinder {
    protected T target;

    private View reloadView;

    @UiThread
    public AllRateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One view serves both the mLoadStateView field and the reload click, so it is looked up
        // once and kept in reloadView for unbind.
        view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        reloadView = view;
        reloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reload();
            }
        });
        target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
        target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadStateView = null;
        target.pullToRefreshRecyclerView = null;
        target.mUiContainer = null;

        // Removes the click listener so the view no longer holds the listener that calls into the
        // activity.
        reloadView.setOnClickListener(null);
        reloadView = null;

        this.target = null;
    }
}
