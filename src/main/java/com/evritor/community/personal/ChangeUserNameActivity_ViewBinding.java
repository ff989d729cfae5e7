/*
 * Wires the nickname screen for ButterKnife. The constructor finds five views in the source view
 * and assigns them to the activity's fields. It attaches debounced listeners that route taps on
 * the back image, the clear icon and the save button to back(), clearText() and saveName(). It
 * keeps the three clickable views in its own fields so unbind() can remove their listeners after
 * nulling the target's references. unbind() works only once per instance.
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

public class ChangeUserNameActivity_ViewBinding<T extends ChangeUserNameActivity> implements Unbinder {
    protected T target;

    private View imgBackView;
    /**
     * Kept so the clear icon's listener can be removed even after target.imgClear is nulled.
     */
    private View imgClearView;
    private View btnSaveView;

    @UiThread
    public ChangeUserNameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back_action_bar_top, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_activity_change_username, "field 'etUserName'", EditText.class);
        // The lookup throws an exception citing this description if the layout lacks the clear
        // icon.
        view = Utils.findRequiredView(source, R.id.iv_clear_username_activity_change_username, "field 'imgClear' and method 'clearText'");
        target.imgClear = Utils.castView(view, R.id.iv_clear_username_activity_change_username, "field 'imgClear'", ImageView.class);
        imgClearView = view;
        // Debounced, so a burst of rapid taps triggers clearText() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearText();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save_name_activity_change_username, "field 'btnSave' and method 'saveName'");
        target.btnSave = Utils.castView(view, R.id.btn_save_name_activity_change_username, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveName();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.tvTitle = null;
        target.etUserName = null;
        target.imgClear = null;
        target.btnSave = null;

        // Removing the listeners frees the anonymous classes that hold the target activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgClearView.setOnClickListener(null);
        imgClearView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        this.target = null;
    }
}
