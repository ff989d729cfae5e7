/*
 * Binds a ReservationTimeFragment's loading-status view and recycler view from a layout, and sends
 * debounced taps on the status view to the fragment's reload(). The constructor assigns both
 * views; unbind() undoes this and may run only once.
 */
package com.evritor.community.goodwelfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class ReservationTimeFragment_ViewBinding<T extends ReservationTimeFragment> implements Unbinder {
  protected T target;

  private View view2131755060;

  @UiThread
  public ReservationTimeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLayoutLoadingStatus' and method 'reload'");
    target.mLayoutLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLayoutLoadingStatus'", LoadStateView.class);
    // Kept so unbind() can remove the click listener after the target's field is cleared.
    view2131755060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutLoadingStatus = null;
    target.mRecyclerview = null;

    // Removing the listener drops the anonymous callback's hold on the target.
    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
