/*
 * Assigns the eight views MeetSignInActivity uses from its layout, checking that each id exists
 * and has the expected class, and sets them back to null in unbind. It installs no listeners; the
 * activity sets its own in initTitleBar and initEvent.
 */
package com.evritor.community.meetingroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class MeetSignInActivity_ViewBinding<T extends MeetSignInActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MeetSignInActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws, naming the quoted field, when the id is missing
        // or the view has another class, so a layout change shows up at bind time.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
        target.mLoadingStatus = Utils.findRequiredViewAsType(source, R.id.layout_loading_status, "field 'mLoadingStatus'", LoadStateView.class);
        target.mUiContainer = Utils.findRequiredViewAsType(source, R.id.id_container, "field 'mUiContainer'", RelativeLayout.class);
        target.mTvTotalPerson = Utils.findRequiredViewAsType(source, R.id.tv_total_sign_in, "field 'mTvTotalPerson'", TextView.class);
        target.mQRCode = Utils.findRequiredViewAsType(source, R.id.iv_meet_sign_in, "field 'mQRCode'", ImageView.class);
        target.mLlSingInRecord = Utils.findRequiredViewAsType(source, R.id.ll_sign_in_record, "field 'mLlSingInRecord'", LinearLayout.class);
        target.mTvDuringTime = Utils.findRequiredViewAsType(source, R.id.tv_during_time, "field 'mTvDuringTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared only after the first one nulls every
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.tvTitle = null;
        target.mLoadingStatus = null;
        target.mUiContainer = null;
        target.mTvTotalPerson = null;
        target.mQRCode = null;
        target.mLlSingInRecord = null;
        target.mTvDuringTime = null;

        this.target = null;
    }
}
