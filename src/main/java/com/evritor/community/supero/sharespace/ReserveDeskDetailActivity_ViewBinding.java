/*
 * Connects the views of the reserve-desk detail screen to fields of the activity passed in as
 * target. The constructor looks up every view by its resource id inside source and assigns it,
 * cast to the field's type, to the matching field. unbind later sets each of those same fields
 * back to null. The two methods form a pair: one construction, then at most one unbind, since
 * unbind clears target and a second call throws.
 */
package com.evritor.community.supero.sharespace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

/**
 * Generic over T so the same binding serves ReserveDeskDetailActivity and any subclass of it; the
 * fields written below are assigned directly, so they must be reachable from this package and
 * cannot be private.
 */
public class ReserveDeskDetailActivity_ViewBinding<T extends ReserveDeskDetailActivity> implements Unbinder {
    /**
     * Held only between construction and unbind; it is null afterwards, which is how unbind
     * detects a repeated call.
     */
    protected T target;
    /**
     * Runs on the UI thread, since it reads views from the live hierarchy.
     */
    @UiThread
    public ReserveDeskDetailActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails at once if source has no view with the id or the view is not of the
        // given class. The quoted text names the field in that failure's message, so a layout
        // missing any of these ids stops binding at its first absent view.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_action_bar_top,"field 'tvSub'",TextView.class);
        target.tv_reserve_desk_name = Utils.findRequiredViewAsType(source, R.id.tv_reserve_desk_name,"field 'tv_reserve_desk_name'",TextView.class);
        target.tv_reserve_desk_price_fwp = Utils.findRequiredViewAsType(source, R.id.tv_reserve_desk_price_fwp,"field 'tv_reserve_desk_price_fwp'",TextView.class);
        target.tv_reserve_desk_price_rmb = Utils.findRequiredViewAsType(source, R.id.tv_reserve_desk_price_rmb,"field 'tv_reserve_desk_price_rmb'",TextView.class);
        target.tv_reserve_desk_use_times = Utils.findRequiredViewAsType(source, R.id.tv_reserve_desk_use_times,"field 'tv_reserve_desk_use_times'",TextView.class);
        target.tv_reserve_desk_kind_name = Utils.findRequiredViewAsType(source, R.id.tv_reserve_desk_kind_name,"field 'tv_reserve_desk_kind_name'",TextView.class);
        target.tv_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_begin_time,"field 'tv_begin_time'",TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time,"field 'tv_end_time'",TextView.class);
        target.mLlChooseLocation = Utils.findRequiredViewAsType(source, R.id.ll_choose_location,"field 'mLlChooseLocation'", LinearLayout.class);
        target.mLlFwpPay = Utils.findRequiredViewAsType(source, R.id.ll_fwp_pay,"field 'mLlFwpPay'", LinearLayout.class);
        target.mLlWxPay = Utils.findRequiredViewAsType(source, R.id.ll_wx_pay,"field 'mLlWxPay'", LinearLayout.class);
        target.mLlAliPay = Utils.findRequiredViewAsType(source, R.id.ll_aliy_pay,"field 'mLlAliPay'", LinearLayout.class);
        target.mLocation = Utils.findRequiredViewAsType(source, R.id.ll_location,"field 'mLocation'", LinearLayout.class);
        target.tv_desk_name = Utils.findRequiredViewAsType(source, R.id.tv_desk_name,"field 'tv_desk_name'", TextView.class);
        target.tv_desk_addr = Utils.findRequiredViewAsType(source, R.id.tv_desk_addr,"field 'tv_desk_addr'", TextView.class);
        target.mKindFwp = Utils.findRequiredViewAsType(source, R.id.tv_reserve_desk_fwp,"field 'mKindFwp'", TextView.class);
        target.mKindRmb = Utils.findRequiredViewAsType(source, R.id.tv_reserve_desk_rmb,"field 'mKindRmb'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money,"field 'mTvMoney'", TextView.class);
        target.mButtonGoPay = Utils.findRequiredViewAsType(source, R.id.btn_go_pay,"field 'mButtonGoPay'", Button.class);
        target.mCbFwpPay = Utils.findRequiredViewAsType(source, R.id.cb_fwp_pay,"field 'mCbFwpPay'", CheckBox.class);
        target.mCbWxPay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay,"field 'mCbWxPay'", CheckBox.class);
        target.mCbAliyPay = Utils.findRequiredViewAsType(source, R.id.cb_aliy_pay,"field 'mCbAliyPay'", CheckBox.class);
        target.mLlBeginTime = Utils.findRequiredViewAsType(source, R.id.ll_begin_time,"field 'mLlBeginTime'", LinearLayout.class);
        target.ll_payment = Utils.findRequiredViewAsType(source, R.id.ll_payment,"field 'll_payment'", LinearLayout.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: the first call sets this.target to null at its end, so
        // calling again throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field drops the activity's references to the old view tree. This
        // list mirrors the constructor, so a field added there must also be cleared here.
        target.tvTitle = null;
        target.imgBack = null;
        target.tvSub = null;
        target.tv_reserve_desk_name = null;
        target.tv_reserve_desk_price_fwp = null;
        target.tv_reserve_desk_price_rmb = null;
        target.tv_reserve_desk_use_times = null;
        target.tv_reserve_desk_kind_name = null;
        target.tv_begin_time = null;
        target.tv_end_time = null;
        target.mLlChooseLocation = null;
        target.mLlFwpPay = null;
        target.mLlWxPay = null;
        target.mLlAliPay = null;
        target.mLocation = null;
        target.tv_desk_name = null;
        target.tv_desk_addr = null;
        target.mKindFwp = null;
        target.mKindRmb = null;
        target.mTvMoney = null;
        target.mButtonGoPay = null;
        target.mCbFwpPay = null;
        target.mCbWxPay = null;
        target.mCbAliyPay = null;
        target.mLlBeginTime = null;
        target.ll_payment = null;
        // Cleared last, after all fields, so the guard above fires on any later call.
        this.target = null;
    }
}
