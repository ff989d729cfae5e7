/*
 * Binds the activity's five view fields to their views inside the given source view by id and
 * type, and clears them again on unbind. A missing id or a wrong view type makes the lookup throw,
 * naming the field in its message.
 */
package com.evritor.community.supero.sharespace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

public class ReserveMeetRoomCommetActivity_ViewBinding<T extends ReserveMeetRoomCommetActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public ReserveMeetRoomCommetActivity_ViewBinding(T target, View source) {
        // The target is kept so that unbind can later clear the same activity's fields.
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source,
                R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
        target.mUiContainer = Utils.findRequiredViewAsType(source,
                R.id.layout_ui_container, "field 'mUiContainer'", RelativeLayout.class);
        target.loadStateView = Utils.findRequiredViewAsType(source,
                R.id.layout_loading_status, "field 'loadStateView'", LoadStateView.class);
        target.pullToRefreshView = Utils.findRequiredViewAsType(source,
                R.id.listview_pull_to_refresh, "field 'pullToRefreshView'", PullToRefreshRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // unbind can run only once: the first call nulls the five fields and the stored target,
        // and any later call throws IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.imgBack = null;
        target.mUiContainer = null;
        target.loadStateView = null;
        target.pullToRefreshView = null;

        this.target = null;
    }
}
