/*
 * Connects ManagementTeamFragment's annotated fields to views in the inflated layout and routes
 * clicks on the loading-status view to reload. The constructor looks up each ID in source and
 * fails if a view is missing or has the wrong type. unbind reverses these steps and may be called
 * only once.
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

public class ManagementTeamFragment_ViewBinding<T extends ManagementTeamFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener that was set on it.
   */
  private View loadingStatusView;

  @UiThread
  public ManagementTeamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadingStatus' and method 'reload'");
    target.mLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    loadingStatusView = view;
    // The debouncing listener drops rapid repeat clicks before it calls reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUiContainer = null;
    target.mLoadingStatus = null;
    target.pullToRefreshRecyclerView = null;

    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;

    this.target = null;
  }
}
