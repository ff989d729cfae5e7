/*
 * Connects the ConfigSubscribeActivity view fields to their views in the layout passed as source,
 * and clears them in unbind. The constructor looks up each id, checks the view against the
 * expected class and assigns it to the matching field on target. unbind nulls the same fields in
 * the same order and then drops target, so a second call throws.
 */
package com.evritor.community.supero.sharespace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class ConfigSubscribeActivity_ViewBinding<T extends ConfigSubscribeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConfigSubscribeActivity_ViewBinding(T target, View source) {
    // target is kept so that unbind can reach the same fields later.
    this.target = target;

    // The first four lookups use the same ids that ChooseDeskActivity binds. Each lookup throws,
    // naming the quoted field, if its id is missing or the view has a different class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container_list, "field 'mLlContainer'", LinearLayout.class);
    target.mLoadingStatus = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    // Each quoted string is the only text identifying its binding in the exception message, so it
    // has to name the field being assigned.
    target.iv_conver = Utils.findRequiredViewAsType(source, R.id.iv_conver, "field 'iv_conver'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_during_time = Utils.findRequiredViewAsType(source, R.id.tv_during_time, "field 'tv_during_time'", TextView.class);
    target.mLlChooseTime = Utils.findRequiredViewAsType(source, R.id.ll_choose_time, "field 'mLlChooseTime'", LinearLayout.class);
    // Two separate RecyclerViews, time_rcy and time_rcy_new, are bound, so both ids must be
    // present in the layout.
    target.time_rcy = Utils.findRequiredViewAsType(source, R.id.time_rcy, "field 'time_rcy'", RecyclerView.class);
    target.time_rcy_new = Utils.findRequiredViewAsType(source, R.id.time_rcy_new, "field 'time_rcy_new'", RecyclerView.class);
    // tv_go_pay is checked against Button.class, and btn_contants is checked the same way below,
    // so the views with these ids must be Buttons or subclasses of Button.
    target.tv_go_pay = Utils.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'tv_go_pay'", Button.class);
    target.tv_choose_time = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tv_choose_time'", TextView.class);
    target.ll_not_free = Utils.findRequiredViewAsType(source, R.id.ll_not_free, "field 'll_not_free'", LinearLayout.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    target.meet_company = Utils.findRequiredViewAsType(source, R.id.meet_company, "field 'meet_company'", TextView.class);
    target.ll_pay_type = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'll_pay_type'", LinearLayout.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_pay_type_kind = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_kind, "field 'tv_pay_type_kind'", TextView.class);
    target.et_contact_name = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'et_contact_name'", EditText.class);
    target.btn_contants = Utils.findRequiredViewAsType(source, R.id.btn_contants, "field 'btn_contants'", Button.class);
    target.et_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'et_contact_phone'", EditText.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.meet_tip = Utils.findRequiredViewAsType(source, R.id.meet_tip, "field 'meet_tip'", TextView.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    // Field and id names differ here: mLlAliPay comes from ll_aliy_pay and mKindFwp from
    // tv_reserve_desk_fwp. Renaming either side requires changing this lookup and the matching
    // line in unbind.
    target.mLlFwpPay = Utils.findRequiredViewAsType(source, R.id.ll_fwp_pay, "field 'mLlFwpPay'", LinearLayout.class);
    target.mLlWxPay = Utils.findRequiredViewAsType(source, R.id.ll_wx_pay, "field 'mLlWxPay'", LinearLayout.class);
    target.mLlAliPay = Utils.findRequiredViewAsType(source, R.id.ll_aliy_pay, "field 'mLlAliPay'", LinearLayout.class);
    target.mKindFwp = Utils.findRequiredViewAsType(source, R.id.tv_reserve_desk_fwp, "field 'mKindFwp'", TextView.class);
    target.mKindRmb = Utils.findRequiredViewAsType(source, R.id.tv_reserve_desk_rmb, "field 'mKindRmb'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // The three payment CheckBoxes are bound one by one. Nothing here links them, so any choice
    // between them is kept by the activity.
    target.mCbFwpPay = Utils.findRequiredViewAsType(source, R.id.cb_fwp_pay, "field 'mCbFwpPay'", CheckBox.class);
    target.mCbWxPay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'mCbWxPay'", CheckBox.class);
    target.mCbAliyPay = Utils.findRequiredViewAsType(source, R.id.cb_aliy_pay, "field 'mCbAliyPay'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the last step of the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here. A view field added to the activity needs
    // both a lookup above and a null assignment here.
    target.tvTitle = null;
    target.imgBack = null;
    target.mLlContainer = null;
    target.mLoadingStatus = null;
    target.iv_conver = null;
    target.tv_name = null;
    target.tv_addr = null;
    target.tv_during_time = null;
    target.mLlChooseTime = null;
    target.time_rcy = null;
    target.time_rcy_new = null;
    target.tv_go_pay = null;
    target.tv_choose_time = null;
    target.ll_not_free = null;
    target.tv_free = null;
    target.ll_company = null;
    target.meet_company = null;
    target.ll_pay_type = null;
    target.tv_pay_type = null;
    target.tv_pay_type_kind = null;
    target.et_contact_name = null;
    target.btn_contants = null;
    target.et_contact_phone = null;
    target.ll_tip = null;
    target.meet_tip = null;
    target.et_message = null;
    target.mLlFwpPay = null;
    target.mLlWxPay = null;
    target.mLlAliPay = null;
    target.mKindFwp = null;
    target.mKindRmb = null;
    target.mTvMoney = null;
    target.mCbFwpPay = null;
    target.mCbWxPay = null;
    target.mCbAliyPay = null;

    // Releasing target means this binding object no longer keeps the activity reachable.
    this.target = null;
  }
}
