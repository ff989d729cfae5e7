/*
 * Wires the views of a WelfareFlatActivity layout into the activity's fields and routes taps on
 * five of those views to its onClick, using ButterKnife's lookup and cast helpers. The constructor
 * fills the target's fields and keeps its own references to each clickable view. unbind undoes
 * both halves, clearing the target's fields and detaching the listeners. It must run exactly once
 * after construction: a second call throws IllegalStateException.
 */
package com.evritor.community.goodwelfare.flat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class WelfareFlatActivity_ViewBinding<T extends WelfareFlatActivity> implements Unbinder {
  /**
   * Activity whose fields receive the views; set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * The five View fields exist only so unbind can detach their click listeners; the three rl
   * containers have no field on the target, so these are the only references to them.
   */
  private View imgBackActionBarTopView;

  private View layoutLoadingStatusView;

  private View rlPositionView;

  private View rlRentalPriceView;

  private View rlDetailFliterView;

  @UiThread
  public WelfareFlatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    imgBackActionBarTopView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables on the main
    // thread, so a rapid double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    target.mIvArrawPosition = Utils.findRequiredViewAsType(source, R.id.iv_arraw_position, "field 'mIvArrawPosition'", ImageView.class);
    target.mIvArrawRentalPrice = Utils.findRequiredViewAsType(source, R.id.iv_arraw_rental_price, "field 'mIvArrawRentalPrice'", ImageView.class);
    target.mIvArrawMoreFilter = Utils.findRequiredViewAsType(source, R.id.iv_arraw_more_filter, "field 'mIvArrawMoreFilter'", ImageView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvRentalPrice = Utils.findRequiredViewAsType(source, R.id.tv_rental_price, "field 'mTvRentalPrice'", TextView.class);
    target.mTvDetailFliter = Utils.findRequiredViewAsType(source, R.id.tv_detail_fliter, "field 'mTvDetailFliter'", TextView.class);
    target.mLlFilterContainer = Utils.findRequiredViewAsType(source, R.id.ll_filter_container, "field 'mLlFilterContainer'", LinearLayout.class);
    // This view is both stored in a target field and made clickable, so it is found once and cast
    // separately rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLayoutLoadingStatus' and method 'onClick'");
    target.mLayoutLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLayoutLoadingStatus'", LoadStateView.class);
    layoutLoadingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListviewPullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'mListviewPullToRefresh'", PullToRefreshRecyclerView.class);
    target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", RelativeLayout.class);
    // The three filter containers are bound for clicks only, so they are fetched as plain Views
    // without a cast or a target field.
    view = Utils.findRequiredView(source, R.id.rl_position, "method 'onClick'");
    rlPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rental_price, "method 'onClick'");
    rlRentalPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_detail_fliter, "method 'onClick'");
    rlDetailFliterView = view;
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
    // Fails fast on a second call instead of dereferencing the listener views below, which are
    // already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mIvArrawPosition = null;
    target.mIvArrawRentalPrice = null;
    target.mIvArrawMoreFilter = null;
    target.mTvPosition = null;
    target.mTvRentalPrice = null;
    target.mTvDetailFliter = null;
    target.mLlFilterContainer = null;
    target.mLayoutLoadingStatus = null;
    target.mListviewPullToRefresh = null;
    target.mLayoutUiContainer = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners capture
    // target, so leaving them on the views would keep the activity reachable from the view tree.
    imgBackActionBarTopView.setOnClickListener(null);
    imgBackActionBarTopView = null;
    layoutLoadingStatusView.setOnClickListener(null);
    layoutLoadingStatusView = null;
    rlPositionView.setOnClickListener(null);
    rlPositionView = null;
    rlRentalPriceView.setOnClickListener(null);
    rlRentalPriceView = null;
    rlDetailFliterView.setOnClickListener(null);
    rlDetailFliterView = null;

    this.target = null;
  }
}
