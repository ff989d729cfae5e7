/*
 * Connects MyStewardFragment to its inflated layout. The constructor looks up each bound view by
 * id, checks its type and stores it in the fragment's field. The four clickable views also get
 * debouncing listeners that forward to the fragment's onClick. The binding keeps its own
 * references to those four views, so unbind can remove their listeners after nulling all fourteen
 * fields. A binding can be unbound once: after unbind clears target, a second call throws.
 */
package com.evritor.community.individuation.ehouse.steward;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class MyStewardFragment_ViewBinding<T extends MyStewardFragment> implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These clickable views are kept only so that unbind can detach their listeners.
   */
  private View loadingView;

  private View rlStewardPhone;

  private View rlStewardWechat;

  private View llStewardAddr;

  @UiThread
  public MyStewardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string when the id is missing from source, and
    // castView fails with it when the view has another type. A layout mismatch therefore shows up
    // here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView' and method 'onClick'");
    target.mLoadingView = Utils.castView(view, R.id.loadingView, "field 'mLoadingView'", LoadStateView.class);
    loadingView = view;
    // The debouncing listener drops a rapid repeat tap before forwarding the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are fetched and type-checked in one step.
    target.mTvStewardServiceRange = Utils.findRequiredViewAsType(source, R.id.tv_steward_service_range, "field 'mTvStewardServiceRange'", TextView.class);
    target.mTvStewardPhone = Utils.findRequiredViewAsType(source, R.id.tv_steward_phone, "field 'mTvStewardPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_steward_phone, "field 'mRlStewardPhone' and method 'onClick'");
    target.mRlStewardPhone = Utils.castView(view, R.id.rl_steward_phone, "field 'mRlStewardPhone'", RelativeLayout.class);
    rlStewardPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvStewardWechat = Utils.findRequiredViewAsType(source, R.id.tv_steward_wechat, "field 'mTvStewardWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_steward_wechat, "field 'mRlStewardWechat' and method 'onClick'");
    target.mRlStewardWechat = Utils.castView(view, R.id.rl_steward_wechat, "field 'mRlStewardWechat'", RelativeLayout.class);
    rlStewardWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUicontainer = Utils.findRequiredViewAsType(source, R.id.uicontainer, "field 'mUicontainer'", LinearLayout.class);
    target.iv_head_view = Utils.findRequiredViewAsType(source, R.id.iv_head_view, "field 'iv_head_view'", CircleImageView.class);
    target.tv_steward_name = Utils.findRequiredViewAsType(source, R.id.tv_steward_name, "field 'tv_steward_name'", TextView.class);
    target.tv_link = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tv_link'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_steward_addr, "field 'll_steward_addr' and method 'onClick'");
    target.ll_steward_addr = Utils.castView(view, R.id.ll_steward_addr, "field 'll_steward_addr'", LinearLayout.class);
    llStewardAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_steward_addr = Utils.findRequiredViewAsType(source, R.id.tv_steward_addr, "field 'tv_steward_addr'", TextView.class);
    target.iv_steward_addr = Utils.findRequiredViewAsType(source, R.id.iv_steward_addr, "field 'iv_steward_addr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the old view tree; the null checks in showStewardBean rely on
    // this.
    target.mLoadingView = null;
    target.mTvStewardServiceRange = null;
    target.mTvStewardPhone = null;
    target.mRlStewardPhone = null;
    target.mTvStewardWechat = null;
    target.mRlStewardWechat = null;
    target.mUicontainer = null;
    target.iv_head_view = null;
    target.tv_steward_name = null;
    target.tv_link = null;
    target.tv_service = null;
    target.ll_steward_addr = null;
    target.tv_steward_addr = null;
    target.iv_steward_addr = null;

    // Removing the listeners from the kept views stops the old views from calling into the
    // fragment.
    loadingView.setOnClickListener(null);
    loadingView = null;
    rlStewardPhone.setOnClickListener(null);
    rlStewardPhone = null;
    rlStewardWechat.setOnClickListener(null);
    rlStewardWechat = null;
    llStewardAddr.setOnClickListener(null);
    llStewardAddr = null;

    // Clearing target last arms the guard at the top of unbind.
    this.target = null;
  }
}
