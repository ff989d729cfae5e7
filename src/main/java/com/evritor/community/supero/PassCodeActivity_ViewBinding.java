/*
 * Binds the views of a pass-code screen's layout to fields of the target activity and wires click
 * handlers on three views to its close, refresh and clickCodeRefresh methods. The constructor
 * looks up each view by resource id in the source view, and the three clickable views are also
 * kept in fields of this binding. unbind reverses all of it: it nulls the target's fields,
 * detaches the three listeners and drops the target. It may run only once after construction,
 * because a second call throws.
 */
package com.evritor.community.supero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class PassCodeActivity_ViewBinding<T extends PassCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener that the constructor sets on the close button.
   */
  private View view2131756183;

  private View view2131756182;

  private View view2131756177;

  @UiThread
  public PassCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the source or the view is not of
    // the given class, and the quoted string names the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.uiContainer = Utils.findRequiredViewAsType(source, R.id.fl_ui_container, "field 'uiContainer'", FrameLayout.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    target.vNotice = Utils.findRequiredView(source, R.id.id_notice, "field 'vNotice'");
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrCode'", ImageView.class);
    target.ivPassCodeOutDate = Utils.findRequiredViewAsType(source, R.id.iv_pass_code_out_date, "field 'ivPassCodeOutDate'", ImageView.class);
    target.vCountDown = Utils.findRequiredView(source, R.id.id_count_down, "field 'vCountDown'");
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    view2131756183 = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the first one has
    // been handled, so close runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'refresh'");
    view2131756182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_qrcode, "method 'clickCodeRefresh'");
    view2131756177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCodeRefresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check turns a second unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnBack = null;
    target.uiContainer = null;
    target.ivGif = null;
    target.vNotice = null;
    target.ivNotice = null;
    target.tvNotice = null;
    target.ivQrCode = null;
    target.ivPassCodeOutDate = null;
    target.vCountDown = null;
    target.tvCountDown = null;

    // Each listener captures target, so it is detached before the view reference is dropped so the
    // view no longer holds the activity.
    view2131756183.setOnClickListener(null);
    view2131756183 = null;
    view2131756182.setOnClickListener(null);
    view2131756182 = null;
    view2131756177.setOnClickListener(null);
    view2131756177 = null;

    this.target = null;
  }
}
