/*
 * Connects RentStoreActivity's bound fields to views found in a source view, and routes clicks on
 * the loading-status view to reload. unbind clears those fields, removes the listener and drops
 * the target. After that, any further unbind call throws.
 */
package com.evritor.community.rentcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class RentStoreActivity_ViewBinding<T extends RentStoreActivity> implements Unbinder {
  protected T target;

  private View viewLoadingStatus;

  @UiThread
  public RentStoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One view fills mLoadStateView and also carries the reload click, so it is kept in
    // viewLoadingStatus for unbind to detach.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    viewLoadingStatus = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so reload does not queue duplicate
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshRecyclerView.class);
    target.btn_change_city = Utils.findRequiredViewAsType(source, R.id.btn_change_project, "field 'btn_change_city'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.mPullToRefresh = null;
    target.btn_change_city = null;

    viewLoadingStatus.setOnClickListener(null);
    viewLoadingStatus = null;

    this.target = null;
  }
}
