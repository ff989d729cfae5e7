/*
 * Binds the activity's views by id and releases them again, in ButterKnife's generated-binding
 * form. The constructor looks up each required view in source and stores it, cast to the field's
 * type, in the matching package-visible field of target. unbind sets every one of those fields to
 * null and then clears target, so a second unbind is rejected.
 */
package com.evritor.community.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.viewpagerindicator.NoScrollViewPager;
import com.onecloudmall.wende.client.R;

public class EpServiceActivity_ViewBinding<T extends EpServiceActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already released.
   */
  protected T target;

  @UiThread
  public EpServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is used in the error ButterKnife raises when the id is missing
    // or the view has the wrong type.
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mIBtnArrow = Utils.findRequiredViewAsType(source, R.id.i_btn_arrow, "field 'mIBtnArrow'", ImageButton.class);
    target.mTvChangeTip = Utils.findRequiredViewAsType(source, R.id.tv_change_tip, "field 'mTvChangeTip'", TextView.class);
    target.mLlBtnArrow = Utils.findRequiredViewAsType(source, R.id.ll_btn_arrow, "field 'mLlBtnArrow'", LinearLayout.class);
    // Bound as a plain View with no cast, matching the field's declared type.
    target.mViewBoottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBoottomLine'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_ep_service, "field 'mViewPager'", NoScrollViewPager.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container_html, "field 'mFrameLayout'", FrameLayout.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.sl_ep_service, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.mFrameChangeTitle = Utils.findRequiredViewAsType(source, R.id.frame_change_title, "field 'mFrameChangeTitle'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlContent = null;
    target.mIBtnArrow = null;
    target.mTvChangeTip = null;
    target.mLlBtnArrow = null;
    target.mViewBoottomLine = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.mViewPager = null;
    target.mFrameLayout = null;
    target.mSmartTabLayout = null;
    target.mUiContainer = null;
    target.mLoadStateView = null;
    target.mFrameChangeTitle = null;

    this.target = null;
  }
}
