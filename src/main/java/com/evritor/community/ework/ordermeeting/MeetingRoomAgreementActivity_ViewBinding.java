/*
 * Binds MeetingRoomAgreementActivity's three view fields from an inflated layout and sends taps on
 * the back arrow to the activity's no-argument onClick(). unbind() nulls those fields, removes the
 * listener and throws if it is called a second time.
 */
package com.evritor.community.ework.ordermeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class MeetingRoomAgreementActivity_ViewBinding<T extends MeetingRoomAgreementActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind() can remove the back arrow's click listener.
   */
  private View view2131755049;

  @UiThread
  public MeetingRoomAgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    view2131755049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because the target method takes no argument.
        target.onClick();
      }
    });
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mTvAgreement = null;

    // Removing the listener releases the anonymous listener's reference to the activity, so the
    // view stops keeping it reachable.
    view2131755049.setOnClickListener(null);
    view2131755049 = null;

    this.target = null;
  }
}
