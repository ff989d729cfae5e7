/*
 * Binds ReserveDeskActivityNew's five view fields for ButterKnife: the constructor looks up each
 * view by ID in source and casts it to the field's type, and unbind clears them again.
 */
package com.evritor.community.supero.sharespace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.tablayout.SmartTabLayout;
import com.onecloudmall.wende.client.R;

public class ReserveDeskActivityNew_ViewBinding<T extends ReserveDeskActivityNew> implements Unbinder {
  protected T target;

  @UiThread
  public ReserveDeskActivityNew_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the ID is missing or the view
    // has another type, so a layout lacking one of these IDs fails at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_action_bar_top, "field 'tvSub'", TextView.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'mSmartTabLayout'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.tvSub = null;
    target.mSmartTabLayout = null;

    this.target = null;
  }
}
