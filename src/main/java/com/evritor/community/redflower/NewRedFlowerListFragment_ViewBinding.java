/*
 * Butter Knife binding for NewRedFlowerListFragment: the constructor fills the fragment's three
 * view fields from the inflated root and routes clicks on the loading-status view to reload().
 * unbind() nulls those fields and detaches the click listener, so calling it twice throws.
 */
package com.evritor.community.redflower;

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

public class NewRedFlowerListFragment_ViewBinding<T extends NewRedFlowerListFragment> implements Unbinder {
    protected T target;

    private View mLoadingStatusView;

    @UiThread
    public NewRedFlowerListFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadingStatus' and method 'reload'");
        target.mLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
        // The view is kept so unbind can remove its click listener.
        mLoadingStatusView = view;
        // Butter Knife's debouncing listener drops a click that follows another one too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.reload();
            }
        });

        target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so any later call lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mUiContainer = null;
            target.mLoadingStatus = null;
            target.pullToRefreshRecyclerView = null;

            this.mLoadingStatusView.setOnClickListener((View.OnClickListener) null);
            this.mLoadingStatusView = null;

            this.target = null;
        }
    }
}
