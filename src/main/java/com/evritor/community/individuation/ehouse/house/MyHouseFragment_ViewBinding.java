/*
 * Wires a MyHouseFragment to its inflated layout with ButterKnife. The constructor looks up the
 * loading view, the pull-to-refresh list and the content container by id and stores them in the
 * target's fields. It also sends clicks on the loading view and on the add row to the target's
 * onClick. unbind() reverses all of this and may be called only once.
 */
package com.evritor.community.individuation.ehouse.house;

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

public class MyHouseFragment_ViewBinding<T extends MyHouseFragment> implements Unbinder {
  protected T target;

  private View loadingViewView;

  private View rlAddView;

  @UiThread
  public MyHouseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView' and method 'onClick'");
    target.mLoadingView = Utils.castView(view, R.id.loadingView, "field 'mLoadingView'", LoadStateView.class);
    loadingViewView = view;
    // The debouncing listener ignores quick repeat clicks, so a burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerviewPtr = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'mRecyclerviewPtr'", PullToRefreshRecyclerView.class);
    target.mUicontainer = Utils.findRequiredViewAsType(source, R.id.uicontainer, "field 'mUicontainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClick'");
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingView = null;
    target.mRecyclerviewPtr = null;
    target.mUicontainer = null;

    // The listeners are detached before the view references are dropped, so the views stop holding
    // the target through these anonymous listeners.
    loadingViewView.setOnClickListener(null);
    loadingViewView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;

    this.target = null;
  }
}
