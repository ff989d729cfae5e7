/*
 * Binds the title, back arrow, password entry view, prompt text and number keyboard of an
 * EnterPasswordActivity from a view tree. unbind then releases all five fields and the target.
 */
package com.evritor.community.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.wallet.view.PasswordInputView;
import com.evritor.community.wallet.view.XNumberKeyboardView;
import com.onecloudmall.wende.client.R;

public class EnterPasswordActivity_ViewBinding<T extends EnterPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EnterPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    // editText and keyboardView are looked up as the custom PasswordInputView and
    // XNumberKeyboardView classes. Their ids must point at views of those types, or the lookup
    // fails during construction.
    target.editText = Utils.findRequiredViewAsType(source,R.id.edit_text, "field 'editText'", PasswordInputView.class);
    target.tv_enter_pwd = Utils.findRequiredViewAsType(source, R.id.tv_enter_pwd,"field 'tv_enter_pwd'", TextView.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.view_keyboard,"field 'keyboardView'", XNumberKeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgBack = null;
    target.editText = null;
    target.tv_enter_pwd = null;
    target.keyboardView = null;

    this.target = null;
  }
}
