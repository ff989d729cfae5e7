/*
 * Binds MeetAnswerFragment's three view fields from its inflated layout and sends clicks on the
 * loading-status view to reload(), then undoes both in unbind. The lookups use required finds, so
 * a missing id or a wrong view type fails at bind time rather than later.
 */
package com.evritor.community.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class MeetAnswerFragment_ViewBinding<T extends MeetAnswerFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the status view so unbind can remove its click listener.
     */
    private View view2131755060;

    @UiThread
    public MeetAnswerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadingStatus' and method 'reload'");
        target.mLoadingStatus = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
        view2131755060 = view;
        // The debouncing listener drops rapid repeat clicks before calling reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reload();
            }
        });
        target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
        target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadingStatus = null;
        target.mUiContainer = null;
        target.pullToRefreshRecyclerView = null;

        // The click listener is detached so the view no longer calls into the fragment.
        view2131755060.setOnClickListener(null);
        view2131755060 = null;

        this.target = null;
    }
}
