/*
 * Binds the city-chooser screen's views from an inflated layout into fields of the target
 * activity, and wires two click handlers: the back image calls back() and the location text calls
 * selectLocationCity(). The constructor looks up each view and casts it to its expected widget
 * type. unbind() reverses this by nulling every bound field and detaching both listeners, and it
 * must run at most once per binding.
 */
package com.evritor.community.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.SortSideBar;
import com.onecloudmall.wende.client.R;

public class ChooseCtiyActivity_ViewBinding<T extends ChooseCtiyActivity> implements Unbinder {
    protected T target;

    /**
     * Raw view kept only so that unbind() can remove its click listener; the field on the target
     * is cleared separately.
     */
    private View imgBackView;

    private View tvLocationView;

    @UiThread
    public ChooseCtiyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the description string
        // names the field and method in that error; castView then checks that the view is an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so back() is not called twice
        // for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
        target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        view = Utils.findRequiredView(source, R.id.tv_location_activity_choose_city, "field 'tvLocation' and method 'selectLocationCity'");
        target.tvLocation = Utils.castView(view, R.id.tv_location_activity_choose_city, "field 'tvLocation'", TextView.class);
        tvLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectLocationCity();
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_activity_choose_city, "field 'mListView'", ListView.class);
        target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar_activity_choose_city, "field 'mSidebar'", SortSideBar.class);
        target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
        target.tvSidebarDialog = Utils.findRequiredViewAsType(source, R.id.sidebar_dialog_activity_choose_city, "field 'tvSidebarDialog'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() fails loudly here, because target was set to null at the end of the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.tvTitle = null;
        target.mLoadStateView = null;
        target.tvLocation = null;
        target.mListView = null;
        target.mSidebar = null;
        target.mUiContainer = null;
        target.tvSidebarDialog = null;

        // Clearing the listeners removes the anonymous classes' hold on target, so the views no
        // longer keep the activity reachable after unbinding.
        imgBackView.setOnClickListener(null);
        imgBackView = null;

        tvLocationView.setOnClickListener(null);
        tvLocationView = null;

        this.target = null;
    }
}
