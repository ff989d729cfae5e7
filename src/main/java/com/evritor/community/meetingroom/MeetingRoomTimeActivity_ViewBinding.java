/*
 * Connects the activity's view fields and click handlers to views in the inflated layout and
 * undoes that on unbind. The constructor finds each required view by id, casts and stores it on
 * the target, and for six clickable views installs a DebouncingOnClickListener that calls the
 * matching activity method. Each clickable view is also kept in a field so unbind can remove its
 * listener. unbind nulls the target's view fields, detaches the listeners and drops the target, so
 * a second call throws IllegalStateException.
 */
package com.evritor.community.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class MeetingRoomTimeActivity_ViewBinding<T extends MeetingRoomTimeActivity> implements Unbinder {
    /**
     * Held until unbind and set to null there.
     */
    protected T target;

    /**
     * Clickable views are kept only so unbind can clear their listeners.
     */
    private View view2131755049;
    private View view2131755060;
    private View view2131755463;
    private View view2131756033;
    private View view2131756050;
    private View view2131756052;

    @UiThread
    public MeetingRoomTimeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string names the field
        // and method for that message.
        view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
        view2131755049 = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that follows another too
        // quickly, then doClick forwards to target.back().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        view2131755060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reload();
            }
        });
        // The container is stored as a plain View, so no cast is needed.
        target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        view2131755463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.tv_user_date = Utils.findRequiredViewAsType(source, R.id.tv_user_date, "field 'tv_user_date'", TextView.class);
        target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
        target.tv_user_duration = Utils.findRequiredViewAsType(source, R.id.tv_user_duration, "field 'tv_user_duration'", TextView.class);
        // This row only handles clicks; its view is not stored on the target.
        view = Utils.findRequiredView(source, R.id.id_user_date, "method 'userDate'");
        view2131756033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_start, "method 'startTime'");
        view2131756050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_user_duration, "method 'userDuration'");
        view2131756052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userDuration();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.tvTitle = null;
        target.mLoadStateView = null;
        target.mUiContainer = null;
        target.btn_submit = null;
        target.tv_user_date = null;
        target.tv_start = null;
        target.tv_user_duration = null;

        // Clearing listeners stops these views from holding the anonymous listeners, which
        // reference the target.
        view2131755049.setOnClickListener(null);
        view2131755049 = null;
        view2131755060.setOnClickListener(null);
        view2131755060 = null;
        view2131755463.setOnClickListener(null);
        view2131755463 = null;
        view2131756033.setOnClickListener(null);
        view2131756033 = null;
        view2131756050.setOnClickListener(null);
        view2131756050 = null;
        view2131756052.setOnClickListener(null);
        view2131756052 = null;

        // Clearing target last is what makes any later unbind throw.
        this.target = null;
    }
}
