/*
 * Binds FacerRecognitionActivity's annotated view fields and click handlers to views found under a
 * source view, and clears them on unbind. The constructor looks up each required view by id and
 * casts it. It keeps three clicked views in fields so their debounced listeners, which call
 * takePicture, release and back, can be removed later. Because target is nulled at the end of
 * unbind, a second call throws IllegalStateException.
 */
package com.evritor.community.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

/**
 * The type parameter lets the same binding serve subclasses of the activity.
 */
public class FacerRecognitionActivity_ViewBinding<T extends FacerRecognitionActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the views given click listeners, so unbind can detach them.
   */
  private View view2131755778;

  private View view2131755109;

  private View view2131755049;

  @UiThread
  public FacerRecognitionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the view is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_activity_release_repair_or_complain1, "field 'ivBackground' and method 'takePicture'");
    target.ivBackground = Utils.castView(view, R.id.iv_activity_release_repair_or_complain1, "field 'ivBackground'", ImageView.class);
    view2131755778 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling the target
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
    target.ivBackgroun2 = Utils.findRequiredViewAsType(source, R.id.iv_activity_release_repair_or_complain2, "field 'ivBackgroun2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_CustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_Location, "field 'tvLocation'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_Success, "field 'tvSuccess'", TextView.class);
    target.tvSuccessing = Utils.findRequiredViewAsType(source, R.id.tv_Successing, "field 'tvSuccessing'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_Error, "field 'tvError'", TextView.class);
    target.tvError_l = Utils.findRequiredViewAsType(source, R.id.tv_Error_l, "field 'tvError_l'", TextView.class);
    target.mSpinner1 = Utils.findRequiredViewAsType(source, R.id.spinner_1, "field 'mSpinner1'", Spinner.class);
    // The activity's setClickable calls act on this view, which is also wired to release.
    view = Utils.findRequiredView(source, R.id.tv_save_action_bar_top, "field 'tvSubmit' and method 'release'");
    target.tvSubmit = Utils.castView(view, R.id.tv_save_action_bar_top, "field 'tvSubmit'", TextView.class);
    view2131755109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.release();
      }
    });
    target.mLlTakePhoto = Utils.findRequiredViewAsType(source, R.id.ll_take_photo1, "field 'mLlTakePhoto'", LinearLayout.class);
    // The back button gets only a listener and no field on the target.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "method 'back'");
    view2131755049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackground = null;
    target.ivBackgroun2 = null;
    target.tvTitle = null;
    target.tvCustomerName = null;
    target.tvLocation = null;
    target.tvSuccess = null;
    target.tvSuccessing = null;
    target.tvError = null;
    target.tvError_l = null;
    target.mSpinner1 = null;
    target.tvSubmit = null;
    target.mLlTakePhoto = null;

    // Clearing the listeners drops the views' references to the target activity.
    view2131755778.setOnClickListener(null);
    view2131755778 = null;
    view2131755109.setOnClickListener(null);
    view2131755109 = null;
    view2131755049.setOnClickListener(null);
    view2131755049 = null;

    this.target = null;
  }
}
