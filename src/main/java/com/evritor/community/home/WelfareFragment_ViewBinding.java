/*
 * Binds the views of a WelfareFragment layout into the fragment's fields for two parallel
 * sections, food and flat. Each section has a loading-status view, a container, a content view, a
 * slider and a pull-to-refresh list. Only the two loading-status views get click listeners, which
 * call reloadFood and reloadFlat respectively. Those two views are kept in private fields so
 * unbind can detach them. Construct once on the UI thread after the layout exists, and unbind
 * once, which nulls every bound field and listener.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.evritor.community.views.slider.SliderLayout;
import com.onecloudmall.wende.client.R;

public class WelfareFragment_ViewBinding<T extends WelfareFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after the target's own field has been nulled.
   */
  private View foodLoadStateView;

  private View flatLoadStateView;

  @UiThread
  public WelfareFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_loading_status_food_fragment_welfare, "field 'mFoodLoadStateView' and method 'reloadFood'");
    target.mFoodLoadStateView = Utils.castView(view, R.id.layout_loading_status_food_fragment_welfare, "field 'mFoodLoadStateView'", LoadStateView.class);
    foodLoadStateView = view;
    // Tapping the food section's loading view reruns its load through reloadFood; rapid repeat
    // taps are suppressed by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadFood();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loading_status_flat_fragment_welfare, "field 'mFlatLoadStateView' and method 'reloadFlat'");
    target.mFlatLoadStateView = Utils.castView(view, R.id.layout_loading_status_flat_fragment_welfare, "field 'mFlatLoadStateView'", LoadStateView.class);
    flatLoadStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadFlat();
      }
    });
    // Containers and content views are bound as untyped Views, so any view class placed under
    // these ids is accepted.
    target.foodContainer = Utils.findRequiredView(source, R.id.layout_ui_container_food_fragment_welfare, "field 'foodContainer'");
    target.flatContainer = Utils.findRequiredView(source, R.id.layout_ui_container_flat_fragment_welfare, "field 'flatContainer'");
    target.foodView = Utils.findRequiredView(source, R.id.layout_food_fragment_welfare, "field 'foodView'");
    target.flatView = Utils.findRequiredView(source, R.id.layout_flat_fragment_welfare, "field 'flatView'");
    target.foodSliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_food_fragment_welfare, "field 'foodSliderLayout'", SliderLayout.class);
    target.foodPtr = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'foodPtr'", PullToRefreshRecyclerView.class);
    target.flatSliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_flat_fragment_welfare, "field 'flatSliderLayout'", SliderLayout.class);
    target.flatPtr = Utils.findRequiredViewAsType(source, R.id.listview_flat, "field 'flatPtr'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice; target is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFoodLoadStateView = null;
    target.mFlatLoadStateView = null;
    target.foodContainer = null;
    target.flatContainer = null;
    target.foodView = null;
    target.flatView = null;
    target.foodSliderLayout = null;
    target.foodPtr = null;
    target.flatSliderLayout = null;
    target.flatPtr = null;

    // Detaching the listeners drops their captured fragment reference.
    foodLoadStateView.setOnClickListener(null);
    foodLoadStateView = null;
    flatLoadStateView.setOnClickListener(null);
    flatLoadStateView = null;

    this.target = null;
  }
}
