/*
 * Wires the seven annotated view fields of a coupon row holder to the views in its layout, and
 * clears them again. ButterKnife.bind in the holder's constructor creates this binding, with the
 * holder as target and the row view as source. The constructor fills every field at once; unbind
 * nulls them all and drops the target.
 */
package com.evritor.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class ProductCouponRecycleAdapter$ProductCouponViewHolder_ViewBinding<T extends ProductCouponRecycleAdapter.ProductCouponViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ProductCouponRecycleAdapter$ProductCouponViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted field name is used only in that error message.
        target.ivLogoCoupon = Utils.findRequiredViewAsType(source, R.id.iv_logo_coupon, "field 'ivLogoCoupon'", ImageView.class);
        target.tvDeductibleMount = Utils.findRequiredViewAsType(source, R.id.tv_deductible_mount, "field 'tvDeductibleMount'", TextView.class);
        target.tvPurchaseAmount = Utils.findRequiredViewAsType(source, R.id.tv_purchase_amount, "field 'tvPurchaseAmount'", TextView.class);
        target.tvUseEffectiveTime = Utils.findRequiredViewAsType(source, R.id.tv_use_effective_time, "field 'tvUseEffectiveTime'", TextView.class);
        target.btnAchieveCoupon = Utils.findRequiredViewAsType(source, R.id.btn_achieve_coupon, "field 'btnAchieveCoupon'", Button.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit_coupon, "field 'tvUnit'", TextView.class);
        target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_type_coupon, "field 'tvCouponType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLogoCoupon = null;
        target.tvDeductibleMount = null;
        target.tvPurchaseAmount = null;
        target.tvUseEffectiveTime = null;
        target.btnAchieveCoupon = null;
        target.tvUnit = null;
        target.tvCouponType = null;

        this.target = null;
    }
}
