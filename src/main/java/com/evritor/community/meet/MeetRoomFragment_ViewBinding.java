/*
 * Links MeetRoomFragment's three view fields to the inflated root and sends clicks on the
 * loading-status view to the fragment's onClick through a debouncing listener. The fragment keeps
 * this binding as its Unbinder and calls unbind in onDestroyView, which clears the fields and
 * removes the listener. Binding must come before any use of those fields, and each binding can be
 * unbound once.
 */
package com.evritor.community.meet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class MeetRoomFragment_ViewBinding<T extends MeetRoomFragment> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View view2131755060;

    @UiThread
    public MeetRoomFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
        target.mLayoutUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mLayoutUiContainer'", RelativeLayout.class);
        // One lookup serves both the mLoadStateView field and the click handler; castView checks
        // the type.
        View view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'onClick'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        view2131755060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, so each binding may be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pullToRefreshRecyclerView = null;
        target.mLayoutUiContainer = null;
        target.mLoadStateView = null;

        view2131755060.setOnClickListener(null);
        view2131755060 = null;

        this.target = null;
    }
}
