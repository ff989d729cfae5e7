/*
 * Binds FoodShopDetailsActivity's annotated fields to views in the given source view and routes
 * taps on the loading-status view to reload. The constructor looks up each required view by id and
 * assigns it to the target. It keeps the clickable view so that unbind can detach its listener.
 * unbind clears every field and that listener, then drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class FoodShopDetailsActivity_ViewBinding<T extends FoodShopDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View view2131755060;

  @UiThread
  public FoodShopDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout. One lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755060 = view;
    // Taps pass through ButterKnife's debouncing listener before reaching reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.rbShopRating = Utils.findRequiredViewAsType(source, R.id.rb_shop_rating, "field 'rbShopRating'", RatingBar.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvShopAddr = Utils.findRequiredViewAsType(source, R.id.tv_shop_addr, "field 'tvShopAddr'", TextView.class);
    target.tvShopCuisine = Utils.findRequiredViewAsType(source, R.id.tv_shop_cuisine, "field 'tvShopCuisine'", TextView.class);
    target.tvShopTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_time, "field 'tvShopTime'", TextView.class);
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.tvTitle = null;
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.rbShopRating = null;
    target.tvShopPrice = null;
    target.tvShopAddr = null;
    target.tvShopCuisine = null;
    target.tvShopTime = null;
    target.pullToRefreshRecyclerView = null;

    // Detaching the listener drops its reference to the activity held by the view.
    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
