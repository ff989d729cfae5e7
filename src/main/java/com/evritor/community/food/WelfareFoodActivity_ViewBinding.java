/*
 * Binds the views of a WelfareFoodActivity layout to the activity's fields and sends clicks on
 * three of them to its reload, back and gotoShoppingTrolley methods. The constructor finds each
 * view by id under the source view, casts it to the field's type and assigns it. unbind nulls
 * those fields, detaches the three listeners and drops the target; a second call throws.
 */
package com.evritor.community.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.onecloudmall.wende.client.R;

/**
 * Provides views to {@link WelfareFoodActivity}
 */

public class WelfareFoodActivity_ViewBinding<T extends WelfareFoodActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; a null value marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * Views that carry click listeners, kept only so unbind can remove them.
     */
    private View backView;
    private View reloadView;
    private View gotoTrolleyView;

    /**
     * Must run on the UI thread; each required lookup throws if its id is missing under source,
     * and the string names the field and method in that error.
     */
    @UiThread
    public WelfareFoodActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The loading-status view is both a field and a click target, so tapping it in its failure
        // or empty state calls reload().
        View view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        reloadView = view;
        // The debouncing listener drops clicks that arrive too quickly after the previous one, so
        // one tap triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reload();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_shopping_trolley_action_bar_top, "field 'imgShoppingTrolley' and method 'gotoShoppingTrolley'");
        target.imgShoppingTrolley = Utils.castView(view, R.id.img_shopping_trolley_action_bar_top, "field 'imgShoppingTrolley'", ImageView.class);
        gotoTrolleyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoShoppingTrolley();
            }
        });
        // Views without a click method are found and cast in one call and are not kept here.
        target.tvShoppingTrolleyNum = Utils.findRequiredViewAsType(source, R.id.tv_number_trolley_action_bar_top, "field 'tvShoppingTrolleyNum'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_disable_scroll, "field 'viewpager'", ViewPager.class);
        target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.smart_tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
        target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvtitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails on a second call, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadStateView = null;
        target.imgBack = null;
        target.imgShoppingTrolley = null;
        target.tvShoppingTrolleyNum = null;
        target.viewpager = null;
        target.smartTabLayout = null;
        target.tvtitle = null;

        // Removing the listeners releases the anonymous classes' hold on the activity.
        reloadView.setOnClickListener(null);
        reloadView = null;
        backView.setOnClickListener(null);
        backView = null;
        gotoTrolleyView.setOnClickListener(null);
        gotoTrolleyView = null;

        // Cleared last so that the guard above catches any repeated call.
        this.target = null;
    }
}
