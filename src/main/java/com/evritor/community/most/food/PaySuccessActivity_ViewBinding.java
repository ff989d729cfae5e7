/*
 * Connects the eleven annotated view fields of PaySuccessActivity to views in a layout, and
 * disconnects them again. The constructor looks up each id under the given source view and stores
 * the result in the matching field of the target. unbind sets all eleven fields to null and drops
 * the target, so calling it a second time throws.
 */
package com.evritor.community.most.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PaySuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The third argument names the field in the error raised when the id cannot be found under
    // source, so binding stops on a layout that lacks any of these views.
    target.orderView = Utils.findRequiredView(source, R.id.layout_container_order_info, "field 'orderView'");
    target.tvRepairNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice_repair, "field 'tvRepairNotice'", TextView.class);
    target.tv_contact_tag = Utils.findRequiredViewAsType(source, R.id.tv_contact_tag, "field 'tv_contact_tag'", TextView.class);
    target.tv_addr_tag = Utils.findRequiredViewAsType(source, R.id.tv_addr_tag, "field 'tv_addr_tag'", TextView.class);
    target.tv_name_tag = Utils.findRequiredViewAsType(source, R.id.tv_name_tag, "field 'tv_name_tag'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.mCdSubDetail = Utils.findRequiredViewAsType(source, R.id.cd_sub_detail, "field 'mCdSubDetail'", CardView.class);
    target.mVInterval = Utils.findRequiredView(source, R.id.v_interval, "field 'mVInterval'");
    target.mIdPrice = Utils.findRequiredViewAsType(source, R.id.id_price, "field 'mIdPrice'", LinearLayout.class);
    target.ll_invoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'll_invoice'", LinearLayout.class);
    target.tv_overdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'tv_overdue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is set to null at the end, so the next call finds
    // null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderView = null;
    target.tvRepairNotice = null;
    target.tv_contact_tag = null;
    target.tv_addr_tag = null;
    target.tv_name_tag = null;
    target.tv_name = null;
    target.mCdSubDetail = null;
    target.mVInterval = null;
    target.mIdPrice = null;
    target.ll_invoice = null;
    target.tv_overdue = null;

    this.target = null;
  }
}
