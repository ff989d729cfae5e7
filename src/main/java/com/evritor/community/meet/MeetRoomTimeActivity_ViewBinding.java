/*
 * Links MeetRoomTimeActivity's three view fields to the source view and sends clicks on the top
 * bar's back image to back() through a debouncing listener. unbind clears those fields, removes
 * the listener and throws if it is called again. Binding must come before any use of the fields.
 */
package com.evritor.community.meet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class MeetRoomTimeActivity_ViewBinding<T extends MeetRoomTimeActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the listener set on the back image.
     */
    private View view2131755049;

    @UiThread
    public MeetRoomTimeActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mMeetTime = Utils.findRequiredViewAsType(source, R.id.tv_meet_time, "field 'mMeetTime'", TextView.class);
        target.mRlMeetTime = Utils.findRequiredViewAsType(source, R.id.rl_meet_time, "field 'mRlMeetTime'", RelativeLayout.class);
        target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        // The back image is looked up only for its click handler and is stored in no field of the
        // activity.
        View view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "method 'back'");
        view2131755049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, so each binding may be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMeetTime = null;
        target.mRlMeetTime = null;
        target.mLoadStateView = null;

        view2131755049.setOnClickListener(null);
        view2131755049 = null;

        this.target = null;
    }
}
