/*
 * Holds the ButterKnife bindings for HumorFragment. The constructor finds six views in the
 * inflated root and stores them into the fragment's fields, and unbind sets those fields back to
 * null. findRequiredViewAsType fails if an id is missing or has another type, so the layout must
 * contain all six ids with these classes.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.onecloudmall.wende.client.R;

public class HumorFragment_ViewBinding<T extends HumorFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HumorFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.mSmartTabLayout = null;
    target.mUiContainer = null;
    target.mLoadStateView = null;

    this.target = null;
  }
}
