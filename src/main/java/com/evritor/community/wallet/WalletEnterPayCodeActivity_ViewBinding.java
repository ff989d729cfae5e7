/*
 * Fills the pay-code entry activity's top-bar fields and frame-container field from a view
 * hierarchy, and empties them in unbind. The constructor resolves fourteen views, and unbind nulls
 * the same fourteen plus the target reference. Binding therefore happens once and unbinding once,
 * in that order.
 */
package com.evritor.community.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

/**
 * Accepts WalletEnterPayCodeActivity or a subclass, since only fields declared there are written.
 */
public class WalletEnterPayCodeActivity_ViewBinding<T extends WalletEnterPayCodeActivity> implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public WalletEnterPayCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if the id is missing or the view has
    // another class, and the remaining fields are then left unassigned.
    target.mImgBackActionBarTop = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    target.mTvSaveActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_save_action_bar_top, "field 'mTvSaveActionBarTop'", TextView.class);
    target.mTvSubscribeActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_action_bar_top, "field 'mTvSubscribeActionBarTop'", TextView.class);
    target.mTvMoreActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_more_action_bar_top, "field 'mTvMoreActionBarTop'", TextView.class);
    target.mTvInviteActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_invite_action_bar_top, "field 'mTvInviteActionBarTop'", TextView.class);
    target.mImgDeleteActionBarTop = Utils.findRequiredViewAsType(source, R.id.img_delete_action_bar_top, "field 'mImgDeleteActionBarTop'", ImageView.class);
    target.mImgMoreActionBarTop = Utils.findRequiredViewAsType(source, R.id.img_more_action_bar_top, "field 'mImgMoreActionBarTop'", ImageView.class);
    target.mHaveMessage = Utils.findRequiredViewAsType(source, R.id.have_message, "field 'mHaveMessage'", ImageView.class);
    target.mImgShareActionBarTop = Utils.findRequiredViewAsType(source, R.id.img_share_action_bar_top, "field 'mImgShareActionBarTop'", ImageView.class);
    target.mImgShoppingTrolleyActionBarTop = Utils.findRequiredViewAsType(source, R.id.img_shopping_trolley_action_bar_top, "field 'mImgShoppingTrolleyActionBarTop'", ImageView.class);
    target.mTvNumberTrolleyActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_number_trolley_action_bar_top, "field 'mTvNumberTrolleyActionBarTop'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The activity's fragment transaction targets this same frame container through the same id.
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call nulls target at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mTvSaveActionBarTop = null;
    target.mTvSubscribeActionBarTop = null;
    target.mTvMoreActionBarTop = null;
    target.mTvInviteActionBarTop = null;
    target.mImgDeleteActionBarTop = null;
    target.mImgMoreActionBarTop = null;
    target.mHaveMessage = null;
    target.mImgShareActionBarTop = null;
    target.mImgShoppingTrolleyActionBarTop = null;
    target.mTvNumberTrolleyActionBarTop = null;
    target.mToolbar = null;
    target.mFlContainer = null;

    // Dropping the reference lets the activity be collected even if this object is still held.
    this.target = null;
  }
}
