/*
 * Binds GuideActivityMct's pager, indicator and open button from a root view by id. Each lookup
 * throws if the view is missing or of the wrong type. No click listeners are set here, because the
 * activity attaches its own in initEvent, so unbind only clears the three fields and the target.
 */
package com.evritor.community.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.viewpagerindicator.CirclePageIndicator;
import com.onecloudmall.wende.client.R;

public class GuideActivityMct_ViewBinding<T extends GuideActivityMct> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivityMct_ViewBinding(T target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_activity_guide1, "field 'viewpager'", ViewPager.class);
    target.cindicator = Utils.findRequiredViewAsType(source, R.id.cindicator_activity_guide1, "field 'cindicator'", CirclePageIndicator.class);
    target.openRightNow = Utils.findRequiredViewAsType(source, R.id.btn_open_right_now, "field 'openRightNow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.cindicator = null;
    target.openRightNow = null;

    this.target = null;
  }
}
