/*
 * Login screen that fills the account field from saved account info, enables the login button only
 * while both fields hold text, and sends the trimmed credentials through LoginModel. LoginModel
 * calls back a one-shot status listener, which saves the account and opens HomeActivity on success
 * or shows the error otherwise. onCreate also runs an update check: if an earlier check finished
 * it may show the stored update notice, otherwise it queues a Volley request whose result is
 * written to preferences. The showUpdateDialog flag links the two, keeping the notice to one
 * showing here and being passed on to HomeActivity.
 */
package com.evritor.community.individuation.mct;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.dialog.UpdateNoticeDialog;
import com.evritor.community.download.LoginElement;
import com.evritor.community.download.UpdateInfoElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.models.LoginCacheUtil;
import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ChangeConfigUtil;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

public class LoginActivityMCT extends BaseSwipBackAppCompatActivity  {


    private final String TAG = LoginActivityMCT.class.getSimpleName();

    @BindView(R.id.tie_account)
    TextInputEditText edAccount;

    @BindView(R.id.tie_password)
    TextInputEditText edPassword;

    @BindView(R.id.btn_login_activity_login)
    Button btnLogin;
    @BindView(R.id.tv_welcome)
    TextView tv_welcome;
    @BindView(R.id.tv_forgetpwd_activity_login)
    TextView tv_forgetpwd_activity_login;
    @BindView(R.id.go_to_register)
    TextView go_to_register;
    /**
     * These start as the saved account info from initData, then are overwritten with the trimmed
     * field text on each login attempt; the success listener saves these values.
     */
    private String mAccount;
    private String mPassword;
    private LoginElement mLoginElement;
    private UpdateInfoElement mUpdateInfoElement;
    /**
     * Stays true until an update notice is shown here. An intent extra can preset it, and
     * gotoHomeActivity forwards it under the same key.
     */
    private boolean showUpdateDialog = true;
    /**
     * Both start true, so the login button stays disabled until each TextWatcher has seen
     * non-empty text.
     */
    private boolean isEmptyAccount = true,isEmptyPassWord = true;
    private static final String KEY_SHOW_UPDATE_DIALOG = "key_show_update_dialog";
    /**
     * Only posts the timeout toast and ignores the message contents. initData queues message 0
     * with a 500 ms delay when the launching intent flags a timeout.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ToastUtil.shwoBottomToast(LoginActivityMCT.this, "登录超时，请重新登录!");
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mct);
        // Must run before initView and initEvent, which read the bound views.
        ButterKnife.bind(this);
        checkToken = false;
        // initData has to come first because initEvent reads mAccount to prefill the account
        // field.
        initData();
        initView();
        initEvent();
        checkUpdate();
    }

    private void initData() {
        Intent intent = getIntent();
        mUpdateInfoElement = new UpdateInfoElement();
        mLoginElement = new LoginElement();
        if(intent != null){
            // With the default false, the toast is scheduled only when the extra is present and
            // true.
            if(intent.hasExtra("error_login_time_out") && intent.getBooleanExtra("error_login_time_out", false)) {
               mHandler.sendEmptyMessageDelayed(0,500);
            }
            if(intent.hasExtra(KEY_SHOW_UPDATE_DIALOG)){
                // When the extra is absent the field keeps its default of true.
                showUpdateDialog = intent.getBooleanExtra(KEY_SHOW_UPDATE_DIALOG, true);
            }
        }
        //检查是否有默认账号密码
        String[] user = Utils.getAccountInfo(this);
        // Index 0 is taken as the account and index 1 as the password. Only the account is later
        // put into a field, in initEvent.
        mAccount = user[0];
        mPassword = user[1];
    }

    private void initView() {
        // The welcome text, forgot-password link and register link are drawn fake-bold.
        TextPaint tv_welcome_paint = tv_welcome.getPaint();
        tv_welcome_paint.setFakeBoldText(true);
        TextPaint tv_forgetpwd_activity_login_paint = tv_forgetpwd_activity_login.getPaint();
        tv_forgetpwd_activity_login_paint.setFakeBoldText(true);
        TextPaint go_to_register_paint = go_to_register.getPaint();
        go_to_register_paint.setFakeBoldText(true);
        // Called while both empty flags are still true, so the button starts disabled.
        updateBtnLogin();
    }

    @OnClick(R.id.tv_change_config)
    public  void  changeConfig(){
        ChangeConfigUtil.changeConfig(this);
    }
    @OnClick(R.id.btn_login_activity_login)
    public void login(){
        loginAccount();
    }

    @OnClick(R.id.tv_forgetpwd_activity_login)
    public void forgetPassword(){
        // Skips the action when Utils.isFastDoubleClick reports a rapid repeat tap.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(this, RegisterActivityMCT.class);
            // Opens the same screen as registration, but with key_is_register false. The trimmed
            // account is passed along only when it is non-empty.
            intent.putExtra("key_is_register", false);
            if(!TextUtils.isEmpty(edAccount.getText().toString().trim())) {
                intent.putExtra("key_code_phone_num", edAccount.getText().toString().trim());
            }
            startActivity(intent);
            // Finishing removes the login screen, so going back does not return here.
            finish();
        }
    }

    @OnClick(R.id.go_to_register)
    public void goToRegister(){
        if (!Utils.isFastDoubleClick()) {
            Utils.setFirstIn(this, false);
            Intent intent = new Intent(this, RegisterActivityMCT.class);
            intent.putExtra("key_is_register", true);
            // On API 17 and up the fullscreen window flag is cleared; older versions reset system
            // UI visibility instead.
            if (Build.VERSION.SDK_INT > 16) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            startActivity(intent);
            finish();
        }
    }

    private void initEvent() {
        edAccount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the account also clears the password field, which fires the password
                // watcher and marks the password empty too.
                if (TextUtils.isEmpty(s.toString())) {
                    isEmptyAccount = true;
                    edPassword.setText("");
                } else {
                    isEmptyAccount = false;
                }
                updateBtnLogin();
            }
        });
        edPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    isEmptyPassWord = true;

                } else {
                    isEmptyPassWord = false;
                }
                updateBtnLogin();
            }
        });
        //默认显示已保存的账号，并将光标移到末尾
        if(!TextUtils.isEmpty(mAccount)){
            // Setting the saved account fires the account watcher, so isEmptyAccount is already
            // false before the user types a password.
            edAccount.setText(mAccount);
            edAccount.setSelection(edAccount.getText().length());
        }
    }


    /**
     * The button is enabled only when both the account and the password flags say non-empty.
     */
    private void updateBtnLogin() {
        if (isEmptyAccount || isEmptyPassWord) {
            btnLogin.setEnabled(false);
        } else {
            btnLogin.setEnabled(true);
        }
    }

    private void loginAccount() {
        // The watchers check untrimmed text, so whitespace-only input enables the button. After
        // trimming it becomes empty and is caught by the toasts below.
        mAccount = edAccount.getText().toString().trim();
        mPassword = edPassword.getText().toString().trim();

        if (mAccount == null || mAccount.equals("")) {
            ToastUtil.shwoBottomToast(this, "请输入账号!");
        } else if (mPassword == null || mPassword.equals("")) {
            ToastUtil.shwoBottomToast(this, "请输入密码!");
        } else {
            // The loading dialog is dismissed only in the status listener, on both outcomes.
            showLoadingDialog();
            mLoginElement.setParams(mAccount, mPassword);
            String pkName = getPackageName();
            try {
                // If the package lookup throws, the version stays unset and the login still goes
                // ahead.
                mLoginElement.setcVersion(getPackageManager().getPackageInfo(pkName, 0)
                        .versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The listener is registered just before login and removes itself on its first
            // callback, so each attempt holds exactly one registration until its result arrives.
            LoginModel.getInstance().addLoginStatusChangedListener(listener);
            LoginModel.getInstance().login(mAccount, mPassword, false);
        }

    }

    private void checkUpdate(){
        // The preference flags act as a cache. Once a check has completed, the stored result is
        // used and no request is sent.
        if(PreferencesUtils.getCheckUpdateCompleted(this)){//如果检测升级完成，显示对话版
            // The notice is shown only when this screen may show it and the stored result says an
            // update is needed. The flag is then cleared, so the notice is not shown twice.
            if(showUpdateDialog  && PreferencesUtils.getIsNeedUpdate(this)) {
                UpdateNoticeDialog updateNoticeDialog = new UpdateNoticeDialog();
                updateNoticeDialog.setCode(PreferencesUtils.getLatestUpdateCode(this));
                updateNoticeDialog.setDescribe(PreferencesUtils.getLatestVersionnumber(this));
                updateNoticeDialog.setUpdateInfo(PreferencesUtils.getLatestUpdateInfo(this));
                updateNoticeDialog.show(getSupportFragmentManager(), "UpdateNoticeDialog");
                showUpdateDialog = false;
            }
        } else {
            getUpdateInfo();
        }
    }

    private void getUpdateInfo() {
        mUpdateInfoElement.setmToken("");
        try {
            String pkName = getPackageName();
            mUpdateInfoElement.setcVersion(getPackageManager().getPackageInfo(pkName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mUpdateInfoElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // A normal response is recorded as a completed check with no update
                        // needed.
                        PreferencesUtils.putCheckUpdateCompleted(LoginActivityMCT.this, true);
                        PreferencesUtils.putIsNeedUpdate(LoginActivityMCT.this, false);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // An update notice arrives through the error path as an
                        // UnkonwStatusException. The cast below depends on this check, and the
                        // code, description and data are stored so that a later checkUpdate can
                        // show the notice from preferences.
                        if(VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {
                            PreferencesUtils.putCheckUpdateCompleted(LoginActivityMCT.this, true);
                            PreferencesUtils.putIsNeedUpdate(LoginActivityMCT.this, true);
                            UnkonwStatusException updateException = (UnkonwStatusException) volleyError;
                            PreferencesUtils.putLatestUpdateCode(LoginActivityMCT.this, updateException.getCode());
                            PreferencesUtils.putLatestVersionNumber(LoginActivityMCT.this, updateException.getDescribe());
                            PreferencesUtils.putLatestUpdateInfo(LoginActivityMCT.this, updateException.getData());
                            UpdateNoticeDialog checkDialog = new UpdateNoticeDialog();
                            checkDialog.setVolleyError(volleyError);
                            checkDialog.show(getSupportFragmentManager(),"UpdateNoticeDialog");
                            showUpdateDialog = false;
                        } else {
                            // Any other error leaves the check incomplete, so the next onCreate
                            // sends the request again.
                            PreferencesUtils.putCheckUpdateCompleted(LoginActivityMCT.this, false);
                        }
                    }
                }));
    }

    /**
     * Unregisters itself before anything else, so any later status change does not run this code
     * again.
     */
    private LoginModel.LoginStatusChangedListener listener =new LoginModel.LoginStatusChangedListener() {

                @Override
                public void onLoginStatusChanged(int error, int statuCode, String describe) {
                    LoginModel.getInstance().removeLoginStatusChangedListener(listener);
                    // Success is read from LoginModel.isLogin, not from the error or status-code
                    // arguments.
                    if (LoginModel.getInstance().isLogin()) { //登录成功
                        dissmissLoadingDialog();
                        // Saves the trimmed credentials before navigating, so the next initData
                        // can prefill the account.
                        Utils.saveAccountInfo(LoginActivityMCT.this, mAccount, mPassword);
                        gotoHomeActivity();
                    } else {

                        dissmissLoadingDialog();
                        // A message equal to the error_account_info string is shown as an error on
                        // the password field; any other message goes to a toast.
                        if(getString(R.string.error_account_info).equals(describe)) {
                            edPassword.setError(getString(R.string.error_account_info));
                        } else {
                            ToastUtil.shwoBottomToast(LoginActivityMCT.this, describe);
                        }
                    }
                }
            };


    public void gotoHomeActivity() {
        Intent intent = null;
        // The branches read CacheUtils status and the cached showPass flag, but each one builds an
        // intent for HomeActivity.
        if(CacheUtils.getStatus().equals("1")){
            if(LoginCacheUtil.getLoginInfo().getShowPass().equals("1")){
                //有圈费账户
                intent = new Intent(this, HomeActivity.class);
            }else {
                //首页无圈费弹窗
                intent = new Intent(this, HomeActivity.class);
            }
        }else{
            //审核中
            intent = new Intent(this, HomeActivity.class);
        }
        intent.putExtra(KEY_SHOW_UPDATE_DIALOG, showUpdateDialog);

        // exitAllExcept is given this activity, which then starts home and finishes itself.
        ActivityUtils.getInstance().exitAllExcept(LoginActivityMCT.this);
        startActivity(intent);
        finish();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after every navigation away, since forgetPassword, goToRegister and
        // gotoHomeActivity all call finish.
        mLoginElement.clear();
        MyApplication.getInstance().cancelPendingRequests(mLoginElement);
        MyApplication.getInstance().cancelPendingRequests(mUpdateInfoElement);
    }
}
