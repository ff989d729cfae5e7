/*
 * Binds MeetingRoomActivity's view fields and its reload click handler from a source view, and
 * undoes both in unbind. The loading-status view is used twice: as the loadStateView field and as
 * the click target whose listener calls target.reload. That view is kept in reloadView so unbind
 * can detach its listener. unbind works only once, because a second call finds target null and
 * throws.
 */
package com.evritor.community.meetingroom;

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

public class MeetingRoomActivity_ViewBinding<T extends MeetingRoomActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View reloadView;

  @UiThread
  public MeetingRoomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.tvReportRepair = Utils.findRequiredViewAsType(source, R.id.tv_save_action_bar_top, "field 'tvReportRepair'", TextView.class);
    View view;
    // Looked up once as a plain View and then cast, because the same view is needed both as the
    // typed loadStateView field and as a View for the listener.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'reload'");
    target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    reloadView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before it calls doClick, which
    // forwards the click to reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.layoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'layoutUiContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.tvReportRepair = null;
    target.loadStateView = null;
    target.pullToRefreshRecyclerView = null;
    target.layoutUiContainer = null;

    // The listener is removed before the reference is dropped, so the view no longer calls reload
    // on an unbound activity.
    reloadView.setOnClickListener(null);
    reloadView = null;

    this.target = null;
  }
}
