/*
 * Binds a WelfareTopViewHolder's image and title views by id in the constructor, failing if either
 * view is missing or has the wrong type. unbind clears both fields and the target reference, and a
 * second unbind throws IllegalStateException.
 */
package com.evritor.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class WelfareTopRecycleAdapter$WelfareTopViewHolder_ViewBinding<T extends WelfareTopRecycleAdapter.WelfareTopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WelfareTopRecycleAdapter$WelfareTopViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.imgWelfare = Utils.findRequiredViewAsType(source, R.id.img_welfare, "field 'imgWelfare'", ImageView.class);
    target.tvTitleWelfare = Utils.findRequiredViewAsType(source, R.id.tv_title_welfare, "field 'tvTitleWelfare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check catches unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgWelfare = null;
    target.tvTitleWelfare = null;

    this.target = null;
  }
}
