/*
 * Binds six views from HomeFragmentNative's layout into its fields by id and type when the binding
 * is constructed, and nulls them on unbind. unbind works only once: it clears target at the end,
 * so a second call throws IllegalStateException.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class HomeFragmentNative_ViewBinding<T extends HomeFragmentNative> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragmentNative_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type; no listeners are attached, so unbind only clears the fields.
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", EditText.class);
    target.btnChangeProject = Utils.findRequiredViewAsType(source, R.id.btn_change_project, "field 'btnChangeProject'", Button.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.mRefreshableView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'mRefreshableView'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_search = null;
    target.btnChangeProject = null;
    target.mUiContainer = null;
    target.mLoadStateView = null;
    target.mRefreshableView = null;
    target.mPtrClassicFrameLayout = null;

    // Clearing target is what makes a later unbind throw instead of running twice.
    this.target = null;
  }
}
