/*
 * Binds the ID-card upload screen's title text, back image and upload layout into the fields of an
 * UploadIDCardActivity; unbind clears those three fields and the target, and throws if it runs a
 * second time.
 */
package com.evritor.community.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class UploadIDCardActivity_ViewBinding<T extends UploadIDCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UploadIDCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field names here differ from the ids; the quoted text is what the error message names if
    // a lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.ll_upload_id_card = Utils.findRequiredViewAsType(source, R.id.ll_upload_id_card, "field 'll_upload_id_card'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgBack = null;
    target.ll_upload_id_card = null;

    this.target = null;
  }
}
