/*
 * Binds ChooseCompanyActivity's loading-state view and UI container from the given source view and
 * routes clicks on the loading view to reload(); unbind() clears those fields and the click
 * listener and may only be called once.
 */
package com.evritor.community.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class ChooseCompanyActivity_ViewBinding<T extends ChooseCompanyActivity> implements Unbinder {
  protected T target;

  private View view2131755060;

  @UiThread
  public ChooseCompanyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755060 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so one tap starts at most one reload().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUIContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUIContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.mUIContainer = null;

    // Removing the listener stops the view from holding a reference to the activity after
    // unbinding.
    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
