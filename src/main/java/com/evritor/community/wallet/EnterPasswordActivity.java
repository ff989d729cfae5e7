/*
 * Collects the payment password on a custom number keyboard and leaves all input handling and
 * checking to a PayPasswordChecker, with this activity as its callback. A pass sets the result and
 * closes; a refusal shows the reason in the prompt text.
 */
package com.evritor.community.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.wallet.view.PasswordInputView;
import com.evritor.community.wallet.view.XNumberKeyboardView;
import com.onecloudmall.wende.client.R;

/**
 * 输入支付密码开通付款码;校验通过后以结果码0x66返回
 */
public class EnterPasswordActivity extends BaseSwipBackAppCompatActivity implements PayPasswordChecker.Callback {
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.edit_text)
    PasswordInputView editText;
    @BindView(R.id.tv_enter_pwd)
    TextView tv_enter_pwd;
    @BindView(R.id.view_keyboard)
    XNumberKeyboardView keyboardView;
    private PayPasswordChecker mPayPasswordChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.payment_code);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The loading-dialog methods the Callback requires are inherited from the base activity.
        mPayPasswordChecker = new PayPasswordChecker(this, keyboardView, editText, this);
    }

    @Override
    public void onPasswordPassed() {
        setResult(0x66);
        finish();
    }

    @Override
    public void onPasswordRefused(String describe) {
        // Only the prompt changes here; the checker has already cleared the field for a new try.
        tv_enter_pwd.setText(describe);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an in-flight check so its callback does not reach a finished activity.
        mPayPasswordChecker.cancel();
    }
}
