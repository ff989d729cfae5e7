/*
 * Binds two views of a HtmlFragment from its layout when constructed and clears them in unbind,
 * following ButterKnife's Unbinder contract, so unbind runs only once after binding.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class HtmlFragment_ViewBinding<T extends HtmlFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HtmlFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given type, naming the quoted field in
    // the message.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_webView_container, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind ends here, since the first one nulled target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRelativeLayout = null;
    target.mLoadStateView = null;

    this.target = null;
  }
}
