/*
 * Connects RealEstateTeamActivity's annotated fields to views in its layout and clears them again.
 * The constructor looks up each id in source and casts the view to the field's type, and it fails
 * when a view is missing or has another type. unbind nulls the fields and may run only once; a
 * second call throws.
 */
package com.evritor.community.supero.realestate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.onecloudmall.wende.client.R;

public class RealEstateTeamActivity_ViewBinding<T extends RealEstateTeamActivity> implements Unbinder {
  /**
   * Becomes null once unbind has run; the check in unbind relies on this to detect a repeated
   * call.
   */
  protected T target;

  @UiThread
  public RealEstateTeamActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is only used in the error message when the lookup fails.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.mSmartTabLayout = null;
    target.mLoadStateView = null;

    this.target = null;
  }
}
