/*
 * Looks up BookMeetingRoomOrderActivity's view fields in an inflated layout, casts each to its
 * declared widget type and stores it on the activity, then gives seven views a click listener that
 * calls the activity's shared onClick(View). Each of those seven views is also kept in a private
 * field so that unbind() can detach its listener. The constructor binds once, and unbind() may run
 * once afterwards; a second call throws. Between the two calls the activity's fields point at live
 * views.
 */
package com.evritor.community.ework.ordermeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.commissary.view.DetailHeaderBannerView;
import com.onecloudmall.wende.client.R;

public class BookMeetingRoomOrderActivity_ViewBinding<T extends BookMeetingRoomOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field like this holds one view that was given a click listener, so unbind()
   * can remove it later.
   */
  private View view2131755049;

  private View view2131755396;

  private View view2131755382;

  private View view2131755380;

  private View view2131755392;

  private View view2131755394;

  private View view2131755403;

  @UiThread
  public BookMeetingRoomOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from source or the view has another type, so binding stops at the first absent or mistyped
    // view.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", DetailHeaderBannerView.class);
    // A view that is both a field and a click target is found as a plain View first and then cast,
    // so one reference can be stored on the activity, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    view2131755049 = view;
    // Every listener passes the clicked view to target.onClick, so the activity must tell the back
    // arrow, person row, agreement text, confirm button, date, time and phone views apart by id.
    // DebouncingOnClickListener ignores further clicks until the main thread has run its next
    // queued task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNameMeetingRoom = Utils.findRequiredViewAsType(source, R.id.tv_name_meeting_room, "field 'mTvNameMeetingRoom'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPriceTime = Utils.findRequiredViewAsType(source, R.id.tv_price_time, "field 'mTvPriceTime'", TextView.class);
    target.mEtSignInPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'mEtSignInPersonName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_person_name, "field 'mRlSignInPersonName' and method 'onClick'");
    target.mRlSignInPersonName = Utils.castView(view, R.id.rl_person_name, "field 'mRlSignInPersonName'", RelativeLayout.class);
    view2131755396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtReservaionExtraDemand = Utils.findRequiredViewAsType(source, R.id.et_reservaion_extra_demand, "field 'mEtReservaionExtraDemand'", EditText.class);
    target.mCbKonwAgreement = Utils.findRequiredViewAsType(source, R.id.cb_konw_agreement, "field 'mCbKonwAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAggrement' and method 'onClick'");
    target.mTvAggrement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAggrement'", TextView.class);
    view2131755382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTotleMoney = Utils.findRequiredViewAsType(source, R.id.tv_totle_money, "field 'mTvTotleMoney'", TextView.class);
    target.mOrdeDateTextView = Utils.findRequiredViewAsType(source, R.id.id_order_date_text, "field 'mOrdeDateTextView'", TextView.class);
    target.mOrdeTimeTextView = Utils.findRequiredViewAsType(source, R.id.id_order_time_text, "field 'mOrdeTimeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131755380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id is taken from the com.lzy.ninegrid library's R class rather than the app's, so the
    // lookup matches whichever view in this layout carries that library id.
    target.mCustomTextView = Utils.findRequiredViewAsType(source, com.lzy.ninegrid.R.id.custom, "field 'mCustomTextView'", TextView.class);
    target.mBarTextView = Utils.findRequiredViewAsType(source, R.id.tv_price_meeting_bar_detail, "field 'mBarTextView'", TextView.class);
    // The date, time and phone views have no activity field; they are kept here only so their
    // listeners can be cleared.
    view = Utils.findRequiredView(source, R.id.id_order_date, "method 'onClick'");
    view2131755392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_time, "method 'onClick'");
    view2131755394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting_phone, "method 'onClick'");
    view2131755403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of dereferencing
    // the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerView = null;
    target.mImgBackActionBarTop = null;
    target.mTvNameMeetingRoom = null;
    target.mTvPrice = null;
    target.mTvPriceTime = null;
    target.mEtSignInPersonName = null;
    target.mRlSignInPersonName = null;
    target.mEtReservaionExtraDemand = null;
    target.mCbKonwAgreement = null;
    target.mTvAggrement = null;
    target.mTvTotleMoney = null;
    target.mOrdeDateTextView = null;
    target.mOrdeTimeTextView = null;
    target.mBtnConfirm = null;
    target.mCustomTextView = null;
    target.mBarTextView = null;

    // Clearing each listener drops the anonymous listener, which holds target, so the views stop
    // keeping the activity reachable.
    view2131755049.setOnClickListener(null);
    view2131755049 = null;
    view2131755396.setOnClickListener(null);
    view2131755396 = null;
    view2131755382.setOnClickListener(null);
    view2131755382 = null;
    view2131755380.setOnClickListener(null);
    view2131755380 = null;
    view2131755392.setOnClickListener(null);
    view2131755392 = null;
    view2131755394.setOnClickListener(null);
    view2131755394 = null;
    view2131755403.setOnClickListener(null);
    view2131755403 = null;

    // Nulling target last is what makes any later unbind() fail the check above.
    this.target = null;
  }
}
