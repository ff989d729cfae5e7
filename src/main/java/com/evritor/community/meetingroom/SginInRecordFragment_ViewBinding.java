/*
 * Binds the three views of SginInRecordFragment's layout into its fields and routes a tap on the
 * loading status view to reload(); unbind() reverses every assignment. The fragment creates this
 * binding through ButterKnife.bind in onCreateView and calls unbind() from onDestroyView.
 */
package com.evritor.community.meetingroom;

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

public class SginInRecordFragment_ViewBinding<T extends SginInRecordFragment> implements Unbinder {
  protected T target;

  private View view2131755060;

  @UiThread
  public SginInRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error ButterKnife throws when the id is missing from
    // the inflated layout.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadingStatus' and method 'reload'");
    target.mLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    // Kept so unbind can detach the click listener from the same view after the target field is
    // cleared.
    view2131755060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingStatus = null;
    target.mUiContainer = null;
    target.pullToRefreshView = null;

    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
