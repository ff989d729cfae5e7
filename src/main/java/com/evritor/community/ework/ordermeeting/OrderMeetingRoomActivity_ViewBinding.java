/*
 * Connects OrderMeetingRoomActivity to its layout. The constructor finds the status view,
 * pull-to-refresh list and content container in source and casts them into the activity's fields.
 * It also gives the status view a DebouncingOnClickListener that calls the activity's no-argument
 * onClick. unbind nulls those fields, clears that listener and may run only once.
 */
package com.evritor.community.ework.ordermeeting;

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

public class OrderMeetingRoomActivity_ViewBinding<T extends OrderMeetingRoomActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the status view's click listener.
   */
  private View view2131755060;

  @UiThread
  public OrderMeetingRoomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLayoutLoadingStatus' and method 'onClick'");
    target.mLayoutLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLayoutLoadingStatus'", LoadStateView.class);
    view2131755060 = view;
    // Repeat taps that land before the previous one is dispatched are dropped before they reach
    // the activity's retry handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshRecyclerView.class);
    target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutLoadingStatus = null;
    target.mPullToRefresh = null;
    target.mLayoutUiContainer = null;

    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
