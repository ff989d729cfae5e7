/*
 * Binds the fragment's status view, content container and pull-to-refresh list into its fields,
 * and routes clicks on the status view to reload. unbind clears those fields, removes the click
 * listener and marks the binding as used.
 */
package com.evritor.community.supero.sharespace;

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

public class ReserveDeskFragment_ViewBinding<T extends ReserveDeskFragment> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View viewLoadingStatus;

    @UiThread
    public ReserveDeskFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
        // One lookup serves both the field and the click target, which is why the failure text
        // names both.
        View view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadingStatus' and method 'reload'");
        target.mLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
        viewLoadingStatus = view;
        // The debouncing listener discards rapid repeat taps before reload is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reload();
            }
        });
        target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        T target = this.target;
        // A second unbind throws, since target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUiContainer = null;
        target.mLoadingStatus = null;
        target.pullToRefreshRecyclerView = null;

        viewLoadingStatus.setOnClickListener(null);
        viewLoadingStatus = null;

        this.target=null;
    }
}
