/*
 * Connects InviteMeetPersonActivity's annotated view fields to the views inside a root view, and
 * clears them again. The constructor looks up each id with findRequiredViewAsType, which fails
 * with the quoted field description if the view is absent or of the wrong type. unbind nulls the
 * same eight fields and then drops the target, so it can succeed only once.
 */
package com.evritor.community.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

/**
 * Typed on T, so a subclass of the activity can be bound through the same class.
 */
public class InviteMeetPersonActivity_ViewBinding<T extends InviteMeetPersonActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InviteMeetPersonActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoadingStatus = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.id_container, "field 'mUiContainer'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.mEditMeetTheme = Utils.findRequiredViewAsType(source, R.id.et_meet_theme, "field 'mEditMeetTheme'", EditText.class);
    target.mIvLinkManList = Utils.findRequiredViewAsType(source, R.id.image_linkman_list, "field 'mIvLinkManList'", ImageView.class);
    target.mRclJoinList = Utils.findRequiredViewAsType(source, R.id.rcl_list_join_person, "field 'mRclJoinList'", RecyclerView.class);
    target.mCdSendNow = Utils.findRequiredViewAsType(source, R.id.cd_send_now, "field 'mCdSendNow'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingStatus = null;
    target.mUiContainer = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.mEditMeetTheme = null;
    target.mIvLinkManList = null;
    target.mRclJoinList = null;
    target.mCdSendNow = null;

    this.target = null;
  }
}
