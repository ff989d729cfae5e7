/*
 * Fills the two ButterKnife-annotated fields of PopDetailFilterViewHolder, the filter name text
 * and the select divider, from the inflated row, and clears them on unbind. A missing
 * tv_filter_name or divider_select fails the required lookup with an error naming the field. A
 * second unbind throws because target is already null.
 */
package com.evritor.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class PopFlatDetailFilterRecycleViewAdapter$PopDetailFilterViewHolder_ViewBinding<T extends PopFlatDetailFilterRecycleViewAdapter.PopDetailFilterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PopFlatDetailFilterRecycleViewAdapter$PopDetailFilterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.mTvFilterName = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'mTvFilterName'", TextView.class);
    target.mDividerSelect = Utils.findRequiredView(source, R.id.divider_select, "field 'mDividerSelect'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvFilterName = null;
    target.mDividerSelect = null;

    this.target = null;
  }
}
