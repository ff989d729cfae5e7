/*
 * Fills the activity's annotated fields with views found by id in the source view and wires two
 * click actions: the loading-state view calls reload() and the submit button calls pay(). Each
 * lookup is required, so a layout without one of these ids fails at bind time. unbind() nulls the
 * fields and removes both listeners, and a second call throws.
 */
package com.evritor.community.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class ParkingOrderOverTimeActivity_ViewBinding<T extends ParkingOrderOverTimeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on the loading-state view.
   */
  private View view2131755060;

  /**
   * Kept so unbind can remove the listener set on the submit button.
   */
  private View view2131755463;

  @UiThread
  public ParkingOrderOverTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.v_title = Utils.findRequiredView(source, R.id.id_title, "field 'v_title'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One view serves both as the mLoadStateView field and as the click target for reload(), so it
    // is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755060 = view;
    // Debounced clicks ignore rapid repeats, so a double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mContainer = Utils.findRequiredView(source, R.id.id_container, "field 'mContainer'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_name'", TextView.class);
    target.tv_parking_name = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'tv_parking_name'", TextView.class);
    target.tv_parking_enter = Utils.findRequiredViewAsType(source, R.id.tv_parking_enter, "field 'tv_parking_enter'", TextView.class);
    target.tv_parking_exit = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_parking_exit'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_price'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_tips'", TextView.class);
    // The submit button is bound the same way; its debounced click calls pay().
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'pay'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131755463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.v_over_time = Utils.findRequiredView(source, R.id.id_over_time, "field 'v_over_time'");
    target.tv_over_time = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
    target.v_over_time_pay = Utils.findRequiredView(source, R.id.id_over_time_pay, "field 'v_over_time_pay'");
    target.id_parking_total = Utils.findRequiredView(source, R.id.id_parking_total, "field 'id_parking_total'");
    target.id_parking_coupon = Utils.findRequiredView(source, R.id.id_parking_coupon, "field 'id_parking_coupon'");
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_parking_total, "field 'tv_total'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_parking_coupon, "field 'tv_coupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v_title = null;
    target.tv_title = null;
    target.mLoadStateView = null;
    target.mContainer = null;
    target.tv_name = null;
    target.tv_parking_name = null;
    target.tv_parking_enter = null;
    target.tv_parking_exit = null;
    target.tv_price = null;
    target.tv_tips = null;
    target.btnSubmit = null;
    target.v_over_time = null;
    target.tv_over_time = null;
    target.v_over_time_pay = null;
    target.id_parking_total = null;
    target.id_parking_coupon = null;
    target.tv_total = null;
    target.tv_coupon = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131755060.setOnClickListener(null);
    view2131755060 = null;
    view2131755463.setOnClickListener(null);
    view2131755463 = null;

    this.target = null;
  }
}
