/*
 * Runs phone registration or password reset, depending on the key_is_register intent extra, and
 * ends by logging in and opening the home screen. getAuth validates the phone number and requests
 * an SMS code, then starts a countdown on the code button. A submit from either button first
 * verifies the code with the server. After that, checkPwd or changePwd checks both password fields
 * and sends a register or reset request. On success, autoLogin logs in through LoginModel, and its
 * one-shot listener either opens HomeActivity or shows the failure message. The registerSuccess
 * and changePasswordSuc flags let a later submit skip straight to login once the account step has
 * succeeded.
 */
package com.evritor.community.individuation.mct;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册和重置密码界面，通过intent传入参数来控制哪一个功能展现<br/>
 * key_is_register false为重置密码 true为注册
 */
public class RegisterActivityMCT extends BaseSwipBackAppCompatActivity {

    private static final String TAG = "RegisterActivityMCT";
    /**
     * Read from the key_code_phone_num extra and used only to prefill the phone field in reset
     * mode.
     */
    private String phoneNum;// 由上个界面传递的手机号
    /*传入isRegister 为真时为注册功能，为假时为重置密码*/
    private boolean isRegister = true;

    //注册成功标记
    private boolean registerSuccess = false;
    //密码修改成功标记
    private boolean changePasswordSuc = false;

    @BindView(R.id.tv_welcome)
    TextView tv_welcome;

    @BindView(R.id.ed_input_phone_number_fragment_input_phone)
    EditText edInputPhoneNumber;

    @BindView(R.id.btn_getauth_fragment_input_phone)
    TextView btnGetauth;

    @BindView(R.id.enter_auth_code)
    EditText mEnterAuthCode;

    @BindView(R.id.ed_password_fragment_register_set_user)
    EditText edPassword;

    @BindView(R.id.ed_confirm_password_fragment_register_set_user)
    EditText edConfirm;

    @BindView(R.id.btn_register_fragment_register_set_user)// 注册界面按钮
    Button commit;

    @BindView(R.id.btn_register_fragment_register_input_pass_word)// 重置密码按钮
    Button changePwd;

    @BindView(R.id.go_to_login)
    TextView go_to_login;

    @BindView(R.id.id_agreement)
    LinearLayout mIdAgreement;

    /**
     * Each of getAuth, getAuthCode and commitRegisterOrChangePwd reads this again from the phone
     * field, trimmed. The verify, register and login requests then use whichever value was read
     * last.
     */
    private String mPhoneNumber;// 用于验证的手机号
    private GetAuthElement mGetAuthElement;// 获取验证码
    private VerifyAuthElement mVerifyAuthElement;// 验证验证码接口类

    private RegisterElement mRegisterElement;// 注册接口类
    private LoginElement mLoginElement;// 登录的接口类

    /*计时器*/
    private CountDownTimer mTimer = new CountDownTimer(ConfigUtils.PHONE_AUTH_CODE_INTERVAL, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {//每次调用这个方法事更新按钮内容
            // Integer division drops the fraction, so 59400 ms left shows as 59 followed by the
            // wait suffix string.
            btnGetauth.setText(millisUntilFinished / 1000 + getResources().getString(R.string.register_getauth_wait));
        }

        @Override
        public void onFinish() {
            // Re-enables the button that getAuthCode disabled, once the whole
            // ConfigUtils.PHONE_AUTH_CODE_INTERVAL has elapsed.
            btnGetauth.setEnabled(true);//允许发送验证码
            btnGetauth.setText(getResources().getString(R.string.register_getauth));
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_mct);

        // Binding must come first, because initView, initInputNumber and initEvent all use the
        // @BindView fields.
        ButterKnife.bind(this);

        checkToken = false;//不检查token

        // initData must run before initView, which reads the isRegister and phoneNum values set
        // here.
        initData();// 初始化请求
        initView();// 设置界面及字体样式
        initInputNumber();// 弹出小键盘

        initEvent();

    }

    private void initInputNumber() {
        edInputPhoneNumber.requestFocus();// 获取焦点
        final InputMethodManager inputManager = (InputMethodManager) edInputPhoneNumber.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // The keyboard request runs once, 500 ms later, on the Timer's own thread rather than
        // inside onCreate.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                inputManager.showSoftInput(edInputPhoneNumber, 0);
            }
        }, 500);
    }


    private void initData() {
        // If the extra is absent, the screen defaults to register mode.
        isRegister = getIntent().getBooleanExtra("key_is_register", true);
        phoneNum = getIntent().getStringExtra("key_code_phone_num");
        mGetAuthElement = new GetAuthElement();
        mVerifyAuthElement = new VerifyAuthElement();
        mRegisterElement = new RegisterElement();
        mLoginElement = new LoginElement();
    }

    /*根据isRegister判断此界面是注册还是重置密码*/
    private void initView() {
        // Register mode shows commit and hides changePwd; reset mode does the reverse and also
        // hides the agreement row.
        if (isRegister) {
            tv_welcome.setText(R.string.register_title_mct);
            commit.setVisibility(View.VISIBLE);
            changePwd.setVisibility(View.GONE);
        } else {
            tv_welcome.setText(R.string.register_forgetpwd);
            commit.setVisibility(View.GONE);
            changePwd.setVisibility(View.VISIBLE);
            mIdAgreement.setVisibility(View.GONE);
            /*如果是重置密码的话将其手机号填充*/
            if (!TextUtils.isEmpty(phoneNum)) {
                edInputPhoneNumber.setText(phoneNum);
                edInputPhoneNumber.setSelection(edInputPhoneNumber.length());// 光标移动到末尾
            }
        }

        // getPaint returns each view's own paint, so setting fake bold on it changes how that view
        // is drawn.
        TextPaint tv_welcome_paint = tv_welcome.getPaint();
        tv_welcome_paint.setFakeBoldText(true);// 设置粗体

        TextPaint btnGetauth_paint = btnGetauth.getPaint();
        btnGetauth_paint.setFakeBoldText(true);// 设置粗体

        TextPaint go_to_register_paint = go_to_login.getPaint();
        go_to_register_paint.setFakeBoldText(true);// 设置粗体
    }

    @OnClick(R.id.btn_getauth_fragment_input_phone)
    public void getAuth() {

        // The trimmed text is stored in the field, so getAuthCode sends the same number that was
        // validated here.
        mPhoneNumber = edInputPhoneNumber.getText().toString().trim();

        if (TextUtils.isEmpty(mPhoneNumber)) {
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入手机号码");
        } else {
            // An empty field gets one prompt and a malformed number gets another; only a number
            // that passes Utils.isMobileNO reaches getAuthCode.
            if (!Utils.isMobileNO(mPhoneNumber)) {
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入正确的手机号码");
            } else {
                getAuthCode();
            }
        }
    }

    @OnClick(R.id.go_to_login)
    public void goToLogin() {
        Intent intent = new Intent(RegisterActivityMCT.this, LoginActivityMCT.class);
        // The flag is sent as an extra to LoginActivityMCT, and this screen is finished so it is
        // not left on the back stack.
        intent.putExtra("key_login_fail_from_main", true);
        startActivity(intent);
        finish();
    }

    /*事件添加*/
    private void initEvent() {
        //获取验证码对手机号的监听
        edInputPhoneNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 绑定验证码不可点击的状态
                if (!TextUtils.isEmpty(s.toString())) {
                    // The code button is enabled whenever the phone field has any text, and
                    // disabled when the field becomes empty.
                    btnGetauth.setEnabled(true);
                } else {
                    btnGetauth.setEnabled(false);
                }
            }
        });

        //验证码输入框的监听
        mEnterAuthCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both submit buttons are enabled only while the code field has text, whichever of
                // them is visible.
                if (TextUtils.isEmpty(s.toString())) {
                    commit.setEnabled(false);
                    changePwd.setEnabled(false);
                } else {
                    commit.setEnabled(true);
                    changePwd.setEnabled(true);
                }
            }
        });

        //密码输入最多12位
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The toast fires only when the length is exactly 12, so typing the twelfth
                // character shows it once.
                if (charSequence.length() == 12)
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), Utils.getString(R.string.canNotMoreThanTwelve));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //再次输入密码最多12位
        edConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 12)
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), Utils.getString(R.string.canNotMoreThanTwelve));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        /*注册界面的注册按钮点击监听*/
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false selects the register path in submitAuthCode, which leads to checkPwd.
                commitRegisterOrChangePwd(false);
            }
        });
    }



    //点击修改密码
    @OnClick(R.id.btn_register_fragment_register_input_pass_word)
    public void checkPassword() {
        // true selects the reset path, so a verified code leads to changePwd.
        commitRegisterOrChangePwd(true);
    }


    /*提交*/
    private void commitRegisterOrChangePwd(boolean isChangePwd) {
        // Only emptiness of the password fields is checked here. Their length and whether they
        // match are checked after the server has accepted the code.
        mPhoneNumber = edInputPhoneNumber.getText().toString().trim();

        if (TextUtils.isEmpty(mPhoneNumber)) {
            ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入手机号码");
        } else {
            if (!Utils.isMobileNO(mPhoneNumber)) {
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入正确的手机号码");
            } else {
                String password = edPassword.getText().toString();
                String confirm = edConfirm.getText().toString();
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirm)) {

                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请输入密码");
                } else {
                    submitAuthCode(isChangePwd);
                }
            }
        }
    }


    /* 重置密码 */
    private void changePwd() {
        String password = edPassword.getText().toString();
        String confirm = edConfirm.getText().toString();
        // Valid lengths are 6 through 12 inclusive. For example, 5 or 13 characters marks
        // edPassword and stops; a length in range but differing from the confirm field marks
        // edConfirm.
        if (password.length() < 6 || password.length() > 12) {
            ToastUtil.shwoBottomToast(this, "密码长度有误，请重新输入");
            edPassword.setError("密码必须由6-12个字符组成");
        } else {
            if (confirm.length() < 6 || confirm.length() > 12) {
                edConfirm.setError("密码必须由6-12个字符组成");
                ToastUtil.shwoBottomToast(this, "密码长度有误，请重新输入");
            } else {
                if (!password.equals(confirm)) {
                    edConfirm.setError("密码两次输入不一致，请重新输入");
                } else {
                    // If an earlier reset succeeded but login then failed, a new submit logs in
                    // again instead of sending a second reset.
                    if (changePasswordSuc) {
                        autoLogin();
                    } else {
                        changePassword();
                    }
                }
            }
        }
    }

    /*协议点击监听*/
    @OnClick(R.id.id_agreement)
    public void checkAgreement() {
        // Utils.isFastDoubleClick filters rapid repeat taps, so only one AgreementActivity is
        // started per burst.
        if (!Utils.isFastDoubleClick()) {//防止连续点击
            Intent intent = new Intent(RegisterActivityMCT.this, AgreementActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 自动登录
     */
    public void autoLogin() {
        // Clears the cached project fields and the previous session before logging in as the new
        // or reset account.
        CacheUtils.setProjectId("");
        CacheUtils.setProjectName("");
        CacheUtils.setStatus("");
        LoginModel.getInstance().logout();
        LoginCacheUtil.setLoginInfo(null);
        // The confirm field is used as the password; checkPwd and changePwd have already required
        // it to equal edPassword.
        mLoginElement.setParams(mPhoneNumber, edConfirm.getText().toString());

        // 请求参数设置客户端版本
        try {
            String pkName = this.getPackageName();
            // If the package cannot be found, the stack trace is printed and login continues
            // without a client version.
            mLoginElement.setcVersion(this.getPackageManager().getPackageInfo(pkName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The listener is registered before login is called, so it is already in place for the
        // status change that login reports.
        LoginModel.getInstance().addLoginStatusChangedListener(listener);
        LoginModel.getInstance().login(mPhoneNumber, edConfirm.getText().toString(), false);
    }

    /**
     * 进入首页
     */

    public void gotoHomePage() {
        // Ends every other tracked activity, then finishes this one, so HomeActivity remains the
        // only screen.
        ActivityUtils.getInstance().exitAllExcept(this);

        Intent intent = new Intent(RegisterActivityMCT.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }


    /*获取验证码*/
    private void getAuthCode() {

        mPhoneNumber = edInputPhoneNumber.getText().toString().trim();

        showLoadingDialog();
        // The button stays disabled until either the error handler or the countdown's onFinish
        // enables it again.
        btnGetauth.setEnabled(false);// 防止重复点击

        // true is passed in reset mode and false in register mode.
        mGetAuthElement.setType(!isRegister);// 请求类根据类型进行不同链接的构造
        mGetAuthElement.setParams(mPhoneNumber, "1");// 设置请求参数手机号

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetAuthElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                mEnterAuthCode.setFocusableInTouchMode(true);
                mEnterAuthCode.requestFocus();
                // The countdown starts only after the server accepts the request, so a failed send
                // does not lock the button.
                mTimer.start();
                ToastUtil.shwoBottomToast(RegisterActivityMCT.this, "验证码已发送,请注意查收");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                btnGetauth.setEnabled(true);
                // isUnkonwStatusProblem is checked before the cast to UnkonwStatusException. Code
                // 101 shows the already-registered text, 10003 shows the server's description, and
                // any other code shows the user-not-found text.
                if (VolleyErrorHelper.isUnkonwStatusProblem(error)) {
                    UnkonwStatusException exception = (UnkonwStatusException) error;
                    if (exception.getCode().equals("101"))
                        ToastUtil.shwoBottomToast(RegisterActivityMCT.this, "手机号已注册");
                    else if (exception.getCode().equals("10003"))
                        ToastUtil.shwoBottomToast(RegisterActivityMCT.this, exception.getDescribe());
                    else
                        ToastUtil.shwoBottomToast(RegisterActivityMCT.this, "用户不存在!");

                } else{
                    VolleyErrorHelper.handleError(error, RegisterActivityMCT.this);
                }
            }
        }));

    }

    /*提交验证码*/
    private void submitAuthCode(final boolean isChangePwd) {
        showLoadingDialog();
        String authCode = mEnterAuthCode.getText().toString().trim();// 验证码
        // mPhoneNumber was set in commitRegisterOrChangePwd just before this call, so the code is
        // checked against the number currently in the field.
        mVerifyAuthElement.setParams(mPhoneNumber, authCode);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mVerifyAuthElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                // The boolean is captured from the button that was pressed; the response handler
                // routes to the register check or the reset check.
                if (!isChangePwd) {
                    checkPwd();// 校验密码通过之后直接做注册动作
                } else {
                    changePwd();// 校验密码,然后重置密码并自动登录
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // Only commit is re-enabled on a verification error; changePwd keeps its current
                // enabled state.
                commit.setEnabled(true);
                if (VolleyErrorHelper.isUnkonwStatusProblem(error)) {
                    UnkonwStatusException exception = (UnkonwStatusException) error;
                    // Code 112 shows the wrong-code text, 113 the timeout text, and any other code
                    // a general verification failure.
                    if (exception.getCode().equals("112"))
                        ToastUtil.shwoBottomToast(RegisterActivityMCT.this, "验证码错误,请重新输入");
                    else if (exception.getCode().equals("113"))
                        ToastUtil.shwoBottomToast(RegisterActivityMCT.this, "验证码超时!");
                    else
                        ToastUtil.shwoBottomToast(RegisterActivityMCT.this, "验证码校验失败!");

                } else {
                    VolleyErrorHelper.handleError(error, RegisterActivityMCT.this);
                }
            }
        }));
    }

    /* 验证码验证正确之后再验证密码 验证通过之后的方法完成注册动作	*/
    private void checkPwd() {
        String password = edPassword.getText().toString();
        String confirm = edConfirm.getText().toString();
        if (password.length() < 6 || password.length() > 12) {
            ToastUtil.shwoBottomToast(this, "密码长度有误，请重新输入");
            edPassword.setError("密码必须由6-12个字符组成");
        } else {
            if (confirm.length() < 6 || confirm.length() > 12) {
                edConfirm.setError("密码必须由6-12个字符组成");
                ToastUtil.shwoBottomToast(this, "密码长度有误，请重新输入");
            } else {
                if (!password.equals(confirm)) {
                    edConfirm.setError("密码两次输入不一致，请重新输入");
                } else {
                    // This dialog is dismissed by the register response handlers or by the login
                    // listener, whichever path finishes.
                    showLoadingDialog();
                    // Once registration has succeeded, a new submit goes straight to login and
                    // does not register the same number again.
                    if (registerSuccess) {//注册成功自动登录
                        autoLogin();
                    } else
                        registerAccount();//注册用户

                }
            }
        }
    }

    /*注册逻辑*/
    private void registerAccount() {
        mRegisterElement.setType(false);// 注册
        // The server receives the confirm field as the password, with an empty second parameter
        // and "1" as the last parameter.
        mRegisterElement.setParams(mPhoneNumber, "", edConfirm.getText().toString().toString(), "1");
        mRegisterElement.setNickName("");
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mRegisterElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dissmissLoadingDialog();
                        ToastUtil.shwoBottomToast(RegisterActivityMCT.this, "恭喜,您已经成功注册!");
                        // Setting the flag and disabling both password fields keeps the registered
                        // password fixed for any retry of autoLogin.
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
                        VolleyErrorHelper.handleError(error, RegisterActivityMCT.this);
                    }
                }));
    }


    /*修改登录密码*/
    private void changePassword() {
        showLoadingDialog();
        // true makes the shared mRegisterElement build a reset request instead of a registration.
        mRegisterElement.setType(true);// 修改
        mRegisterElement.setParams(mPhoneNumber, "", edConfirm.getText().toString().toString(), "1");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRegisterElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(RegisterActivityMCT.this, "您已经成功找回密码");
                edPassword.setEnabled(false);
                edConfirm.setEnabled(false);
                // The flag routes a later changePwd call straight to autoLogin.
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

    /**
     * Handles the result of autoLogin. On success it saves the account, using the confirm field as
     * the password, and opens the home screen; otherwise it shows the message from LoginModel.
     */
    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {

        @Override
        public void onLoginStatusChanged(int oldStatus, int newStatus, String msg) {
            // The listener removes itself on its first callback, so each autoLogin call is
            // answered once.
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
            if (LoginModel.getInstance().isLogin()) {
                dissmissLoadingDialog();
                /**登录成功后调用*/
                Utils.saveAccountInfo(RegisterActivityMCT.this, mPhoneNumber, edConfirm.getText().toString());

                gotoHomePage();
            } else {
                dissmissLoadingDialog();

                // Re-enabling commit allows a retry, which then reaches autoLogin through
                // registerSuccess.
                commit.setEnabled(true);
                ToastUtil.shwoBottomToast(RegisterActivityMCT.this, msg);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so that no later onTick or onFinish can touch the button after
        // the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Each of the four request elements is passed to cancelPendingRequests.
        MyApplication.getInstance().cancelPendingRequests(mGetAuthElement);
        MyApplication.getInstance().cancelPendingRequests(mVerifyAuthElement);
        MyApplication.getInstance().cancelPendingRequests(mRegisterElement);
        MyApplication.getInstance().cancelPendingRequests(mLoginElement);
    }
}
