/*
 * Looks up the eight views that MyWalletActivity declares with @BindView from a source view tree
 * when constructed, among them the banner, the pull-to-refresh list and three entry rows. unbind
 * sets every one of those fields back to null and then drops the target. Each id and class here
 * must match the activity's annotations and its layout, or construction fails.
 */
package com.evritor.community.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;
import com.youth.banner.Banner;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyWalletActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLlContainer'", LinearLayout.class);
    target.mLoadingStatus = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // The list is bound as the PullToRefreshRecyclerView wrapper, and the activity reaches the
    // inner RecyclerView through getRefreshableView.
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source,R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.ll_account = Utils.findRequiredViewAsType(source,R.id.ll_account,"field 'll_account'", LinearLayout.class);
    target.ll_qr_code = Utils.findRequiredViewAsType(source,R.id.ll_qr_code,"field 'll_qr_code'",LinearLayout.class);
    target.ll_wallet_more = Utils.findRequiredViewAsType(source,R.id.ll_wallet_more,"field 'll_wallet_more'",LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call fails here, because the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.mLlContainer = null;
    target.mLoadingStatus = null;
    target.mBanner = null;
    target.pullToRefreshRecyclerView = null;
    target.ll_account = null;
    target.ll_qr_code = null;
    target.ll_wallet_more = null;

    this.target = null;
  }
}
