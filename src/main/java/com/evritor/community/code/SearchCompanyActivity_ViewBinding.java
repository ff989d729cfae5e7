/*
 * Looks up SearchCompanyActivity's views by id in a source view, assigns them to its fields, and
 * makes a click on the loading-status view call reload. unbind undoes all of this and may run only
 * once.
 */
package com.evritor.community.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class SearchCompanyActivity_ViewBinding<T extends SearchCompanyActivity> implements Unbinder {

    protected T target;
    /**
     * Kept so that unbind can remove the click listener after the target's field has been cleared.
     */
    private View loadStateView;

    @UiThread
    public SearchCompanyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string goes into the error raised when the id is absent from the layout.
        View view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        loadStateView = view;
        // The debouncing listener ignores clicks that follow too closely on an earlier one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.reload();
            }

        });
        target.mContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mContainer'");
        target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadStateView = null;
        target.mContainer = null;
        target.pullToRefreshRecyclerView = null;

        // The listener is removed so the view no longer holds a reference back to the activity.
        loadStateView.setOnClickListener(null);
        loadStateView = null;

        this.target = null;
    }
}
