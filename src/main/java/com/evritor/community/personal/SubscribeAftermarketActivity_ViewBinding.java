/*
 * Connects SubscribeAftermarketActivity's annotated fields and click methods to the views under a
 * source view, and undoes that on unbind. Each field lookup requires the view to exist with the
 * expected type. Clicks on btn_change_project and id_type go through debouncing listeners to
 * submit() and type(). Both views are kept so unbind can detach their listeners.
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

/**
 * Butterknife 生成代码
 */
public class SubscribeAftermarketActivity_ViewBinding<T extends SubscribeAftermarketActivity> implements Unbinder {
    /**
     * unbind sets this to null, so a second unbind finds it null and throws.
     */
    protected T target;

    private View view2131755950;
    private View view2131755505;

    @UiThread
    public SubscribeAftermarketActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
        target.iv_pic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'iv_pic1'", ImageView.class);
        target.iv_pic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'iv_pic2'", ImageView.class);
        target.iv_pic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'iv_pic3'", ImageView.class);
        target.et_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'et_username'", EditText.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        View view;
        // One lookup serves both the btn_submit field and the submit click handler.
        view = Utils.findRequiredView(source, R.id.btn_change_project, "field 'btn_submit' and method 'submit'");
        target.btn_submit = Utils.castView(view, R.id.btn_change_project, "field 'btn_submit'", Button.class);
        view2131755950 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which helps keep a double tap from
        // calling submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        // id_type has no field; only its click is bound, to type().
        view = Utils.findRequiredView(source, R.id.id_type, "method 'type'");
        view2131755505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.type();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_type = null;
        target.et_desc = null;
        target.iv_pic1 = null;
        target.iv_pic2 = null;
        target.iv_pic3 = null;
        target.et_username = null;
        target.tv_phone = null;
        target.btn_submit = null;

        // Listeners are cleared before the view references are dropped, so the views stop calling
        // into the activity.
        view2131755950.setOnClickListener(null);
        view2131755950 = null;
        view2131755505.setOnClickListener(null);
        view2131755505 = null;

        this.target = null;
    }
}
