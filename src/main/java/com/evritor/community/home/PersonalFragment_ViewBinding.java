/*
 * ButterKnife view binder for PersonalFragment. It looks up each required view by id, assigns it
 * to the fragment's fields and sends debounced clicks on the loading-status view to reload().
 * unbind() can run only once. It nulls those fields and removes the listener.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
    protected T target;

    private View layoutLoadingStatus;

    @UiThread
    public PersonalFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id makes the lookup throw, and the quoted description is used in the error
        // message.
        view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        layoutLoadingStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reload();
            }
        });
        target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // The fragment's tvPhone field is bound to the view with id tv_title.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind(), so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadStateView = null;
        target.uiContainer = null;
        target.mRecyclerView = null;
        target.tvPhone = null;

        layoutLoadingStatus.setOnClickListener(null);
        layoutLoadingStatus = null;

        this.target = null;
    }
}
