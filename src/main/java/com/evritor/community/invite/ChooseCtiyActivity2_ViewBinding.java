/*
 * Binds the views of ChooseCtiyActivity2 to its fields and wires its two click handlers, in the
 * form ButterKnife's Unbinder expects. The constructor looks up each required view in source by
 * id, casts it to the field type and assigns it on the target. It also routes clicks on the back
 * image to back() and clicks on the location text to selectLocationCity(). unbind reverses this by
 * clearing every field and both listeners, and may be called only once.
 */
package com.evritor.community.invite;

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

public class ChooseCtiyActivity2_ViewBinding<T extends ChooseCtiyActivity2> implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    protected T target;

    /**
     * Views that got listeners are kept so unbind can detach them after the target fields are
     * cleared.
     */
    private View imgBackView;
    private View tvLocationView;

    @UiThread
    public ChooseCtiyActivity2_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails with the given description if the source layout lacks this id, so
        // every id bound here must exist in that layout.
        view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'",
                TextView.class);
        target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field " +
                "'mLoadStateView'", LoadStateView.class);
        view = Utils.findRequiredView(source, R.id.tv_location_activity_choose_city, "field 'tvLocation' and method" +
                " 'selectLocationCity'");
        target.tvLocation = Utils.castView(view, R.id.tv_location_activity_choose_city, "field 'tvLocation'",
                TextView.class);
        tvLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectLocationCity();
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_activity_choose_city, "field 'mListView'",
                ListView.class);
        target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar_activity_choose_city, "field " +
                "'mSidebar'", SortSideBar.class);
        target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'",
                LinearLayout.class);
        target.tvSidebarDialog = Utils.findRequiredViewAsType(source, R.id.sidebar_dialog_activity_choose_city,
                "field 'tvSidebarDialog'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.imgBack = null;
        target.tvTitle = null;
        target.mLoadStateView = null;
        target.tvLocation = null;
        target.mListView = null;
        target.mSidebar = null;
        target.mUiContainer = null;
        target.tvSidebarDialog = null;

        // Detaching the listeners drops the references to target that the anonymous listener
        // classes hold.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvLocationView.setOnClickListener(null);
        tvLocationView = null;

        this.target = null;
    }
}
