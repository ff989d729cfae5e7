/*
 * Wires BindMoreCardActivity's annotated view fields to the views in its layout and clears them
 * again. The constructor looks up each id in source and assigns the view to the matching field.
 * unbind sets the same fields to null and drops the target, so it works only once per binding.
 */
package com.evritor.community.cardpack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.sortlistview.SortSideBarVipCard;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class BindMoreCardActivity_ViewBinding<T extends BindMoreCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindMoreCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type, and
    // the quoted field name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.mLlHaveMultiCard = Utils.findRequiredViewAsType(source, R.id.ll_have_multi_card, "field 'mLlHaveMultiCard'", LinearLayout.class);
    target.mListPopularVipCard = Utils.findRequiredViewAsType(source, R.id.list_vip_card, "field 'mListPopularVipCard'", ListView.class);
    target.mSideBarVipCard = Utils.findRequiredViewAsType(source, R.id.id_sidebar_vip_card, "field 'mSideBarVipCard'", SortSideBarVipCard.class);
    target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.id_sidebar_dialog, "field 'mTextViewTip'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgBack = null;
    target.mLoadStateView = null;
    target.mLlHaveMultiCard = null;
    target.mListPopularVipCard = null;
    target.mSideBarVipCard = null;
    target.mTextViewTip = null;

    this.target = null;
  }
}
