/*
 * Binds a FoodListFragment's load-state view, pull-to-refresh list and UI container from its root
 * view, and routes debounced taps on the load-state view to the fragment's reload. unbind nulls
 * the three fields and detaches that one listener through the privately kept view. It then clears
 * target, so any further call throws.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class FoodListFragment_ViewBinding<T extends FoodListFragment> implements Unbinder {
  protected T target;

  private View layoutLoadingStatusView;

  @UiThread
  public FoodListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming the field and the method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'reload'");
    target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    layoutLoadingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    // Only the load-state view is clickable; the list and the container are found and cast in one
    // step each.
    target.ptrList = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'ptrList'", PullToRefreshRecyclerView.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadStateView = null;
    target.ptrList = null;
    target.mUiContainer = null;

    layoutLoadingStatusView.setOnClickListener(null);
    layoutLoadingStatusView = null;

    this.target = null;
  }
}
