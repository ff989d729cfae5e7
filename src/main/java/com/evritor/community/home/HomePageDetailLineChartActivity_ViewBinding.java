/*
 * Binds the activity's annotated view fields and its back-button click when constructed, and
 * undoes both in unbind. The constructor looks up each required view by id, casts it to the
 * field's type, and keeps the back button so its listener can be removed later. unbind clears
 * every field and that listener, then drops the target, so a second call throws
 * IllegalStateException.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class HomePageDetailLineChartActivity_ViewBinding<T extends HomePageDetailLineChartActivity> implements Unbinder {
  protected T target;

  private View view2131755049;

  @UiThread
  public HomePageDetailLineChartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it appears in the error if the
    // layout lacks this view.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    view2131755049 = view;
    // DebouncingOnClickListener ignores clicks that come too close together and forwards the rest
    // to back(), which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.mLoadingStatus = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.mLoadingStatus = null;
    target.pullToRefresh = null;
    target.mUiContainer = null;

    view2131755049.setOnClickListener(null);
    view2131755049 = null;

    this.target = null;
  }
}
