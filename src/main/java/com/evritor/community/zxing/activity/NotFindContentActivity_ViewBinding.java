/*
 * Connects NotFindContentActivity's annotated fields to views in the given source and routes
 * clicks on the back image to target.back(). The constructor fills every field and fails through
 * findRequiredView if an ID is absent. unbind reverses this by nulling the fields and detaching
 * the click listener, and it works only once.
 */
package com.evritor.community.zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

@SuppressWarnings("unchecked")
public class NotFindContentActivity_ViewBinding<T extends NotFindContentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the target's imgBack field has been
   * nulled.
   */
  private View imgBackView;

  @UiThread
  public NotFindContentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so back() is not run twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.tv_capture_content = Utils.findRequiredViewAsType(source, R.id.tv_capture_content, "field 'tv_capture_content'", TextView.class);
    target.btn_scan_again = Utils.findRequiredViewAsType(source, R.id.btn_scan_again, "field 'btn_scan_again'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.imgBack = null;
    target.tvTitle = null;
    target.tv_capture_content = null;
    target.btn_scan_again = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
