/*
 * Connects MeetSignInRecordActivity's annotated view fields to views looked up in a source view,
 * and clears them again on unbind. The constructor must run before the activity touches any of
 * those fields. unbind works only once per binding, because a second call finds target already
 * null and throws.
 */
package com.evritor.community.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.tablayout.SmartTabLayout;
import com.onecloudmall.wende.client.R;

public class MeetSignInRecordActivity_ViewBinding<T extends MeetSignInRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeetSignInRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view is of
    // another type. A mismatch therefore shows up at once, not later as a null field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save_action_bar_top, "field 'tvSave'", TextView.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check turns a repeated unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.mSmartTabLayout = null;
    target.mViewpager = null;

    this.target = null;
  }
}
