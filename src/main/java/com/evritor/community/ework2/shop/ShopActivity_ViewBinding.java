/*
 * Connects ShopActivity's annotated fields and its single click handler to views in a given root.
 * The constructor looks up each required id and casts it to the declared field type. Both the back
 * icon and the load-state view send clicks to onClick, which tells them apart by view id. unbind
 * nulls the fields, removes both listeners and may run only once per binding.
 */
package com.evritor.community.ework2.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class ShopActivity_ViewBinding<T extends ShopActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener it set; the same view is also stored in the
   * target's field.
   */
  private View viewImgBack;

  private View viewLoadingStatus;

  @UiThread
  public ShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both clickable views pass the clicked view itself to onClick, which tells them apart by id,
    // so any id change must be made in both places.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLayoutLoadingStatus' and method 'onClick'");
    target.mLayoutLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLayoutLoadingStatus'", LoadStateView.class);
    viewLoadingStatus = view;
    // The debouncing listener drops a click that follows another handled click too closely, which
    // also limits repeated reload taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener here, so no reference to them is kept for unbind.
    target.mListviewPullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'mListviewPullToRefresh'", PullToRefreshRecyclerView.class);
    target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws because target was cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mLayoutLoadingStatus = null;
    target.mListviewPullToRefresh = null;
    target.mLayoutUiContainer = null;

    // Listeners are detached before the references are released, so views kept elsewhere stop
    // calling back into the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLoadingStatus.setOnClickListener(null);
    viewLoadingStatus = null;

    this.target = null;
  }
}
