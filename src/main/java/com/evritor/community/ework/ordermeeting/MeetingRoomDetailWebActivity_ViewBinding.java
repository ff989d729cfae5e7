/*
 * Connects MeetingRoomDetailWebActivity to its layout. The constructor finds each required view in
 * source and casts it into the matching activity field. For the back image, status view and book
 * button it also sets a DebouncingOnClickListener that calls target.onClick. Those three views are
 * kept in fields so unbind can clear their listeners; unbind nulls every bound field and may run
 * only once.
 */
package com.evritor.community.ework.ordermeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.onecloudmall.wende.client.R;

public class MeetingRoomDetailWebActivity_ViewBinding<T extends MeetingRoomDetailWebActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back image view so unbind can remove its click listener.
   */
  private View view2131755049;

  private View view2131755060;

  private View view2131756054;

  @UiThread
  public MeetingRoomDetailWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, naming
    // the field and method bound to it.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    view2131755049 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched. It then forwards the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLayoutLoadingStatus' and method 'onClick'");
    target.mLayoutLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLayoutLoadingStatus'", LoadStateView.class);
    view2131755060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_webView_container_meeting_room_detail, "field 'mRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_book, "field 'mBtnBook' and method 'onClick'");
    target.mBtnBook = Utils.castView(view, R.id.btn_book, "field 'mBtnBook'", Button.class);
    view2131756054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", BottomSheetLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mLayoutLoadingStatus = null;
    target.mRelativeLayout = null;
    target.mBtnBook = null;
    target.mLayoutUiContainer = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    view2131755049.setOnClickListener(null);
    view2131755049 = null;
    view2131755060.setOnClickListener(null);
    view2131755060 = null;
    view2131756054.setOnClickListener(null);
    view2131756054 = null;

    this.target = null;
  }
}
