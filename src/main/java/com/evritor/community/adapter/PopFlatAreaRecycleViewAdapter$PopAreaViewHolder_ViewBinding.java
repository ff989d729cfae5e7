/*
 * Fills the two ButterKnife-annotated fields of PopAreaViewHolder from the inflated row and clears
 * them again on unbind. The required lookups fail with an error naming the field if the row lacks
 * tv_area or divider_select. unbind may run only once: a second call finds target already cleared
 * and throws.
 */
package com.evritor.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class PopFlatAreaRecycleViewAdapter$PopAreaViewHolder_ViewBinding<T extends PopFlatAreaRecycleViewAdapter.PopAreaViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PopFlatAreaRecycleViewAdapter$PopAreaViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mDividerSelect = Utils.findRequiredView(source, R.id.divider_select, "field 'mDividerSelect'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvArea = null;
    target.mDividerSelect = null;

    this.target = null;
  }
}
