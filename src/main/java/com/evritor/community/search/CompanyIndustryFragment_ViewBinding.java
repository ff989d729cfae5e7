/*
 * Binds CompanyIndustryFragment's six annotated fields to views in its layout and wires two
 * debounced click handlers: the load-state view calls reload, and the clear-history button calls
 * clearHistory. Each lookup fails, naming the field or method, if an id is missing or has the
 * wrong type. unbind nulls the fields, removes both listeners and throws if it is called again.
 */
package com.evritor.community.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.evritor.community.views.taggroup.TagGroup;
import com.onecloudmall.wende.client.R;

public class CompanyIndustryFragment_ViewBinding<T extends CompanyIndustryFragment> implements Unbinder {
  protected T target;

  private View mLoadingStatusView;

  private View mClearHistoryView;

  @UiThread
  public CompanyIndustryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIndustryTag = Utils.findRequiredView(source, R.id.id_industry_tag, "field 'mIndustryTag'");
    target.mRecentSearch = Utils.findRequiredView(source, R.id.id_recent_search, "field 'mRecentSearch'");
    target.mTagGroupRecentSearch = Utils.findRequiredViewAsType(source, R.id.tag_group_recent_search, "field 'mTagGroupRecentSearch'", TagGroup.class);
    // A single view fills mLoadStateView and carries the reload listener. It is also kept in
    // mLoadingStatusView so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    mLoadingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mContainer'", RelativeLayout.class);
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    // The clear-history button is not a fragment field. It is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_clear_history, "method 'clearHistory'");
    mClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndustryTag = null;
    target.mRecentSearch = null;
    target.mTagGroupRecentSearch = null;
    target.mLoadStateView = null;
    target.mContainer = null;
    target.pullToRefreshRecyclerView = null;

    // Removing the listeners stops clicks from calling reload or clearHistory on a fragment whose
    // fields are now null.
    mLoadingStatusView.setOnClickListener(null);
    mLoadingStatusView = null;
    mClearHistoryView.setOnClickListener(null);
    mClearHistoryView = null;

    this.target = null;
  }
}
