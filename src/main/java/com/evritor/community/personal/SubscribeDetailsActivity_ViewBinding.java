/*
 * Connects SubscribeDetailsActivity's three view fields to views found under a source view, and
 * makes taps on the loading-status view call reload(). The constructor fills the fields and sets
 * the click listener. unbind() clears them again and throws IllegalStateException if called after
 * the bindings were already cleared.
 */
package com.evritor.community.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class SubscribeDetailsActivity_ViewBinding<T extends SubscribeDetailsActivity> implements Unbinder {
  protected T target;

  private View loadingStatusView;

  @UiThread
  public SubscribeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails if the id is not under source. The description text names the field and method
    // involved, for that error message.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadingStatus' and method 'reload'");
    target.mLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    loadingStatusView = view;
    // DebouncingOnClickListener drops rapid repeat taps before reload() is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingStatus = null;
    target.mUiContainer = null;
    target.pullToRefresh = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;

    this.target = null;
  }
}
