/*
 * Looks up the activity's views by id and stores them in its fields, and sends clicks on the back
 * icon and the loading-status view to target.onClick through DebouncingOnClickListener. unbind
 * undoes this: it clears the fields and both click listeners and releases the target. A second
 * call to unbind throws IllegalStateException.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class CompanyCouponActivity_ViewBinding<T extends CompanyCouponActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here only so that unbind can remove their listeners.
   */
  private View backActionView;

  private View loadingStatusView;

  @UiThread
  public CompanyCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout lacks this id. The description string names the field and
    // method in that failure message.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    backActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This call does the lookup and the type cast in one step, for views that need no click
    // listener.
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLayoutLoadingStatus' and method 'onClick'");
    target.mLayoutLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLayoutLoadingStatus'", LoadStateView.class);
    loadingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListviewPullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'mListviewPullToRefresh'", PullToRefreshRecyclerView.class);
    target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mLayoutLoadingStatus = null;
    target.mListviewPullToRefresh = null;
    target.mLayoutUiContainer = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbinding.
    backActionView.setOnClickListener(null);
    backActionView = null;
    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;

    this.target = null;
  }
}
