/*
 * Wires CompanyListFragment's three annotated view fields from the inflated root and routes taps
 * on the loading-status view to reload(). unbind() clears those fields and the click listener, and
 * a second call throws.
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

public class CompanyListFragment_ViewBinding<T extends CompanyListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener it set.
   */
  private View loadingStatusView;

  @UiThread
  public CompanyListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string appears in that error message.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadingStatusView = view;
    // ButterKnife's debouncing listener drops taps that follow another too closely before calling
    // reload().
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
    // Cleared target means unbind already ran; a repeat call is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.mContainer = null;
    target.pullToRefreshRecyclerView = null;

    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;

    this.target = null;
  }
}
