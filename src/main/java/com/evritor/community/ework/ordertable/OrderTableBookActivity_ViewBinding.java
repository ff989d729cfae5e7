/*
 * Looks up the activity's name, phone and submit views in the given source and assigns them to its
 * fields. It wires the submit and contact buttons to submit and pickContact through debouncing
 * click listeners. The two clickable views are kept so unbind can detach their listeners. unbind
 * then clears the fields and the target.
 */
package com.evritor.community.ework.ordertable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class OrderTableBookActivity_ViewBinding<T extends OrderTableBookActivity> implements Unbinder {
  protected T target;

  private View view2131755640;

  private View view2131755463;

  @UiThread
  public OrderTableBookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_contact_name = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'et_contact_name'", EditText.class);
    target.et_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'et_contact_phone'", EditText.class);
    // The submit view is looked up once and serves both as the button field and as the click
    // source for submit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131755463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_contact_name = null;
    target.et_contact_phone = null;
    target.btn_submit = null;

    view2131755463.setOnClickListener(null);
    view2131755463 = null;
    view2131755640.setOnClickListener(null);
    view2131755640 = null;

    this.target = null;
  }
}
