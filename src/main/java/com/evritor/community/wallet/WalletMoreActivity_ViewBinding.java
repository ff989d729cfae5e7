/*
 * Assigns WalletMoreActivity's six view fields from the inflated layout and clears them again on
 * unbind. The constructor requires every id to be present. unbind may run only once: it nulls the
 * fields and then the target, so any further call throws.
 */
package com.evritor.community.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

/**
 * Generic over subclasses of WalletMoreActivity, so a derived screen with the same fields can
 * reuse this binding.
 */
public class WalletMoreActivity_ViewBinding<T extends WalletMoreActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WalletMoreActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The lookup order differs from the field declaration order, which is harmless since each
        // assignment is independent.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
        target.ll_real_name_authentication = Utils.findRequiredViewAsType(source, R.id.ll_real_name_authentication, "field 'll_real_name_authentication'", LinearLayout.class);
        target.ll_modification_password = Utils.findRequiredViewAsType(source, R.id.ll_modification_password, "field 'll_modification_password'", LinearLayout.class);
        target.ll_forgot_password = Utils.findRequiredViewAsType(source, R.id.ll_forgot_password, "field 'll_forgot_password'", LinearLayout.class);
        target.ll_without_code_pay = Utils.findRequiredViewAsType(source, R.id.ll_without_code_pay, "field 'll_without_code_pay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This check is what makes a second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.imgBack = null;
        target.ll_real_name_authentication = null;
        target.ll_modification_password = null;
        target.ll_forgot_password = null;
        target.ll_without_code_pay = null;

        // Clearing the target last is what makes a later unbind call fail the check above.
        this.target = null;
    }
}
