/*
 * Binds the coupon header's code input and confirm button into CompanyOrderCouponHeadViewHolder;
 * unbind nulls both fields and then drops the holder, so a second unbind throws.
 */
package com.evritor.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class CompanyOrderCouponRecycleAdapter$CompanyOrderCouponHeadViewHolder_ViewBinding<T extends CompanyOrderCouponRecycleAdapter.CompanyOrderCouponHeadViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CompanyOrderCouponRecycleAdapter$CompanyOrderCouponHeadViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Both views are required; a missing id fails here, naming the field in the error.
        target.mEdInputCompanyCouponCode = Utils.findRequiredViewAsType(source, R.id.ed_input_company_coupon_code, "field 'mEdInputCompanyCouponCode'", EditText.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEdInputCompanyCouponCode = null;
        target.mBtnConfirm = null;

        this.target = null;
    }
}
