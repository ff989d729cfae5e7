/*
 * Binds the views of WelfareFlatGuidanceActivity: each required view is looked up by id and cast
 * into the target's field. The back and action buttons get DebouncingOnClickListener wrappers that
 * call the target's onClick. Both clickable views are kept in fields so that unbind can detach
 * their listeners. unbind clears the target's fields and listeners and can succeed only once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.evritor.community.goodwelfare.flat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.onecloudmall.wende.client.R;

public class WelfareFlatGuidanceActivity_ViewBinding<T extends WelfareFlatGuidanceActivity> implements Unbinder {
  protected T target;

  private View viewTvSaveActionBarTop;

  private View viewImgBackActionBarTop;

  @UiThread
  public WelfareFlatGuidanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method that need this view, for the error
    // raised when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.tv_save_action_bar_top, "field 'mTvSaveActionBarTop' and method 'onClick'");
    target.mTvSaveActionBarTop = Utils.castView(view, R.id.tv_save_action_bar_top, "field 'mTvSaveActionBarTop'", TextView.class);
    viewTvSaveActionBarTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    viewImgBackActionBarTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    target.mMapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapview'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSaveActionBarTop = null;
    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mMapview = null;

    // Listeners are removed through the saved views because the target's fields were already
    // cleared just above.
    viewTvSaveActionBarTop.setOnClickListener(null);
    viewTvSaveActionBarTop = null;
    viewImgBackActionBarTop.setOnClickListener(null);
    viewImgBackActionBarTop = null;

    this.target = null;
  }
}
