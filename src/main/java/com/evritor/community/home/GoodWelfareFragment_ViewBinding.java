/*
 * Connects the views of GoodWelfareFragment's layout to its fields by id and casts each one to the
 * field's type. It also sets a debounced click listener on the loading-status view that calls the
 * fragment's onClick. unbind clears every field and that listener, and a second unbind throws.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshScrollView;
import com.evritor.community.views.viewpagerindicator.CirclePageIndicator;
import com.onecloudmall.wende.client.R;

public class GoodWelfareFragment_ViewBinding<T extends GoodWelfareFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131755060;

  @UiThread
  public GoodWelfareFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    // The same view is both the loadStateView field and the click target, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'onClick'");
    target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    view2131755060 = view;
    // Debouncing drops further clicks that arrive in quick succession, so a rapid double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_scrollview, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.viewpagerContainer = Utils.findRequiredViewAsType(source, R.id.rl_viewpage_container_top, "field 'viewpagerContainer'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_good_welfare, "field 'viewpager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_circle, "field 'circleIndicator'", CirclePageIndicator.class);
    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", LinearLayout.class);
    target.rlContainerWebview = Utils.findRequiredViewAsType(source, R.id.rl_container_webview, "field 'rlContainerWebview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: once it is null, another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.loadStateView = null;
    target.mPullToRefreshScrollView = null;
    target.viewpagerContainer = null;
    target.viewpager = null;
    target.circleIndicator = null;
    target.uiContainer = null;
    target.rlContainerWebview = null;

    // Removing the listener stops a later click from calling onClick on a fragment whose views are
    // cleared.
    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
