/*
 * Connects layout views to GameDetailWebActivity's package-visible fields and sends clicks on the
 * back icon and the loading-status view to its onClick. The constructor looks up each required
 * view in source and casts it to its field type. It keeps the two clickable views in fields so
 * unbind can remove their listeners later. unbind clears the target's fields and listeners and
 * drops target, so a second call throws.
 */
package com.evritor.community.goodwelfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class GameDetailWebActivity_ViewBinding<T extends GameDetailWebActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the back icon.
   */
  private View view2131755049;

  private View view2131755060;

  @UiThread
  public GameDetailWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the message names the field
    // and the method that needed it.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    view2131755049 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it forwards the click to the
    // activity's onClick.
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
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice fails here instead of clearing
    // the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mLayoutLoadingStatus = null;
    target.mWebView = null;

    view2131755049.setOnClickListener(null);
    view2131755049 = null;
    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
