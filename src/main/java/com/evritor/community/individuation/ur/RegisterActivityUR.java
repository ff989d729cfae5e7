/*
 * Drives a phone-number screen that either registers a new account or, when started with
 * "key_is_register" false, resets a forgotten password. getAuthCode requests an SMS code and
 * starts a countdown on the get-code button. The submit buttons validate the inputs, then
 * submitAuthCode has the server verify the code. On success, checkPwd (register) or changePwd
 * (reset) checks the two passwords and sends registerAccount or changePassword. Each success path
 * ends in autoLogin, whose LoginModel listener opens the home screen. mPhoneNumber and the
 * registerSuccess / changePasswordSuc flags carry state between these asynchronous steps, so a
 * retry after a finished registration or reset goes straight to login.
 */
package com.evritor.community.individuation.ur;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.GetAuthElement;
import com.evritor.community.download.LoginElement;
import com.evritor.community.download.RegisterElement;
import com.evritor.community.download.VerifyAuthElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.login.AgreementActivity;
import com.evritor.community.models.LoginCacheUtil;
import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The same layout serves both modes; initView shows either the register button (commit) or the
 * reset button (changePwd) based on isRegister.
 */
public class RegisterActivityUR extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "RegisterActivityUR";
    @BindView(R.id.btn_getauth_fragment_input_phone)
    TextView btnGetauth;
    @BindView(R.id.ed_input_phone_number_fragment_input_phone)
    EditText edInputPhoneNumber;
    @BindView(R.id.iv_clear_account_one)
    ImageView ivCleareAcoount;
    @BindView(R.id.btn_register_fragment_register_set_user)
    Button commit;
    @BindView(R.id.enter_auth_code)
    EditText mEnterAuthCode;
    @BindView(R.id.id_agreement)
    LinearLayout mIdAgreement;
    @BindView(R.id.tv_welcome)
    TextView tv_welcome;
    @BindView(R.id.ed_password_fragment_register_set_user)
    EditText edPassword;
    @BindView(R.id.ed_confirm_password_fragment_register_set_user)
    EditText edConfirm;
    @BindView(R.id.go_to_login)
    TextView go_to_login;
    @BindView(R.id.btn_register_fragment_register_input_pass_word)
    Button changePwd;
    /**
     * Read from the intent in initData. True (the default) means register mode, false means
     * password-reset mode; it also selects the request type in getAuthCode.
     */
    private boolean isRegister = true;
    private GetAuthElement mGetAuthElement;
    private VerifyAuthElement mVerifyAuthElement;
    private RegisterElement mRegisterElement;
    private LoginElement mLoginElement;
    /**
     * Set once registration succeeds, so a later submit skips the register request and only logs
     * in again.
     */
    private boolean registerSuccess = false; // 注册成功
    /**
     * Phone number passed in by the caller; used only in reset mode to pre-fill the input.
     */
    private String phoneNum;
    /**
     * Trimmed phone number captured at each submit or get-code tap; the register, reset and login
     * requests all send this value rather than rereading the field.
     */
    private String mPhoneNumber;
    /**
     * Same role as registerSuccess for the reset flow: once set, changePwd goes straight to
     * autoLogin.
     */
    private boolean changePasswordSuc = false; // 修改密码成功

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_ur);
        LogUtils.d(TAG, "onCreate : =================");
        ButterKnife.bind(this);
        checkToken = false;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // initData must run before initView, because initView branches on isRegister, which is
        // read from the intent there; views are already bound above.
        initData();
        initView();
        initInputNumber();
        initEvent();

    }

    /**
     * Focuses the phone field and opens the soft keyboard for it.
     */
    private void initInputNumber() {
        //弹出虚拟键盘
        edInputPhoneNumber.requestFocus();
        final InputMethodManager inputManager = (InputMethodManager) edInputPhoneNumber.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard request is deferred by 500 ms on a java.util.Timer instead of being made
        // right after requestFocus.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                inputManager.showSoftInput(edInputPhoneNumber, 0);
            }
        }, 500);

    }

    private void initData() {
        isRegister = getIntent().getBooleanExtra("key_is_register", true);
        phoneNum = getIntent().getStringExtra("key_code_phone_num");
        mGetAuthElement = new GetAuthElement();
        mVerifyAuthElement = new VerifyAuthElement();
        mRegisterElement = new RegisterElement();
        mLoginElement = new LoginElement();
    }

    /**
     * Sets the title and which submit button is visible for the current mode, then draws the
     * title, get-code button and login link in fake bold.
     */
    private void initView() {
        if (isRegister) {
            tv_welcome.setText(R.string.register_title_mct);
            commit.setVisibility(View.VISIBLE);
            changePwd.setVisibility(View.GONE);
        } else {
            tv_welcome.setText(R.string.register_forgetpwd);
            commit.setVisibility(View.GONE);
            changePwd.setVisibility(View.VISIBLE);
            mIdAgreement.setVisibility(View.GONE);
            // Only non-empty numbers are pre-filled; the cursor is moved to the end so the user
            // can keep editing.
            if (!TextUtils.isEmpty(phoneNum)) {
                edInputPhoneNumber.setText(phoneNum);
                edInputPhoneNumber.setSelection(edInputPhoneNumber.length());
            }
        }

        TextPaint tv_welcome_paint = tv_welcome.getPaint();
        tv_welcome_paint.setFakeBoldText(true);

        TextPaint btnGetauth_paint = btnGetauth.getPaint();
        btnGetauth_paint.setFakeBoldText(true);

        TextPaint go_to_register_paint = go_to_login.getPaint();
        go_to_register_paint.setFakeBoldText(true);

    }

    @OnClick(R.id.btn_getauth_fragment_input_phone)
    public void getAuth() {
        mPhoneNumber = edInputPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNumber)) {
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入手机号码");
        } else if (!Utils.isMobileNO(mPhoneNumber)) {
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入正确的手机号码");
        } else {
            getAuthCode();
        }

    }

    @OnClick(R.id.go_to_login)
    public void goToLogin() {
        Intent intent = new Intent(this, LoginActivityUR.class);
        intent.putExtra("key_login_fail_from_main", true);
        startActivity(intent);
        finish();
    }

    /**
     * Wires the input watchers. The get-code button follows whether the phone field is empty, both
     * submit buttons follow whether the code field is empty, and the password fields warn at 12
     * characters.
     */
    private void initEvent() {
        edInputPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the phone field re-evaluates this, so clearing the number disables
                // the get-code button and typing enables it again.
                if (!TextUtils.isEmpty(s.toString())) {
                    btnGetauth.setEnabled(true);
                } else {
                    btnGetauth.setEnabled(false);
                }
            }
        });

        mEnterAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both submit buttons are toggled together because only one is visible in a given
                // mode.
                if (TextUtils.isEmpty(s.toString())) {
                    commit.setEnabled(false);
                    changePwd.setEnabled(false);
                } else {
                    commit.setEnabled(true);
                    changePwd.setEnabled(true);

                }
            }
        });


        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon tracks the password field, not the phone field; tapping it
                // empties edPassword.
                if (s.length() > 0) {
                    setClearAccountVisible(true);
                } else {
                    setClearAccountVisible(false);
                }
                // The toast appears exactly when the length becomes 12, e.g. on typing the 12th
                // character. It does not reappear at 13 or on later edits that keep the length at
                // 12 unchanged.
                if (s.length() == 12) {
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), Utils.getString(R.string.canNotMoreThanTwelve));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        edConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 12) {
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), Utils.getString(R.string.canNotMoreThanTwelve));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The register button is wired here by hand; the reset button gets its click through the
        // @OnClick on checkPassword instead.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitRegisterOrChangePwd(false);
            }
        });

        ivCleareAcoount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edPassword.setText("");
            }
        });


    }


    /**
     * 确定图片是否显示
     */
    private void setClearAccountVisible(boolean isVisiable) {
        if (isVisiable) {
            ivCleareAcoount.setVisibility(View.VISIBLE);
        } else {
            ivCleareAcoount.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.btn_register_fragment_register_input_pass_word)
    public void checkPassword() {
        commitRegisterOrChangePwd(true);
    }

    /**
     * Shared pre-check for both submit buttons, in order: phone present, phone well-formed, and
     * both password fields non-empty. Length and equality of the passwords are checked only later,
     * after the server has accepted the code.
     */
    private void commitRegisterOrChangePwd(boolean isChangePwd) {
        mPhoneNumber = edInputPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNumber)) {
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入手机号码");
        } else if (!Utils.isMobileNO(mPhoneNumber)) {
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(edPassword.getText().toString()) || TextUtils.isEmpty(edConfirm.getText().toString())) {
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入密码");
        } else {
            submitAuthCode(isChangePwd);
        }
    }

    /**
     * 修改密码
     */
    private void changePwd() {
        String pass = edPassword.getText().toString();
        String confirm = edConfirm.getText().toString();
        if (pass.length() >= 6 && pass.length() <= 12) {
            if (confirm.length() >= 6 && confirm.length() <= 12) {
                if (!pass.equals(confirm)) {
                    edConfirm.setError("密码两次输入不一致，请重新输入");
                } else {
                    // After a successful reset the fields are disabled, so a repeated submit only
                    // retries the login with the new password.
                    if (changePasswordSuc) {
                        autoLogin();
                    } else {
                        changePassword();
                    }
                }
            } else {
                edConfirm.setError("密码必须由6-12个字符组成");
                ToastUtil.shwoBottomToast(this, "密码长度有误，请重新输入");

            }
        } else {
            ToastUtil.shwoBottomToast(this, "密码长度有误，请重新输入");
            edPassword.setError("密码必须由6-12个字符组成");


        }
    }

    @OnClick(R.id.id_agreement)
    public void checkAgreement() {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(this, AgreementActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Logs in with the new credentials. It first clears the cached project id, name and status,
     * logs out, and drops the cached login info, so the new account does not inherit the previous
     * session. The listener is registered before login() so that the resulting status change is
     * caught.
     */
    public void autoLogin() {
        CacheUtils.setProjectId("");
        CacheUtils.setProjectName("");
        CacheUtils.setStatus("");
        LoginModel.getInstance().logout();
        LoginCacheUtil.setLoginInfo(null);
        // Uses the confirm field as the password; by this point checkPwd or changePwd has required
        // it to equal edPassword.
        mLoginElement.setParams(mPhoneNumber, edConfirm.getText().toString());
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            mLoginElement.setcVersion(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LoginModel.getInstance().addLoginStatusChangedListener(listener);
        LoginModel.getInstance().login(mPhoneNumber, edConfirm.getText().toString(), false);
    }

    /**
     * One-shot login callback: it unregisters itself on the first status change, so each autoLogin
     * call gets one response. Success saves the phone and password and goes home; failure hides
     * the dialog, re-enables the register button and shows the description.
     */
    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {
        @Override
        public void onLoginStatusChanged(int before, int after, String describe) {
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
            if (LoginModel.getInstance().isLogin()) {
                dissmissLoadingDialog();
                Utils.saveAccountInfo(RegisterActivityUR.this, mPhoneNumber, edConfirm.getText().toString());
                gotoHomePage();
            } else {
                dissmissLoadingDialog();
                commit.setEnabled(true);
                ToastUtil.shwoBottomToast(RegisterActivityUR.this, describe);
            }
        }
    };

    public void gotoHomePage() {
        // Calls ActivityUtils.exitAllExcept with this screen, starts HomeActivity, then finishes
        // this screen too.
        ActivityUtils.getInstance().exitAllExcept(RegisterActivityUR.this);
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Get-code countdown ticking every 1000 ms over ConfigUtils.PHONE_AUTH_CODE_INTERVAL
     * milliseconds. The label shows whole seconds by integer division; e.g. 59,400 ms left shows
     * 59 followed by the wait text.
     */
    private CountDownTimer mTimer = new CountDownTimer(ConfigUtils.PHONE_AUTH_CODE_INTERVAL, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetauth.setText((millisUntilFinished / 1000) + getResources().getString(R.string.register_getauth_wait));
        }

        @Override
        public void onFinish() {
            // Only the finished countdown restores the button after a successful send, since
            // getAuthCode leaves it disabled on success.
            btnGetauth.setEnabled(true);
            btnGetauth.setText(getResources().getString(R.string.register_getauth));
        }
    };

    /**
     * Requests an SMS code for the trimmed number. The button is disabled before the request is
     * queued, so repeat taps cannot queue another one. On success the code field gets focus and
     * the countdown starts; on failure the button is enabled again.
     */
    private void getAuthCode() {
        mPhoneNumber = edInputPhoneNumber.getText().toString().trim();
        showLoadingDialog();
        btnGetauth.setEnabled(false);
        // The type flag is the inverse of isRegister, so it is true when requesting a code for a
        // password reset.
        mGetAuthElement.setType(!isRegister);
        mGetAuthElement.setParams(mPhoneNumber, "1");
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mGetAuthElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dissmissLoadingDialog();
                        mEnterAuthCode.setFocusableInTouchMode(true);
                        mEnterAuthCode.requestFocus();
                        mTimer.start();
                        ToastUtil.shwoBottomToast(RegisterActivityUR.this, "验证码已发送,请注意查收");
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dissmissLoadingDialog();
                        btnGetauth.setEnabled(true);
                        // Server status codes are mapped to toasts: "101" gets a fixed
                        // already-registered message, "10003" shows the server's own description,
                        // and any other status code a fixed user-not-found message. Other failures
                        // go to VolleyErrorHelper.handleError.
                        if (VolleyErrorHelper.isUnkonwStatusProblem(error)) {
                            UnkonwStatusException unkonwStatusException = (UnkonwStatusException) error;
                            if (unkonwStatusException.getCode().equals("101")) {
                                ToastUtil.shwoBottomToast(RegisterActivityUR.this, "手机号已注册");
                            } else if (unkonwStatusException.getCode().equals("10003")) {
                                ToastUtil.shwoBottomToast(RegisterActivityUR.this, unkonwStatusException.getDescribe());
                            } else {
                                ToastUtil.shwoBottomToast(RegisterActivityUR.this, "用户不存在!");

                            }
                        } else {
                            VolleyErrorHelper.handleError(error, RegisterActivityUR.this);
                        }
                    }
                }));
    }


    /**
     * 提交验证码
     *
     * @param isChangePwd
     */
    private void submitAuthCode(boolean isChangePwd) {
        showLoadingDialog();
        String token = mEnterAuthCode.getText().toString().trim();
        mVerifyAuthElement.setParams(mPhoneNumber, token);
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mVerifyAuthElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dissmissLoadingDialog();
                        if (!isChangePwd) {
                            checkPwd();
                        } else {
                            changePwd();
                        }
                    }
                }, new Response.ErrorListener() {


                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dissmissLoadingDialog();
                        commit.setEnabled(true);
                        if (VolleyErrorHelper.isUnkonwStatusProblem(error)) {
                            UnkonwStatusException unkonwStatusException = (UnkonwStatusException) error;
                            // Code "112" and "113" each get their own message, any other status
                            // code a generic verification-failed toast; the register button is
                            // re-enabled for every error.
                            if (unkonwStatusException.getCode().equals("112")) {
                                ToastUtil.shwoBottomToast(RegisterActivityUR.this, "输入验证码有误");
                            } else if (unkonwStatusException.getCode().equals("113")) {
                                ToastUtil.shwoBottomToast(RegisterActivityUR.this, "验证码超时!");
                            } else {
                                ToastUtil.shwoBottomToast(RegisterActivityUR.this, "验证码校验失败!");
                            }
                        } else {
                            VolleyErrorHelper.handleError(error, RegisterActivityUR.this);
                        }

                    }
                }));
    }

    /**
     * 校验两次密码
     */
    private void checkPwd() {
        String pass = edPassword.getText().toString();
        String confirm = edConfirm.getText().toString();
        if (pass.length() >= 6 && pass.length() <= 12) {
            if (confirm.length() >= 6 && confirm.length() <= 12) {
                if (!pass.equals(confirm)) {
                    edConfirm.setError("密码两次输入不一致，请重新输入");
                } else {


                    showLoadingDialog();
                    // Once registration has succeeded, resubmitting only retries the login instead
                    // of registering the same number again.
                    if (registerSuccess) {
                        autoLogin();
                    } else {
                        registerAccount();
                    }
                }
            } else {
                edConfirm.setError("密码必须由6-12个字符组成");
                ToastUtil.shwoBottomToast(this, "密码长度有误，请重新输入");

            }
        } else {
            ToastUtil.shwoBottomToast(this, "密码长度有误，请重新输入");

            edPassword.setError("密码必须由6-12个字符组成");

        }
    }

    /**
     * 注册
     */
    private void registerAccount() {
        mRegisterElement.setType(false);
        mRegisterElement.setParams(mPhoneNumber, "", edConfirm.getText().toString(),
                "1");
        mRegisterElement.setNickName("");
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mRegisterElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dissmissLoadingDialog();
                        ToastUtil.shwoBottomToast(RegisterActivityUR.this, "恭喜,您已经成功注册!");
                        // Locking both password fields keeps the text that autoLogin sends equal
                        // to the password just registered.
                        registerSuccess = true;
                        edPassword.setEnabled(false);
                        edConfirm.setEnabled(false);
                        commit.setEnabled(true);
                        autoLogin();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dissmissLoadingDialog();
                        VolleyErrorHelper.handleError(error, RegisterActivityUR.this);
                    }
                }));
    }

    /**
     * 修改密码
     */
    private void changePassword() {
        // Same request as registerAccount but with the type flag true, setting the confirmed
        // password for the existing phone number. On success the fields are locked,
        // changePasswordSuc is set and login follows.
        showLoadingDialog();
        mRegisterElement.setType(true);
        mRegisterElement.setParams(mPhoneNumber, "", edConfirm.getText().toString(),
                "1");

        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mRegisterElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dissmissLoadingDialog();
                        ToastUtil.shwoBottomToast(RegisterActivityUR.this, "您已经成功找回密码");
                        edPassword.setEnabled(false);
                        edConfirm.setEnabled(false);
                        changePasswordSuc = true;
                        autoLogin();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dissmissLoadingDialog();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        MyApplication.getInstance().cancelPendingRequests(mGetAuthElement);
        MyApplication.getInstance().cancelPendingRequests(mVerifyAuthElement);
        MyApplication.getInstance().cancelPendingRequests(mRegisterElement);
        MyApplication.getInstance().cancelPendingRequests(mLoginElement);
    }
}
