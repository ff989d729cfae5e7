/*
 * Connects ParkingOrderActivity's annotated fields and click methods to its layout views, and
 * clears them again on unbind. The constructor looks up each view by id and fails when a required
 * view is missing or of the wrong type. It wires the load-state view to reload and the submit
 * button to pay through debouncing listeners. The two clicked views are kept in fields so unbind
 * can detach their listeners.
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

public class ParkingOrderActivity_ViewBinding<T extends ParkingOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the load-state view.
   */
  private View view2131755060;

  /**
   * Kept only so unbind can remove the click listener from the submit button.
   */
  private View view2131755463;

  @UiThread
  public ParkingOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The load-state view is both a field and a click target, so it is found once as a plain View
    // and then cast.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755060 = view;
    // The debouncing listener drops repeat taps that arrive before the previous one is handled, so
    // reload is not called twice at once.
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
    target.tv_parking_exit = Utils.findRequiredViewAsType(source, R.id.tv_parking_exit, "field 'tv_parking_exit'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_price'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_parking_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'pay'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131755463 = view;
    // The same guard keeps quick double taps on submit from sending two pay-id requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_parking_total, "field 'tv_total'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_parking_coupon, "field 'tv_coupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.mContainer = null;
    target.tv_name = null;
    target.tv_parking_name = null;
    target.tv_parking_enter = null;
    target.tv_parking_exit = null;
    target.tv_price = null;
    target.tv_tips = null;
    target.btnSubmit = null;
    target.tv_total = null;
    target.tv_coupon = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the target.
    view2131755060.setOnClickListener(null);
    view2131755060 = null;
    view2131755463.setOnClickListener(null);
    view2131755463 = null;

    this.target = null;
  }
}
