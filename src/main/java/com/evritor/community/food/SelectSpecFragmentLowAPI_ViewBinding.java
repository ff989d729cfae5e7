/*
 * Connects the layout's views to SelectSpecFragmentLowAPI's fields and sends clicks from the
 * confirm, minus, plus and dismiss buttons to its single onClick, which switches on the view id.
 * The constructor finds each required view in source, assigns it to the target and keeps the four
 * clickable views in private fields. unbind nulls the target's view fields, removes the kept
 * listeners and drops the target, so a second call throws.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.taggroup.TagGroup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.onecloudmall.wende.client.R;

public class SelectSpecFragmentLowAPI_ViewBinding<T extends SelectSpecFragmentLowAPI> implements Unbinder {
  /**
   * Fragment that receives the views. It is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Confirm button view, kept so unbind can detach its listener.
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
  public SelectSpecFragmentLowAPI_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups fail when the id is missing or the view has another type, so the layout
    // must contain every view bound here.
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.tvFoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_food_price, "field 'tvFoodPrice'", TextView.class);
    target.tvFoodUnit = Utils.findRequiredViewAsType(source, R.id.tv_food_unit, "field 'tvFoodUnit'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131755380 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, which limits
    // double taps on confirm, plus and minus.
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
    // The dismiss button has no fragment field; it is kept only here so its listener can be
    // removed.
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
    // A second unbind throws because the first one already cleared target.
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
