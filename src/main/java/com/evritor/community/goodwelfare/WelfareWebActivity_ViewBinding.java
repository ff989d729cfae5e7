/*
 * Wires a WelfareWebActivity to views found under a source view, storing six of them in the
 * activity's fields. Clicks on the back image, the top-bar text and the loading-state view all go
 * to the activity's single onClick. unbind reverses this, so it must follow the constructor and
 * may run only once.
 */
package com.evritor.community.goodwelfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class WelfareWebActivity_ViewBinding<T extends WelfareWebActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields holds a clickable view, so unbind can detach its listener after the
   * activity's own fields are cleared.
   */
  private View imgBackClickView;

  private View tvBackClickView;

  private View loadStateClickView;

  @UiThread
  public WelfareWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredView(source, R.id.layout_action_bar, "field 'actionBar'");
    View view;
    // findRequiredView fails with an exception naming the field and method if the id is absent, so
    // a layout without this view stops binding at once.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // The debouncing listener drops extra taps that arrive before the first one's handling is
    // done, so rapid double taps trigger onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_action_bar_top, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_more_action_bar_top, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'onClick'");
    target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    loadStateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws here instead of failing on
    // the already cleared click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.loadStateView = null;
    target.mUiContainer = null;

    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    loadStateClickView.setOnClickListener(null);
    loadStateClickView = null;

    // Nulling the target last is what arms the guard above.
    this.target = null;
  }
}
