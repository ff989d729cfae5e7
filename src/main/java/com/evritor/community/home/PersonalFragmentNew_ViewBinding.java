/*
 * ButterKnife view binder for PersonalFragmentNew. The constructor looks up each required view by
 * id in the given root, casts it and stores it in the fragment's fields. It also routes debounced
 * clicks on the loading-status view to the fragment's reload(). unbind() reverses all of this
 * once, nulling the fields and detaching the listener.
 */
package com.evritor.community.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.view.headpic.CircularImage;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class PersonalFragmentNew_ViewBinding<T extends PersonalFragmentNew> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind() can remove the click listener it set; the fragment holds the same view
     * as mLoadStateView.
     */
    private View layoutLoadingStatus;

    @UiThread
    public PersonalFragmentNew_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        layoutLoadingStatus = view;
        // The debouncing listener suppresses repeat clicks that arrive before the first one
        // finishes dispatching, so reload() is not triggered twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reload();
            }
        });
        target.uiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'uiContainer'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mTbContent = Utils.findRequiredViewAsType(source, R.id.tb_personal, "field 'mTbContent'", Toolbar.class);
        target.cImagePersonal = Utils.findRequiredViewAsType(source, R.id.iv_headpic_fragment_personal, "field 'cImagePersonal'", CircularImage.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background_fragment_personal, "field 'ivBackground'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name_fragment_personal, "field 'tvUserName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() fails here because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadStateView = null;
        target.uiContainer = null;
        target.mRecyclerView = null;
        target.mTbContent = null;
        target.cImagePersonal = null;
        target.ivBackground = null;
        target.tvUserName = null;

        // The listener is removed so the view no longer references this binder or the fragment
        // after unbinding.
        layoutLoadingStatus.setOnClickListener(null);
        layoutLoadingStatus = null;

        this.target = null;
    }
}
