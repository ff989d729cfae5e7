/*
 * Binds GuideActivity1's four annotated view fields from a root view and connects the register and
 * login buttons to regist() and login(). The constructor looks up each view by id and type through
 * ButterKnife's required-view helpers, which throw if a view is missing. unbind reverses
 * everything: it nulls the fields, removes the click listeners and drops the target.
 */
package com.evritor.community.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.viewpagerindicator.CirclePageIndicator;
import com.onecloudmall.wende.client.R;

public class GuideActivity1_ViewBinding<T extends GuideActivity1> implements Unbinder {
  protected T target;
  /**
   * The two button views are kept so unbind can remove their click listeners.
   */
  private View btnRegistView;
  private View btnLoginView;  @UiThread
  public GuideActivity1_ViewBinding(final T target, View source) {this.target = target;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_activity_guide1, "field 'viewpager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.btn_regist_activity_guide1, "field 'btnRegist' and method 'regist'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist_activity_guide1, "field 'btnRegist'", Button.class);
    btnRegistView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled; regist() adds its own isFastDoubleClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
         target.regist();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_activity_guide1, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_activity_guide1, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
         target.login();
      }
    });
    target.cindicator = Utils.findRequiredViewAsType(source, R.id.cindicator_activity_guide1, "field 'cindicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");target.viewpager = null;
    target.btnRegist = null;
    target.btnLogin = null;
    target.cindicator = null;

    // Removing the listeners drops their references to the target before the views are released.
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    this.target = null;
  }
}
