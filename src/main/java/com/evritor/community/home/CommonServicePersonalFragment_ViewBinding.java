/*
 * Attaches the views of a CommonServicePersonalFragment to its fields, using the same ids, field
 * names and single click handler as the CommonServiceFragment binding. Clicks on the loading-state
 * view go to the fragment's no-argument onClick. unbind clears the seven fields and that listener
 * and then marks the binding spent. Every id must be present under source when the constructor
 * runs, and unbind may run only once.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class CommonServicePersonalFragment_ViewBinding<T extends CommonServicePersonalFragment> implements Unbinder {
    protected T target;

    private View view2131755060;

    @UiThread
    public CommonServicePersonalFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
        target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", RelativeLayout.class);
        // One lookup serves both the mLoadStateView field and the click listener, so the view is
        // fetched untyped and cast afterwards.
        view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'onClick'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        view2131755060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The click view is not passed on, because the fragment's onClick takes no
                // parameters.
                target.onClick();
            }
        });
        // A missing id in any of these lookups aborts the constructor after the earlier fields
        // were already set.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_service_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mToolbarState1 = Utils.findRequiredViewAsType(source, R.id.rl_state1, "field 'mToolbarState1'", RelativeLayout.class);
        target.mTvServiceFinish = Utils.findRequiredViewAsType(source, R.id.tv_service_finish, "field 'mTvServiceFinish'", TextView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'mIvBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind: the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.uiContainer = null;
        target.mLoadStateView = null;
        target.mRecyclerView = null;
        target.mToolbarState1 = null;
        target.mTvServiceFinish = null;
        target.mIvBack = null;

        // Without this, the listener would keep a reference to the fragment through its captured
        // target.
        view2131755060.setOnClickListener(null);
        view2131755060 = null;

        this.target = null;
    }
}
