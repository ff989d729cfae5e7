/*
 * Looks up four required views in the fragment's layout and assigns them to the fragment's fields,
 * then clears those fields again on unbind. The constructor must run with the inflated root view
 * before the fragment uses the fields. Unbind may run only once, because the stored target is
 * nulled and a second call throws.
 */
package com.evritor.community.individuation.ehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class InstructFragment_ViewBinding<T extends InstructFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InstructFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.fl_ui_container, "field 'uiContainer'", FrameLayout.class);
    target.toast_container = Utils.findRequiredViewAsType(source, R.id.toast_container, "field 'toast_container'", RelativeLayout.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of doing nothing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiContainer = null;
    target.toast_container = null;
    target.mLoadStateView = null;
    target.pullToRefreshView = null;

    this.target = null;
  }
}
