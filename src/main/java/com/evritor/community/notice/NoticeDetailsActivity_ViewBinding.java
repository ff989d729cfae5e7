/*
 * Wires NoticeDetailsActivity's bound fields to views of the given layout. The constructor looks
 * up the load-state view and the scroll view and fails if either is missing or has the wrong type.
 * Clicks on the load-state view reach reload through a debouncing listener. unbind clears the
 * fields and the listener, and a second call throws.
 */
package com.evritor.community.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class NoticeDetailsActivity_ViewBinding<T extends NoticeDetailsActivity> implements Unbinder {
  protected T target;

  private View loadStateView;

  @UiThread
  public NoticeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    // Kept so unbind can detach the click listener from this view.
    loadStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.id_sview_activity_notice_detail, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadStateView = null;
    target.mScrollView = null;

    loadStateView.setOnClickListener(null);
    loadStateView = null;

    this.target = null;
  }
}
