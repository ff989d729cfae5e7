/*
 * Binds five views of the payment-success screen, including the title bar, into fields of the
 * target activity and clears them on unbind. Each view is found by id under the root view and cast
 * to TextView or ImageView. unbind nulls the same fields and the stored target.
 */
package com.evritor.community.supero.sharespace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class PaymentResultSuccessActivity_ViewBinding<T extends PaymentResultSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PaymentResultSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id makes this lookup throw an exception naming the field, so the layout must
    // contain every id listed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mTvHowToUse = Utils.findRequiredViewAsType(source, R.id.tv_how_to_use, "field 'mTvHowToUse'", TextView.class);
    target.btn_go_to_detail = Utils.findRequiredViewAsType(source, R.id.btn_go_to_detail, "field 'btn_go_to_detail'", TextView.class);
    target.tv_payment_success_result_content = Utils.findRequiredViewAsType(source, R.id.tv_payment_success_result_content, "field 'tv_payment_success_result_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgBack = null;
    target.mTvHowToUse = null;
    target.btn_go_to_detail = null;
    target.tv_payment_success_result_content = null;

    // Releases the activity reference and marks this binding as already cleared.
    this.target = null;
  }
}
