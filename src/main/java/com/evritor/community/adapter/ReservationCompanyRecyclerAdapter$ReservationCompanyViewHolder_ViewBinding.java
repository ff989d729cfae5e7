/*
 * Connects a company row's logo image and name text to its view holder and releases them again.
 * The constructor fills both holder fields from the row view, and unbind empties them.
 */
package com.evritor.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.CenterTextView;
import com.onecloudmall.wende.client.R;

public class ReservationCompanyRecyclerAdapter$ReservationCompanyViewHolder_ViewBinding<T extends ReservationCompanyRecyclerAdapter.ReservationCompanyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReservationCompanyRecyclerAdapter$ReservationCompanyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time when the id is missing from the row layout or the view has
    // another type.
    target.mIvCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'mIvCompanyLogo'", ImageView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", CenterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCompanyLogo = null;
    target.mTvCompanyName = null;

    this.target = null;
  }
}
