/*
 * Generated ButterKnife binding for the meeting-room row holder. The constructor looks up six
 * views in the row by id and stores them in the holder's fields. The "required" lookups fail with
 * an exception naming the field when a view is missing or has the wrong type. unbind() clears
 * those fields and may run only once per binding.
 */
package com.evritor.community.ework.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class OrderMeetingRoomRecyclerViewAdapter$MeetingRoomViewHolder_ViewBinding<T extends OrderMeetingRoomRecyclerViewAdapter.MeetingRoomViewHolder> implements Unbinder {
  /**
   * Holds the holder being bound; unbind() sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  @UiThread
  public OrderMeetingRoomRecyclerViewAdapter$MeetingRoomViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message when a lookup fails.
    target.mIvMeetingRoom = Utils.findRequiredViewAsType(source, R.id.iv_meeting_room, "field 'mIvMeetingRoom'", ImageView.class);
    target.mTvPriceMeetingRoom = Utils.findRequiredViewAsType(source, R.id.tv_price_meeting_room, "field 'mTvPriceMeetingRoom'", TextView.class);
    target.mTvPriceMeetingRoom1 = Utils.findRequiredViewAsType(source, R.id.tv_price_meeting_room1, "field 'mTvPriceMeetingRoom1'", TextView.class);
    target.mTvDescMeetingRoom = Utils.findRequiredViewAsType(source, R.id.desc_meeting_room, "field 'mTvDescMeetingRoom'", TextView.class);
    target.title_meeting_room = Utils.findRequiredViewAsType(source, R.id.title_meeting_room, "field 'title_meeting_room'", TextView.class);
    target.mBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_price_meeting_bar_list, "field 'mBarTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvMeetingRoom = null;
    target.mTvPriceMeetingRoom = null;
    target.mTvPriceMeetingRoom1 = null;
    target.mTvDescMeetingRoom = null;
    target.title_meeting_room = null;
    target.mBarTextView = null;

    // Dropping the reference lets the holder be collected independently of this binding object.
    this.target = null;
  }
}
