/*
 * Binds five views from HomePageDetailBarChartActivity's layout into its fields by id and type,
 * and nulls them on unbind. No click listeners are set, so unbind only clears fields, and it
 * throws IllegalStateException if it is called again after target was cleared.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class HomePageDetailBarChartActivity_ViewBinding<T extends HomePageDetailBarChartActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomePageDetailBarChartActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view's class does
    // not match.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.mLoadStateView = null;
    target.pullToRefresh = null;
    target.mUiContainer = null;

    // Clearing target marks these bindings as released, so a repeated unbind is reported rather
    // than run.
    this.target = null;
  }
}
