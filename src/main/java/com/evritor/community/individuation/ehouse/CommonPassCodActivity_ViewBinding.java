/*
 * Binds the CommonPassCodActivity title bar, the two tab buttons, the tab bar and include_layout
 * into the activity's fields, and clears them on unbind. No click listeners are attached here, so
 * the activity installs its own in initEvent after binding.
 */
package com.evritor.community.individuation.ehouse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class CommonPassCodActivity_ViewBinding<T extends CommonPassCodActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonPassCodActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.btn_qr_code = Utils.findRequiredViewAsType(source, R.id.btn_qr_code, "field 'btn_qr_code'", Button.class);
    target.btn_instruct = Utils.findRequiredViewAsType(source, R.id.btn_instruct, "field 'btn_instruct'", Button.class);
    target.table_bar = Utils.findRequiredViewAsType(source, R.id.table_bar, "field 'table_bar'", LinearLayout.class);
    target.include_layout = Utils.findRequiredView(source, R.id.include_layout, "field 'include_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, since target is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.btn_qr_code = null;
    target.btn_instruct = null;
    target.table_bar = null;
    target.include_layout = null;

    this.target = null;
  }
}
