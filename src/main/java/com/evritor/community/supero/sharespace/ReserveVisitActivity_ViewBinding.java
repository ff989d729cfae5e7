/*
 * Connects the visit-booking screen's fields to their views and later releases them. The
 * constructor looks up each id in the given source view and stores the typed result straight into
 * the matching field of the target activity, so the source must already hold the inflated layout.
 * unbind() reverses this by nulling each of those fields and then dropping its own reference to
 * the target, which makes a second unbind() throw. Binding and unbinding are meant to happen on
 * the UI thread, as the annotations mark.
 */
package com.evritor.community.supero.sharespace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

/**
 * The type parameter lets a subclass of the activity be bound with the same code, since every
 * assignment only needs fields declared on the activity.
 */
public class ReserveVisitActivity_ViewBinding<T extends ReserveVisitActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind() and is null afterwards; that null is how unbind()
   * detects a repeated call.
   */
  protected T target;

  @UiThread
  public ReserveVisitActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another class makes binding throw, and
    // the quoted field name is what the library puts in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.tv_welcome_content = Utils.findRequiredViewAsType(source, R.id.tv_welcome_content, "field 'tv_welcome_content'", TextView.class);
    target.btn_visit_confirm = Utils.findRequiredViewAsType(source, R.id.btn_visit_confirm, "field 'btn_visit_confirm'", Button.class);
    target.et_contact_name = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'et_contact_name'", EditText.class);
    target.select_et_contact = Utils.findRequiredViewAsType(source, R.id.select_et_contact, "field 'select_et_contact'", ImageView.class);
    target.btn_contants = Utils.findRequiredViewAsType(source, R.id.btn_contants, "field 'btn_contants'", Button.class);
    target.et_contact_phone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'et_contact_phone'", EditText.class);
    target.select_et_phone_num = Utils.findRequiredViewAsType(source, R.id.select_et_phone_num, "field 'select_et_phone_num'", ImageView.class);
    target.tv_visit_addr = Utils.findRequiredViewAsType(source, R.id.tv_visit_addr, "field 'tv_visit_addr'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_visit_date = Utils.findRequiredViewAsType(source, R.id.tv_visit_date, "field 'tv_visit_date'", TextView.class);
    target.tv_visit_time = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tv_visit_time'", TextView.class);
    target.et_visitor_num = Utils.findRequiredViewAsType(source, R.id.et_visitor_num, "field 'et_visitor_num'", TextView.class);
    target.tv_order_number_tag = Utils.findRequiredViewAsType(source, R.id.tv_order_number_tag, "field 'tv_order_number_tag'", TextView.class);
    target.rl_contact_name = Utils.findRequiredViewAsType(source, R.id.rl_contact_name, "field 'rl_contact_name'", RelativeLayout.class);
    // The declared class here is LinearLayout, so the layout must hold a LinearLayout under this
    // id for the cast to succeed.
    target.rl_contact_phone = Utils.findRequiredViewAsType(source, R.id.rl_contact_phone, "field 'rl_contact_phone'", LinearLayout.class);
    target.ll_visit_addr = Utils.findRequiredViewAsType(source, R.id.ll_visit_addr, "field 'll_visit_addr'", LinearLayout.class);
    target.ll_company_name = Utils.findRequiredViewAsType(source, R.id.ll_company_name, "field 'll_company_name'", LinearLayout.class);
    target.ll_order_date = Utils.findRequiredViewAsType(source, R.id.ll_order_date, "field 'll_order_date'", LinearLayout.class);
    target.ll_order_visit_time = Utils.findRequiredViewAsType(source, R.id.ll_order_visit_time, "field 'll_order_visit_time'", LinearLayout.class);
    target.ll_visitor_num = Utils.findRequiredViewAsType(source, R.id.ll_visitor_num, "field 'll_visitor_num'", LinearLayout.class);
    target.tv_call_me = Utils.findRequiredViewAsType(source, R.id.tv_call_me, "field 'tv_call_me'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected even if the activity object itself lives on.
    target.tvTitle = null;
    target.imgBack = null;
    target.tv_welcome_content = null;
    target.btn_visit_confirm = null;
    target.et_contact_name = null;
    target.select_et_contact = null;
    target.btn_contants = null;
    target.et_contact_phone = null;
    target.select_et_phone_num = null;
    target.tv_visit_addr = null;
    target.tv_company_name = null;
    target.tv_visit_date = null;
    target.tv_visit_time = null;
    target.et_visitor_num = null;
    target.tv_order_number_tag = null;
    target.rl_contact_name = null;
    target.rl_contact_phone = null;
    target.ll_visit_addr = null;
    target.ll_company_name = null;
    target.ll_order_date = null;
    target.ll_order_visit_time = null;
    target.ll_visitor_num = null;
    target.tv_call_me = null;

    // Clearing the reference last means a later unbind() hits the check above instead of nulling
    // the fields again.
    this.target = null;
  }
}
