/*
 * Connects InvoiceActivityNew's annotated view fields to the views with matching ids inside a
 * source view, and clears them again on unbind. The constructor must run after the layout is set,
 * because every lookup requires its view to exist; unbind may run only once, since it sets target
 * to null and a second call throws.
 */
package com.evritor.community.supero.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class InvoiceActivityNew_ViewBinding<T extends InvoiceActivityNew> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public InvoiceActivityNew_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLlContainer'", LinearLayout.class);
    target.mLoadingStatus = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
    target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.btn_add_invoice = Utils.findRequiredViewAsType(source, R.id.btn_add_invoice, "field 'btn_add_invoice'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgBack = null;
    target.mLlContainer = null;
    target.mLoadingStatus = null;
    target.pullToRefreshRecyclerView = null;
    target.btn_add_invoice = null;

    this.target = null;
  }
}
