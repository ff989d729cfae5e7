/*
 * Connects the layout's views to SelectSpecFragment's fields, including the quantity-change row
 * container, and sends clicks from the confirm, minus, plus and dismiss buttons to the fragment's
 * onClick. The constructor finds each required view in source, assigns it to the target and keeps
 * the four clickable views in private fields. unbind nulls every bound field on the target,
 * detaches the four click listeners and clears target, so a repeated call throws
 * IllegalStateException.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.taggroup.TagGroup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.onecloudmall.wende.client.R;

public class SelectSpecFragment_ViewBinding<T extends SelectSpecFragment> implements Unbinder {
  /**
   * Fragment that receives the views. It becomes null after unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Confirm button view, kept so unbind can remove its listener.
   */
  private View view2131755380;

  /**
   * Minus button view, kept for the same reason.
   */
  private View view2131755886;

  /**
   * Plus button view, kept for the same reason.
   */
  private View view2131755888;

  /**
   * Dismiss button view, kept for the same reason.
   */
  private View view2131757328;

  @UiThread
  public SelectSpecFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or has the wrong type, so every view bound
    // here must exist in the layout.
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.tvFoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_price, "field 'tvFoodPrice'", TextView.class);
    target.tvFoodUnit = Utils.findRequiredViewAsType(source, R.id.tv_food_unit, "field 'tvFoodUnit'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131755380 = view;
    // DebouncingOnClickListener drops repeated clicks until it re-enables itself. All four buttons
    // forward to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tagGroupFoodSpec = Utils.findRequiredViewAsType(source, R.id.tag_group_food_spec, "field 'tagGroupFoodSpec'", TagGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_product, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete_product, "field 'btnDelete'", Button.class);
    view2131755886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFoodNum = Utils.findRequiredViewAsType(source, R.id.et_food_num, "field 'etFoodNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_product, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add_product, "field 'btnAdd'", Button.class);
    view2131755888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", RoundedImageView.class);
    // The quantity-change row is bound as a field only, with no click handler.
    target.mChangeNumberLayout = Utils.findRequiredViewAsType(source, R.id.ll_change_buy_number, "field 'mChangeNumberLayout'", LinearLayout.class);
    // The dismiss button gets a listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onClick'");
    view2131757328 = view;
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
    // Guards against calling unbind twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFoodName = null;
    target.tvFoodPrice = null;
    target.tvFoodUnit = null;
    target.btnConfirm = null;
    target.tagGroupFoodSpec = null;
    target.btnDelete = null;
    target.etFoodNum = null;
    target.btnAdd = null;
    target.ivProduct = null;
    target.mChangeNumberLayout = null;

    view2131755380.setOnClickListener(null);
    view2131755380 = null;
    view2131755886.setOnClickListener(null);
    view2131755886 = null;
    view2131755888.setOnClickListener(null);
    view2131755888 = null;
    view2131757328.setOnClickListener(null);
    view2131757328 = null;

    this.target = null;
  }
}
