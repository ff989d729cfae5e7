/*
 * Binds the views of a complaint detail layout onto the fields of a ComplainDetailActivityNew and
 * wires three click actions. The constructor looks up each required view by id under source and
 * casts it to the field's type. The back image, the load-state view and the submit text are also
 * kept in private fields, and each gets a debouncing listener that calls back(), reload() or
 * submit() on the target. unbind() undoes this: it nulls every bound field, detaches the three
 * listeners and drops the target, so a second unbind() throws.
 */
package com.evritor.community.complain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;
import com.rockerhieu.emojicon.EmojiconEditText;

public class ComplainDetailActivityNew_ViewBinding<T extends ComplainDetailActivityNew> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind(); a null value is what marks this
   * binding as already cleared.
   */
  protected T target;

  /**
   * These three fields hold the only views that got a listener, so unbind() can detach exactly
   * those listeners later.
   */
  private View view2131755049;

  private View view2131755060;

  private View view2131755608;

  @UiThread
  public ComplainDetailActivityNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the quoted description goes
    // into that error; every lookup in this constructor is required, so one missing id aborts the
    // whole binding.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    view2131755049 = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handled, so a fast double tap runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    // Unlike the other lookups this one has no type argument, so mUiContainer receives a plain
    // View and any view class in the layout is accepted.
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    // These four order buttons and the two containers below are bound as fields only; no click
    // handling is attached here.
    target.mBtnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'mBtnCancelOrder'", Button.class);
    target.mBtnGoToPay = Utils.findRequiredViewAsType(source, R.id.btn_go_to_pay, "field 'mBtnGoToPay'", Button.class);
    target.mBtnConfirmReceiveOrder = Utils.findRequiredViewAsType(source, R.id.btn_confirm_receive_order, "field 'mBtnConfirmReceiveOrder'", Button.class);
    target.mBtnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'mBtnComment'", Button.class);
    target.mLlOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'mLlOperation'", LinearLayout.class);
    target.mRlComComent = Utils.findRequiredViewAsType(source, R.id.rl_com_comment, "field 'mRlComComent'", RelativeLayout.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefresh'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_activity_complain_detail, "field 'tvSubmitComment' and method 'submit'");
    target.tvSubmitComment = Utils.castView(view, R.id.tv_comment_activity_complain_detail, "field 'tvSubmitComment'", TextView.class);
    view2131755608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.edComplain = Utils.findRequiredViewAsType(source, R.id.ed_input_comment_activity_complain_detail, "field 'edComplain'", EmojiconEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat call: after the first unbind() the target is null, and the views
    // below have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.mLoadStateView = null;
    target.mUiContainer = null;
    target.mBtnCancelOrder = null;
    target.mBtnGoToPay = null;
    target.mBtnConfirmReceiveOrder = null;
    target.mBtnComment = null;
    target.mLlOperation = null;
    target.mRlComComent = null;
    target.pullToRefresh = null;
    target.tvSubmitComment = null;
    target.edComplain = null;

    // Removing the listeners matters because each anonymous listener captures target; leaving them
    // attached would keep the activity reachable from its views.
    view2131755049.setOnClickListener(null);
    view2131755049 = null;
    view2131755060.setOnClickListener(null);
    view2131755060 = null;
    view2131755608.setOnClickListener(null);
    view2131755608 = null;

    // Cleared last so the guard above still sees a live target for the whole of this call.
    this.target = null;
  }
}
