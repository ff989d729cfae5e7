/*
 * Binds three views from the given source into a ChooseAreaActivity and makes taps on the
 * loading-status view call its reload method. The constructor does all lookups, and each one
 * throws if its view is absent. unbind undoes the field assignments and the listener. It may run
 * only once per binding.
 */
package com.evritor.community.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class ChooseAreaActivity_ViewBinding<T extends ChooseAreaActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the loading-status view so unbind can detach the listener attached to it in the
   * constructor.
   */
  private View view2131755060;

  @UiThread
  public ChooseAreaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.btnDropDown = Utils.findRequiredViewAsType(source, R.id.btn_dropdown_activity_home1, "field 'btnDropDown'", Button.class);
    View view;
    // The view is looked up once and then cast, because it serves both as the mLoadStateView field
    // and as the click source for reload.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnDropDown = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;

    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
