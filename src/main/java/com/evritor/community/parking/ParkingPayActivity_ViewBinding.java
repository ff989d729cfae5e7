/*
 * Connects ParkingPayActivity's annotated fields to views found under source and forwards clicks
 * on five views to its methods. Each click listener is a DebouncingOnClickListener, and every
 * clicked view is kept in a field so unbind can detach its listener. unbind must run at most once:
 * it nulls the target's view fields, removes the listeners and clears target, so a second call
 * throws.
 */
package com.evritor.community.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class ParkingPayActivity_ViewBinding<T extends ParkingPayActivity> implements Unbinder {
  protected T target;

  private View view2131755060;

  private View view2131755950;

  private View view2131756170;

  private View view2131756172;

  private View view2131755463;

  /**
   * Runs on the UI thread; every lookup is required, so a layout without one of these ids fails
   * here, and the quoted description names the field or method involved.
   */
  @UiThread
  public ParkingPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    // The same view serves as the mLoadStateView field and as the reload click target, so it is
    // looked up once and then cast.
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    // mContainer is a plain View, so it needs no cast.
    target.mContainer = Utils.findRequiredView(source, R.id.id_container, "field 'mContainer'");
    target.tv_parking_name = Utils.findRequiredViewAsType(source, R.id.tv_parking_project, "field 'tv_parking_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_code, "field 'tv_car_code' and method 'chooseCarCode'");
    target.tv_car_code = Utils.castView(view, R.id.tv_car_code, "field 'tv_car_code'", TextView.class);
    view2131756170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCarCode();
      }
    });
    target.et_car_no = Utils.findRequiredViewAsType(source, R.id.et_car_no, "field 'et_car_no'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'query'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131755463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.query();
      }
    });
    // btn_change_project and btn_car have only click methods and no fields, so each view is kept
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.btn_change_project, "method 'changeProject'");
    view2131755950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeProject();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car, "method 'chooseCar'");
    view2131756172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound marker: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.mContainer = null;
    target.tv_parking_name = null;
    target.tv_car_code = null;
    target.et_car_no = null;
    target.btn_submit = null;

    // Listeners are removed through the stored views, not the target fields nulled above.
    view2131755060.setOnClickListener(null);
    view2131755060 = null;
    view2131756170.setOnClickListener(null);
    view2131756170 = null;
    view2131755463.setOnClickListener(null);
    view2131755463 = null;
    view2131755950.setOnClickListener(null);
    view2131755950 = null;
    view2131756172.setOnClickListener(null);
    view2131756172 = null;

    this.target = null;
  }
}
