/*
 * Binds ShopBookActivity's views and click handlers from a source view. The constructor looks up
 * each required view, assigns it to the matching field, and wires submit and the tenancy row to
 * target.onClick. unbind clears those fields and listeners again. unbind may run only once: a
 * second call throws because target is already null.
 */
package com.evritor.community.ework2.shop;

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

public class ShopBookActivity_ViewBinding<T extends ShopBookActivity> implements Unbinder {
  protected T target;

  private View view2131756428;

  private View view2131755463;

  @UiThread
  public ShopBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tv_name'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_site_addr, "field 'tv_addr'", TextView.class);
    target.tv_tenancy = Utils.findRequiredViewAsType(source, R.id.tv_tenancy, "field 'tv_tenancy'", TextView.class);
    target.et_use = Utils.findRequiredViewAsType(source, R.id.et_use, "field 'et_use'", EditText.class);
    target.et_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'et_contact_phone'", EditText.class);
    target.et_contact_name = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'et_contact_name'", EditText.class);
    // The submit button is needed both as a field and as a click source. It is found once, cast
    // for the field, and kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131755463 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables after the current
    // one. This sits on top of the activity's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tenancy row has no field. It is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.id_tenancy, "method 'onClick'");
    view2131756428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_name = null;
    target.tv_addr = null;
    target.tv_tenancy = null;
    target.et_use = null;
    target.et_contact_phone = null;
    target.et_contact_name = null;
    target.btn_submit = null;

    // Detaching the listeners drops their references to target, which is the activity.
    view2131755463.setOnClickListener(null);
    view2131755463 = null;
    view2131756428.setOnClickListener(null);
    view2131756428 = null;

    this.target = null;
  }
}
