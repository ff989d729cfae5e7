/*
 * Binds the load-state view, content container, sales and average-time texts, rating bar, provider
 * text and image slider of a FoodDetailsActivity into its fields. Clicks on the load-state view go
 * to reload through a debouncing listener. Each lookup throws an exception naming the field if the
 * view is absent or of another type. unbind nulls every field that was set, detaches the stored
 * click listener and clears target, so a second call throws.
 */
package com.evritor.community.most.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.onecloudmall.wende.client.R;

public class FoodDetailsActivity_ViewBinding<T extends FoodDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the reload click listener from it.
   */
  private View layoutLoadingStatusView;

  @UiThread
  public FoodDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    layoutLoadingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    // The container is bound as a plain View, since the activity only toggles its visibility.
    target.uiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'uiContainer'");
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales_food_recycle_adapter, "field 'tvSales'", TextView.class);
    target.tvAverageTime = Utils.findRequiredViewAsType(source, R.id.tv_averageTime, "field 'tvAverageTime'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_food_detail, "field 'mRatingBar'", RatingBar.class);
    target.tvProvider = Utils.findRequiredViewAsType(source, R.id.tv_provider_activity_food_detail, "field 'tvProvider'", TextView.class);
    target.mSliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_activity_food_detail, "field 'mSliderLayout'", SliderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.uiContainer = null;
    target.tvSales = null;
    target.tvAverageTime = null;
    target.mRatingBar = null;
    target.tvProvider = null;
    target.mSliderLayout = null;

    layoutLoadingStatusView.setOnClickListener(null);
    layoutLoadingStatusView = null;

    this.target = null;
  }
}
