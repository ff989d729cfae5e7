/*
 * Assigns the three views that NoticeListFragment binds by id from the inflated layout, throwing
 * if any is missing or has the wrong type. unbind nulls them and works only once.
 */
package com.evritor.community.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class NoticeListFragment_ViewBinding<T extends NoticeListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.loadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadStateView = null;
    target.pullToRefresh = null;
    target.mUiContainer = null;

    this.target = null;
  }
}
