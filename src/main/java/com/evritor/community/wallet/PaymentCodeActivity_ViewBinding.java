/*
 * Connects PaymentCodeActivity's nine view fields to its inflated layout and later releases them.
 * The constructor looks up each id under the given root view and assigns it to the matching field,
 * cast to that field's type. The quoted field name appears in the error raised when a view is
 * missing or of the wrong type. unbind nulls the same nine fields and then the target, so the
 * activity must not use those fields afterwards.
 */
package com.evritor.community.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class PaymentCodeActivity_ViewBinding<T extends PaymentCodeActivity> implements Unbinder {
  /**
   * Null once unbind has run; this null is the only marker that the bindings were cleared.
   */
  protected T target;

  @UiThread
  public PaymentCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.go_to_bind = Utils.findRequiredViewAsType(source, R.id.go_to_bind, "field 'go_to_bind'", Button.class);
    target.include_layout_tip = Utils.findRequiredView(source, R.id.include_layout_tip, "field 'include_layout_tip'");
    target.include_layout_success = Utils.findRequiredView(source, R.id.include_layout_success, "field 'include_layout_success'");
    target.ll_choose_bank = Utils.findRequiredViewAsType(source, R.id.ll_choose_bank, "field 'll_choose_bank'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mContainer'", RelativeLayout.class);
    target.iv_payment_bar_code = Utils.findRequiredViewAsType(source, R.id.iv_payment_bar_code, "field 'iv_payment_bar_code'", ImageView.class);
    target.iv_payment_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_payment_qr_code, "field 'iv_payment_qr_code'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgBack = null;
    target.go_to_bind = null;
    target.include_layout_tip = null;
    target.include_layout_success = null;
    target.ll_choose_bank = null;
    target.mContainer = null;
    target.iv_payment_bar_code = null;
    target.iv_payment_qr_code = null;

    this.target = null;
  }
}
