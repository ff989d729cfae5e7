/*
 * Connects SettingActivity's annotated fields and click methods to views found under a source
 * view, and removes those links again in unbind. The constructor finds each required view, assigns
 * it to the target's field, and puts debounced click listeners on the cache row and the update row
 * that call showclearCacheDialog and checkUpdate. unbind clears the fields and the listeners and
 * may run only once; a second call throws IllegalStateException.
 */
package com.evritor.community.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the cache row's listener; the same view is also stored in
   * target.rlCache.
   */
  private View view2131756379;

  private View view2131756383;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing under source, and the quoted text names
    // the field or method in that message.
    target.imgLog = Utils.findRequiredViewAsType(source, R.id.iv_about_logo, "field 'imgLog'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_cache, "field 'rlCache' and method 'showclearCacheDialog'");
    target.rlCache = Utils.castView(view, R.id.id_cache, "field 'rlCache'", RelativeLayout.class);
    view2131756379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showclearCacheDialog();
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_size_picture_cache, "field 'tvCache'", TextView.class);
    target.v_language = Utils.findRequiredView(source, R.id.id_language, "field 'v_language'");
    target.id_pass_area = Utils.findRequiredView(source, R.id.id_pass_area, "field 'id_pass_area'");
    view = Utils.findRequiredView(source, R.id.id_check_update, "method 'checkUpdate'");
    view2131756383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLog = null;
    target.rlCache = null;
    target.tvCache = null;
    target.v_language = null;
    target.id_pass_area = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the target.
    view2131756379.setOnClickListener(null);
    view2131756379 = null;
    view2131756383.setOnClickListener(null);
    view2131756383 = null;

    this.target = null;
  }
}
