/*
 * Binds OrderTableFilterActivity's three labels and submit button to views under a source view. It
 * routes clicks on the submit button and the three criteria rows to submit, orderArea,
 * orderBeginTime and orderStayTime. Each clickable view gets a ButterKnife debouncing listener and
 * is kept in one of the view2131… fields so unbind can detach it. unbind nulls the activity's
 * fields, removes all four listeners and clears target; calling it again throws
 * IllegalStateException.
 */
package com.evritor.community.ework.ordertable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class OrderTableFilterActivity_ViewBinding<T extends OrderTableFilterActivity> implements Unbinder {
  protected T target;

  private View view2131755463;

  private View view2131756137;

  private View view2131756114;

  private View view2131756139;

  @UiThread
  public OrderTableFilterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if the id is missing or the view has another
    // type.
    target.tv_order_area = Utils.findRequiredViewAsType(source, R.id.tv_order_area, "field 'tv_order_area'", TextView.class);
    target.tv_order_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_order_begin_time, "field 'tv_order_begin_time'", TextView.class);
    target.tv_order_stay_time = Utils.findRequiredViewAsType(source, R.id.tv_order_stay_time, "field 'tv_order_stay_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131755463 = view;
    // The debouncing listener ignores a repeat tap that comes right after the first, so submit is
    // not launched twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // The three row ids are click targets only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.id_order_area, "method 'orderArea'");
    view2131756137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_begin_time, "method 'orderBeginTime'");
    view2131756114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderBeginTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_stay_time, "method 'orderStayTime'");
    view2131756139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderStayTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_order_area = null;
    target.tv_order_begin_time = null;
    target.tv_order_stay_time = null;
    target.btn_submit = null;

    // The listeners capture target, so removing them keeps the views from holding on to the
    // activity.
    view2131755463.setOnClickListener(null);
    view2131755463 = null;
    view2131756137.setOnClickListener(null);
    view2131756137 = null;
    view2131756114.setOnClickListener(null);
    view2131756114 = null;
    view2131756139.setOnClickListener(null);
    view2131756139 = null;

    this.target = null;
  }
}
