/*
 * Connects a FoodOrderActivity to its layout. Each required id is looked up and stored in the
 * activity's fields, and three of the views also get debounced click listeners that call back,
 * reload and confirmPay. The views that carry listeners are kept so unbind can detach them; after
 * unbind every bound field and the target are null.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class FoodOrderActivity_ViewBinding<T extends FoodOrderActivity> implements Unbinder {
  protected T target;

  private View backView;
  private View reloadView;
  private View confirmPayView;

  @UiThread
  public FoodOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each clickable view is looked up once with a message naming both its field and its method,
    // cast to the field's type and saved for unbind. A missing id or a wrong type fails here with
    // an exception rather than later.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBackActionBarTop' and method 'back'");
    target.imgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBackActionBarTop'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitleActionBarTop'", TextView.class);
    // Taps on the loading-status view itself call reload, so the whole view acts as the retry
    // target.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'reload'");
    target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reload();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTotleMoney = Utils.findRequiredViewAsType(source, R.id.tv_totle_money, "field 'tvTotleMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirmPay'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmPay();
      }
    });
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    target.tvTotlePrice = Utils.findRequiredViewAsType(source, R.id.tv_totle_price, "field 'tvTotlePrice'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second call throws because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBackActionBarTop = null;
    target.tvTitleActionBarTop = null;
    target.loadStateView = null;
    target.recyclerview = null;
    target.tvTotleMoney = null;
    target.btnConfirm = null;
    target.mUiContainer = null;
    target.tvTotlePrice = null;

    // Detaching the listeners removes the references from these views, through the anonymous
    // listeners, back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    confirmPayView.setOnClickListener(null);
    confirmPayView = null;

    this.target = null;
  }
}
