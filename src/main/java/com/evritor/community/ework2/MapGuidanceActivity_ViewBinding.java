/*
 * Binds MapGuidanceActivity's views and routes both action bar clicks to its single onClick
 * method, which switches on the view id. The constructor finds each required view, casts it to the
 * field's type, and keeps the two clickable views so unbind can detach their listeners. unbind
 * then clears all fields, and calling it twice throws.
 */
package com.evritor.community.ework2;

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

public class MapGuidanceActivity_ViewBinding<T extends MapGuidanceActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the navigate text's listener; backView plays the same role for
   * the back image.
   */
  private View saveView;

  private View backView;

  @UiThread
  public MapGuidanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_save_action_bar_top, "field 'mTvSaveActionBarTop' and method 'onClick'");
    target.mTvSaveActionBarTop = Utils.castView(view, R.id.tv_save_action_bar_top, "field 'mTvSaveActionBarTop'", TextView.class);
    saveView = view;
    // Both listeners pass on the clicked view, so onClick can tell the navigate text from the back
    // image by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    backView = view;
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
    // The target is cleared at the end of the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSaveActionBarTop = null;
    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mMapview = null;

    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
