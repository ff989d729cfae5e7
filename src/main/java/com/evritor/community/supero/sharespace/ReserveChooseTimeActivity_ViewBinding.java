/*
 * Binds the views of the time-choosing screen into fields of the target activity and clears them
 * on unbind. The fields are the title bar views, a pull-to-refresh list, five date columns and a
 * submit button. Each date column is a container plus a day text and a date text. The constructor
 * finds every view by id under the root view and casts it to its field type; unbind nulls the same
 * twenty fields in the same order, then the stored target.
 */
package com.evritor.community.supero.sharespace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class ReserveChooseTimeActivity_ViewBinding<T extends ReserveChooseTimeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReserveChooseTimeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The first three views form the title bar: title text, back arrow and a text action at the
    // top right.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_action_bar_top, "field 'tvSub'", TextView.class);
    // The list is cast to the project's own PullToRefreshRecyclerView, so the layout must declare
    // that class, not a plain list, under this id.
    target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshView'", PullToRefreshRecyclerView.class);
    // The five date columns bind in the same pattern, a LinearLayout followed by the day text and
    // the date text, numbered one to five.
    target.ll_date_one = Utils.findRequiredViewAsType(source, R.id.ll_date_one, "field 'll_date_one'", LinearLayout.class);
    target.tv_day_one = Utils.findRequiredViewAsType(source, R.id.tv_day_one, "field 'tv_day_one'", TextView.class);
    target.tv_date_one = Utils.findRequiredViewAsType(source, R.id.tv_date_one, "field 'tv_date_one'", TextView.class);
    target.ll_date_two = Utils.findRequiredViewAsType(source, R.id.ll_date_two, "field 'll_date_two'", LinearLayout.class);
    target.tv_day_two = Utils.findRequiredViewAsType(source, R.id.tv_day_two, "field 'tv_day_two'", TextView.class);
    target.tv_date_two = Utils.findRequiredViewAsType(source, R.id.tv_date_two, "field 'tv_date_two'", TextView.class);
    target.ll_date_three = Utils.findRequiredViewAsType(source, R.id.ll_date_three, "field 'll_date_three'", LinearLayout.class);
    target.tv_day_three = Utils.findRequiredViewAsType(source, R.id.tv_day_three, "field 'tv_day_three'", TextView.class);
    target.tv_date_three = Utils.findRequiredViewAsType(source, R.id.tv_date_three, "field 'tv_date_three'", TextView.class);
    target.ll_date_four = Utils.findRequiredViewAsType(source, R.id.ll_date_four, "field 'll_date_four'", LinearLayout.class);
    target.tv_day_four = Utils.findRequiredViewAsType(source, R.id.tv_day_four, "field 'tv_day_four'", TextView.class);
    target.tv_date_four = Utils.findRequiredViewAsType(source, R.id.tv_date_four, "field 'tv_date_four'", TextView.class);
    target.ll_date_five = Utils.findRequiredViewAsType(source, R.id.ll_date_five, "field 'll_date_five'", LinearLayout.class);
    target.tv_day_five = Utils.findRequiredViewAsType(source, R.id.tv_day_five, "field 'tv_day_five'", TextView.class);
    target.tv_date_five = Utils.findRequiredViewAsType(source, R.id.tv_date_five, "field 'tv_date_five'", TextView.class);
    // The submit button is bound as a Button; its id is shared with the failure screen's button,
    // but each binding looks it up only in its own root view.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the last step below sets the target to null, a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here so the activity holds no views after
    // unbinding; a field added to one list must be added to the other.
    target.tvTitle = null;
    target.imgBack = null;
    target.tvSub = null;
    target.pullToRefreshView = null;
    target.ll_date_one = null;
    target.tv_day_one = null;
    target.tv_date_one = null;
    target.ll_date_two = null;
    target.tv_day_two = null;
    target.tv_date_two = null;
    target.ll_date_three = null;
    target.tv_day_three = null;
    target.tv_date_three = null;
    target.ll_date_four = null;
    target.tv_day_four = null;
    target.tv_date_four = null;
    target.ll_date_five = null;
    target.tv_day_five = null;
    target.tv_date_five = null;
    target.btn_submit = null;

    // Clearing the target last releases the activity and arms the repeat-call check above.
    this.target = null;
  }
}
