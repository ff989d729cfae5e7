/*
 * Fills MyCardListActivity's annotated view fields by looking up each ID in the given root view,
 * and routes clicks on the loading-status view to reload() through a debounced listener. unbind()
 * reverses this: it clears the fields and the click listener, and it can run only once per
 * binding.
 */
package com.evritor.community.cardpack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class MyCardListActivity_ViewBinding<T extends MyCardListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View loadingStatusView;

  @UiThread
  public MyCardListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the ID is missing or the view
    // has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_save_action_bar_top, "field 'tvAdd'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    // The loading-status view is looked up once and serves both the field and the click handler,
    // hence the combined description.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadingStatus' and method 'reload'");
    target.mLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    loadingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mLlYetBind = Utils.findRequiredViewAsType(source, R.id.ll_yet_bind, "field 'mLlYetBind'", LinearLayout.class);
    target.mListBindedVipCard = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'mListBindedVipCard'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvAdd = null;
    target.imgBack = null;
    target.mLoadingStatus = null;
    target.mLlYetBind = null;
    target.mListBindedVipCard = null;

    // Removing the listener drops the anonymous handler that still refers to the target activity.
    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;

    this.target = null;
  }
}
