/*
 * Connects ComplainActivityNew's annotated fields to views found under the given root and sends
 * clicks on the back icon, the new_complain text and the loading-state view to back,
 * reportComplain and reload. It must be constructed after the activity's layout is set, because
 * each required lookup fails if its id is absent. unbind reverses this by clearing the fields and
 * removing the click listeners, and it may be called only once.
 */
package com.evritor.community.complain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class ComplainActivityNew_ViewBinding<T extends ComplainActivityNew> implements Unbinder {
  protected T target;

  /**
   * These fields keep the three clickable views so that unbind can detach their listeners after
   * the activity's own fields are cleared.
   */
  private View view2131755049;

  private View view2131755607;

  private View view2131755060;

  @UiThread
  public ComplainActivityNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    view2131755049 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, which limits rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_complain, "field 'tvReportComplain' and method 'reportComplain'");
    target.tvReportComplain = Utils.castView(view, R.id.new_complain, "field 'tvReportComplain'", TextView.class);
    view2131755607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportComplain();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'reload'");
    target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    view2131755060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.tvReportComplain = null;
    target.loadStateView = null;
    target.mUiContainer = null;
    target.pullToRefreshRecyclerView = null;

    // Removing the listeners drops their references to target, so the views no longer hold the
    // activity.
    view2131755049.setOnClickListener(null);
    view2131755049 = null;
    view2131755607.setOnClickListener(null);
    view2131755607 = null;
    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
