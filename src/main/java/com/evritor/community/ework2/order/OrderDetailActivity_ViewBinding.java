/*
 * Wires OrderDetailActivity's annotated fields and click handlers to views in a given root. The
 * constructor looks up each required id and casts it to the field type. It routes clicks on the
 * back icon and on the load-state view to back() and reload(). unbind clears those fields and
 * listeners and may be called only once.
 */
package com.evritor.community.ework2.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the target's field is cleared separately.
   */
  private View viewBack;

  private View viewReload;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, with this description in its message, when the id is absent from the
    // source view, so the bound layout must contain every id listed here.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    viewBack = view;
    // ButterKnife's debouncing listener drops clicks that arrive right after another handled
    // click, then calls the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.tv_name = null;
    target.tv_desc = null;

    // Listeners are removed before the references are dropped, so views that outlive the binding
    // no longer call into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReload.setOnClickListener(null);
    viewReload = null;

    this.target = null;
  }
}
