package com.evritor.community.individuation.ehouse.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

/**
 * Provides unbinding for {@link MyHouseActivity} that assigns {@code null} to
 * {@code @Bind} fields marked to be cleared on unbind.
 * Generated code from Butter Knife. Do not modify! 此类生成用于取消绑定
 */
public class MyHouseActivity_ViewBinding<T extends MyHouseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyHouseActivity_ViewBinding(T target, View source) {
    this.target = target;

      // field 'imgBack' 返回图标
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
      // field 'tvTitle' title名
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
      // field 'tvIdentification' 认证
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_save_action_bar_top, "field 'tvIdentification'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.tvIdentification = null;

    // Clearing target also marks the binding as used, which the check above relies on.
    this.target = null;
  }
}
