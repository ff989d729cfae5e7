/*
 * Binds five views of a MctServiceFragment layout to fields on that fragment, and later clears
 * them. The constructor looks each view up by id under the given source view and assigns it to the
 * matching target field. unbind sets the same fields to null and then drops the target reference,
 * so each binding can be unbound only once.
 */
package com.evritor.community.individuation.mct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.MPtrClassicFrameLayout;
import com.onecloudmall.wende.client.R;

public class MctServiceFragment_ViewBinding<T extends MctServiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MctServiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view has
    // another type, so the layout must contain all five ids.
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.mRefreshableView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'mRefreshableView'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mPtrClassicFrameLayout'", MPtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tv_app_name = null;
    target.mUiContainer = null;
    target.mLoadStateView = null;
    target.mRefreshableView = null;
    target.mPtrClassicFrameLayout = null;

    this.target = null;
  }
}
