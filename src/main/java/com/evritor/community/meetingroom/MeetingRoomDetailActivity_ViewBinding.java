/*
 * Connects MeetingRoomDetailActivity's annotated fields and click handlers to the views under a
 * given root. The constructor looks up each required view by id and casts it into the target's
 * field. For the five clickable views it also installs a DebouncingOnClickListener that calls the
 * matching method, and keeps the view so the listener can be removed later. unbind clears every
 * field and listener, drops the target, and may be called only once.
 */
package com.evritor.community.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

/**
 * 会议室预订
 */

public class MeetingRoomDetailActivity_ViewBinding<T extends MeetingRoomDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Views carrying click listeners, kept only so unbind can detach them.
     */
    private View backView;
    private View reloadView;
    private View submitView;
    private View userDateView;
    private View remindView;

    @UiThread
    public MeetingRoomDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout.
        // The same view supplies both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
        backView = view;
        // The debouncing listener filters rapid repeated clicks before calling back().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_loading_status, "field 'mLoadStateView' and method 'reload'");
        target.mLoadStateView = Utils.castView(view, R.id.layout_loading_status, "field 'mLoadStateView'", LoadStateView.class);
        reloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.reload();
            }
        });
        // Kept as a plain View, since the activity only toggles its visibility.
        target.mUiContainer = Utils.findRequiredView(source, R.id.layout_ui_container, "field 'mUiContainer'");


        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submit();
            }
        });

        // Display-only views are bound without listeners.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_user_date = Utils.findRequiredViewAsType(source, R.id.tv_user_date, "field 'tv_user_date'", TextView.class);
        target.tv_user_duration = Utils.findRequiredViewAsType(source, R.id.tv_user_duration, "field 'tv_user_duration'", TextView.class);
        target.tv_cost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tv_cost'", TextView.class);
        target.et_subject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'et_subject'", EditText.class);
        target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);


        // id_user_date and id_remind have no field; they are looked up only to attach the userDate
        // and remind handlers.
        view = Utils.findRequiredView(source, R.id.id_user_date, "method 'userDate'");
        userDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.userDate();
            }
        });

        view = Utils.findRequiredView(source, R.id.id_remind, "method 'remind'");
        remindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.remind();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind throws here instead of working on views it has already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.imgBack = null;
        target.tvTitle = null;
        target.mLoadStateView = null;
        target.mUiContainer = null;
        target.btn_submit = null;

        target.tv_name = null;
        target.tv_desc = null;
        target.tv_user_date = null;
        target.tv_user_duration = null;
        target.tv_cost = null;
        target.et_subject = null;
        target.tv_remind = null;
        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        backView.setOnClickListener(null);
        backView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        userDateView.setOnClickListener(null);
        userDateView = null;
        remindView.setOnClickListener(null);
        remindView = null;
        // Clearing target last marks this binding as used up.
        this.target = null;
    }
}
