/*
 * Connects RealEstateTeamFragment's fields to views in its layout and wires the loading-status
 * view to reload. The loading view is looked up once, cast to LoadStateView and given a debouncing
 * click listener that calls reload. unbind clears the fields and removes that listener, and it may
 * run only once.
 */
package com.evritor.community.supero.realestate;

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

public class RealEstateTeamFragment_ViewBinding<T extends RealEstateTeamFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the loading view so unbind can still detach its click listener after the target's field
   * has been nulled.
   */
  private View view2131755060;

  @UiThread
  public RealEstateTeamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadingStatus' and method 'reload'");
    target.mLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    view2131755060 = view;
    // The debouncing listener ignores repeated clicks that come right after one another, which
    // adds to reload's own loading check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUiContainer = null;
    target.mLoadingStatus = null;
    target.pullToRefreshRecyclerView = null;

    // Removing the listener drops the anonymous class's reference to the target fragment.
    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
