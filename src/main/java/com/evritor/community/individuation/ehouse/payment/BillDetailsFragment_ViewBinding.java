/*
 * Connects a BillDetailsFragment's bound fields to its layout with ButterKnife. The constructor
 * finds each view by id and checks it against the expected class, and unbind() sets the six fields
 * back to null. No click listeners are attached here; the fragment sets its own.
 */
package com.evritor.community.individuation.ehouse.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class BillDetailsFragment_ViewBinding<T extends BillDetailsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BillDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.mTvPaymentTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_payment_total_price, "field 'mTvPaymentTotalPrice'", TextView.class);
    target.mTvPaymentHouseName = Utils.findRequiredViewAsType(source, R.id.tv_payment_house_name, "field 'mTvPaymentHouseName'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadingView'", LoadStateView.class);
    target.mUicontainer = Utils.findRequiredViewAsType(source, R.id.uicontainer, "field 'mUicontainer'", RelativeLayout.class);
    target.mRclBillList = Utils.findRequiredViewAsType(source, R.id.rcl_bill_list, "field 'mRclBillList'", ListView.class);
    target.mBtnMerge = Utils.findRequiredViewAsType(source, R.id.btn_merge, "field 'mBtnMerge'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, after the fields are cleared, throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPaymentTotalPrice = null;
    target.mTvPaymentHouseName = null;
    target.mLoadingView = null;
    target.mUicontainer = null;
    target.mRclBillList = null;
    target.mBtnMerge = null;

    this.target = null;
  }
}
