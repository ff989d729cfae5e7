/*
 * Fills the fragment's view fields from its inflated root and clears them again. The constructor
 * looks up each id and assigns the view, cast to the declared type, to the matching field. unbind
 * sets every field to null and then drops target, so a second unbind call throws
 * IllegalStateException.
 */
package com.evritor.community.individuation.ehouse.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.individuation.ehouse.view.tablayout.DachshundTabLayout;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

/**
 * The generic T lets a subclass of PaymentFragment reuse this binding.
 */
public class PaymentFragment_ViewBinding<T extends PaymentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PaymentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view is of another type. The quoted field
    // name is used in that failure's message.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadingView'", LoadStateView.class);
    target.mUicontainer = Utils.findRequiredViewAsType(source, R.id.uicontainer, "field 'mUicontainer'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", DachshundTabLayout.class);
    target.mVpBill = Utils.findRequiredViewAsType(source, R.id.vp_bill, "field 'mVpBill'", ViewPager.class);
    target.tv_payment_state = Utils.findRequiredViewAsType(source, R.id.tv_payment_state, "field 'tv_payment_state'", TextView.class);
    target.tv_payment_total_price = Utils.findRequiredViewAsType(source, R.id.tv_payment_total_price, "field 'tv_payment_total_price'", TextView.class);
    target.tv_payment_house_name = Utils.findRequiredViewAsType(source, R.id.tv_payment_house_name, "field 'tv_payment_house_name'", TextView.class);
    target.tv_house_state = Utils.findRequiredViewAsType(source, R.id.tv_house_state, "field 'tv_house_state'", TextView.class);
    target.tv_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.house_name = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'house_name'", TextView.class);
    target.ll_state_1 = Utils.findRequiredViewAsType(source, R.id.ll_state_1, "field 'll_state_1'", LinearLayout.class);
    target.ll_state_2 = Utils.findRequiredViewAsType(source, R.id.ll_state_2, "field 'll_state_2'", LinearLayout.class);
    target.ll_state_3 = Utils.findRequiredViewAsType(source, R.id.ll_state_3, "field 'll_state_3'", LinearLayout.class);
    // Field names and ids do not line up one-to-one. ll_unit_addr1 takes R.id.ll_unit_addr,
    // ll_unit_addr2 takes R.id.ll_unit_addr1, and ll_unit_addr takes R.id.ll_unit_addr2, matching
    // the fragment's annotations.
    target.ll_unit_addr1 = Utils.findRequiredViewAsType(source, R.id.ll_unit_addr, "field 'll_unit_addr1'", LinearLayout.class);
    target.ll_unit_addr2 = Utils.findRequiredViewAsType(source, R.id.ll_unit_addr1, "field 'll_unit_addr2'", LinearLayout.class);
    target.ll_unit_addr = Utils.findRequiredViewAsType(source, R.id.ll_unit_addr2, "field 'll_unit_addr'", LinearLayout.class);
    target.iv_steward_addr = Utils.findRequiredViewAsType(source, R.id.iv_steward_addr, "field 'iv_steward_addr'", ImageView.class);
    target.iv_steward_addr1 = Utils.findRequiredViewAsType(source, R.id.iv_steward_addr1, "field 'iv_steward_addr1'", ImageView.class);
    target.iv_steward_addr2 = Utils.findRequiredViewAsType(source, R.id.iv_steward_addr2, "field 'iv_steward_addr2'", ImageView.class);
  }

  /**
   * CallSuper requires any override to call this, so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingView = null;
    target.mUicontainer = null;
    target.mTabLayout = null;
    target.mVpBill = null;
    target.tv_payment_state = null;
    target.tv_payment_total_price = null;
    target.tv_payment_house_name = null;
    target.tv_house_state = null;
    target.tv_house_name = null;
    target.house_name = null;
    target.ll_state_1 = null;
    target.ll_state_2 = null;
    target.ll_state_3 = null;
    target.ll_unit_addr1 = null;
    target.ll_unit_addr2 = null;
    target.ll_unit_addr = null;
    target.iv_steward_addr = null;
    target.iv_steward_addr1 = null;
    target.iv_steward_addr2 = null;

    // Dropping the reference releases the fragment, and it is also what makes the next unbind call
    // throw.
    this.target = null;
  }
}
