/*
 * Binds the scratch view, the result text and the close image of the scratch-card layout to fields
 * of the activity. unbind nulls the three fields and the target, and any later call to unbind
 * throws.
 */
package com.evritor.community.supero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.ScratchView;
import com.onecloudmall.wende.client.R;

public class ScratchCardActivity_ViewBinding<T extends ScratchCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScratchCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the found view is not a ScratchView.
    target.mScratchView = Utils.findRequiredViewAsType(source, R.id.scratch_view, "field 'mScratchView'", ScratchView.class);
    target.mScratchResult = Utils.findRequiredViewAsType(source, R.id.scratch_result, "field 'mScratchResult'", TextView.class);
    target.mIvFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScratchView = null;
    target.mScratchResult = null;
    target.mIvFinish = null;

    this.target = null;
  }
}
