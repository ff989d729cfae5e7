/*
 * Wires NoticeActivity's three bound view fields to views found by id in a source view, and routes
 * clicks on the loading-status view to reloadNoticeList. The constructor throws if a required id
 * is missing or the view has the wrong type. unbind nulls every field, removes the click listener,
 * and may be called only once.
 */
package com.evritor.community.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener the constructor installed.
   */
  private View loadingStatusView;

  @UiThread
  public NoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'reloadNoticeList'");
    target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    loadingStatusView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap
    // triggers at most one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadNoticeList();
      }
    });
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.loadStateView = null;
    target.pullToRefreshRecyclerView = null;
    target.mUiContainer = null;

    // Removing the listener drops the anonymous listener's reference to target.
    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;

    this.target = null;
  }
}
