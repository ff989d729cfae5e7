/*
 * Connects IntegralRuleActivity's annotated fields and click handlers to the views under a given
 * root view. The constructor looks up each required view, stores it on the target, and attaches
 * debouncing click listeners: the back arrow calls onClick and the loading view calls reload.
 * unbind reverses this and may only be called once.
 */
package com.evritor.community.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class IntegralRuleActivity_ViewBinding<T extends IntegralRuleActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back-arrow view so unbind can detach its click listener.
   */
  private View view2131755049;

  /**
   * Holds the loading-state view so unbind can detach its click listener.
   */
  private View view2131755060;

  @UiThread
  public IntegralRuleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error raised when the
    // view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    view2131755049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLayoutLoading' and method 'reload'");
    target.mLayoutLoading = Utils.castView(view, R.id.layout_loading_status, "field 'mLayoutLoading'", LoadStateView.class);
    view2131755060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mTvIntegralRule = Utils.findRequiredViewAsType(source, R.id.tv_integral_rule, "field 'mTvIntegralRule'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.mLayoutLoading = null;
    target.mTvIntegralRule = null;
    target.tvTitle = null;
    target.mUiContainer = null;

    // Removing the listeners drops their references to the target activity.
    view2131755049.setOnClickListener(null);
    view2131755049 = null;
    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
