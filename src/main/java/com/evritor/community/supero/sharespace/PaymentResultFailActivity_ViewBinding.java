/*
 * Binds six views of the payment-failure screen into fields of the target activity, and clears
 * those fields again. The constructor looks each view up by id under the given root view and casts
 * it to the field's widget type. unbind nulls the same six fields and the stored target, so each
 * binding can be unbound only once.
 */
package com.evritor.community.supero.sharespace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class PaymentResultFailActivity_ViewBinding<T extends PaymentResultFailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PaymentResultFailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails with an exception that names the field in quotes if the
    // id is absent from the layout, so every id here must exist in the inflated view.
    target.mLlResultContainer = Utils.findRequiredViewAsType(source, R.id.ll_payment_fail_result, "field 'mLlResultContainer'", LinearLayout.class);
    target.mPaymentLogo = Utils.findRequiredViewAsType(source, R.id.iv_payment_logo, "field 'mPaymentLogo'", ImageView.class);
    target.mPaymentResult = Utils.findRequiredViewAsType(source, R.id.tv_payment_result, "field 'mPaymentResult'", TextView.class);
    target.mResultContent = Utils.findRequiredViewAsType(source, R.id.tv_payment_result_content, "field 'mResultContent'", TextView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnCommit'", Button.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already nulled by the first and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlResultContainer = null;
    target.mPaymentLogo = null;
    target.mPaymentResult = null;
    target.mResultContent = null;
    target.mBtnCommit = null;
    target.mIvClose = null;

    // Dropping the activity reference lets it be collected and marks the binding as cleared for
    // the check above.
    this.target = null;
  }
}
