/*
 * Connects the views of HomeActivity's layout to its fields by id, casting each one to its field
 * type, so the activity can use them after binding. No click listeners are set. unbind sets every
 * field back to null and clears target, and calling unbind again then throws an
 * IllegalStateException.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.DisableScrollViewPager;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.viewpagerindicator.TabPageIndicator;
import com.onecloudmall.wende.client.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view cannot be cast to the field's type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_activity_home1, "field 'viewPager'", DisableScrollViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_activity_home1, "field 'pageIndicator'", TabPageIndicator.class);
    target.pageIndicatorCode = Utils.findRequiredViewAsType(source, R.id.iv_indicator_code, "field 'pageIndicatorCode'", ImageView.class);
    target.tvNewsNotification = Utils.findRequiredViewAsType(source, R.id.tv_news_notice, "field 'tvNewsNotification'", TextView.class);
    // Bound by the same layout_loading_status id that GoodWelfareFragment uses, but this lookup
    // only searches the view passed to this binding.
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.id_container, "field 'mContainer'", LinearLayout.class);
    target.have_message = Utils.findRequiredViewAsType(source, R.id.have_message, "field 'have_message'", ImageView.class);
    target.ll_enterprise = Utils.findRequiredViewAsType(source, R.id.ll_enterprise, "field 'll_enterprise'", LinearLayout.class);
    target.iv_fast_entrance = Utils.findRequiredViewAsType(source, R.id.iv_fast_entrance, "field 'iv_fast_entrance'", ImageView.class);
    target.ll_fast_entrance = Utils.findRequiredViewAsType(source, R.id.ll_fast_entrance, "field 'll_fast_entrance'", LinearLayout.class);
    target.rl_fast_entrance = Utils.findRequiredViewAsType(source, R.id.rl_fast_entrance, "field 'rl_fast_entrance'", RelativeLayout.class);
    // Only this field is bound as a plain View, so no cast is applied to it.
    target.id_indicator_cutline = Utils.findRequiredView(source, R.id.id_indicator_cutline, "field 'id_indicator_cutline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.pageIndicator = null;
    target.pageIndicatorCode = null;
    target.tvNewsNotification = null;
    target.mLoadStateView = null;
    target.mContainer = null;
    target.have_message = null;
    target.ll_enterprise = null;
    target.iv_fast_entrance = null;
    target.ll_fast_entrance = null;
    target.rl_fast_entrance = null;
    target.id_indicator_cutline = null;

    // Clearing target drops the reference to the activity and marks the binding as finished.
    this.target = null;
  }
}
