/*
 * Binds PersonalDetailActivity's fields to views found in a source view, and routes clicks on many
 * of those views to methods on the activity. The constructor looks up each view, stores it on the
 * target, and, for clickable views, keeps its own reference and attaches a debouncing click
 * listener that calls one target method. unbind() reverses this: it nulls the target's view
 * fields, detaches every listener it attached, and finally clears its own target reference. The
 * two calls must happen in that order, and unbind() may run only once per binding.
 */
package com.evritor.community.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.view.headpic.CircularImage;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class PersonalDetailActivity_ViewBinding<T extends PersonalDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind(); unbind() treats a null here as "already cleared" and
   * throws.
   */
  protected T target;

  /**
   * Each ...ClickView field keeps the view that received a click listener, so unbind() can detach
   * it even when the activity has no field for that view (as with rl_my_car and the views bound
   * after it).
   */
  private View loadStateClickView;
  private View backClickView;
  private View rlHeadPicClickView;
  private View rlUserNameClickView;
  private View rlPhoneClickView;
  private View viewPersonalMailClickView;
  private View rlCompanyMailClickView;
  private View tvLoginOutClickView;
  private View rlSignatureClickView;
  private View rlMyCarClickView;
  private View idHouseClickView;
  private View idPassAreaClickView;
  private View tvFacerClickView;
  private View rlAddressClickView;
  private View rlInvoiceClickView;
  private View rlFeedClickView;
  private View rlChangePasswordClickView;

  @UiThread
  public PersonalDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View, so no cast or type check is done for the container.
    target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
    // Found once, then cast, so the same View instance becomes both the typed field and the click
    // source kept in loadStateClickView.
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
    target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
    loadStateClickView = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled after the
    // previous one, so a fast double tap calls reload() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // findRequiredViewAsType finds and casts in one call. It is used only for views that have a
    // field but no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save_action_bar_top, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_headpic_activity_personal_detail, "field 'rlHeadPic' and method 'chooseHeadPic'");
    // rlHeadPic is typed as a plain View on the target, so no castView step is needed here, unlike
    // imgBack above.
    target.rlHeadPic = view;
    rlHeadPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseHeadPic();
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.iv_headpic_activity_personal_detail, "field 'imgHead'", CircularImage.class);
    view = Utils.findRequiredView(source, R.id.rl_user_name_activity_personal_detail, "field 'rlUserName' and method 'changeUserName'");
    target.rlUserName = view;
    rlUserNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUserName();
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name_activity_personal_detail, "field 'tvUserName'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    // rlAccount is bound but gets no click listener, so tapping the account row does nothing
    // through this binding.
    target.rlAccount = Utils.findRequiredView(source, R.id.rl_account_activity_personal_detail, "field 'rlAccount'");
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account_activity_personal_detail, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone_activity_personal_detail, "field 'rlPhone' and method 'bindPhoneNumber'");
    target.rlPhone = view;
    rlPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhoneNumber();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_activity_personal_detail, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_mail_activity_personal_detail, "field 'viewPersonalMail' and method 'bindPersonMail'");
    target.viewPersonalMail = view;
    viewPersonalMailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPersonMail();
      }
    });
    target.tvPersonalMail = Utils.findRequiredViewAsType(source, R.id.tv_personal_mail_activity_personal_detail, "field 'tvPersonalMail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_company_mail_activity_personal_detail, "field 'rlCompanyMail' and method 'bindCompanyMail'");
    target.rlCompanyMail = view;
    rlCompanyMailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindCompanyMail();
      }
    });
    target.tvCompanyMail = Utils.findRequiredViewAsType(source, R.id.tv_company_mail_activity_personal_detail, "field 'tvCompanyMail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_out_activity_personal_detail, "field 'tvLoginOut' and method 'logout'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out_activity_personal_detail, "field 'tvLoginOut'", TextView.class);
    tvLoginOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    target.tv_my_pass_area = Utils.findRequiredViewAsType(source, R.id.tv_my_pass_area, "field 'tv_my_pass_area'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_signature_activity_personal_detail, "field 'rl_signature_activity_personal_detail' and method 'changeSignature'");
    // This row is cast to RelativeLayout; if the layout declares another view type for this id,
    // castView throws here.
    target.rl_signature_activity_personal_detail = Utils.castView(view, R.id.rl_signature_activity_personal_detail, "field 'rl_signature_activity_personal_detail'", RelativeLayout.class);
    rlSignatureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSignature();
      }
    });
    // From here on, each view only forwards clicks. The target has no field for it, so the
    // ...ClickView field is its only reference here.
    view = Utils.findRequiredView(source, R.id.rl_my_car, "method 'myCar'");
    rlMyCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_house, "method 'goHouse'");
    idHouseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHouse();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_pass_area, "method 'goPassArea'");
    idPassAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPassArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_facer, "method 'goFacer'");
    tvFacerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFacer();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'shippingAddress'");
    rlAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shippingAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invoice, "method 'invoice'");
    rlInvoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feed, "method 'feed'");
    rlFeedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feed();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_password, "method 'changePassword'");
    rlChangePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws rather than dereferencing the nulled click-view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops the activity's references to the view tree.
    target.mUiContainer = null;
    target.mLoadStateView = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.rlHeadPic = null;
    target.imgHead = null;
    target.rlUserName = null;
    target.tvUserName = null;
    target.tvSignature = null;
    target.rlAccount = null;
    target.tvAccount = null;
    target.rlPhone = null;
    target.tvPhone = null;
    target.viewPersonalMail = null;
    target.tvPersonalMail = null;
    target.rlCompanyMail = null;
    target.tvCompanyMail = null;
    target.tvLoginOut = null;
    target.tv_my_pass_area = null;
    target.rl_signature_activity_personal_detail = null;

    // Each anonymous listener captures target, so clearing it from its view removes the
    // view-to-activity reference. The order among these pairs does not matter, but every stored
    // view must be non-null, which the constructor ensures.
    loadStateClickView.setOnClickListener(null);
    loadStateClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    rlHeadPicClickView.setOnClickListener(null);
    rlHeadPicClickView = null;
    rlUserNameClickView.setOnClickListener(null);
    rlUserNameClickView = null;
    rlPhoneClickView.setOnClickListener(null);
    rlPhoneClickView = null;
    viewPersonalMailClickView.setOnClickListener(null);
    viewPersonalMailClickView = null;
    rlCompanyMailClickView.setOnClickListener(null);
    rlCompanyMailClickView = null;
    tvLoginOutClickView.setOnClickListener(null);
    tvLoginOutClickView = null;
    rlSignatureClickView.setOnClickListener(null);
    rlSignatureClickView = null;
    rlMyCarClickView.setOnClickListener(null);
    rlMyCarClickView = null;
    idHouseClickView.setOnClickListener(null);
    idHouseClickView = null;
    idPassAreaClickView.setOnClickListener(null);
    idPassAreaClickView = null;
    tvFacerClickView.setOnClickListener(null);
    tvFacerClickView = null;
    rlAddressClickView.setOnClickListener(null);
    rlAddressClickView = null;
    rlInvoiceClickView.setOnClickListener(null);
    rlInvoiceClickView = null;
    rlFeedClickView.setOnClickListener(null);
    rlFeedClickView = null;
    rlChangePasswordClickView.setOnClickListener(null);
    rlChangePasswordClickView = null;

    // Cleared last, so the guard at the top of unbind() rejects any later call.
    this.target = null;
  }
}
