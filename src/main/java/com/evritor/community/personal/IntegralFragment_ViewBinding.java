/*
 * Binds IntegralFragment's list, status and container views from the inflated layout and sends
 * taps on the status view to its reload method, then undoes all of this in unbind. The constructor
 * runs inside ButterKnife.bind in onCreateView, and unbind is called from onDestroyView.
 */
package com.evritor.community.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class IntegralFragment_ViewBinding<T extends IntegralFragment> implements Unbinder {
  protected T target;

  /**
   * Stored so that unbind can detach the click listener set on it.
   */
  private View view2131755060;

  @UiThread
  public IntegralFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.listviewPullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'listviewPullToRefresh'", PullToRefreshRecyclerView.class);
    View view;
    // A missing status view fails here, with a message naming the field and the reload method that
    // need it.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'reload'");
    target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    view2131755060 = view;
    // The debouncing listener ignores rapid repeat taps before it calls reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once: after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listviewPullToRefresh = null;
    target.loadStateView = null;
    target.mUiContainer = null;

    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
