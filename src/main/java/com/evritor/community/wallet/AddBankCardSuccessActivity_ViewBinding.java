/*
 * Binds the views of the bank-card result screen onto an AddBankCardSuccessActivity, then unbinds
 * them. The constructor looks up each id in the source view and assigns the view to the target's
 * field. unbind sets every one of those fields back to null and drops the target. The pair runs
 * once per binding, in that order, and a second unbind throws.
 */
package com.evritor.community.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class AddBankCardSuccessActivity_ViewBinding<T extends AddBankCardSuccessActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses its null state to reject a second
   * call.
   */
  protected T target;

  @UiThread
  public AddBankCardSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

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
    // These are the two buttons the activity attaches click listeners to; both ids must resolve to
    // a TextView or a subclass.
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    target.mTvContinueAddCard = Utils.findRequiredViewAsType(source, R.id.tv_continue_add_card, "field 'mTvContinueAddCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity holds no view references; any later access to these
    // fields throws a NullPointerException.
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
    target.mTvOk = null;
    target.mTvContinueAddCard = null;

    // Cleared last, so the check at the top of this method sees the binding as finished.
    this.target = null;
  }
}
