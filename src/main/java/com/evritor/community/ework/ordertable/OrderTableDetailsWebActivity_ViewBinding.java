/*
 * Connects OrderTableDetailsWebActivity's annotated fields and click handlers to views found under
 * a source view, and later undoes that. The constructor looks up each id, casts the view to the
 * field's type and assigns it. It also wraps reload, callPhone and book in ButterKnife debouncing
 * listeners. The clicked views are kept in the view2131… fields so unbind can remove those
 * listeners. unbind nulls the target's fields, detaches the listeners and clears target, so
 * calling it a second time throws.
 */
package com.evritor.community.ework.ordertable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class OrderTableDetailsWebActivity_ViewBinding<T extends OrderTableDetailsWebActivity> implements Unbinder {
  protected T target;

  private View view2131755060;

  private View view2131756515;

  private View view2131756516;

  @UiThread
  public OrderTableDetailsWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a lookup failure says which binding
    // needed this view.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    // v_container gets no listener, so it is not kept for unbind.
    target.v_container = Utils.findRequiredView(source, R.id.id_container, "field 'v_container'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView_detail, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_to_shopping_trolley, "field 'btn_phone' and method 'callPhone'");
    target.btn_phone = Utils.castView(view, R.id.btn_add_to_shopping_trolley, "field 'btn_phone'", Button.class);
    view2131756515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    // btn_buy only carries a listener; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'book'");
    view2131756516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.book();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.v_container = null;
    target.mWebView = null;
    target.btn_phone = null;

    view2131755060.setOnClickListener(null);
    view2131755060 = null;
    view2131756515.setOnClickListener(null);
    view2131756515 = null;
    view2131756516.setOnClickListener(null);
    view2131756516 = null;

    this.target = null;
  }
}
