/*
 * Connects OrderActivity's annotated fields and its reload handler to views in the inflated
 * layout, and undoes that link on unbind. The constructor looks up each required view by id, casts
 * it and stores it on the target, attaching a debouncing click listener that calls reload. unbind
 * clears those fields, detaches the listener and throws if called a second time.
 */
package com.evritor.community.ework2.order;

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

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  private View reloadView;

  @UiThread
  public OrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so a layout without
    // the loading-status view stops binding here.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    // Kept so unbind can remove the click listener later.
    reloadView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of taps
    // calls reload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.pullToRefreshRecyclerView = null;

    reloadView.setOnClickListener(null);
    reloadView = null;

    this.target = null;
  }
}
