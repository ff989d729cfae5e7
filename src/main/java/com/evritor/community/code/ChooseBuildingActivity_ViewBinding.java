/*
 * Binds the views of a ChooseBuildingActivity from a source view and connects six of them to click
 * handlers: back, choseCity, changeMutilChoiceType, saveSelectedList, cancelMutilChoiceType and
 * reload. Every lookup is required and throws if its view is absent. Each clickable view is also
 * kept in a private field, so unbind can remove its listener after nulling the target's fields.
 * unbind may run only once per binding.
 */
package com.evritor.community.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class ChooseBuildingActivity_ViewBinding<T extends ChooseBuildingActivity> implements Unbinder {
  protected T target;

  /**
   * There is one field per clickable view. Each holds the view whose listener unbind must clear,
   * and their order matches the handler order in the constructor.
   */
  private View view2131758440;

  private View view2131758441;

  private View view2131758443;

  private View view2131758444;

  private View view2131758445;

  private View view2131755060;

  @UiThread
  public ChooseBuildingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are found once with findRequiredView and then cast. The same instance fills
    // the target field and receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_back_personal_activity_home1, "field 'btnBack' and method 'back'");
    target.btnBack = Utils.castView(view, R.id.btn_back_personal_activity_home1, "field 'btnBack'", Button.class);
    view2131758440 = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive too close together
    // before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_home_activity_home1, "field 'tvTitle' and method 'choseCity'");
    target.tvTitle = Utils.castView(view, R.id.tv_title_home_activity_home1, "field 'tvTitle'", TextView.class);
    view2131758441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseCity();
      }
    });
    // btnDropDown and mUiContainer get no handler, so findRequiredViewAsType finds and casts each
    // one in a single call, and no private field is kept for them.
    target.btnDropDown = Utils.findRequiredViewAsType(source, R.id.btn_dropdown_activity_home1, "field 'btnDropDown'", Button.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_more_activity_home1, "field 'btnMore' and method 'changeMutilChoiceType'");
    target.btnMore = Utils.castView(view, R.id.btn_more_activity_home1, "field 'btnMore'", Button.class);
    view2131758443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMutilChoiceType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_activity_home1, "field 'btnConfirm' and method 'saveSelectedList'");
    target.btnConfirm = Utils.castView(view, R.id.btn_save_activity_home1, "field 'btnConfirm'", Button.class);
    view2131758444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSelectedList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_activity_home1, "field 'btnCancel' and method 'cancelMutilChoiceType'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel_activity_home1, "field 'btnCancel'", Button.class);
    view2131758445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelMutilChoiceType();
      }
    });
    // The loading-status view routes taps to reload, which lets the user retry from that view.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycyle_activity_choose_building, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.tvTitle = null;
    target.btnDropDown = null;
    target.mUiContainer = null;
    target.btnMore = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.mLoadStateView = null;
    target.mRecyclerView = null;

    // Removing each listener drops the anonymous listener that captured target. Nulling the field
    // then releases the view itself.
    view2131758440.setOnClickListener(null);
    view2131758440 = null;
    view2131758441.setOnClickListener(null);
    view2131758441 = null;
    view2131758443.setOnClickListener(null);
    view2131758443 = null;
    view2131758444.setOnClickListener(null);
    view2131758444 = null;
    view2131758445.setOnClickListener(null);
    view2131758445 = null;
    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
