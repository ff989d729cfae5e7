/*
 * Wires the change-phone screen's views and click handlers for ButterKnife. The constructor looks
 * up six views in the given source view and stores them in the activity's fields. It also attaches
 * debounced click listeners to three of them, which call back(), checkAndGetAuthCode() and
 * bindPhone(). It keeps its own references to those three clickable views so unbind() can detach
 * their listeners later. unbind() works only once per instance.
 */
package com.evritor.community.personal;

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

import com.onecloudmall.wende.client.R;

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; unbind() sets it to null, which is how a second unbind()
     * is detected.
     */
    protected T target;

    /**
     * Clickable views are held apart from the target's fields so their listeners can still be
     * removed after those fields are nulled.
     */
    private View imgBackView;
    private View btnGetAuthCodeView;
    private View btnConfirmView;

    @UiThread
    public ChangePhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this description if the layout lacks the id,
        // so the layout and the activity must stay in step.
        view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // A debounced listener drops a rapid repeat tap, so one burst of taps runs back() only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_getauth_activity_change_phone, "field 'btnGetAuthCode' and method 'checkAndGetAuthCode'");
        target.btnGetAuthCode = Utils.castView(view, R.id.btn_getauth_activity_change_phone, "field 'btnGetAuthCode'", Button.class);
        btnGetAuthCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkAndGetAuthCode();
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_activity_change_phone, "field 'etPhone'", EditText.class);
        target.etAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authcode_activity_change_phone, "field 'etAuthcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_activity_change_phone, "field 'btnConfirm' and method 'bindPhone'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm_activity_change_phone, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindPhone();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, when the listener views below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.tvTitle = null;
        target.btnGetAuthCode = null;
        target.etPhone = null;
        target.etAuthcode = null;
        target.btnConfirm = null;

        // Detaching the listeners drops the anonymous classes' hold on the target, so its views no
        // longer keep the activity reachable.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        btnGetAuthCodeView.setOnClickListener(null);
        btnGetAuthCodeView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

        this.target = null;
    }
}
