/*
 * Binds the coupon card's views into the fields of CompanyOrderCouponDataViewHolder. The
 * constructor looks up each view in source by resource id and stores it, cast to the expected
 * widget class, in the matching holder field. unbind later nulls those fields and drops the holder
 * reference. Each binding can be unbound once; a second unbind throws.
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

public class CompanyOrderCouponRecycleAdapter$CompanyOrderCouponDataViewHolder_ViewBinding<T extends CompanyOrderCouponRecycleAdapter.CompanyOrderCouponDataViewHolder>
        implements Unbinder {
    /**
     * The holder whose fields are filled; it becomes null once unbind has run, which marks the
     * binding as cleared.
     */
    protected T target;

    @UiThread
    public CompanyOrderCouponRecycleAdapter$CompanyOrderCouponDataViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails if no view has this id, and uses the quoted
        // field name in the error message.
        target.tvTypeCoupon = Utils.findRequiredViewAsType(source, R.id.tv_type_coupon, "field 'tvTypeCoupon'",
                TextView.class);
        target.ivLogoCoupon = Utils.findRequiredViewAsType(source, R.id.iv_logo_coupon, "field 'ivLogoCoupon'",
                ImageView.class);
        target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'tvMoneyUnit'",
                TextView.class);
        target.tvUnitDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount_unit, "field 'tvUnitDiscount'",
                TextView.class);
        target.tvDeductibleAmountCoupon = Utils.findRequiredViewAsType(source,
                R.id.tv_deductible_amount_coupon, "field 'tvDeductibleAmountCoupon'", TextView.class);
        target.tvPurchaseAmountCoupon = Utils.findRequiredViewAsType(source,
                R.id.tv_purchase_amount_coupon, "field 'tvPurchaseAmountCoupon'", TextView.class);
        target.tvUseTypeCoupon = Utils.findRequiredViewAsType(source, R.id.tv_use_type_coupon,
                "field 'tvUseTypeCoupon'", TextView.class);
        target.rlDecscriptionCoupon = Utils.findRequiredViewAsType(source, R.id.rl_decscription_coupon,
                "field 'rlDecscriptionCoupon'", RelativeLayout.class);
        target.tvEffectiveTimeCoupon = Utils.findRequiredViewAsType(source, R.id.tv_effective_time_coupon,
                "field 'tvEffectiveTimeCoupon'", TextView.class);
        target.rlEffectiveTimeCoupon = Utils.findRequiredViewAsType(source, R.id.rl_effective_time_coupon,
                "field 'rlEffectiveTimeCoupon'", RelativeLayout.class);
        target.ivCouponStatus = Utils.findRequiredViewAsType(source, R.id.iv_coupon_status,
                "field 'ivCouponStatus'", ImageView.class);
        // The container is cast to PercentRelativeLayout, so the layout must declare that class
        // for this id.
        target.rlCouponInfoContainer = Utils.findRequiredViewAsType(source, R.id.rl_coupon_info_container,
                "field 'rlCouponInfoContainer'", PercentRelativeLayout.class);
    }

    /**
     * Subclasses that override unbind must call this version, since only it clears these fields.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTypeCoupon = null;
        target.ivLogoCoupon = null;
        target.tvMoneyUnit = null;
        target.tvUnitDiscount = null;
        target.tvDeductibleAmountCoupon = null;
        target.tvPurchaseAmountCoupon = null;
        target.tvUseTypeCoupon = null;
        target.rlDecscriptionCoupon = null;
        target.tvEffectiveTimeCoupon = null;
        target.rlEffectiveTimeCoupon = null;
        target.ivCouponStatus = null;
        target.rlCouponInfoContainer = null;

        // Clearing target last makes any later unbind hit the check above.
        this.target = null;
    }
}
