/*
 * Connects the add-bank-card screen's layout views to the matching fields of an
 * AddBankCardActivity, and releases them later. The constructor looks up each view by id in the
 * given root and stores it on the target. unbind then clears every one of those fields and drops
 * the target reference. The two calls must run in that order, and unbind may run only once per
 * binding; a second call throws. Between them the activity can use the top-bar views, the six
 * WalletInfoInputView form rows, the check-box image, the bank-list text and the commit text.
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

import com.evritor.community.wallet.view.WalletInfoInputView;
import com.onecloudmall.wende.client.R;

/**
 * The type parameter lets the same code bind any subclass of AddBankCardActivity, because only the
 * inherited fields are touched.
 */
public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; unbind tests this null to spot a
   * repeat call.
   */
  protected T target;

  @UiThread
  public AddBankCardActivity_ViewBinding(T target, View source) {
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
    // These six form rows must be declared in the layout as WalletInfoInputView (or a subclass),
    // not as plain text fields, or the type check above fails.
    target.mItemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'mItemName'", WalletInfoInputView.class);
    target.mItemBankCardNum = Utils.findRequiredViewAsType(source, R.id.item_bank_card_num, "field 'mItemBankCardNum'", WalletInfoInputView.class);
    target.mItemBankName = Utils.findRequiredViewAsType(source, R.id.item_bank_name, "field 'mItemBankName'", WalletInfoInputView.class);
    target.mItemBankCardType = Utils.findRequiredViewAsType(source, R.id.item_bank_card_type, "field 'mItemBankCardType'", WalletInfoInputView.class);
    target.mItemCreditCardValid = Utils.findRequiredViewAsType(source, R.id.item_credit_card_valid, "field 'mItemCreditCardValid'", WalletInfoInputView.class);
    target.mItemPhoneNum = Utils.findRequiredViewAsType(source, R.id.item_phone_num, "field 'mItemPhoneNum'", WalletInfoInputView.class);
    target.mIvCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_check_box, "field 'mIvCheckBox'", ImageView.class);
    target.mTvSupportBankList = Utils.findRequiredViewAsType(source, R.id.tv_support_bank_list, "field 'mTvSupportBankList'", TextView.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: after the first call target is null, so a second call fails
    // loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be freed while the activity object still exists; any code
    // that touches these fields after unbind gets a NullPointerException.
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
    target.mItemName = null;
    target.mItemBankCardNum = null;
    target.mItemBankName = null;
    target.mItemBankCardType = null;
    target.mItemCreditCardValid = null;
    target.mItemPhoneNum = null;
    target.mIvCheckBox = null;
    target.mTvSupportBankList = null;
    target.mTvCommit = null;

    // Marks the binding as spent; this is the state the null check above relies on.
    this.target = null;
  }
}
