/*
 * Binds the back image, title, save text and recycler view of a ChooseBuildingDetailActivity from
 * a source view. It routes taps on the back image to back and taps on save to save. All four
 * lookups are required and throw if a view is absent. unbind nulls the fields and clears both
 * listeners, and it may run only once.
 */
package com.evritor.community.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class ChooseBuildingDetailActivity_ViewBinding<T extends ChooseBuildingDetailActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the next hold the two clickable views, back and save, so unbind can remove
   * their listeners.
   */
  private View view2131755049;

  private View view2131755109;

  @UiThread
  public ChooseBuildingDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    view2131755049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // tvTitle has no click handler, so it is found and cast in one call and not kept in a field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_action_bar_top, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tv_save_action_bar_top, "field 'tvSave'", TextView.class);
    view2131755109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.mRecycyle = Utils.findRequiredViewAsType(source, R.id.recycyle_activity_choose_building_detail, "field 'mRecycyle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.mRecycyle = null;

    // Clearing the listeners releases the anonymous listeners that captured target.
    view2131755049.setOnClickListener(null);
    view2131755049 = null;
    view2131755109.setOnClickListener(null);
    view2131755109 = null;

    this.target = null;
  }
}
