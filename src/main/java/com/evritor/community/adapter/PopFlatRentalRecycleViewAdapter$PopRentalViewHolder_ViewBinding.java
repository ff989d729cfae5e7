/*
 * Connects a rental row holder to its views: the constructor looks up the price text and the
 * selection divider in the item view and stores them in the holder's fields. unbind sets both
 * fields and the stored holder back to null.
 */
package com.evritor.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class PopFlatRentalRecycleViewAdapter$PopRentalViewHolder_ViewBinding<T extends PopFlatRentalRecycleViewAdapter.PopRentalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PopFlatRentalRecycleViewAdapter$PopRentalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_rental_price, "field 'mTvPrice'", TextView.class);
    target.mDividerSelect = Utils.findRequiredView(source, R.id.divider_select, "field 'mDividerSelect'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the holder already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPrice = null;
    target.mDividerSelect = null;

    this.target = null;
  }
}
