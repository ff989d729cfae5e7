/*
 * Binds three views of the fragment's layout into the target fragment's fields when constructed,
 * and clears them again in unbind. Each lookup finds the view by id inside the given root view and
 * casts it to the field's type. unbind must be called at most once: a second call throws because
 * target has already been nulled.
 */
package com.evritor.community.supero.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class OptimizationFragment_ViewBinding<T extends OptimizationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OptimizationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", LinearLayout.class);
    target.loadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the null check and the field clearing work on one reference, after which
    // the binding drops its own link to the fragment.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiContainer = null;
    target.loadStateView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
