/*
 * Binds PassCodeFragment's views and two click handlers. A tap on the load-state view calls
 * reload, and a tap on the fl_qrcode frame, which is stored in no fragment field, calls
 * clickRefreshPassCode. Both clicked views are kept here so unbind can detach their listeners
 * after nulling the nine fragment fields. A second unbind throws.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class PassCodeFragment_ViewBinding<T extends PassCodeFragment> implements Unbinder {
  protected T target;

  /**
   * Same view instance as mLoadStateView, kept here so unbind can still remove its listener after
   * the fragment field is nulled.
   */
  private View loadingStatusView;

  /**
   * The fl_qrcode frame, held only for removing its listener; iv_qrcode is a different view bound
   * as a plain field.
   */
  private View qrcodeView;

  @UiThread
  public PassCodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the reload method, so a missing id reports both
    // bindings together.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadingStatusView = view;
    // Debounced, so rapid taps on the load-state view trigger one reload until the main thread
    // resets the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", RelativeLayout.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.starLayout = Utils.findRequiredViewAsType(source, R.id.star_container, "field 'starLayout'", RelativeLayout.class);
    target.mTvPassFailNotice = Utils.findRequiredViewAsType(source, R.id.tv_pass_fail_notice, "field 'mTvPassFailNotice'", TextView.class);
    target.mLlContainerPassFailInfo = Utils.findRequiredViewAsType(source, R.id.ll_container_pass_fail_info, "field 'mLlContainerPassFailInfo'", LinearLayout.class);
    target.mLlPassNotice = Utils.findRequiredViewAsType(source, R.id.ll_pass_notice, "field 'mLlPassNotice'", LinearLayout.class);
    target.mLlContainerActivities = Utils.findRequiredViewAsType(source, R.id.ll_container_activities, "field 'mLlContainerActivities'", LinearLayout.class);
    target.mTvActivities = Utils.findRequiredViewAsType(source, R.id.tv_activities, "field 'mTvActivities'", TextView.class);
    // A method-only binding: the view is found but not cast, since no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.fl_qrcode, "method 'clickRefreshPassCode'");
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefreshPassCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this check makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.uiContainer = null;
    target.iv_qrcode = null;
    target.starLayout = null;
    target.mTvPassFailNotice = null;
    target.mLlContainerPassFailInfo = null;
    target.mLlPassNotice = null;
    target.mLlContainerActivities = null;
    target.mTvActivities = null;

    // Detaching the listeners drops their captured reference to the fragment, so it can be
    // collected even if these views outlive the binding.
    loadingStatusView.setOnClickListener(null);
    loadingStatusView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;

    this.target = null;
  }
}
