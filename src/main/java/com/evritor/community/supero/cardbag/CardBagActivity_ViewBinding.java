/*
 * Connects CardBagActivity's annotated fields to its layout. The constructor finds each required
 * view by id in the source view, casts it to the field's type, and stores it on the target. It
 * also routes back-button clicks to target.back() through a debouncing listener. unbind undoes all
 * of this and may be called only once.
 */
package com.evritor.community.supero.cardbag;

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

public class CardBagActivity_ViewBinding<T extends CardBagActivity> implements Unbinder {
  /**
   * Kept so unbind can null out the target's view fields; cleared at the end of unbind.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener it attached.
   */
  private View imgBackView;

  @UiThread
  public CardBagActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener sends rapid repeat taps to back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.mLlVipCard = Utils.findRequiredViewAsType(source, R.id.ll_vip_card, "field 'mLlVipCard'", LinearLayout.class);
    target.mTvVipCardNum = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_num, "field 'mTvVipCardNum'", TextView.class);
    target.mLlGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'mLlGift'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.mLoadStateView = null;
    target.mLlVipCard = null;
    target.mTvVipCardNum = null;
    target.mLlGift = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
