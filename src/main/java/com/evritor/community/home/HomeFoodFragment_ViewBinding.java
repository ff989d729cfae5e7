/*
 * Connects HomeFoodFragment's views for ButterKnife. The constructor finds each required view by
 * id, casts it into the fragment's field and attaches debounced click listeners that call reload
 * and gotoShoppingTrolley. unbind reverses this by nulling the fragment's fields and removing both
 * listeners. Because target is cleared on the first unbind, a second call throws
 * IllegalStateException.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.DisableScrollViewPager;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.onecloudmall.wende.client.R;

public class HomeFoodFragment_ViewBinding<T extends HomeFoodFragment> implements Unbinder {
  protected T target;

  /**
   * These two views are kept because they carry click listeners that unbind must remove.
   */
  private View viewLoadingStatus;

  private View viewImgShoppingTrolley;

  @UiThread
  public HomeFoodFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    viewLoadingStatus = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after an earlier one, so a
    // double tap calls reload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shopping_trolley_action_bar_top, "field 'imgShoppingTrolley' and method 'gotoShoppingTrolley'");
    target.imgShoppingTrolley = Utils.castView(view, R.id.img_shopping_trolley_action_bar_top, "field 'imgShoppingTrolley'", ImageView.class);
    viewImgShoppingTrolley = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoShoppingTrolley();
      }
    });
    // findRequiredViewAsType finds the view and checks its type in one step, for views that need
    // no listener.
    target.tvShoppingTrolleyNum = Utils.findRequiredViewAsType(source, R.id.tv_number_trolley_action_bar_top, "field 'tvShoppingTrolleyNum'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_disable_scroll, "field 'viewpager'", DisableScrollViewPager.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.imgShoppingTrolley = null;
    target.tvShoppingTrolleyNum = null;
    target.viewpager = null;
    target.smartTabLayout = null;
    target.tvtitle = null;

    // Removing the listeners stops them from calling methods on a fragment whose fields are now
    // null.
    viewLoadingStatus.setOnClickListener(null);
    viewLoadingStatus = null;
    viewImgShoppingTrolley.setOnClickListener(null);
    viewImgShoppingTrolley = null;

    this.target = null;
  }
}
