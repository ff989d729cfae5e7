/*
 * Attaches the title, logo, loading-state, container and pull-to-refresh views of a
 * ComServiceFragment to its fields. It routes clicks on the loading-state view to onClick, and
 * unbind clears all of this. Each id must exist under source, or the constructor fails. unbind
 * must be called exactly once, after the constructor.
 */
package com.evritor.community.home;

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

public class ComServiceFragment_ViewBinding<T extends ComServiceFragment> implements Unbinder {
    protected T target;

    private View view2131755060;

    @UiThread
    public ComServiceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
        target.mIvServiceLogo = Utils.findRequiredViewAsType(source, R.id.service_logo, "field 'mIvServiceLogo'", ImageView.class);
        // The loading-state view is looked up once and used for both the field and the click
        // handler. castView checks that the view really is a LoadStateView.
        view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'loadStateView' and method 'onClick'");
        target.loadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
        view2131755060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick takes no argument, so the fragment cannot tell which view fired; this is
                // the only view wired to it here.
                target.onClick();
            }
        });
        target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", RelativeLayout.class);
        target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, since target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.mIvServiceLogo = null;
        target.loadStateView = null;
        target.uiContainer = null;
        target.pullToRefreshView = null;

        // Detaching the listener drops its captured reference to the fragment.
        view2131755060.setOnClickListener(null);
        view2131755060 = null;

        this.target = null;
    }
}
