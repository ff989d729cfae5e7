/*
 * Binds OrderTableActivity's four annotated views from a source root and routes clicks on the
 * loading-status view to reload; unbind undoes both.
 */
package com.evritor.community.ework.ordertable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class OrderTableActivity_ViewBinding<T extends OrderTableActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the reload listener from the loading-status view.
   */
  private View view2131755060;

  @UiThread
  public OrderTableActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    // No cast is needed here because v_container is declared as a plain View.
    target.v_container = Utils.findRequiredView(source, R.id.id_container, "field 'v_container'");
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_table, "field 'mPullToRefresh'", PullToRefreshRecyclerView.class);
    target.tv_tenancy = Utils.findRequiredViewAsType(source, R.id.tv_tenancy, "field 'tv_tenancy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, instead of failing on the already-nulled view
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.v_container = null;
    target.mPullToRefresh = null;
    target.tv_tenancy = null;

    // Removing the listener ends the view's hold on the target, which the anonymous listener
    // captures.
    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
