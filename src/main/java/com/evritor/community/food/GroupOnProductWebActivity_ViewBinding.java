/*
 * Binds GroupOnProductWebActivity's annotated fields to views in the source view. Taps on the back
 * image and on the loading-status view both go to the activity's single onClick, which tells them
 * apart by id. The constructor keeps both clickable views so that unbind can remove their
 * listeners after clearing every field. unbind then drops the target, so a second call throws
 * IllegalStateException.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.onecloudmall.wende.client.R;

public class GroupOnProductWebActivity_ViewBinding<T extends GroupOnProductWebActivity> implements Unbinder {
  protected T target;

  /**
   * Kept, like the next field, only so unbind can detach the listener set on it.
   */
  private View view2131755049;

  private View view2131755060;

  @UiThread
  public GroupOnProductWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    view2131755049 = view;
    // Each listener is debounced and passes the tapped view through, because onClick switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'onClick'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    view2131755060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBridgeWebview = Utils.findRequiredViewAsType(source, R.id.bridge_webview, "field 'mBridgeWebview'", BridgeWebView.class);
    target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mLoadStateView = null;
    target.mBridgeWebview = null;
    target.mLayoutUiContainer = null;

    // Removing both listeners drops the views' references to the activity.
    view2131755049.setOnClickListener(null);
    view2131755049 = null;
    view2131755060.setOnClickListener(null);
    view2131755060 = null;

    this.target = null;
  }
}
