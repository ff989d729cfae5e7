/*
 * Binds the views of a ShoppingTrolleyActivity layout to the activity's fields and sends clicks on
 * four of them to its back, delete, reload and pay methods. The constructor finds each view by id
 * under the given source view, casts it to the field's type and assigns it. The four clickable
 * views are also kept in this object so that unbind can detach their listeners. unbind then nulls
 * every bound field and drops the target, and it may succeed only once.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

/**
 * Provide views to {@link com.evritor.community.food.ShoppingTrolleyActivity}
 */

public class ShoppingTrolleyActivity_ViewBinding<T extends ShoppingTrolleyActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; a null value means the bindings are
     * already gone.
     */
    protected T target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners and release
     * the target they capture.
     */
    private View backView;
    private View deleteView;
    private View reloadView;
    private View payView;

    /**
     * Must run on the UI thread; each required lookup throws if its id is missing under source,
     * and the description string names the field and method in that error.
     */
    @UiThread
    public ShoppingTrolleyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One lookup serves both the field and the click handler, so the view is found once, cast
        // for the field, then kept for unbind.
        View view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
        backView = view;
        // The debouncing listener drops repeated clicks that arrive too quickly, so a quick double
        // tap calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Views without a click method are found and cast in a single call and are not kept here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_delete_action_bar_top, "field 'imgDelete' and method 'delete'");
        target.imgDelete = Utils.castView(view, R.id.img_delete_action_bar_top, "field 'imgDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'reload'");
        target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
        reloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reload();
            }
        });
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'pay'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
        target.tvTotleMoney = Utils.findRequiredViewAsType(source, R.id.tv_totle_money, "field 'tvTotleMoney'", TextView.class);
        target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
        target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
        target.tvhepay = Utils.findRequiredViewAsType(source, R.id.he_pay, "field 'tvhepay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.tvTitle = null;
        target.imgDelete = null;
        target.loadStateView = null;
        target.cbSelectAll = null;
        target.btnPay = null;
        target.tvTotleMoney = null;
        target.mUiContainer = null;
        target.pullToRefreshRecyclerView = null;
        target.tvhepay = null;

        // Removing the listeners drops the anonymous classes' hold on the target, so the views no
        // longer keep the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;
        payView.setOnClickListener(null);
        payView = null;

        // Cleared last so that the guard above catches any repeated call.
        this.target = null;
    }
}
