/*
 * ButterKnife binding for LoginActivityMCT. The constructor looks up each annotated view in the
 * source layout, stores it into the activity's fields, and attaches debouncing click listeners
 * that call login, forgetPassword, goToRegister and changeConfig. unbind reverses this by nulling
 * the fields and removing the listeners, and it can succeed only once.
 */
package com.evritor.community.individuation.mct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class LoginActivityMCT_ViewBinding<T extends LoginActivityMCT> implements Unbinder {
  protected T target;
  /**
   * Clickable views are kept so unbind can remove their listeners. tv_change_config has no
   * activity field, so this is its only reference.
   */
  private View btnLoginView;
  private View forgetPasswordView;
  private View goToRegisterView;
  private View changeConfigView;

  @UiThread
  public LoginActivityMCT_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequiredView helpers throw if the id is missing from the layout, and the message
    // names the field or method being bound.
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.tie_account, "field 'edAccount'", TextInputEditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.tie_password, "field 'edPassword'", TextInputEditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_login_activity_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_activity_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd_activity_login, "field 'tv_forgetpwd_activity_login' and method 'forgetPassword'");
    target.tv_forgetpwd_activity_login = Utils.castView(view, R.id.tv_forgetpwd_activity_login, "field 'tv_forgetpwd_activity_login'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_register, "field 'go_to_register' and method 'goToRegister'");
    target.go_to_register = Utils.castView(view, R.id.go_to_register, "field 'go_to_register'", TextView.class);
    goToRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_config, "method 'changeConfig'");
    changeConfigView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeConfig();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edAccount = null;
    target.edPassword = null;
    target.btnLogin = null;
    target.tv_welcome = null;
    target.tv_forgetpwd_activity_login = null;
    target.go_to_register = null;

    // Listeners are cleared so the views no longer hold the anonymous classes that reference
    // target.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    goToRegisterView.setOnClickListener(null);
    goToRegisterView = null;
    changeConfigView.setOnClickListener(null);
    changeConfigView=null;
    this.target = null;
  }
}
