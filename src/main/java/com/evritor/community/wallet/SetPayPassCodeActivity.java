/*
 * Collects a six-digit wallet payment password, its confirmation, a phone number, an SMS
 * verification code and agreement consent, then submits the wallet opening request. Each text
 * watcher and the agreement row records one condition in the five-slot mFlag array and then calls
 * checkButton, which enables submit only when every slot is true. Fields unlock in a chain: a
 * six-character, non-ordered password unlocks the confirmation field, and a matching pair unlocks
 * the phone field. Requesting a code starts mTimer and queues a Volley request on the application
 * queue. A successful submit opens DredgeCompleteActivity and closes this screen.
 */
package com.evritor.community.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.wallet.dailogue.DoubleButtonDialog;
import com.evritor.community.wallet.element.CompleteDredgeElement;
import com.evritor.community.wallet.element.GetVerificationElement;
import com.evritor.community.wallet.utils.WalletUtils;
import com.onecloudmall.wende.client.R;

public class SetPayPassCodeActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.et_pass_word)
    EditText et_pass_word;
    @BindView(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;
    @BindView(R.id.et_phone_num)
    EditText et_phone_num;
    @BindView(R.id.et_verification_code)
    EditText et_verification_code;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.ll_agreement)
    LinearLayout ll_agreement;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    private final String TAG = "DredgeWalletActivity";
    /**
     * Trimmed phone number, read again both when the get-code text is tapped and inside
     * getAuthCode.
     */
    private String mPhoneNumber;
    private GetVerificationElement mGetVerificationElement;
    private CompleteDredgeElement mCompleteDredgeElement;
    /**
     * Submit gate slots: 0 means the password is six characters and not an ordered run, 1 means
     * the confirmation matches it, 2 means the phone is non-blank, 3 means the code is non-blank,
     * and 4 means the agreement is checked. Adding a condition means growing this array and
     * setting the new slot somewhere, because checkButton reads every entry.
     */
    private boolean mFlag[] = {false, false, false, false, false};
    /**
     * Shown by the back icon only while submit is enabled, so a filled-in form is not dropped
     * without a prompt.
     */
    private DoubleButtonDialog mDoubleButtonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_passcode);
        ButterKnife.bind(this);
        // The order matters. initData creates the dialog that initEvent attaches a listener to,
        // and initView fills the phone before any watcher exists. The last checkButton sets the
        // starting state of submit, which is disabled because slots 0, 1, 3 and 4 start false.
        initData();
        initView();
        initEvent();
        checkButton();

    }



    private void initData() {
        mGetVerificationElement = new GetVerificationElement();
        mCompleteDredgeElement = new CompleteDredgeElement();
        mDoubleButtonDialog = new DoubleButtonDialog(this);
        mDoubleButtonDialog.setConfirmButton(Utils.getString(R.string.cancel), Utils.getString(R.string.give_up));
        mDoubleButtonDialog.setConfirmInfo(Utils.getString(R.string.give_up_tip));
    }

    private void initView() {
        tvTitle.setText(Utils.getString(R.string.dredge_wallet));
        // Only the password field starts editable; the watchers below unlock the rest.
        et_confirm_pwd.setEnabled(false);
        et_phone_num.setEnabled(false);
        et_verification_code.setEnabled(false);
        tv_get_verification_code.setEnabled(false);
        // The cached login phone is filled in and slot 2 is set by hand, because the phone watcher
        // is attached later in initEvent and does not fire for this setText.
        if (!TextUtils.isEmpty(CacheUtils.getLoginInfo().getTel())) {
            mFlag[2] = true;
            et_phone_num.setText(CacheUtils.getLoginInfo().getTel());
        }
    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An enabled submit button means every slot is true, so leaving goes through the
                // confirmation dialog; otherwise the screen closes at once.
                if (btn_submit.isEnabled()) {
                    mDoubleButtonDialog.show();
                } else {
                    finish();
                }

            }
        });
        mDoubleButtonDialog.setOnConfirmClickListener(new DoubleButtonDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean ok) {
                // A true value from the dialog closes the screen, and any other value only hides
                // the dialog and keeps the input.
                if (ok) {
                    finish();
                } else {
                    mDoubleButtonDialog.dismiss();
                }
            }
        });

        et_pass_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input clears only slot 0; slot 1 and the enabled state of later fields
                // stay as they were.
                if (s.toString().trim().equals("")) {
                    mFlag[0] = false;
                } else {
                    // Lengths other than six lock the later fields and clear flags 0 and 1, so
                    // an earlier valid value no longer counts toward the gate.
                    if (s.toString().length() != 6) {
                        mFlag[0] = false;
                        mFlag[1] = false;
                        et_confirm_pwd.setEnabled(false);
                        et_phone_num.setEnabled(false);
                    } else {
                        // 判断连续的多位数字
                        if (WalletUtils.isOrderNumeric(s.toString())) {
                            // A value that WalletUtils.isOrderNumeric flags is rejected: slot 0 is
                            // cleared, the later fields lock and a toast warns the user.
                            mFlag[0] = false;
                            et_confirm_pwd.setEnabled(false);
                            et_phone_num.setEnabled(false);
                            ToastUtil.showNonRedundantToast("请勿设置6位连续数字");
                        } else {
                            // The password is checked against any confirmation already typed, so
                            // editing the password re-validates the pair. For example, 135790
                            // against 135790 sets slot 1 and unlocks the phone field, while 135791
                            // clears slot 1 and shows the mismatch toast.
                            String confirm_pwd = et_confirm_pwd.getText().toString().trim();
                            if (confirm_pwd.length() == 6) {
                                if (confirm_pwd.equals(s.toString())) {
                                    mFlag[1] = true;
                                    et_phone_num.setEnabled(true);
                                    // The get-code button follows whether the phone already has
                                    // text, because changing only the enabled state does not fire
                                    // the phone watcher.
                                    tv_get_verification_code.setEnabled(!TextUtils.isEmpty(et_phone_num.getText().toString().trim()));
                                } else {
                                    mFlag[1] = false;
                                    et_phone_num.setEnabled(false);
                                    ToastUtil.showNonRedundantToast("两次密码不一致");
                                }
                            } else {
                                mFlag[1] = false;
                                et_phone_num.setEnabled(false);
                            }
                            // Reached for any six-character non-ordered value, matching or not, so
                            // the confirmation field becomes editable.
                            mFlag[0] = true;
                            et_confirm_pwd.setEnabled(true);
                        }
                    }
                }
                checkButton();
            }
        });

        et_confirm_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().equals("")) {
                    mFlag[1] = false;
                } else {
                    // This mirrors the password checks from the other side. Only a six-character
                    // value equal to the trimmed password sets slot 1 and unlocks the phone field.
                    if (s.toString().length() != 6) {
                        mFlag[1] = false;
                        et_phone_num.setEnabled(false);
                    } else {
                        if (!et_pass_word.getText().toString().trim().equals(s.toString())) {
                            mFlag[1] = false;
                            et_phone_num.setEnabled(false);
                            ToastUtil.showNonRedundantToast("两次密码不一致");
                        } else {
                            mFlag[1] = true;
                            et_phone_num.setEnabled(true);
                            tv_get_verification_code.setEnabled(!TextUtils.isEmpty(et_phone_num.getText().toString().trim()));
                        }
                    }
                }
                checkButton();
            }
        });

        et_phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only blank or non-blank is checked here; the number's format is checked when a
                // code is requested.
                if (s.toString().trim().equals("")) {
                    mFlag[2] = false;
                    tv_get_verification_code.setEnabled(false);
                } else {
                    mFlag[2] = true;
                    tv_get_verification_code.setEnabled(true);
                }
                checkButton();
            }
        });

        tv_get_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input, or a value that Utils.isMobileNO rejects, shows a bottom toast and
                // sends no request.
                mPhoneNumber = et_phone_num.getText().toString().trim();
                if (TextUtils.isEmpty(mPhoneNumber)) {
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入手机号码");
                    return;
                }
                if (!Utils.isMobileNO(mPhoneNumber)) {
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入正确的手机号码");
                    return;
                }
                getAuthCode();
            }
        });
        et_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank code satisfies slot 3; its content is not checked on this screen.
                if (s.toString().trim().equals("")) {
                    mFlag[3] = false;
                } else {
                    mFlag[3] = true;
                }
                checkButton();
            }
        });
        ll_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row toggles the checkbox and slot 4 together, keeping the flag in step
                // with the visible check.
                if (!cb_agreement.isChecked()) {
                    cb_agreement.setChecked(true);
                    mFlag[4] = true;
                } else {
                    cb_agreement.setChecked(false);
                    mFlag[4] = false;
                }
                checkButton();
            }
        });
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showNonRedundantToast("钱包协议...");
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up until one of the two listeners below dismisses it.
                showLoadingDialog();
                MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCompleteDredgeElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String string) {
                        dissmissLoadingDialog();
                        // DredgeCompleteActivity is launched with request code 101. Result 101 is
                        // set before finish so that the activity that opened this one receives it.
                        Intent intent = new Intent(SetPayPassCodeActivity.this, DredgeCompleteActivity.class);
                        startActivityForResult(intent, 101);
                        setResult(101);
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dissmissLoadingDialog();
                        // Failures go to VolleyErrorHelper; the form stays as filled so submit can
                        // be tapped again.
                        VolleyErrorHelper.handleError(error, SetPayPassCodeActivity.this);
                    }
                }));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Counts down ConfigUtils.PHONE_AUTH_CODE_INTERVAL milliseconds in one-second ticks, showing
     * the residue label followed by whole seconds. For example, 59400 ms left shows 59 because of
     * integer division. onFinish re-enables the get-code button and restores its label.
     */
    private CountDownTimer mTimer = new CountDownTimer(ConfigUtils.PHONE_AUTH_CODE_INTERVAL, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tv_get_verification_code.setText(Utils.getString(R.string.residue) + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            tv_get_verification_code.setEnabled(true);
            tv_get_verification_code.setText(getResources().getString(R.string.register_getauth));
        }
    };

    /**
     * The countdown starts before the request is sent. The get-code button and the code field stay
     * disabled until the server answers, and the button comes back through the timer's onFinish
     * whether the request succeeds or fails.
     */
    private void getAuthCode() {
        mTimer.start();
        mPhoneNumber = et_phone_num.getText().toString().trim();
        showLoadingDialog();
        et_verification_code.setEnabled(false);
        tv_get_verification_code.setEnabled(false);
        mGetVerificationElement.setParams(mPhoneNumber, "1");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetVerificationElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String string) {
                dissmissLoadingDialog();
                // On success the code field is enabled and focused, ready for the code to be
                // typed.
                et_verification_code.setEnabled(true);
                et_verification_code.setFocusableInTouchMode(true);
                et_verification_code.requestFocus();
                ToastUtil.showNonRedundantToast("验证码已发送,请注意查收");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // The code field is re-enabled on failure as well. Errors recognised as
                // UnkonwStatusException are split by their code: 101 and 10003 get their own
                // messages, with 10003 showing the error's describe text, and any other code gets
                // a fixed message. All other errors go to the generic handler.
                et_verification_code.setEnabled(true);
                if (VolleyErrorHelper.isUnkonwStatusProblem(error)) {
                    UnkonwStatusException unkonwStatusException = (UnkonwStatusException) error;
                    if (unkonwStatusException.getCode().equals("101")) {
                        ToastUtil.showNonRedundantToast("手机号已注册");
                    } else if (unkonwStatusException.getCode().equals("10003")) {
                        ToastUtil.shwoBottomToast(SetPayPassCodeActivity.this, unkonwStatusException.getDescribe());
                    } else {
                        ToastUtil.showNonRedundantToast("用户不存在!");
                    }
                } else {
                    VolleyErrorHelper.handleError(error, SetPayPassCodeActivity.this);
                }
            }
        }));
    }

    /**
     * Stops at the first false slot, so submit is enabled only when all five are true. For
     * example, {true, true, true, false, true} leaves it disabled.
     */
    private void checkButton() {
        for (int i = 0; i < mFlag.length; i++) {
            if (!mFlag[i]) {
                btn_submit.setEnabled(false);
                return;
            }
        }
        btn_submit.setEnabled(true);
    }

}
