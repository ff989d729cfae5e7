/*
 * Replaces the account's phone number in two server steps. The user enters a new number and asks
 * for a code; getAuthCode validates the number, requests a captcha and starts a countdown that
 * keeps the request button disabled. Pressing confirm calls submitAuthCode, whose success sets
 * checkAuthCode and chains straight into bindNewPhoneNumber; once checkAuthCode is true, confirm
 * calls bindNewPhoneNumber directly. The updated account info and number go back to the caller in
 * resultIntent, which finish returns with RESULT_OK.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetAccountInfo;
import com.evritor.community.download.CaptchaCheckElement;
import com.evritor.community.download.CaptchaGainElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.UpdateAccountInfoElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

public class ChangePhoneActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener{
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.et_phone_activity_change_phone)
    EditText etPhone;
    @BindView(R.id.et_authcode_activity_change_phone)
    EditText etAuthcode;
    @BindView(R.id.btn_getauth_activity_change_phone)
    Button btnGetAuthCode;
    @BindView(R.id.btn_confirm_activity_change_phone)
    Button btnConfirm;

    private static final String TAG = "ChangePhoneActivity";
    private CountDownTimer mTimer;
    /**
     * getIntent holds the launching intent. resultIntent gets extras only after a successful bind,
     * but finish returns it in every case.
     */
    private Intent getIntent,resultIntent;
    /**
     * Read from the key_account_info extra. Its tel is compared with the new number and updated
     * after binding.
     */
    private RetAccountInfo.AccountInfo mAccountInfo;

    private UpdateAccountInfoElement mUpdateAccountInfoElement;
    private CaptchaGainElement mCaptchaGainElement;
    private CaptchaCheckElement mCaptchaCheckElement;

    /**
     * Becomes true only after the server accepts the code, so a failed bind can be retried without
     * entering a new code.
     */
    private boolean checkAuthCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)//虚拟导航
                .autoDarkModeEnable(true)
                .init();
        // ButterKnife.bind must run before initView and initEvent, since both use the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        getIntent = getIntent();
        resultIntent = new Intent();
        mAccountInfo = (RetAccountInfo.AccountInfo) getIntent.getSerializableExtra("key_account_info");

        mCaptchaGainElement = new CaptchaGainElement();
        mCaptchaCheckElement = new CaptchaCheckElement();
        mUpdateAccountInfoElement = new UpdateAccountInfoElement();
        // The id comes from the cached login info, not from the account info passed in the intent.
        mUpdateAccountInfoElement.setFixedParams(CacheUtils.getLoginInfo().getId(), CacheUtils.getToken());
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("更换手机号");
        btnConfirm.setEnabled(false);
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back(){
        finish();
    }

    @OnClick(R.id.btn_confirm_activity_change_phone)
    public void bindPhone(){
        // A retry after a failed bind skips the code check, because checkAuthCode stays true.
        if(checkAuthCode){ //已经通过验证
            bindNewPhoneNumber();
        } else{
            submitAuthCode();
        }
    }

    @OnClick(R.id.btn_getauth_activity_change_phone)
    public void checkAndGetAuthCode(){
        getAuthCode();
    }

    private void initEvent() {
        // Counts down from ConfigUtils.PHONE_AUTH_CODE_INTERVAL in one-second ticks, and the label
        // shows whole seconds left. For example, 59400 ms remaining shows 59 before the wait text.
        // onFinish restores the label and re-enables the button.
        mTimer = new CountDownTimer(ConfigUtils.PHONE_AUTH_CODE_INTERVAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetAuthCode.setText(((millisUntilFinished) / 1000) + getResources().getString(R.string.register_getauth_wait));
            }

            @Override
            public void onFinish() {
                btnGetAuthCode.setEnabled(true);
                btnGetAuthCode.setText(getResources().getString(R.string.register_getauth));
            }
        };
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the code button; the number's format is checked only
                // later, in getAuthCode.
                if (TextUtils.isEmpty(s.toString())) {
                    btnGetAuthCode.setEnabled(false);
                } else {
                    btnGetAuthCode.setEnabled(true);
                }
            }
        });
        etAuthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled once the code field has any text, and submitAuthCode checks
                // for emptiness again before sending.
                if (TextUtils.isEmpty(s.toString())) {
                    btnConfirm.setEnabled(false);
                } else {
                    btnConfirm.setEnabled(true);
                }
            }
        });
    }

    private void getAuthCode() {
        String newPhone = etPhone.getText().toString();
        if (TextUtils.isEmpty(newPhone)) {
            ToastUtil.shwoBottomToast(this, "请输入正确的手机号!");
            return;
        }
        if (!Utils.isMobileNO(newPhone)) {
            ToastUtil.shwoBottomToast(this, "请输入正确的手机号!");
            return;
        }
        // A number equal to the current tel is rejected before any request, so no code is sent for
        // it.
        if (newPhone.equals(mAccountInfo.getTel())) {
            ToastUtil.shwoBottomToast(this, "已绑定此手机号!");
            return;
        }
        showLoadingDialog();
        btnGetAuthCode.setEnabled(false);
        mCaptchaGainElement.setParams(newPhone, "1");
        // The phone field stops taking touch focus while the request runs, and only the error path
        // restores it, so a number that has received a code cannot be edited.
        etPhone.setFocusableInTouchMode(false);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCaptchaGainElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(ChangePhoneActivity.this, "验证码已经发送,请注意查收");
                // The countdown starts only after the server confirms the send, so a failed
                // request leaves the button usable right away.
                mTimer.start();
                btnGetAuthCode.setEnabled(false);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                btnGetAuthCode.setEnabled(true);
                etPhone.setFocusableInTouchMode(true);
                dissmissLoadingDialog();
                // handleError runs first with no message, then an UnkonwStatusException adds its
                // own toast: code 101 shows the registered-number message, 10003 shows the
                // server's description, and any other code shows a generic failure.
                VolleyErrorHelper.handleError(volleyError, ChangePhoneActivity.this, null);
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {
                    UnkonwStatusException exception = (UnkonwStatusException) volleyError;
                    if (exception.getCode().equals("101")) {
                        ToastUtil.shwoBottomToast(ChangePhoneActivity.this, "手机号已注册!");
                    } else if (exception.getCode().equals("10003")) {
                        ToastUtil.shwoBottomToast(ChangePhoneActivity.this, exception.getDescribe());
                    } else {
                        ToastUtil.shwoBottomToast(ChangePhoneActivity.this, "获取验证码失败!");
                    }
                }
            }
        }));
    }

    private void submitAuthCode(){
        String authCode = etAuthcode.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            ToastUtil.shwoBottomToast(this, "请输入验证码!");
            return;
        }

        btnConfirm.setEnabled(false);
        // The code is checked against the number now in etPhone, which can no longer change once a
        // code has been sent.
        mCaptchaCheckElement.setParams(etPhone.getText().toString(), authCode);
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCaptchaCheckElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The loading dialog shown above stays open on success, and bindNewPhoneNumber's
                // callbacks dismiss it.
                checkAuthCode = true;
                bindNewPhoneNumber();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, ChangePhoneActivity.this, "验证码校验失败");
                btnConfirm.setEnabled(true);
            }
        }));
    }

    private void bindNewPhoneNumber(){
        // Only the phone parameter is filled; the other three parameters are empty strings.
        mUpdateAccountInfoElement.setParams("", etPhone.getText().toString(), "", "");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mUpdateAccountInfoElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                // The local account info is updated only after the server accepts the new number.
                // Both the object and the number then go into resultIntent before finish returns
                // them.
                mAccountInfo.setTel(etPhone.getText().toString());
                resultIntent.putExtra("result_save_account_info", mAccountInfo);
                resultIntent.putExtra("result_save_phone", etPhone.getText().toString());
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, ChangePhoneActivity.this, "绑定失败！");
                // Confirm is re-enabled so the user can retry. Because checkAuthCode stays true,
                // the retry goes straight to binding.
                btnConfirm.setEnabled(true);
            }
        }));
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {

    }



    @Override
    public void finish() {
        setResult(RESULT_OK, resultIntent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().cancelPendingRequests(mCaptchaGainElement);
        MyApplication.getInstance().cancelPendingRequests(mCaptchaCheckElement);
        MyApplication.getInstance().cancelPendingRequests(mUpdateAccountInfoElement);
    }
}
