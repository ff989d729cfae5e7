/*
 * Connects OptimizationActivity's view fields and click handlers to its layout. The constructor
 * looks up each required view in the source view and casts it. For the loading view, back icon and
 * cart icon it also sets a DebouncingOnClickListener that calls reload, back or
 * gotoShoppingTrolley. unbind reverses all of this and can run only once.
 */
package com.evritor.community.supero.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.onecloudmall.wende.client.R;

public class OptimizationActivity_ViewBinding<T extends OptimizationActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  protected T target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131755060;

  private View view2131755049;

  private View view2131755052;

  @UiThread
  public OptimizationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755060 = view;
    // The debouncing listener drops clicks that follow another click too quickly, before reaching
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    view2131755049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shopping_trolley_action_bar_top, "field 'imgShoppingTrolley' and method 'gotoShoppingTrolley'");
    target.imgShoppingTrolley = Utils.castView(view, R.id.img_shopping_trolley_action_bar_top, "field 'imgShoppingTrolley'", ImageView.class);
    view2131755052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoShoppingTrolley();
      }
    });
    target.tvShoppingTrolleyNum = Utils.findRequiredViewAsType(source, R.id.tv_number_trolley_action_bar_top, "field 'tvShoppingTrolleyNum'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_disable_scroll, "field 'viewpager'", ViewPager.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.imgBack = null;
    target.imgShoppingTrolley = null;
    target.tvShoppingTrolleyNum = null;
    target.viewpager = null;
    target.smartTabLayout = null;
    target.tvtitle = null;

    // Detaching the listeners drops their references to the activity.
    view2131755060.setOnClickListener(null);
    view2131755060 = null;
    view2131755049.setOnClickListener(null);
    view2131755049 = null;
    view2131755052.setOnClickListener(null);
    view2131755052 = null;

    this.target = null;
  }
}
