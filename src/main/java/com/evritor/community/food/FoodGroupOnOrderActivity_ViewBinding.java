/*
 * Binds the views of a FoodGroupOnOrderActivity from a source view into the activity's fields. It
 * connects three of them to separate methods: the back image to back, the loading-status layout to
 * reload and the confirm button to confirmPay. Each clickable view is also held privately, so
 * unbind can detach its listener after nulling the activity's eight view fields. unbind is
 * single-use and throws once target has been cleared.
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

public class FoodGroupOnOrderActivity_ViewBinding<T extends FoodGroupOnOrderActivity> implements Unbinder {
  protected T target;

  private View imgBackActionBarTopView;

  private View layoutLoadingStatusView;

  private View btnConfirmView;

  /**
   * Must run on the UI thread; a missing id or a view of the wrong type makes the lookup fail with
   * a message built from the description string.
   */
  @UiThread
  public FoodGroupOnOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBackActionBarTop' and method 'back'");
    target.imgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBackActionBarTop'", ImageView.class);
    imgBackActionBarTopView = view;
    // Each listener here calls one no-argument method, so back, reload and confirmPay never need
    // to check which view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitleActionBarTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'reload'");
    target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    layoutLoadingStatusView = view;
    // Taps on the loading-status layout go to reload, debounced like the other two listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvTotleMoney = Utils.findRequiredViewAsType(source, R.id.tv_totle_money, "field 'tvTotleMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirmPay'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay();
      }
    });
    // mUiContainer and tvTotlePrice have no handler, so each is found and cast in one step.
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    target.tvTotlePrice = Utils.findRequiredViewAsType(source, R.id.tv_totle_price, "field 'tvTotlePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled private views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBackActionBarTop = null;
    target.tvTitleActionBarTop = null;
    target.loadStateView = null;
    target.recyclerview = null;
    target.tvTotleMoney = null;
    target.btnConfirm = null;
    target.mUiContainer = null;
    target.tvTotlePrice = null;

    // Listener removal goes through the privately kept views because the activity's own fields
    // were just set to null.
    imgBackActionBarTopView.setOnClickListener(null);
    imgBackActionBarTopView = null;
    layoutLoadingStatusView.setOnClickListener(null);
    layoutLoadingStatusView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
