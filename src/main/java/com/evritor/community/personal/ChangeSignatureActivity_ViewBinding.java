/*
 * Wires the signature screen for ButterKnife. The constructor finds four views in the source view
 * and assigns them to the activity's fields. It hooks debounced clicks on the back image and the
 * save button to back() and saveName(). unbind() reverses this once, nulling the fields and
 * detaching both listeners.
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

public class ChangeSignatureActivity_ViewBinding<T extends ChangeSignatureActivity> implements Unbinder {
    protected T target;

    private View imgBackView;
    /**
     * Held apart from target.btnSave so its listener can still be removed after that field is
     * cleared.
     */
    private View btnSaveView;

    @UiThread
    public ChangeSignatureActivity_ViewBinding(final T target, View source) {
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
        target.et_signature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'et_signature'", EditText.class);
        // A missing id, or a view of the wrong type, makes the lookup or castView throw with this
        // field named in the message.
        view = Utils.findRequiredView(source, R.id.btn_change_signature, "field 'btnSave' and method 'saveName'");
        target.btnSave = Utils.castView(view, R.id.btn_change_signature, "field 'btnSave'", Button.class);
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
        // A second unbind() on the same instance throws, because target is nulled at the end of
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.tvTitle = null;
        target.et_signature = null;
        target.btnSave = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        this.target = null;
    }
}
