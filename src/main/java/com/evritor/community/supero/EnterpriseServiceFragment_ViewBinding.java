/*
 * Binds six views of an EnterpriseServiceFragment layout into the fragment's fields, and routes
 * clicks on the loading-state view to the fragment's onClick. unbind nulls those fields, detaches
 * that listener and may run only once per binder.
 */
package com.evritor.community.supero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.supero.view.viewpagerlayout.ViewPagerLayout;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class EnterpriseServiceFragment_ViewBinding<T extends EnterpriseServiceFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener, because the fragment's own field is
     * nulled along with the others.
     */
    private View loadingStatusView;

    @UiThread
    public EnterpriseServiceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mPagerMenu = Utils.findRequiredViewAsType(source, R.id.id_vpager, "field 'mPagerMenu'", ViewPagerLayout.class);
        target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // Looked up untyped first because the one view serves as both the field and the click
        // source.
        view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'onClick'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        loadingStatusView = view;
        // The debouncing listener ignores a fast repeat click, so a double tap does not call
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
        target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPagerMenu = null;
        target.btn_search = null;
        target.tvTitle = null;
        target.mLoadStateView = null;
        target.mUiContainer = null;
        target.pullToRefreshView = null;

        // The anonymous listener captures target, so removing it stops the view from keeping the
        // fragment reachable.
        loadingStatusView.setOnClickListener(null);
        loadingStatusView = null;
        this.target = null;

    }
}
