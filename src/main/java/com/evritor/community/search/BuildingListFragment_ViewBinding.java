/*
 * Connects BuildingListFragment's bound fields to views in its inflated layout and sends taps on
 * the load-state view to reload. The constructor does every lookup and fails, naming the field, if
 * an id is missing or has the wrong type. unbind undoes each assignment and may run only once.
 */
package com.evritor.community.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class BuildingListFragment_ViewBinding<T extends BuildingListFragment> implements Unbinder {
  protected T target;

  private View mLoadingStatusView;

  @UiThread
  public BuildingListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The load-state view is both a field and a click target. It is also kept in
    // mLoadingStatusView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    mLoadingStatusView = view;
    // The debounced listener drops a rapid repeated click before it reaches reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // A second unbind throws, because the target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.mContainer = null;
    target.pullToRefreshRecyclerView = null;

    mLoadingStatusView.setOnClickListener(null);
    mLoadingStatusView = null;

    this.target = null;
  }
}
