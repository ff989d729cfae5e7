/*
 * Wires the shower-room order screen's views into fields of an OrderShowerRoomActivity and routes
 * their clicks to its handlers, then undoes both in unbind. The constructor looks up each view
 * under the given source root, casts it to the field's type and stores it on the target. Views
 * with a click handler are also kept in private fields so unbind can clear their listeners. Every
 * handler runs through Butter Knife's DebouncingOnClickListener. unbind must follow the
 * constructor and may run only once.
 */
package com.evritor.community.ework.ordershower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.onecloudmall.wende.client.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class OrderShowerRoomActivity_ViewBinding<T extends OrderShowerRoomActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the loading-status view only so unbind can remove the listener set on it; the six view
   * fields below follow the same pattern.
   */
  private View view2131755060;

  private View view2131756123;

  private View view2131755463;

  private View view2131755392;

  private View view2131755394;

  private View view2131756130;

  private View view2131756131;

  @UiThread
  public OrderShowerRoomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, naming the field and method from
    // this description string, so a layout missing any of these views fails here rather than later
    // with a null field.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLayoutLoadingStatus' and method 'onClick'");
    target.mLayoutLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLayoutLoadingStatus'", LoadStateView.class);
    view2131755060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both loading views and the two sex icons share target.onClick, which receives the tapped
        // view and so has to tell them apart by it.
        target.onClick(p0);
      }
    });
    target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", PercentLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_pic, "field 'mLoadStateView' and method 'onClick'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_pic, "field 'mLoadStateView'", LoadStateView.class);
    view2131756123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlSelectSex = Utils.findRequiredViewAsType(source, R.id.ll_select_sex, "field 'mLlSelectSex'", LinearLayout.class);
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.mTvOrderCost = Utils.findRequiredViewAsType(source, R.id.tv_order_cost, "field 'mTvOrderCost'", TextView.class);
    target.mTvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'mTvOrderRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131755463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mSliderFragmentEwork = Utils.findRequiredViewAsType(source, R.id.slider_fragment_ework, "field 'mSliderFragmentEwork'", SliderLayout.class);
    // The date and time rows are bound only for their click handlers; no target field receives
    // them, so these private fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.id_order_date, "method 'orderDate'");
    view2131755392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_time, "method 'orderTime'");
    view2131755394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_man, "method 'onClick'");
    view2131756130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_woman, "method 'onClick'");
    view2131756131 = view;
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
    // A null target means unbind already ran; the check turns a repeated call into a clear error
    // instead of a NullPointerException on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops the activity's references to the view tree.
    target.mLayoutLoadingStatus = null;
    target.mLayoutUiContainer = null;
    target.mLoadStateView = null;
    target.mLlSelectSex = null;
    target.tv_order_date = null;
    target.tv_order_time = null;
    target.mTvOrderCost = null;
    target.mTvOrderRemark = null;
    target.btn_submit = null;
    target.mSliderFragmentEwork = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the target and would keep it reachable from the view.
    view2131755060.setOnClickListener(null);
    view2131755060 = null;
    view2131756123.setOnClickListener(null);
    view2131756123 = null;
    view2131755463.setOnClickListener(null);
    view2131755463 = null;
    view2131755392.setOnClickListener(null);
    view2131755392 = null;
    view2131755394.setOnClickListener(null);
    view2131755394 = null;
    view2131756130.setOnClickListener(null);
    view2131756130 = null;
    view2131756131.setOnClickListener(null);
    view2131756131 = null;

    this.target = null;
  }
}
