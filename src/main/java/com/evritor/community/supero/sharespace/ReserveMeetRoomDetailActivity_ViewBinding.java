/*
 * Binds the four @BindView fields of ReserveMeetRoomDetailActivity to views found by id in the
 * given root view and clears them again on unbind. The constructor must run before the activity
 * uses those fields, and unbind may run only once, after which the fields are null.
 */
package com.evritor.community.supero.sharespace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class ReserveMeetRoomDetailActivity_ViewBinding<T extends ReserveMeetRoomDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ReserveMeetRoomDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.layout_ui_container, "field 'mUiContainer'", LinearLayout.class);
        target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.listview_pull_to_refresh, "field 'pullToRefreshView'", PullToRefreshRecyclerView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUiContainer = null;
        target.mLoadStateView = null;
        target.pullToRefreshView = null;
        target.mBtnSubmit = null;

        this.target = null;
    }
}
