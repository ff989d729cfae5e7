/*
 * Wires WalletMoneyGateActivity's fields to the views of its inflated layout, and can clear them
 * again. The constructor resolves fifteen required ids under the source view and writes each view
 * into the activity. Two of these, the balance text and the OK button, exist only on this screen;
 * the rest are the title-bar controls that the detail screen also binds. unbind nulls every one of
 * them and then clears its own target reference, which makes a second unbind throw.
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

/**
 * The type parameter lets a subclass of WalletMoneyGateActivity be bound without a cast.
 */
public class WalletMoneyGateActivity_ViewBinding<T extends WalletMoneyGateActivity> implements Unbinder {
    /**
     * Holds the bound activity; it is null only after unbind has completed.
     */
    protected T target;

    @UiThread
    public WalletMoneyGateActivity_ViewBinding(T target, View source) {
        // The target is stored first so that unbind can later null the very fields assigned below.
        this.target = target;

        // Each lookup fails with an exception that names the field if the id is absent or the view
        // has another class. Because of that, a layout missing any of these ids makes the
        // constructor throw.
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
        // These two lookups are what set this binding apart from the detail screen's binding,
        // which binds a list view instead.
        target.mTvMoneyInWallet = Utils.findRequiredViewAsType(source, R.id.tv_money_in_wallet, "field 'mTvMoneyInWallet'", TextView.class);
        target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard turns a repeated unbind into an IllegalStateException rather than a silent
        // no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All fields are reset in declaration order, one for each lookup in the constructor, so
        // the activity keeps no view references afterward.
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
        target.mTvMoneyInWallet = null;
        target.mTvOk = null;

        // Clearing the target last arms the guard above for any later call.
        this.target = null;
    }
}
