/*
 * Looks up ElegantFragment's three annotated views in the inflated layout and stores them in its
 * fields. unbind sets them back to null and drops the target, and calling it twice throws
 * IllegalStateException. ElegantFragment keeps the returned Unbinder and calls unbind in
 * onDestroy.
 */
package com.evritor.community.supero.elegant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class ElegantFragment_ViewBinding<T extends ElegantFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ElegantFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing or belongs to a
    // view of another type.
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUiContainer = null;
    target.mLoadStateView = null;
    target.recyclerView = null;

    this.target = null;
  }
}
