/*
 * Connects the views of a ReleaseRepairOrComplainActivity layout to twenty-two activity fields and
 * routes clicks on eight of those views to the activity's handler methods. The constructor finds
 * each view by id under the given root, casts it and stores it on the target. For clickable views
 * it also keeps the view in a private field and attaches a debouncing listener that calls the
 * matching activity method. unbind, called once, clears the target's fields, removes those
 * listeners through the kept views and forgets the target; a second call throws.
 */
package com.evritor.community.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class ReleaseRepairOrComplainActivity_ViewBinding<T extends ReleaseRepairOrComplainActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * This field and the seven View fields below exist only so unbind can detach the listeners; the
   * target holds its own typed references.
   */
  private View imgBackView;

  private View tvSaveView;

  private View tvPublishView;

  private View tvComplainTitleView;

  private View tvAddressView;

  private View tvExpectDateView;

  private View ivTakePicView;

  private View ivSwitchBackgroundView;

  @UiThread
  public ReleaseRepairOrComplainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched once as View, then cast for the field with the same id and
    // description, so the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debouncing means a second tap that lands before the first click's reset is posted back to
    // the main thread is ignored, so back() runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    // Two submit-style controls are wired: this action-bar text calls release(), while the button
    // looked up next calls publish().
    view = Utils.findRequiredView(source, R.id.tv_save_action_bar_top, "field 'tvSubmit' and method 'release'");
    target.tvSubmit = Utils.castView(view, R.id.tv_save_action_bar_top, "field 'tvSubmit'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.release();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "field 'tvPublish' and method 'publish'");
    // The field is cast to Button here, so the view under this id must be a Button or a subclass
    // of it.
    target.tvPublish = Utils.castView(view, R.id.publish, "field 'tvPublish'", Button.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_activity_release_repair_or_complain, "field 'ivBackground'", ImageView.class);
    target.edRepairTitle = Utils.findRequiredViewAsType(source, R.id.ed_title_repair_activity_release_repair_or_complain, "field 'edRepairTitle'", EditText.class);
    // Stored as a plain View, so any view class under this id is accepted.
    target.containerComplainTitle = Utils.findRequiredView(source, R.id.container_complain_title_activity_release_repair_or_complain, "field 'containerComplainTitle'");
    target.tv_kind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tv_kind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_complain_activity_release_repair_or_complain, "field 'tvComplainTitle' and method 'selectComplainType'");
    target.tvComplainTitle = Utils.castView(view, R.id.tv_title_complain_activity_release_repair_or_complain, "field 'tvComplainTitle'", TextView.class);
    tvComplainTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectComplainType();
      }
    });
    target.edDescription = Utils.findRequiredViewAsType(source, R.id.ed_description_activity_release_repair_or_complain, "field 'edDescription'", EditText.class);
    target.edComplainDs = Utils.findRequiredViewAsType(source, R.id.ed_description_activity_release_complain, "field 'edComplainDs'", EditText.class);
    // Distinct from tvAddress below: this id has no click handler, while the view with id
    // tv_addr_activity_release_repair_or_complain calls selectAddress().
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tvShortNameKey = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'tvShortNameKey'", TextView.class);
    target.tvShortNameValue = Utils.findRequiredViewAsType(source, R.id.tv_short_name_activity_release_repair_or_complain, "field 'tvShortNameValue'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addr_activity_release_repair_or_complain, "field 'tvAddress' and method 'selectAddress'");
    target.tvAddress = Utils.castView(view, R.id.tv_addr_activity_release_repair_or_complain, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    target.containerExpectTime = Utils.findRequiredView(source, R.id.container_expect_time_activity_release_repair_or_complain, "field 'containerExpectTime'");
    view = Utils.findRequiredView(source, R.id.tv_expect_date_activity_release_repair_or_complain, "field 'tvExpectDate' and method 'selectExpectTime'");
    target.tvExpectDate = Utils.castView(view, R.id.tv_expect_date_activity_release_repair_or_complain, "field 'tvExpectDate'", TextView.class);
    tvExpectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectExpectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_pic_activity_release_repair_or_complain, "field 'ivTakePic' and method 'takePicture'");
    target.ivTakePic = Utils.castView(view, R.id.iv_take_pic_activity_release_repair_or_complain, "field 'ivTakePic'", ImageView.class);
    ivTakePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_background_activity_release_repair_or_complain, "field 'ivSwitchBackground' and method 'switchBackBackground'");
    target.ivSwitchBackground = Utils.castView(view, R.id.iv_switch_background_activity_release_repair_or_complain, "field 'ivSwitchBackground'", ImageView.class);
    ivSwitchBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchBackBackground();
      }
    });
    // These last two lookups come after every listener is attached, so a layout missing either id
    // fails only after all eight click handlers are already set.
    target.mLlTakePhoto = Utils.findRequiredViewAsType(source, R.id.ll_take_photo, "field 'mLlTakePhoto'", LinearLayout.class);
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard must run before the views are touched, because after a first unbind the kept view
    // fields are null and would otherwise cause a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field keeps the activity from holding views past this point; a field added to
    // the constructor needs a matching line here.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.tvPublish = null;
    target.ivBackground = null;
    target.edRepairTitle = null;
    target.containerComplainTitle = null;
    target.tv_kind = null;
    target.tvComplainTitle = null;
    target.edDescription = null;
    target.edComplainDs = null;
    target.tv_addr = null;
    target.tvShortNameKey = null;
    target.tvShortNameValue = null;
    target.tv_description = null;
    target.tvAddress = null;
    target.containerExpectTime = null;
    target.tvExpectDate = null;
    target.ivTakePic = null;
    target.ivSwitchBackground = null;
    target.mLlTakePhoto = null;
    target.mTvLimit = null;

    // Detaching each listener breaks the path from the views back to the target, since every
    // anonymous listener captures it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    tvComplainTitleView.setOnClickListener(null);
    tvComplainTitleView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvExpectDateView.setOnClickListener(null);
    tvExpectDateView = null;
    ivTakePicView.setOnClickListener(null);
    ivTakePicView = null;
    ivSwitchBackgroundView.setOnClickListener(null);
    ivSwitchBackgroundView = null;

    // Cleared last, so that the guard above rejects any further call.
    this.target = null;
  }
}
