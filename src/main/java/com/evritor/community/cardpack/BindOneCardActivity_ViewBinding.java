/*
 * Fills BindOneCardActivity's annotated view fields from a source view and routes clicks on the
 * get-code view to getAuth through a debouncing listener. unbind nulls those fields, detaches that
 * listener, and can run only once per binding.
 */
package com.evritor.community.cardpack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class BindOneCardActivity_ViewBinding<T extends BindOneCardActivity> implements Unbinder {
  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View getAuthCodeView;

  protected T target;

  @UiThread
  public BindOneCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mLlOnlyOneCard = Utils.findRequiredViewAsType(source, R.id.ll_only_one_card, "field 'mLlOnlyOneCard'", LinearLayout.class);
    target.mEnterNumber = Utils.findRequiredViewAsType(source, R.id.enter_bind_phone_number, "field 'mEnterNumber'", EditText.class);
    target.mEnterAuthCode = Utils.findRequiredViewAsType(source, R.id.enter_auth_code, "field 'mEnterAuthCode'", EditText.class);
    View view;
    // Looked up once as a plain View, so one instance serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_getauth_fragment_input_phone, "field 'mGetAuthCode' and method 'getAuth'");
    target.mGetAuthCode = Utils.castView(view, R.id.btn_getauth_fragment_input_phone, "field 'mGetAuthCode'", TextView.class);
    getAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAuth();
      }
    });
    target.mBtnCommitBindNumber = Utils.findRequiredViewAsType(source, R.id.btn_commit_bind_number, "field 'mBtnCommitBindNumber'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvTitle = null;
    target.imgBack = null;
    target.mLlOnlyOneCard = null;
    target.mEnterNumber = null;
    target.mEnterAuthCode = null;
    target.mGetAuthCode = null;
    target.mBtnCommitBindNumber = null;

    getAuthCodeView.setOnClickListener(null);
    getAuthCodeView = null;

    this.target = null;
  }
}
