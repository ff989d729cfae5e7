/*
 * Connects LoginActivityUR's views to its fields and routes clicks on four views to its handler
 * methods, then undoes all of it in unbind. The constructor looks up each view by id in the source
 * view and fails with a message naming the field or method when a required view is missing. It
 * keeps the clickable views so their listeners can be removed later. unbind works once; a second
 * call throws.
 */
package com.evritor.community.individuation.ur;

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

public class LoginActivityUR_ViewBinding<T extends LoginActivityUR> implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated call is detected.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131755999;

  private View view2131756000;

  private View view2131756007;

  private View view2131755994;

  @UiThread
  public LoginActivityUR_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.tie_account, "field 'edAccount'", TextInputEditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.tie_password, "field 'edPassword'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_activity_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_activity_login, "field 'btnLogin'", Button.class);
    view2131755999 = view;
    // DebouncingOnClickListener filters repeated rapid clicks before calling target.login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd_activity_login, "field 'tv_forgetpwd_activity_login' and method 'forgetPassword'");
    target.tv_forgetpwd_activity_login = Utils.castView(view, R.id.tv_forgetpwd_activity_login, "field 'tv_forgetpwd_activity_login'", TextView.class);
    view2131756000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_register, "field 'go_to_register' and method 'goToRegister'");
    target.go_to_register = Utils.castView(view, R.id.go_to_register, "field 'go_to_register'", TextView.class);
    view2131756007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRegister();
      }
    });
    // Only a method is bound to this view, so no target field is set.
    view = Utils.findRequiredView(source, R.id.tv_change_config, "method 'changeConfig'");
    view2131755994 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fields so the activity no longer holds the views after unbinding.
    target.edAccount = null;
    target.edPassword = null;
    target.btnLogin = null;
    target.tv_welcome = null;
    target.tv_forgetpwd_activity_login = null;
    target.go_to_register = null;

    view2131755999.setOnClickListener(null);
    view2131755999 = null;
    view2131756000.setOnClickListener(null);
    view2131756000 = null;
    view2131756007.setOnClickListener(null);
    view2131756007 = null;
    view2131755994.setOnClickListener(null);
    view2131755994 = null;

    this.target = null;
  }
}
