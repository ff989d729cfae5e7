/*
 * Connects a TopLineNewsFragment to its layout. The constructor looks up three required views by
 * id, stores them in the fragment's fields and sends taps on the status view to reload. unbind
 * clears those fields and the listener, and it may run only once.
 */
package com.evritor.community.supero.topline;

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

public class TopLineNewsFragment_ViewBinding<T extends TopLineNewsFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the status view so unbind can remove the click listener it set.
   */
  private View view2131755060;

  @UiThread
  public TopLineNewsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    // The status view is looked up once, and that one result is used for both the field and the
    // click hook.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadingStatus' and method 'reload'");
    target.mLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    view2131755060 = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so quick
    // repeated taps call reload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUiContainer = null;
    target.mLoadingStatus = null;
    target.pullToRefreshRecyclerView = null;

    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
