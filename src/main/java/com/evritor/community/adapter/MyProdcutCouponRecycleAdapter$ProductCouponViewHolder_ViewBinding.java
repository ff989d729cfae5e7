/*
 * Looks up the eleven views of a coupon card by id in the given source view and stores each in the
 * matching field of a ProductCouponViewHolder; unbind() clears those fields again. The constructor
 * does every lookup at once, and unbind() may run only once per instance.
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

public class MyProdcutCouponRecycleAdapter$ProductCouponViewHolder_ViewBinding<T extends MyProdcutCouponRecycleAdapter.ProductCouponViewHolder>
        implements Unbinder
{
    /**
     * The holder whose fields were filled. It becomes null in unbind(), and that is how a second
     * unbind is detected.
     */
    protected T target;

    @UiThread
    public MyProdcutCouponRecycleAdapter$ProductCouponViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // source or the view is not of the given class. A layout lacking any of these ids or types
        // therefore cannot be bound.
        target.tvTypeCoupon = Utils.findRequiredViewAsType(source, R.id.tv_type_coupon, "field 'tvTypeCoupon'", TextView.class);
        target.ivLogoCoupon = Utils.findRequiredViewAsType(source, R.id.iv_logo_coupon, "field 'ivLogoCoupon'", ImageView.class);
        target.tvUnitRmb = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'tvUnitRmb'", TextView.class);
        target.tvUnitDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount_unit, "field 'tvUnitDiscount'", TextView.class);
        target.tvDeductibleAmountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_deductible_amount_coupon, "field 'tvDeductibleAmountCoupon'", TextView.class);
        target.tvPurchaseAmountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_purchase_amount_coupon, "field 'tvPurchaseAmountCoupon'", TextView.class);
        target.tvUseTypeCoupon = Utils.findRequiredViewAsType(source, R.id.tv_use_type_coupon, "field 'tvUseTypeCoupon'", TextView.class);
        target.rlDecscriptionCoupon = Utils.findRequiredViewAsType(source, R.id.rl_decscription_coupon, "field 'rlDecscriptionCoupon'", RelativeLayout.class);
        target.tvEffectiveTimeCoupon = Utils.findRequiredViewAsType(source, R.id.tv_effective_time_coupon, "field 'tvEffectiveTimeCoupon'", TextView.class);
        target.rlEffectiveTimeCoupon = Utils.findRequiredViewAsType(source, R.id.rl_effective_time_coupon, "field 'rlEffectiveTimeCoupon'", RelativeLayout.class);
        // The container must be declared in the layout as a PercentRelativeLayout, or this lookup
        // fails its type check.
        target.rlCouponInfoContainer = Utils.findRequiredViewAsType(source, R.id.rl_coupon_info_container, "field 'rlCouponInfoContainer'", PercentRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Copying the holder to a local first lets this.target be cleared before the holder's own
        // fields are nulled one by one.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTypeCoupon = null;
        target.ivLogoCoupon = null;
        target.tvUnitRmb = null;
        target.tvUnitDiscount = null;
        target.tvDeductibleAmountCoupon = null;
        target.tvPurchaseAmountCoupon = null;
        target.tvUseTypeCoupon = null;
        target.rlDecscriptionCoupon = null;
        target.tvEffectiveTimeCoupon = null;
        target.rlEffectiveTimeCoupon = null;
        target.rlCouponInfoContainer = null;
    }
}
