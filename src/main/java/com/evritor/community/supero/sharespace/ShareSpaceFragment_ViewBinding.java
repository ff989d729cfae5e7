/*
 * Binds ShareSpaceFragment's three view fields to views found by id under the given root, and
 * clears them again. The constructor must run before those fields are used. unbind sets them to
 * null and drops the target, and a second unbind throws IllegalStateException.
 */
package com.evritor.community.supero.sharespace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class ShareSpaceFragment_ViewBinding<T extends ShareSpaceFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ShareSpaceFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is not found or
        // the view has a different type.
        target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
        target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshView'", PullToRefreshRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mUiContainer = null;
        target.mLoadStateView = null;
        target.pullToRefreshView = null;

        // Clearing target is what makes a repeated unbind hit the null check above and throw.
        this.target = null;
    }
}
