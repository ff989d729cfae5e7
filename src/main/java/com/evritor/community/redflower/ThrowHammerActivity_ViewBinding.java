/*
 * Binds the evaluation screen's seven annotated view fields to views in the inflated layout by id,
 * and clears them again on unbind. No click listeners are attached here, because the activity sets
 * its own. Each lookup fails with the quoted field description if the id is missing or the view
 * has the wrong type.
 */
package com.evritor.community.redflower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

import fj.edittextcount.lib.FJEditTextCount;

public class ThrowHammerActivity_ViewBinding<T extends ThrowHammerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ThrowHammerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts each view, and no assignment depends on another,
    // so their order does not matter.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mIvUsreIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUsreIcon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
    target.fjEditTextCount = Utils.findRequiredViewAsType(source, R.id.fjEdit, "field 'fjEditTextCount'", FJEditTextCount.class);
    target.mBtnThrowHammer = Utils.findRequiredViewAsType(source, R.id.btn_throw_hammer, "field 'mBtnThrowHammer'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgBack = null;
    target.mIvUsreIcon = null;
    target.mTvUserName = null;
    target.mTvIndustry = null;
    target.fjEditTextCount = null;
    target.mBtnThrowHammer = null;

    this.target = null;
  }
}
