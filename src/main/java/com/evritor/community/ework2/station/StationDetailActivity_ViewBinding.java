/*
 * Attaches StationDetailActivity's view fields to the views in its inflated layout, and sends
 * clicks on six of those views to the activity's onClick(View). The constructor looks up each view
 * by resource id, casts it to the declared field type and stores it on the target. For each
 * clickable view it also keeps its own reference, so that unbind can later detach that view's
 * listener. unbind must run at most once per binding: it clears every target field, removes the
 * six listeners and drops the target.
 */
package com.evritor.community.ework2.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.onecloudmall.wende.client.R;

public class StationDetailActivity_ViewBinding<T extends StationDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is what marks
   * the binding as finished.
   */
  protected T target;

  /**
   * This and the other View fields below hold only the clickable views, so unbind can reach them
   * after the target's own fields have been set to null.
   */
  private View imgBackActionBarTopView;

  private View tvDelteStationView;

  private View tvAddStationView;

  private View rlMoreView;

  private View tvBookNowView;

  private View layoutLoadingStatusView;

  /**
   * Runs on the UI thread with the activity's root view as source; a missing id or a view of the
   * wrong type fails here, before the activity uses any field.
   */
  @UiThread
  public StationDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    imgBackActionBarTopView = view;
    // The debouncing listener ignores a second click that arrives immediately after the first.
    // Each of the six listeners passes the clicked view to the same onClick, which tells them
    // apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are not clickable are looked up and cast in one step, and no extra reference is
    // kept for them.
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    target.mSliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_layout, "field 'mSliderLayout'", SliderLayout.class);
    target.mTvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'mTvStationName'", TextView.class);
    target.mTvStationRemainNumber = Utils.findRequiredViewAsType(source, R.id.tv_station_remain_number, "field 'mTvStationRemainNumber'", TextView.class);
    target.mTvBookDate = Utils.findRequiredViewAsType(source, R.id.tv_book_date, "field 'mTvBookDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delte_station, "field 'mTvDelteStation' and method 'onClick'");
    target.mTvDelteStation = Utils.castView(view, R.id.tv_delte_station, "field 'mTvDelteStation'", TextView.class);
    tvDelteStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtStationBookNumber = Utils.findRequiredViewAsType(source, R.id.et_station_book_number, "field 'mEtStationBookNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_station, "field 'mTvAddStation' and method 'onClick'");
    target.mTvAddStation = Utils.castView(view, R.id.tv_add_station, "field 'mTvAddStation'", TextView.class);
    tvAddStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'mTvOpenTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'mRlMoreDetail' and method 'onClick'");
    target.mRlMoreDetail = Utils.castView(view, R.id.rl_more, "field 'mRlMoreDetail'", RelativeLayout.class);
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvProvide = Utils.findRequiredViewAsType(source, R.id.tv_provide, "field 'mTvProvide'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_book_now, "field 'mTvBookNow' and method 'onClick'");
    target.mTvBookNow = Utils.castView(view, R.id.tv_book_now, "field 'mTvBookNow'", TextView.class);
    tvBookNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLayoutLoadingStatus' and method 'onClick'");
    target.mLayoutLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLayoutLoadingStatus'", LoadStateView.class);
    layoutLoadingStatusView = view;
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
    // A second unbind call lands here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mSliderLayout = null;
    target.mTvStationName = null;
    target.mTvStationRemainNumber = null;
    target.mTvBookDate = null;
    target.mTvDelteStation = null;
    target.mEtStationBookNumber = null;
    target.mTvAddStation = null;
    target.mTvAddress = null;
    target.mTvOpenTime = null;
    target.mRlMoreDetail = null;
    target.mTvProvide = null;
    target.mTvPrice = null;
    target.mTvBookNow = null;
    target.mLayoutUiContainer = null;
    target.mLayoutLoadingStatus = null;

    // Detaching listeners releases the anonymous listeners, which hold the activity through the
    // captured final target.
    imgBackActionBarTopView.setOnClickListener(null);
    imgBackActionBarTopView = null;
    tvDelteStationView.setOnClickListener(null);
    tvDelteStationView = null;
    tvAddStationView.setOnClickListener(null);
    tvAddStationView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    tvBookNowView.setOnClickListener(null);
    tvBookNowView = null;
    layoutLoadingStatusView.setOnClickListener(null);
    layoutLoadingStatusView = null;

    // Cleared last, so an exception part way through the method still leaves the binding counted
    // as active.
    this.target = null;
  }
}
