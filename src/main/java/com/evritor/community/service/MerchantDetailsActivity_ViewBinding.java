/*
 * Looks up each view this activity declares by resource id in the source view and assigns it to
 * the matching field, using ButterKnife's required lookups, which throw when a view is absent.
 * unbind reverses this: it nulls all 18 of those fields and then the stored target. The ids and
 * field names must match the @BindView annotations in MerchantDetailsActivity, so a field added
 * there needs a line both in the constructor and in unbind.
 */
package com.evritor.community.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.onecloudmall.wende.client.R;

public class MerchantDetailsActivity_ViewBinding<T extends MerchantDetailsActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null here means the bindings are
   * already released.
   */
  protected T target;

  /**
   * Runs when ButterKnife.bind is called in the activity's onCreate, after setContentView, so that
   * every id is present in the source view.
   */
  @UiThread
  public MerchantDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvEpName = Utils.findRequiredViewAsType(source, R.id.tv_ep_name, "field 'mTvEpName'", TextView.class);
    target.mIvEpLogo = Utils.findRequiredViewAsType(source, R.id.iv_ep_logo, "field 'mIvEpLogo'", ImageView.class);
    target.mBtnEpOrder = Utils.findRequiredViewAsType(source, R.id.btn_ep_order, "field 'mBtnEpOrder'", Button.class);
    target.mTvEpAddress = Utils.findRequiredViewAsType(source, R.id.tv_ep_address, "field 'mTvEpAddress'", TextView.class);
    target.mRbUserRating = Utils.findRequiredViewAsType(source, R.id.rb_user_rating, "field 'mRbUserRating'", RatingBar.class);
    target.mFrameLayoutSlider = Utils.findRequiredViewAsType(source, R.id.slider_head, "field 'mFrameLayoutSlider'", SliderLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.mRlIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_introduce, "field 'mRlIntroduce'", RelativeLayout.class);
    target.mRlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'mRlComment'", RelativeLayout.class);
    target.mFrameLayout1 = Utils.findRequiredViewAsType(source, R.id.fl_fragment_container1, "field 'mFrameLayout1'", FrameLayout.class);
    target.mFrameLayout2 = Utils.findRequiredViewAsType(source, R.id.fl_fragment_container2, "field 'mFrameLayout2'", FrameLayout.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_service_comment, "field 'mTvComment'", TextView.class);
    // These two use the untyped lookup because their fields are declared as plain View.
    target.mIntroduceLine = Utils.findRequiredView(source, R.id.view_introduce_line, "field 'mIntroduceLine'");
    target.mCommentLine = Utils.findRequiredView(source, R.id.view_comment_line, "field 'mCommentLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvEpName = null;
    target.mIvEpLogo = null;
    target.mBtnEpOrder = null;
    target.mTvEpAddress = null;
    target.mRbUserRating = null;
    target.mFrameLayoutSlider = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.mUiContainer = null;
    target.mLoadStateView = null;
    target.mRlIntroduce = null;
    target.mRlComment = null;
    target.mFrameLayout1 = null;
    target.mFrameLayout2 = null;
    target.mTvIntroduce = null;
    target.mTvComment = null;
    target.mIntroduceLine = null;
    target.mCommentLine = null;

    // Clearing the target last arms the guard above for any later call.
    this.target = null;
  }
}
