/*
 * Fills the four view fields of a DredgeCompleteActivity from a source view tree by id when
 * constructed. unbind later nulls the same fields and drops the target, so the activity's views
 * are no longer referenced from here.
 */
package com.evritor.community.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class DredgeCompleteActivity_ViewBinding<T extends DredgeCompleteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DredgeCompleteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class. The quoted
    // field text names the field in the error raised when the view is missing or has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.btn_complete = Utils.findRequiredViewAsType(source,R.id.btn_complete,"field 'btn_complete'", Button.class);
    target.go_to_bind = Utils.findRequiredViewAsType(source,R.id.go_to_bind,"field 'go_to_bind'", Button.class);


  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgBack = null;
    target.btn_complete = null;
    target.go_to_bind = null;

    this.target = null;
  }
}
