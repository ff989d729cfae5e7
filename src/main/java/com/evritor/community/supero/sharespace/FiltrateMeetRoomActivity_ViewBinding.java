/*
 * Connects the five views the activity uses to its fields by looking each one up by id in the
 * given root view and checking its type, then drops those references on unbind.
 */
package com.evritor.community.supero.sharespace;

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

public class FiltrateMeetRoomActivity_ViewBinding<T extends FiltrateMeetRoomActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FiltrateMeetRoomActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mBtnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'mBtnReset'", Button.class);
    target.mBtnComfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnComfirm'", Button.class);
  }

  @Override 
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.tvTitle = null;
    target.imgBack = null;
    target.mLlContainer = null;
    target.mBtnReset = null;
    target.mBtnComfirm = null;

    this.target = null;
  }
}
