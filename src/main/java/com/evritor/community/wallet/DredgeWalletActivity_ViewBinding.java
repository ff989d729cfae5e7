/*
 * Resolves the title, back arrow, two text inputs and submit button of a DredgeWalletActivity from
 * its view tree on construction. unbind nulls those same five fields and forgets the target.
 */
package com.evritor.community.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class DredgeWalletActivity_ViewBinding<T extends DredgeWalletActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DredgeWalletActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    // Both EditText ids must exist under source. A layout that lacks either one makes construction
    // fail rather than leave a null field behind.
    target.et_actual_name = Utils.findRequiredViewAsType(source,R.id.et_actual_name,"field 'et_actual_name'", EditText.class);
    target.et_actual_num = Utils.findRequiredViewAsType(source,R.id.et_actual_num,"field 'et_actual_num'",EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit,"field 'btn_submit'",Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgBack = null;
    target.et_actual_name = null;
    target.et_actual_num = null;
    target.btn_submit = null;

    // target is cleared last, after all five fields. That is what lets the null check at the top
    // of unbind catch a repeated call.
    this.target = null;
  }
}
