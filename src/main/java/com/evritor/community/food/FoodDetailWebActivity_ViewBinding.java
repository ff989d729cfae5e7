/*
 * Looks up the views of a FoodDetailWebActivity inside a source view, stores them in the
 * activity's fields and wires six of them to the activity's single onClick method, then undoes all
 * of that in unbind. The constructor keeps each clickable view in a private field, because unbind
 * still needs it to detach the listener after the activity's own fields have been nulled. The
 * constructor runs once before unbind. unbind works only once: a second call finds target already
 * null and throws.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.onecloudmall.wende.client.R;

/**
 * The type parameter lets the same binding write the fields of any subclass of
 * FoodDetailWebActivity directly.
 */
public class FoodDetailWebActivity_ViewBinding<T extends FoodDetailWebActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value here marks the bindings
   * as cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the other five private View fields below
   * follow the same pattern.
   */
  private View imgBackActionBarTopView;

  private View layoutLoadingStatusView;

  private View btnAddToTrolleyView;

  private View btnBuyView;

  private View btnJoinGroupView;

  private View btnSetRemindView;

  @UiThread
  public FoodDetailWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that failure; castView likewise reports a view of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    imgBackActionBarTopView = view;
    // All six clickable views share target.onClick, so that method has to tell them apart by the
    // view it receives; the debouncing listener drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call, so no private View field is kept
    // for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'onClick'");
    target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
    layoutLoadingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView_food_detail, "field 'webView'", WebView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_to_shopping_trolley, "field 'btnAddToTrolley' and method 'onClick'");
    target.btnAddToTrolley = Utils.castView(view, R.id.btn_add_to_shopping_trolley, "field 'btnAddToTrolley'", Button.class);
    btnAddToTrolleyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three group buttons get no listener; only btnJoinGroup and btnSetRemind among the
    // group buttons are clickable.
    target.btnGroupOnNotBegin = Utils.findRequiredViewAsType(source, R.id.btn_group_on_not_begin, "field 'btnGroupOnNotBegin'", Button.class);
    target.btnGroupNumber = Utils.findRequiredViewAsType(source, R.id.btn_group_on_number, "field 'btnGroupNumber'", Button.class);
    target.btnGroupEnd = Utils.findRequiredViewAsType(source, R.id.btn_group_on_end, "field 'btnGroupEnd'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_join_group, "field 'btnJoinGroup' and method 'onClick'");
    target.btnJoinGroup = Utils.castView(view, R.id.btn_join_group, "field 'btnJoinGroup'", Button.class);
    btnJoinGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_remind, "field 'btnSetRemind' and method 'onClick'");
    target.btnSetRemind = Utils.castView(view, R.id.btn_set_remind, "field 'btnSetRemind'", Button.class);
    btnSetRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind ends here with an exception instead of dereferencing views that were already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.loadStateView = null;
    target.webView = null;
    target.bottomSheetLayout = null;
    target.btnAddToTrolley = null;
    target.btnBuy = null;
    target.btnGroupOnNotBegin = null;
    target.btnGroupNumber = null;
    target.btnGroupEnd = null;
    target.btnJoinGroup = null;
    target.btnSetRemind = null;

    // Detaching each listener drops the view's reference to an anonymous listener that captures
    // target; the private view field is nulled right after.
    imgBackActionBarTopView.setOnClickListener(null);
    imgBackActionBarTopView = null;
    layoutLoadingStatusView.setOnClickListener(null);
    layoutLoadingStatusView = null;
    btnAddToTrolleyView.setOnClickListener(null);
    btnAddToTrolleyView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnJoinGroupView.setOnClickListener(null);
    btnJoinGroupView = null;
    btnSetRemindView.setOnClickListener(null);
    btnSetRemindView = null;

    // Nulling target last is what makes the check at the top reject any later call.
    this.target = null;
  }
}
