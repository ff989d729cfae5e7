/*
 * Binds the fragment's three view fields from its inflated layout and wires a click on the status
 * view to reload(). The constructor looks up each required view, casts it to its field type, and
 * keeps the status view so unbind can remove its click listener.
 */
package com.evritor.community.personal;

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

public class SubscribeFragment_ViewBinding<T extends SubscribeFragment> implements Unbinder {
  protected T target;

  private View loadingStatusView;

  @UiThread
  public SubscribeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One view serves as both the status field and the click target; the debouncing listener
    // forwards clicks to reload().
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadingStatus' and method 'reload'");
    target.mLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    loadingStatusView = view;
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
    // Unbinding works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingStatus = null;
    target.mUiContainer = null;
    target.pullToRefreshRecyclerView = null;

    // Removing the listener drops the anonymous listener that still holds a reference to the
    // fragment.
    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;

    this.target = null;
  }
}
