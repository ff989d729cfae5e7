/*
 * Connects a BindEmailActivity to the views of its inflated layout. The constructor looks up five
 * views in source and stores them in the target's fields. It also wires three of them to the
 * target's back, bindEmail and clearEmailAddr methods. unbind reverses this work and may be called
 * at most once, after which the target fields and the click listeners are cleared.
 */
package com.evritor.community.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class BindEmailActivity_ViewBinding<T extends BindEmailActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind uses a null value here to detect a second
   * call.
   */
  protected T target;

  /**
   * Kept so unbind can remove the back icon's click listener; the next two fields do the same for
   * the confirm button and the clear icon.
   */
  private View view2131755049;

  private View view2131755385;

  private View view2131755384;

  @UiThread
  public BindEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    view2131755049 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive too soon after an earlier
    // one, so one quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email_activity_bind_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_activity_bind_email, "field 'btnConfirm' and method 'bindEmail'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm_activity_bind_email, "field 'btnConfirm'", Button.class);
    view2131755385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_email_activity_bind_email, "field 'ivClear' and method 'clearEmailAddr'");
    target.ivClear = Utils.castView(view, R.id.iv_clear_email_activity_bind_email, "field 'ivClear'", ImageView.class);
    view2131755384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEmailAddr();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.etEmail = null;
    target.btnConfirm = null;
    target.ivClear = null;

    // Removing the listeners releases the anonymous classes that hold the target, so the views no
    // longer reference the activity.
    view2131755049.setOnClickListener(null);
    view2131755049 = null;
    view2131755385.setOnClickListener(null);
    view2131755385 = null;
    view2131755384.setOnClickListener(null);
    view2131755384 = null;

    this.target = null;
  }
}
