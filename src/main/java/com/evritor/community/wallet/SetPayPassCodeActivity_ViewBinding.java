/*
 * Binds SetPayPassCodeActivity's view fields to the views in a given layout, and clears them
 * again. The constructor looks up each id in source with ButterKnife's findRequiredViewAsType,
 * which checks that the view exists and has the field's type, then assigns it to the matching
 * field of target. unbind sets those fields and the stored target to null. A second call finds
 * target already null and throws IllegalStateException.
 */
package com.evritor.community.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.onecloudmall.wende.client.R;

public class SetPayPassCodeActivity_ViewBinding<T extends SetPayPassCodeActivity> implements Unbinder {
    /**
     * Kept until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public SetPayPassCodeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name appears only in the error raised when the id is absent or the view
        // has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_action_bar_top, "field 'tvTitle'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back_action_bar_top, "field 'imgBack'", ImageView.class);
        target.et_pass_word = Utils.findRequiredViewAsType(source, R.id.et_pass_word, "field 'et_pass_word'", EditText.class);
        target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", EditText.class);
        target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
        target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.tv_get_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code'", TextView.class);
        target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
        target.ll_agreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'll_agreement'", LinearLayout.class);
        target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so that the null check and the clearing act on the same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.imgBack = null;
        target.et_pass_word = null;
        target.et_confirm_pwd = null;
        target.et_phone_num = null;
        target.et_verification_code = null;
        target.btn_submit = null;
        target.tv_get_verification_code = null;
        target.cb_agreement = null;
        target.ll_agreement = null;
        target.tv_agreement = null;

        this.target = null;
    }
}
