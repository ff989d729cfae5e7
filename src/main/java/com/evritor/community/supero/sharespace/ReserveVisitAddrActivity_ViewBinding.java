/*
 * Binds the address list screen's title, back button, list container, status view and
 * pull-to-refresh list from the source view into the activity's fields, and releases them in
 * unbind(). Each lookup is required, so a missing id or wrong view class makes the constructor
 * throw. unbind() nulls the same fields, then clears the target, so a second call throws
 * IllegalStateException.
 */
package com.evritor.community.supero.sharespace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class ReserveVisitAddrActivity_ViewBinding<T extends ReserveVisitAddrActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReserveVisitAddrActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container_list, "field 'mLlContainer'", LinearLayout.class);
    // LoadStateView and PullToRefreshRecyclerView are app classes, so the layout must use exactly
    // these types under these ids.
    target.mLoadingStatus = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgBack = null;
    target.mLlContainer = null;
    target.mLoadingStatus = null;
    target.pullToRefreshRecyclerView = null;

    this.target = null;
  }
}
