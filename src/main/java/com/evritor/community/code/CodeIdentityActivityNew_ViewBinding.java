/*
 * Connects the layout's views to the three view fields of CodeIdentityActivityNew and routes
 * back-arrow clicks to its onClick. The constructor does the lookups against a source view, and
 * unbind reverses every assignment. unbind may run only once per binding.
 */
package com.evritor.community.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class CodeIdentityActivityNew_ViewBinding<T extends CodeIdentityActivityNew> implements Unbinder {
  protected T target;

  private View viewImgBackActionBarTop;

  @UiThread
  public CodeIdentityActivityNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is absent, rather than leaving the field null
    // for later code to hit.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop' and method 'onClick'");
    target.mImgBackActionBarTop = Utils.castView(view, R.id.img_back_action_bar_top, "field 'mImgBackActionBarTop'", ImageView.class);
    viewImgBackActionBarTop = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot run onClick twice
    // and finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitleActionBarTop = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'mTvTitleActionBarTop'", TextView.class);
    target.mRlEmployee = Utils.findRequiredViewAsType(source, R.id.rl_employee, "field 'mRlEmployee'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBackActionBarTop = null;
    target.mTvTitleActionBarTop = null;
    target.mRlEmployee = null;

    // The click listener is detached so the kept view no longer holds a reference back to the
    // activity through target.
    viewImgBackActionBarTop.setOnClickListener(null);
    viewImgBackActionBarTop = null;

    this.target = null;
  }
}
