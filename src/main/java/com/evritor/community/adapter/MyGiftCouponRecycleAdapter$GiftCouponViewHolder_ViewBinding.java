/*
 * Connects a GiftCouponViewHolder's fields to views found by id inside its item view, and clears
 * those fields again when asked. The constructor looks up each id in source and casts the view to
 * the field's declared type. unbind sets every one of those fields to null and drops the target,
 * so a binding can be released only once.
 */
package com.evritor.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class MyGiftCouponRecycleAdapter$GiftCouponViewHolder_ViewBinding<T extends MyGiftCouponRecycleAdapter.GiftCouponViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyGiftCouponRecycleAdapter$GiftCouponViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing or the view has a different
    // class; the quoted field name is there for that error message.
    target.tvTypeCoupon = Utils.findRequiredViewAsType(source, R.id.tv_type_coupon, "field 'tvTypeCoupon'", TextView.class);
    target.ivLogoCoupon = Utils.findRequiredViewAsType(source, R.id.iv_logo_coupon, "field 'ivLogoCoupon'", ImageView.class);
    target.tvGiftCouponName = Utils.findRequiredViewAsType(source, R.id.tv_gift_coupon_name, "field 'tvGiftCouponName'", TextView.class);
    target.tvGiftCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_gift_coupon_code, "field 'tvGiftCouponCode'", TextView.class);
    target.tvGiftCouponAddr = Utils.findRequiredViewAsType(source, R.id.tv_gift_coupon_addr, "field 'tvGiftCouponAddr'", TextView.class);
    target.rlDecscriptionCoupon = Utils.findRequiredViewAsType(source, R.id.rl_decscription_coupon, "field 'rlDecscriptionCoupon'", RelativeLayout.class);
    target.tvEffectiveTimeCoupon = Utils.findRequiredViewAsType(source, R.id.tv_effective_time_coupon, "field 'tvEffectiveTimeCoupon'", TextView.class);
    target.rlEffectiveTimeCoupon = Utils.findRequiredViewAsType(source, R.id.rl_effective_time_coupon, "field 'rlEffectiveTimeCoupon'", RelativeLayout.class);
    target.ivCouponStatus = Utils.findRequiredViewAsType(source, R.id.iv_coupon_status, "field 'ivCouponStatus'", ImageView.class);
    target.rlCouponInfoContainer = Utils.findRequiredViewAsType(source, R.id.rl_coupon_info_container, "field 'rlCouponInfoContainer'", PercentRelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTypeCoupon = null;
    target.ivLogoCoupon = null;
    target.tvGiftCouponName = null;
    target.tvGiftCouponCode = null;
    target.tvGiftCouponAddr = null;
    target.rlDecscriptionCoupon = null;
    target.tvEffectiveTimeCoupon = null;
    target.rlEffectiveTimeCoupon = null;
    target.ivCouponStatus = null;
    target.rlCouponInfoContainer = null;

    // Clearing the reference last is what makes this binding count as released for any later
    // unbind call.
    this.target = null;
  }
}
