/*
 * Connects the view fields of SelectOrderAddressActivity to views found by id in a source
 * hierarchy, and sends clicks on the back icon, the load-state view and the add-address row to
 * target.onClick. The constructor looks up each required view, casts it to the field's type and,
 * for the three clickable views, keeps a reference so the listener can be removed later. unbind
 * clears the fields, the listeners and the target, and a second call throws.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class SelectOrderAddressActivity_ViewBinding<T extends SelectOrderAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener; there is one such field for
   * each clickable view.
   */
  private View view2131755049;

  private View view2131755060;

  private View view2131756343;

  @UiThread
  public SelectOrderAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    view2131755049 = view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier click has
    // been handled, then passes the view on to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'onClick'");
    target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    view2131755060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listviewPullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'listviewPullToRefresh'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_new_address, "field 'rlAddNewAddress' and method 'onClick'");
    target.rlAddNewAddress = Utils.castView(view, R.id.rl_add_new_address, "field 'rlAddNewAddress'", RelativeLayout.class);
    view2131756343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.tvTitle = null;
    target.loadStateView = null;
    target.listviewPullToRefresh = null;
    target.rlAddNewAddress = null;
    target.mUiContainer = null;

    // Removes each listener so the clickable views no longer hold a reference to the activity.
    view2131755049.setOnClickListener(null);
    view2131755049 = null;
    view2131755060.setOnClickListener(null);
    view2131755060 = null;
    view2131756343.setOnClickListener(null);
    view2131756343 = null;

    this.target = null;
  }
}
