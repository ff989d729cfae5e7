/*
 * Connects ElegantActivity's annotated fields to the views in its layout, and wires the back
 * button and the loading view to back() and reload(). The constructor looks up each required id in
 * source, checks the view's type and stores it in the target. unbind undoes this: it clears those
 * fields, removes the two click listeners and drops the target.
 */
package com.evritor.community.supero.elegant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class ElegantActivity_ViewBinding<T extends ElegantActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back-button view so unbind can remove its click listener.
   */
  private View view2131755049;

  /**
   * Holds the loading view so unbind can remove its click listener.
   */
  private View view2131755060;

  @UiThread
  public ElegantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from source; the
    // description names both the field and the method bound to that view.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    view2131755049 = view;
    // DebouncingOnClickListener passes the click to doClick, which forwards it to the activity's
    // back method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755060 = view;
    // Same wiring for the loading view, forwarding to reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", LinearLayout.class);
    target.mLLBuilderNum = Utils.findRequiredViewAsType(source, R.id.ll_builder_num, "field 'mLLBuilderNum'", LinearLayout.class);
    target.mTvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'mTvProperty'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLFramlayout = Utils.findRequiredViewAsType(source, R.id.lin_fragment, "field 'mLLFramlayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.mLoadStateView = null;
    target.uiContainer = null;
    target.mLLBuilderNum = null;
    target.mTvProperty = null;
    target.mRecyclerView = null;
    target.mLLFramlayout = null;

    view2131755049.setOnClickListener(null);
    view2131755049 = null;
    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
