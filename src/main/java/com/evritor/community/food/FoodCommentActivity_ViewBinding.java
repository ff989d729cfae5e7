/*
 * Connects FoodCommentActivity to its layout. The constructor looks up each required view by id,
 * stores it on the target with the field's type and gives the back image a debouncing listener
 * that calls the target's no-argument onClick. unbind clears those fields and the listener, and
 * throws if it is called a second time.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class FoodCommentActivity_ViewBinding<T extends FoodCommentActivity> implements Unbinder {

    protected T target;

    /**
     * Held so unbind can remove the back image's listener.
     */
    private View view2131755049;

    @UiThread
    public FoodCommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
        view2131755049 = view;
        // The handler takes no view, so the tapped view p0 is dropped and every tap simply calls
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.loadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
        target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshView'", PullToRefreshRecyclerView.class);
        target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, which makes repeat calls fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.imgBack = null;
        target.loadStateView = null;
        target.pullToRefreshView = null;
        target.mUiContainer = null;

        // Detaching the listener drops the anonymous class that holds the activity.
        view2131755049.setOnClickListener(null);
        view2131755049 = null;

        this.target = null;
    }
}
