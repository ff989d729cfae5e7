/*
 * Connects fields of a SiteWebDetailActivity to views found under a source view and sends clicks
 * on four views to the target's onClick. The constructor finds and casts each required view,
 * stores it on the target, and keeps the clickable views so their listeners can be removed later.
 * unbind clears the target's fields, detaches the listeners and drops the target. A second call to
 * unbind throws.
 */
package com.evritor.community.ework2.site;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class SiteWebDetailActivity_ViewBinding<T extends SiteWebDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View viewImgBackActionBarTop;

  private View viewLayoutLoadingStatus;

  private View viewTvContactService;

  private View viewTvApplyCheckIn;

  @UiThread
  public SiteWebDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it is used in the error raised if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    viewImgBackActionBarTop = view;
    // DebouncingOnClickListener drops clicks that come too quickly after the last one, which
    // guards against double taps reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLayoutLoadingStatus' and method 'onClick'");
    target.mLayoutLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLayoutLoadingStatus'", LoadStateView.class);
    viewLayoutLoadingStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", RelativeLayout.class);
    target.mFlWebViewContainer = Utils.findRequiredViewAsType(source, R.id.fl_webView_container, "field 'mFlWebViewContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_service, "field 'tv_contact_service' and method 'onClick'");
    target.tv_contact_service = Utils.castView(view, R.id.tv_contact_service, "field 'tv_contact_service'", TextView.class);
    viewTvContactService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The apply button is bound only for its click and is not stored in any field on the target.
    view = Utils.findRequiredView(source, R.id.tv_apply_check_in, "method 'onClick'");
    viewTvApplyCheckIn = view;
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
    // A second unbind fails here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mLayoutLoadingStatus = null;
    target.mLayoutUiContainer = null;
    target.mFlWebViewContainer = null;
    target.tv_contact_service = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the target.
    viewImgBackActionBarTop.setOnClickListener(null);
    viewImgBackActionBarTop = null;
    viewLayoutLoadingStatus.setOnClickListener(null);
    viewLayoutLoadingStatus = null;
    viewTvContactService.setOnClickListener(null);
    viewTvContactService = null;
    viewTvApplyCheckIn.setOnClickListener(null);
    viewTvApplyCheckIn = null;

    this.target = null;
  }
}
