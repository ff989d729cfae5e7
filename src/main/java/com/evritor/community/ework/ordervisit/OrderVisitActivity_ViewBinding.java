/*
 * Connects the activity's seven view fields and five click methods to views in the given layout,
 * and later releases them. The constructor looks up each required view, casts it to the field's
 * type and stores it on the target. Click views get DebouncingOnClickListener wrappers that
 * forward to the matching activity method. Those views are also kept in this object's fields so
 * unbind can detach them. unbind can run only once, and a second call throws.
 */
package com.evritor.community.ework.ordervisit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

/**
 * The type parameter lets the same binder fill a subclass of the activity.
 */
public class OrderVisitActivity_ViewBinding<T extends OrderVisitActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields hold the click sources. They are set only in the constructor and are read by
   * unbind.
   */
  private View view2131755463;

  private View view2131755392;

  private View view2131756114;

  private View view2131756118;

  private View view2131755640;

  @UiThread
  public OrderVisitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the view is missing or of another type, and the quoted text names
    // the field in the message.
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
    target.tv_order_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_order_begin_time, "field 'tv_order_begin_time'", TextView.class);
    target.et_order_number = Utils.findRequiredViewAsType(source, R.id.et_order_number, "field 'et_order_number'", EditText.class);
    target.tv_order_number_tag = Utils.findRequiredViewAsType(source, R.id.tv_order_number_tag, "field 'tv_order_number_tag'", TextView.class);
    target.et_contact_name = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'et_contact_name'", EditText.class);
    target.et_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'et_contact_phone'", EditText.class);
    // btn_submit is both a field and a click source, so it is found once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131755463 = view;
    // The debouncing listener drops a rapid repeat tap, so a double tap calls submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_date, "method 'orderDate'");
    view2131755392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_begin_time, "method 'orderTime'");
    view2131756114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_number, "method 'orderNumber'");
    view2131756118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contants, "method 'pickContact'");
    view2131755640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickContact();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_order_date = null;
    target.tv_order_begin_time = null;
    target.et_order_number = null;
    target.tv_order_number_tag = null;
    target.et_contact_name = null;
    target.et_contact_phone = null;
    target.btn_submit = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the released activity.
    view2131755463.setOnClickListener(null);
    view2131755463 = null;
    view2131755392.setOnClickListener(null);
    view2131755392 = null;
    view2131756114.setOnClickListener(null);
    view2131756114 = null;
    view2131756118.setOnClickListener(null);
    view2131756118 = null;
    view2131755640.setOnClickListener(null);
    view2131755640 = null;

    // Clearing the target last makes any later unbind hit the null check above.
    this.target = null;
  }
}
