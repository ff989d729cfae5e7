/*
 * Wires the order activity's layout views and click handlers into the activity, and later clears
 * them. The constructor looks up each required view in the source, casts it into the matching
 * field of the activity, and gives four views a debouncing listener that calls back, reload,
 * submit or invoice. Those four views are kept so unbind can remove their listeners, after which
 * all fields are nulled and a second unbind is refused.
 */
package com.evritor.community.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class MeetingRoomOrderActivity_ViewBinding<T extends MeetingRoomOrderActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value is what makes a repeated unbind throw.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View backView;

  private View reloadView;

  private View submitView;

  private View invoiceView;

  @UiThread
  public MeetingRoomOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    // Bound as a plain View, so no cast is made.
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_booking_time = Utils.findRequiredViewAsType(source, R.id.tv_booking_time, "field 'tv_booking_time'", TextView.class);
    target.tv_cost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tv_cost'", TextView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // This view gets a click handler only; no field of the activity receives it.
    view = Utils.findRequiredView(source, R.id.id_invoice, "method 'invoice'");
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.btn_submit = null;
    target.tv_name = null;
    target.tv_addr = null;
    target.tv_booking_time = null;
    target.tv_cost = null;
    target.tv_invoice = null;
    target.tv_price = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views stop
    // referencing it.
    backView.setOnClickListener(null);
    backView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;

    this.target = null;
  }
}
