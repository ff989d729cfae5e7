/*
 * Binds the sixteen views the invoice screen needs into its fields when constructed, and clears
 * them in unbind. Each lookup finds the view by id under the given root and casts it to the
 * declared widget type. If a view is absent or of another type, the lookup fails at construction,
 * using the field description string to name the field. The activity's init code depends on every
 * field being filled here before it runs. unbind nulls each field so the activity stops holding
 * its views. A second call throws, since target is already null.
 */
package com.evritor.community.supero.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class AddOrEditInvoiceActivity_ViewBinding<T extends AddOrEditInvoiceActivity> implements Unbinder {
  /**
   * Null after unbind; that null marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public AddOrEditInvoiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The same id also serves as the field name of the click rows and checkboxes below, except for
    // the title bar views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.cb_company = Utils.findRequiredViewAsType(source, R.id.cb_company, "field 'cb_company'", LinearLayout.class);
    target.cb_personal = Utils.findRequiredViewAsType(source, R.id.cb_personal, "field 'cb_personal'", LinearLayout.class);
    target.ll_company_invoice_must = Utils.findRequiredViewAsType(source, R.id.ll_company_invoice_must, "field 'll_company_invoice_must'", LinearLayout.class);
    target.ll_invoice_defalut = Utils.findRequiredViewAsType(source, R.id.ll_invoice_defalut, "field 'll_invoice_defalut'", LinearLayout.class);
    target.cb_company_invoice = Utils.findRequiredViewAsType(source, R.id.cb_company_invoice, "field 'cb_company_invoice'", CheckBox.class);
    target.cb_personal_invoice = Utils.findRequiredViewAsType(source, R.id.cb_personal_invoice, "field 'cb_personal_invoice'", CheckBox.class);
    target.cb_invoice_defalut = Utils.findRequiredViewAsType(source, R.id.cb_invoice_defalut, "field 'cb_invoice_defalut'", CheckBox.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_invoice_num = Utils.findRequiredViewAsType(source, R.id.et_invoice_num, "field 'et_invoice_num'", EditText.class);
    target.et_company_addr = Utils.findRequiredViewAsType(source, R.id.et_company_addr, "field 'et_company_addr'", EditText.class);
    target.et_bank_num = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'et_bank_num'", EditText.class);
    target.open_account_bank = Utils.findRequiredViewAsType(source, R.id.open_account_bank, "field 'open_account_bank'", EditText.class);
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy allows the check and the clearing to use one reference before the binding
    // releases the activity.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgBack = null;
    target.cb_company = null;
    target.cb_personal = null;
    target.ll_company_invoice_must = null;
    target.ll_invoice_defalut = null;
    target.cb_company_invoice = null;
    target.cb_personal_invoice = null;
    target.cb_invoice_defalut = null;
    target.et_company_name = null;
    target.et_invoice_num = null;
    target.et_company_addr = null;
    target.et_bank_num = null;
    target.open_account_bank = null;
    target.et_phone_num = null;
    target.btn_confirm = null;

    // Clearing target last is what makes a repeated unbind throw instead of silently running
    // again.
    this.target = null;
  }
}
