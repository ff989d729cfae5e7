/*
 * Connects EWorkActivity to its layout. The constructor looks up each required view by id under
 * the given root, stores it in the activity's package-visible fields, and attaches debouncing
 * click listeners that forward to the activity's handler methods. The clickable views are also
 * kept here so that unbind can detach their listeners and clear every reference, and unbind may
 * run only once.
 */
package com.evritor.community.ework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.onecloudmall.wende.client.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * Generic over EWorkActivity subclasses so the same bindings apply to them.
 */
public class EWorkActivity_ViewBinding<T extends EWorkActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  protected T target;

  /**
   * These view references are held only so unbind can remove the click listeners they carry.
   */
  private View serviceView;
  private View backView;
  private View orderTableView;
  private View orderMeetingRoomView;
  private View orderShowerRoomView;
  private View orderVisitView;

  @UiThread
  public EWorkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups throw, naming the quoted field, if the id is missing from the layout or
    // the view has the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One view backs both the btn_service field and the service click handler, so it is looked up
    // once and then cast.
    View view = Utils.findRequiredView(source, R.id.btn_change_project, "field 'btn_service' and method 'service'");
    target.btn_service = Utils.castView(view, R.id.btn_change_project, "field 'btn_service'", Button.class);
    serviceView = view;
    // Debouncing drops repeat clicks before they reach the activity, which also applies its own
    // fast-double-click check on the order handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service();
      }
    });
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'container'", PercentRelativeLayout.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_ework, "field 'sliderLayout'", SliderLayout.class);
    // v_pm stays a plain View, so no type check is made.
    target.v_pm = Utils.findRequiredView(source, R.id.id_pm, "field 'v_pm'");
    target.tv_pm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tv_pm'", TextView.class);
    // btn_back has a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_table, "method 'orderTable'");
    orderTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderTable();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_meeting_room, "method 'orderMeetingRoom'");
    orderMeetingRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderMeetingRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_shower_room, "method 'orderShowerRoom'");
    orderShowerRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderShowerRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_visit, "method 'orderVisit'");
    orderVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderVisit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.btn_service = null;
    target.mLoadStateView = null;
    target.container = null;
    target.sliderLayout = null;
    target.v_pm = null;
    target.tv_pm = null;

    // Removing the listeners stops the views from calling into a target that is being released.
    serviceView.setOnClickListener(null);
    serviceView = null;
    backView.setOnClickListener(null);
    backView = null;
    orderTableView.setOnClickListener(null);
    orderTableView = null;
    orderMeetingRoomView.setOnClickListener(null);
    orderMeetingRoomView = null;
    orderShowerRoomView.setOnClickListener(null);
    orderShowerRoomView = null;
    orderVisitView.setOnClickListener(null);
    orderVisitView = null;

    // Clearing target last marks the binding as released for the check above.
    this.target = null;
  }
}
