/*
 * Wires the fragment's three bound views and its retry click. The constructor looks each view up
 * by id in the inflated layout, casts it into the target's field and attaches a debounced listener
 * that calls target.onClick(). unbind clears those fields, detaches the listener and drops the
 * target, and a second unbind throws IllegalStateException.
 */
package com.evritor.community.supero.sharespace;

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

public class ReserveMeetRoomFragment_ViewBinding<T extends ReserveMeetRoomFragment> implements Unbinder {
  protected T target;

  private View viewLayoutLoadingStatus;

  @UiThread
  public ReserveMeetRoomFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", RelativeLayout.class);
    // The status view is both a field and a click source, so it is also kept here for unbind to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLayoutLoadingStatus' and method 'onClick'");
    target.mLayoutLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLayoutLoadingStatus'", LoadStateView.class);
    viewLayoutLoadingStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefreshRecyclerView = null;
    target.mLayoutUiContainer = null;
    target.mLayoutLoadingStatus = null;

    viewLayoutLoadingStatus.setOnClickListener(null);
    viewLayoutLoadingStatus = null;

    this.target = null;
  }
}
