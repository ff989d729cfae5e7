/*
 * Connects a FoodMainFragment to its inflated layout. The constructor finds each required view by
 * id, stores it in the matching field of the target, and routes clicks on the more-types icon to
 * showMore. unbind reverses this and can succeed only once.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.onecloudmall.wende.client.R;

public class FoodMainFragment_ViewBinding<T extends FoodMainFragment> implements Unbinder {
  protected T target;

  private View showMoreView;

  @UiThread
  public FoodMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.loadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    target.uiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'uiContainer'");
    target.actionBarOperation = Utils.findRequiredView(source, R.id.action_bar_food_operation, "field 'actionBarOperation'");
    target.cbChangeViewFragmentFood = Utils.findRequiredViewAsType(source, R.id.cb_change_view_fragment_food, "field 'cbChangeViewFragmentFood'", CheckBox.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.viewpagerDisableScroll = Utils.findRequiredViewAsType(source, R.id.viewpager_disable_scroll, "field 'viewpagerDisableScroll'", ViewPager.class);
    View view;
    // The icon is both a field and a click target, so it is looked up once, cast, and kept in
    // showMoreView for unbinding. The debouncing listener ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.iv_show_more_type, "field 'ivMore' and method 'showMore'");
    target.ivMore = Utils.castView(view, R.id.iv_show_more_type, "field 'ivMore'", ImageView.class);
    showMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showMore();
      }
    });
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second call throws because target is cleared at the end of the first. Nulling the fields
    // lets the fragment detect that its view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadStateView = null;
    target.uiContainer = null;
    target.actionBarOperation = null;
    target.cbChangeViewFragmentFood = null;
    target.smartTabLayout = null;
    target.viewpagerDisableScroll = null;
    target.ivMore = null;

    showMoreView.setOnClickListener(null);
    showMoreView = null;

    this.target = null;
  }
}
