/*
 * Connects CouponDetailActivity's annotated fields to the views in its layout, and sends clicks on
 * the back button and the loading-status view to the activity's onClick. The constructor looks up
 * each id in the source view and fails at once if the id is missing or the view has the wrong
 * type, naming the field in the message. unbind undoes this by clearing every field, detaching
 * both click listeners and dropping the target. After that, a second call throws.
 */
package com.evritor.community.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

/**
 * Generic over subclasses, so one binding class also serves activities that extend
 * CouponDetailActivity.
 */
public class CouponDetailActivity_ViewBinding<T extends CouponDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it attached.
   */
  private View imgBackActionBarTopView;

  /**
   * Kept for the same reason: the loading view's listener is removed in unbind.
   */
  private View layoutLoadingStatusView;

  @UiThread
  public CouponDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    imgBackActionBarTopView = view;
    // A debouncing listener drops rapid repeated clicks before passing a click on to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Does the lookup and the type check in one call for views that need no click listener.
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLayoutLoadingStatus' and method 'onClick'");
    target.mLayoutLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLayoutLoadingStatus'", LoadStateView.class);
    layoutLoadingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", LinearLayout.class);
    target.mIvCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'mIvCompanyLogo'", ImageView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvDeductibleAmountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_deductible_amount_coupon, "field 'mTvDeductibleAmountCoupon'", TextView.class);
    // Field names and ids don't always match here and below; the id decides which view a field
    // gets.
    target.mTvDeductibleCodeTitel = Utils.findRequiredViewAsType(source, R.id.tv_card_code_titel, "field 'mTvDeductibleCodeTitel'", TextView.class);
    target.mTvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'mTvMoneyUnit'", TextView.class);
    target.mTvDiscountUnit = Utils.findRequiredViewAsType(source, R.id.tv_discount_unit, "field 'mTvDiscountUnit'", TextView.class);
    target.mTvTypeDiscount = Utils.findRequiredViewAsType(source, R.id.tv_type_discount, "field 'mTvTypeDiscount'", TextView.class);
    target.mTvCardCode = Utils.findRequiredViewAsType(source, R.id.tv_card_code, "field 'mTvCardCode'", TextView.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mTvCouponName'", TextView.class);
    target.mTvUseLimit = Utils.findRequiredViewAsType(source, R.id.tv_use_limit, "field 'mTvUseLimit'", TextView.class);
    target.mTvEffectiveTime = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'mTvEffectiveTime'", TextView.class);
    target.mTvProductLimit = Utils.findRequiredViewAsType(source, R.id.tv_product_limit, "field 'mTvProductLimit'", TextView.class);
    target.mTvCompanyNameTitel = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name_titel, "field 'mTvCompanyNameTitel'", TextView.class);
    target.mTvDiscountUnitTitel = Utils.findRequiredViewAsType(source, R.id.tv_use_limit_titel, "field 'mTvDiscountUnitTitel'", TextView.class);
    target.mTvEffectiveTimeTitel = Utils.findRequiredViewAsType(source, R.id.tv_effective_time_titel, "field 'mTvEffectiveTimeTitel'", TextView.class);
    target.mTvProductLimitTitel = Utils.findRequiredViewAsType(source, R.id.tv_product_limit_titel, "field 'mTvProductLimitTitel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mLayoutLoadingStatus = null;
    target.mLayoutUiContainer = null;
    target.mIvCompanyLogo = null;
    target.mTvCompanyName = null;
    target.mTvDeductibleAmountCoupon = null;
    target.mTvDeductibleCodeTitel = null;
    target.mTvMoneyUnit = null;
    target.mTvDiscountUnit = null;
    target.mTvTypeDiscount = null;
    target.mTvCardCode = null;
    target.mTvCouponName = null;
    target.mTvUseLimit = null;
    target.mTvEffectiveTime = null;
    target.mTvProductLimit = null;
    target.mTvCompanyNameTitel = null;
    target.mTvDiscountUnitTitel = null;
    target.mTvEffectiveTimeTitel = null;
    target.mTvProductLimitTitel = null;

    // Listeners are detached so the views no longer hold a reference to the activity through the
    // anonymous listeners.
    imgBackActionBarTopView.setOnClickListener(null);
    imgBackActionBarTopView = null;
    layoutLoadingStatusView.setOnClickListener(null);
    layoutLoadingStatusView = null;

    // Clearing the target marks this binding as used up for the check at the top of unbind.
    this.target = null;
  }
}
