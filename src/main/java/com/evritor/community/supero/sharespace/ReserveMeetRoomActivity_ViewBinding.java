/*
 * Uses ButterKnife to bind views for ReserveMeetRoomActivity. The constructor looks up every
 * annotated view by id in source, stores it in the matching field of target, and attaches
 * debounced click listeners that forward to target.onClick for the back button, the four date tabs
 * and the date chooser. unbind reverses this by nulling each field, detaching those listeners and
 * dropping target, so it can run only once.
 */
package com.evritor.community.supero.sharespace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.viewpagerindicator.NoScrollViewPager;
import com.onecloudmall.wende.client.R;

public class ReserveMeetRoomActivity_ViewBinding<T extends ReserveMeetRoomActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Each clickable view is also kept here, so unbind can remove the listener even after the
   * target's field has been nulled.
   */
  private View imgBackView;

  private View llDateOneView;

  private View llDateTwoView;

  private View llDateThreeView;

  private View llDateFourView;

  private View llDateChooseView;

  /**
   * Must run on the UI thread. A required view missing from source makes the lookup fail, with the
   * quoted field and method names used in the error text.
   */
  @UiThread
  public ReserveMeetRoomActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    // Looks the view up once, then casts it to the field type, keeping the plain View for the
    // listener and for later clean-up.
    view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a click that arrives while another is being handled, then
    // passes the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.filtrate = Utils.findRequiredViewAsType(source, R.id.img_shopping_trolley_action_bar_top, "field 'filtrate'", ImageView.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_date_one, "field 'mLlDateOne' and method 'onClick'");
    target.mLlDateOne = Utils.castView(view, R.id.ll_date_one, "field 'mLlDateOne'", LinearLayout.class);
    llDateOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date_two, "field 'mLlDateTwo' and method 'onClick'");
    target.mLlDateTwo = Utils.castView(view, R.id.ll_date_two, "field 'mLlDateTwo'", LinearLayout.class);
    llDateTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date_three, "field 'mLlDateThree' and method 'onClick'");
    target.mLlDateThree = Utils.castView(view, R.id.ll_date_three, "field 'mLlDateThree'", LinearLayout.class);
    llDateThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date_four, "field 'mLlDateFour' and method 'onClick'");
    target.mLlDateFour = Utils.castView(view, R.id.ll_date_four, "field 'mLlDateFour'", LinearLayout.class);
    llDateFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date_choose, "field 'mLlDateChoose' and method 'onClick'");
    target.mLlDateChoose = Utils.castView(view, R.id.ll_date_choose, "field 'mLlDateChoose'", LinearLayout.class);
    llDateChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Labels are bound without listeners. The activity only sets their text, colour and selection
    // state.
    target.mTvDayOne = Utils.findRequiredViewAsType(source, R.id.tv_day_one, "field 'mTvDayOne'", TextView.class);
    target.mTvDateOne = Utils.findRequiredViewAsType(source, R.id.tv_date_one, "field 'mTvDateOne'", TextView.class);
    target.mTvDayTwo = Utils.findRequiredViewAsType(source, R.id.tv_day_two, "field 'mTvDayTwo'", TextView.class);
    target.mTvDateTwo = Utils.findRequiredViewAsType(source, R.id.tv_date_two, "field 'mTvDateTwo'", TextView.class);
    target.mTvDayThree = Utils.findRequiredViewAsType(source, R.id.tv_day_three, "field 'mTvDayThree'", TextView.class);
    target.mTvDateThree = Utils.findRequiredViewAsType(source, R.id.tv_date_three, "field 'mTvDateThree'", TextView.class);
    target.mTvDateFour = Utils.findRequiredViewAsType(source, R.id.tv_date_four, "field 'mTvDateFour'", TextView.class);
    target.mTvMonday = Utils.findRequiredViewAsType(source, R.id.tv_reserve_monday, "field 'mTvMonday'", TextView.class);
    target.mTvDateFive = Utils.findRequiredViewAsType(source, R.id.tv_date_five, "field 'mTvDateFive'", TextView.class);
    target.mTvWeekend = Utils.findRequiredViewAsType(source, R.id.reserve_date_weekend, "field 'mTvWeekend'", TextView.class);
  }

  /**
   * Subclasses that override this must call super, which clears these fields and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field, so later code in the activity cannot reach views after unbinding.
    target.tvTitle = null;
    target.imgBack = null;
    target.filtrate = null;
    target.mSmartTabLayout = null;
    target.mViewpager = null;
    target.mLlDateOne = null;
    target.mLlDateTwo = null;
    target.mLlDateThree = null;
    target.mLlDateFour = null;
    target.mLlDateChoose = null;
    target.mTvDayOne = null;
    target.mTvDateOne = null;
    target.mTvDayTwo = null;
    target.mTvDateTwo = null;
    target.mTvDayThree = null;
    target.mTvDateThree = null;
    target.mTvDateFour = null;
    target.mTvMonday = null;
    target.mTvDateFive = null;
    target.mTvWeekend = null;

    // Detaches each click listener before dropping its view, so a view that stays alive no longer
    // calls into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llDateOneView.setOnClickListener(null);
    llDateOneView = null;
    llDateTwoView.setOnClickListener(null);
    llDateTwoView = null;
    llDateThreeView.setOnClickListener(null);
    llDateThreeView = null;
    llDateFourView.setOnClickListener(null);
    llDateFourView = null;
    llDateChooseView.setOnClickListener(null);
    llDateChooseView = null;

    // Cleared last, which makes any later unbind fail with the check above.
    this.target = null;
  }
}
