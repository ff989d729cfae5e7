package com.evritor.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

/**
 * Binds the IntegralViewHolder fields to views in the item layout.
 */
public class IntegralAdapter$IntegralViewHolder_ViewBinding<T extends IntegralAdapter.IntegralViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public IntegralAdapter$IntegralViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookups: a missing id or a wrong view type throws instead of leaving a null
        // field.
        target.tvIntegralTitle = Utils.findRequiredViewAsType(source, R.id.tv_integral_title, "field 'tvIntegralTitle'", TextView.class);
        target.tvIntegralDate = Utils.findRequiredViewAsType(source, R.id.tv_integral_date, "field 'tvIntegralDate'", TextView.class);
        target.tvIntegralNumber = Utils.findRequiredViewAsType(source, R.id.tv_integral_number, "field 'tvIntegralNumber'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice is an error rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvIntegralTitle = null;
        target.tvIntegralDate = null;
        target.tvIntegralNumber = null;
        target.divider = null;

        // Clearing the target marks this binding as used up, so a second unbind throws.
        this.target = null;
    }
}
