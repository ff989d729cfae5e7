/*
 * Binds the company list screen's title, back button, list container, status view and
 * pull-to-refresh list into the activity's fields, and clears them in unbind(). Each lookup is
 * required, so a missing id or a view of another class makes binding throw. unbind() nulls the
 * fields before dropping the target, after which a repeat call throws IllegalStateException.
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

public class ReserveVisitCompanyActivity_ViewBinding<T extends ReserveVisitCompanyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReserveVisitCompanyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container_list, "field 'mLlContainer'", LinearLayout.class);
    target.mLoadingStatus = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    // The company screen uses the same five ids as the address screen, so its own layout must
    // still declare all five.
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

    // Nulling the target last is what the check at the top of unbind() relies on.
    this.target = null;
  }
}
