/*
 * Binds the activity's loading-status view, buttons, layouts and pull-to-refresh list from a root
 * view by id, and wires click handling. The loading-status view calls reload. Each of the nine
 * buttons calls the activity's single onClick with the clicked view, so onClick must tell the
 * buttons apart by the view it receives. Each clickable view is kept in its own field so unbind
 * can remove its listener later. unbind nulls the activity's fields, detaches all ten listeners,
 * then drops the target; calling it twice throws.
 */
package com.evritor.community.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class SubscribeDetailsYgxyActivity_ViewBinding<T extends com.evritor.community.personal.SubscribeDetailsYgxyActivity> implements Unbinder {
  /**
   * Set to null by unbind; the guard at the top of unbind relies on that.
   */
  protected T target;

  private View loadingStatusView;

  /**
   * This field and the ones after it, through rentPayView, each hold the untyped view a listener
   * was set on, so unbind can remove exactly that listener.
   */
  private View cancelOrderView;

  private View goToPayView;

  private View confirmReceiveOrderView;

  private View returnOrderView;

  private View commentView;

  private View getCarView;

  private View dropCarView;

  private View rentCancelView;

  private View rentPayView;

  @UiThread
  public SubscribeDetailsYgxyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. Each one is found untyped, cast into the target field,
    // remembered in its own field, then given its listener. This order keeps the untyped reference
    // for the listener step.
    View view;
    // Throws if the layout lacks this id; the description goes into the error message and names
    // the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadingStatus' and method 'reload'");
    target.mLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    loadingStatusView = view;
    // Debounced, so a click that quickly follows an earlier debounced click is dropped instead of
    // running reload again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    // Uses the same find, cast, remember and listen steps as the loading view; castView throws if
    // the view under this id is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'mBtnCancelOrder' and method 'onClick'");
    target.mBtnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'mBtnCancelOrder'", Button.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed on so the shared onClick can branch on which button
        // fired; every button bound here sends its clicks to this one method.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_to_pay, "field 'mBtnGoToPay' and method 'onClick'");
    target.mBtnGoToPay = Utils.castView(view, R.id.btn_go_to_pay, "field 'mBtnGoToPay'", Button.class);
    goToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_receive_order, "field 'mBtnConfirmReceiveOrder' and method 'onClick'");
    target.mBtnConfirmReceiveOrder = Utils.castView(view, R.id.btn_confirm_receive_order, "field 'mBtnConfirmReceiveOrder'", Button.class);
    confirmReceiveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_return_order, "field 'mBtnReturnOrder' and method 'onClick'");
    target.mBtnReturnOrder = Utils.castView(view, R.id.btn_return_order, "field 'mBtnReturnOrder'", Button.class);
    returnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mBtnComment' and method 'onClick'");
    target.mBtnComment = Utils.castView(view, R.id.btn_comment, "field 'mBtnComment'", Button.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_operation and the pull-to-refresh list take no clicks, so they are looked up and cast in
    // one step and get no remembered field.
    target.mLlOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'mLlOperation'", LinearLayout.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_car, "field 'mBtnGetCar' and method 'onClick'");
    target.mBtnGetCar = Utils.castView(view, R.id.btn_get_car, "field 'mBtnGetCar'", Button.class);
    getCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_drop_car, "field 'mBtnDropCar' and method 'onClick'");
    target.mBtnDropCar = Utils.castView(view, R.id.btn_drop_car, "field 'mBtnDropCar'", Button.class);
    dropCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rent_cancel, "field 'mBtnRentCancel' and method 'onClick'");
    target.mBtnRentCancel = Utils.castView(view, R.id.btn_rent_cancel, "field 'mBtnRentCancel'", Button.class);
    rentCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rent_pay, "field 'mBtnRentPay' and method 'onClick'");
    target.mBtnRentPay = Utils.castView(view, R.id.btn_rent_pay, "field 'mBtnRentPay'", Button.class);
    rentPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set on the activity, so the activity no longer holds
    // these views after unbinding.
    target.mLoadingStatus = null;
    target.mUiContainer = null;
    target.mBtnCancelOrder = null;
    target.mBtnGoToPay = null;
    target.mBtnConfirmReceiveOrder = null;
    target.mBtnReturnOrder = null;
    target.mBtnComment = null;
    target.mLlOperation = null;
    target.pullToRefresh = null;
    target.mBtnGetCar = null;
    target.mBtnDropCar = null;
    target.mBtnRentCancel = null;
    target.mBtnRentPay = null;

    // Each listener captured target in the constructor; removing it stops the views from keeping
    // the activity reachable through the listener.
    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    goToPayView.setOnClickListener(null);
    goToPayView = null;
    confirmReceiveOrderView.setOnClickListener(null);
    confirmReceiveOrderView = null;
    returnOrderView.setOnClickListener(null);
    returnOrderView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    getCarView.setOnClickListener(null);
    getCarView = null;
    dropCarView.setOnClickListener(null);
    dropCarView = null;
    rentCancelView.setOnClickListener(null);
    rentCancelView = null;
    rentPayView.setOnClickListener(null);
    rentPayView = null;

    // Cleared last so the guard at the top of unbind rejects a second call.
    this.target = null;
  }
}
