/*
 * Wires the ParkPayActivity layout to the activity: it looks up each required view by id, stores
 * it in the matching activity field, and attaches click handlers that call reload and closeTips.
 * unbind reverses this by nulling the fields, removing the two listeners and dropping the target.
 * A second unbind call throws.
 */
package com.evritor.community.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.carnumber.CarNumberInputNo;
import com.evritor.community.views.carnumber.CarNumberInputProvince;
import com.evritor.community.views.carnumber.CarNumberView;
import com.onecloudmall.wende.client.R;

public class ParkPayActivity_ViewBinding<T extends ParkPayActivity> implements Unbinder {
  protected T target;

  private View reloadView;

  private View closeTipsView;

  /**
   * The description strings name the field or method that needs each view, for the error reported
   * when a required view is missing.
   */
  @UiThread
  public ParkPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The loading view is both the mLoadStateView field and the reload click target, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    reloadView = view;
    // The debouncing listener drops clicks that arrive right after another handled click, so a
    // quick double tap does not call reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
    target.mContainer = Utils.findRequiredView(source, R.id.id_container, "field 'mContainer'");
    target.mCarNumberView = Utils.findRequiredViewAsType(source, R.id.id_car_num_view, "field 'mCarNumberView'", CarNumberView.class);
    target.mCarNumberInputProvince = Utils.findRequiredViewAsType(source, R.id.id_car_num_input_province, "field 'mCarNumberInputProvince'", CarNumberInputProvince.class);
    target.mCarNumberInputNo = Utils.findRequiredViewAsType(source, R.id.id_car_num_input_no, "field 'mCarNumberInputNo'", CarNumberInputNo.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", GridView.class);
    target.v_used_number = Utils.findRequiredView(source, R.id.id_used_number, "field 'v_used_number'");
    target.v_tips = Utils.findRequiredView(source, R.id.id_tips, "field 'v_tips'");
    view = Utils.findRequiredView(source, R.id.btn_tips_close, "method 'closeTips'");
    closeTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeTips();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.mContainer = null;
    target.mCarNumberView = null;
    target.mCarNumberInputProvince = null;
    target.mCarNumberInputNo = null;
    target.mGridView = null;
    target.v_used_number = null;
    target.v_tips = null;

    // Removing the listeners stops the views from keeping references to the activity after
    // unbinding.
    reloadView.setOnClickListener(null);
    reloadView = null;
    closeTipsView.setOnClickListener(null);
    closeTipsView = null;

    this.target = null;
  }
}
