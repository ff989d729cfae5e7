/*
 * Binds ReserveDeskActivity's six view fields for ButterKnife, including the pull-to-refresh list,
 * the load-state view and the list container. The constructor fills them from source by ID, and
 * unbind sets them and target back to null.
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

public class ReserveDeskActivity_ViewBinding<T extends ReserveDeskActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReserveDeskActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_action_bar_top, "field 'tvSub'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    // Each lookup is required: a missing ID or a view of another class makes
    // findRequiredViewAsType throw with the quoted field name instead of leaving the field null.
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.mLlContainerListOne = Utils.findRequiredViewAsType(source, R.id.ll_container_list_one, "field 'mLlContainerListOne'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target; the fields are nulled so
    // the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvSub = null;
    target.imgBack = null;
    target.pullToRefreshRecyclerView = null;
    target.mLoadStateView = null;
    target.mLlContainerListOne = null;

    this.target = null;
  }
}
