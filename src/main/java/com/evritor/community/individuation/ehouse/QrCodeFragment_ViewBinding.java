/*
 * Binds the pass-code screen's views into a QrCodeFragment and routes four clickable views to its
 * methods: the code container to clickCodeRefresh, the finish icon to gotoHomeActivity, and the
 * close and refresh buttons to close and refresh. The constructor fills the target's fields and
 * attaches the listeners. Unbind nulls those fields, detaches each listener through the views kept
 * in this class, and drops the target. Call them in that order and once each, because unbind
 * dereferences the kept views and throws if the target is already gone.
 */
package com.evritor.community.individuation.ehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class QrCodeFragment_ViewBinding<T extends QrCodeFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind can remove their
   * listeners. The close and refresh buttons are kept only here, because no target field receives
   * them.
   */
  private View mFlQrCodeContainerView;
  private View mIvFinishView;
  private View mBtnCloseView;
  private View mBtnRefreshView;

  @UiThread
  public QrCodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.fl_ui_container, "field 'uiContainer'", FrameLayout.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    View view;
    // The view is looked up once, then both cast into the field and given a click handler. The
    // description names both uses, so a missing view reports which field and method needed it.
    view = Utils.findRequiredView(source, R.id.fl_pass_code_container, "field 'mFlQrCodeContainer' and method 'clickCodeRefresh'");
    target.mFlQrCodeContainer = Utils.castView(view, R.id.fl_pass_code_container, "field 'mFlQrCodeContainer'", FrameLayout.class);
    mFlQrCodeContainerView = view;
    // The debouncing listener passes a click on to doClick only while clicks are enabled, so a
    // rapid double tap reaches clickCodeRefresh once. The anonymous class can use target because
    // the constructor parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCodeRefresh();
      }
    });
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_activity_show_passcode, "field 'ivQrcode'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code_activity_show_passcode, "field 'tvCode'", TextView.class);
    target.tvDefiniteTime = Utils.findRequiredViewAsType(source, R.id.tv_definite_time_activity_show_passcode, "field 'tvDefiniteTime'", TextView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif_activity_show_passcode, "field 'ivGif'", ImageView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down_activity_show_passcode, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish_activity_show_passcode, "field 'ivFinish' and method 'gotoHomeActivity'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish_activity_show_passcode, "field 'ivFinish'", ImageView.class);
    mIvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHomeActivity();
      }
    });
    target.mCountDownContainer = Utils.findRequiredViewAsType(source, R.id.layout_count_down_container, "field 'mCountDownContainer'", LinearLayout.class);
    // Only a plain View is required here, so any widget type with this id is accepted.
    target.bottomContainer = Utils.findRequiredView(source, R.id.container_bottom_activity_show_passcode, "field 'bottomContainer'");
    target.mTvPassFailNotice = Utils.findRequiredViewAsType(source, R.id.tv_pass_fail_notice, "field 'mTvPassFailNotice'", TextView.class);
    target.mLlContainerPassFailInfo = Utils.findRequiredViewAsType(source, R.id.ll_container_pass_fail_info, "field 'mLlContainerPassFailInfo'", LinearLayout.class);
    target.mTvPassSuccessNotice = Utils.findRequiredViewAsType(source, R.id.tv_pass_success_notice, "field 'mTvPassSuccessNotice'", TextView.class);
    target.mLlContainerPassSuccessInfo = Utils.findRequiredViewAsType(source, R.id.rl_container_pass_success_info, "field 'mLlContainerPassSuccessInfo'", RelativeLayout.class);
    target.mLlPassNotice = Utils.findRequiredViewAsType(source, R.id.ll_pass_notice, "field 'mLlPassNotice'", LinearLayout.class);
    target.mIvPassCodeOutDate = Utils.findRequiredViewAsType(source, R.id.iv_pass_code_out_date, "field 'mIvPassCodeOutDate'", ImageView.class);
    target.mLlContainerActivities = Utils.findRequiredViewAsType(source, R.id.ll_container_activities, "field 'mLlContainerActivities'", LinearLayout.class);
    target.mTvActivities = Utils.findRequiredViewAsType(source, R.id.tv_activities, "field 'mTvActivities'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // Required even though no field keeps it: a layout without btn_close fails here rather than
    // leaving close unreachable.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    mBtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'refresh'");
    mBtnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call stops here before touching the kept
    // views, which would also be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.uiContainer = null;
    target.mLoadStateView = null;
    target.mFlQrCodeContainer = null;
    target.ivQrcode = null;
    target.tvCode = null;
    target.tvDefiniteTime = null;
    target.ivGif = null;
    target.tvCountDown = null;
    target.ivFinish = null;
    target.mCountDownContainer = null;
    target.bottomContainer = null;
    target.mTvPassFailNotice = null;
    target.mLlContainerPassFailInfo = null;
    target.mTvPassSuccessNotice = null;
    target.mLlContainerPassSuccessInfo = null;
    target.mLlPassNotice = null;
    target.mIvPassCodeOutDate = null;
    target.mLlContainerActivities = null;
    target.mTvActivities = null;
    target.iv_close = null;

    // Removing each listener before dropping the view reference breaks the link from the view back
    // to the anonymous listener, which holds the fragment.
    mFlQrCodeContainerView.setOnClickListener(null);
    mFlQrCodeContainerView = null;
    mIvFinishView.setOnClickListener(null);
    mIvFinishView = null;
    mBtnCloseView.setOnClickListener(null);
    mBtnCloseView = null;
    mBtnRefreshView.setOnClickListener(null);
    mBtnRefreshView = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
