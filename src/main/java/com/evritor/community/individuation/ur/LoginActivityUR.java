/*
 * Shows a sign-in screen that pre-fills the saved account, enables the login button only while
 * both account and password fields hold text, and hands the credentials to the shared LoginModel.
 * onCreate binds the views, reads intent extras and stored credentials, styles the labels,
 * attaches text watchers and then checks for an app update, either from cached preferences or
 * through a Volley request. A login result arrives through a status listener that either saves the
 * credentials and opens HomeActivity or reports the error. The showUpdateDialog flag is shared
 * between the update check and the home intent, so HomeActivity learns whether a dialog was
 * already shown here.
 */
package com.evritor.community.individuation.ur;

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

/**
 * 登录Activity
 */
public class LoginActivityUR extends BaseSwipBackAppCompatActivity {
    private final String TAG = "LoginActivityUR";
    /**
     * Starts true so an update dialog may appear; any update dialog shown here clears it, and the
     * value is forwarded to HomeActivity as key_show_update_dialog.
     */
    private boolean showUpdateDialog = true;
    private String mAccount;
    private String mPassword;
    private LoginElement mLoginElement;
    private UpdateInfoElement mUpdateInfoElement;
    /**
     * Both flags start true so the login button stays disabled until each watcher reports
     * non-empty text; updateBtnLogin reads them together.
     */
    private boolean isEmptyAccount = true;
    private boolean isEmptyPassWord = true;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_ur);
        ButterKnife.bind(this);
        checkToken = false;
        // initData must run before initEvent, because initEvent fills the account field from the
        // mAccount value read here.
        initData();
        initView();
        initEvent();
        checkUpdate();
    }

    private void initData() {
        Intent intent = getIntent();
        mUpdateInfoElement = new UpdateInfoElement();
        mLoginElement = new LoginElement();
        if (intent != null) {
            if (intent.hasExtra("error_login_time_out")) {
                if (intent.getBooleanExtra("error_login_time_out", false)) {
                    // A true login time-out extra makes mHandler show the time-out toast after a
                    // 500 ms delay instead of at once.
                    mHandler.sendEmptyMessageDelayed(0, 500);
                }
            }
            if (intent.hasExtra("key_show_update_dialog")) {
                // The default of true applies when the extra holds no boolean, so the dialog is
                // suppressed only when a caller passes false.
                showUpdateDialog = intent.getBooleanExtra("key_show_update_dialog", true);
            }
        }
        // Element 0 is the stored account and element 1 the password; only the account is put back
        // into the view, in initEvent.
        final String[] user = Utils.getAccountInfo(this);
        mAccount = user[0];
        mPassword = user[1];
    }

    private void initView() {
        TextPaint tv_welcome_paint = tv_welcome.getPaint();
        tv_welcome_paint.setFakeBoldText(true);
        TextPaint tv_forgetpwd_activity_login_paint = tv_forgetpwd_activity_login.getPaint();
        tv_forgetpwd_activity_login_paint.setFakeBoldText(true);
        TextPaint go_to_register_paint = go_to_register.getPaint();
        go_to_register_paint.setFakeBoldText(true);
        // Sets the starting state, which is disabled because both empty flags are still true here.
        updateBtnLogin();
    }

    @OnClick(R.id.tv_change_config)
    public void changeConfig() {
        ChangeConfigUtil.changeConfig(this);
    }

    @OnClick(R.id.btn_login_activity_login)
    public void login() {
        loginAccount();
    }

    @OnClick(R.id.tv_forgetpwd_activity_login)
    public void forgetPassword() {
        // Taps that Utils.isFastDoubleClick reports are ignored, so only one RegisterActivityUR is
        // started.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(this, RegisterActivityUR.class);
            // Opens RegisterActivityUR with key_is_register false and, when the trimmed account is
            // non-empty, passes it as key_code_phone_num; this screen then finishes.
            intent.putExtra("key_is_register", false);
            if (!TextUtils.isEmpty(edAccount.getText().toString().trim())) {
                intent.putExtra("key_code_phone_num", edAccount.getText().toString().trim());
            }
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.go_to_register)
    public void goToRegister() {
        if (!Utils.isFastDoubleClick()) {
            Utils.setFirstIn(this, false);
            Intent intent = new Intent(this, RegisterActivityUR.class);
            intent.putExtra("key_is_register", true);
            // Above API 16 the full-screen window flag is cleared; on 16 and below the decor
            // view's system UI visibility is reset instead, before leaving for registration.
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the account also clears the password, which fires the password watcher
                // and sets isEmptyPassWord back to true.
                if (TextUtils.isEmpty(editable.toString())) {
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    isEmptyPassWord = true;
                } else {
                    isEmptyPassWord = false;
                }
                updateBtnLogin();
            }
        });
        if (!TextUtils.isEmpty(mAccount)) {
            // Setting the saved account fires the account watcher, so isEmptyAccount becomes
            // false, but the button stays disabled until a password is typed; the cursor is placed
            // at the end of the text.
            edAccount.setText(mAccount);
            edAccount.setSelection(edAccount.getText().length());
        }
    }

    private void updateBtnLogin() {
        // Example: account "abc" with an empty password leaves the button disabled; once both are
        // non-empty it is enabled.
        if (!isEmptyAccount && !isEmptyPassWord) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    /**
     * 登录账户
     */
    private void loginAccount() {
        // Both fields are re-read and trimmed, so input of only spaces is rejected with a toast
        // even though the watchers, which do not trim, enabled the button.
        mAccount = edAccount.getText().toString().trim();
        mPassword = edPassword.getText().toString().trim();

        if (mAccount == null || mAccount.equals("")) {
            ToastUtil.shwoBottomToast(this, "请输入账号!");
            return;
        }
        if (mPassword == null || mPassword.equals("")) {
            ToastUtil.shwoBottomToast(this, "请输入密码!");
            return;
        }
        // The loading dialog is dismissed in the listener on either outcome.
        showLoadingDialog();
        mLoginElement.setParams(mAccount, mPassword);
        String pkName = getPackageName();
        try {
            // If the package lookup fails, the stack trace is printed and the version stays unset.
            mLoginElement.setcVersion(getPackageManager().getPackageInfo(pkName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The listener is registered before login is called so the status change is not missed; it
        // removes itself on its first callback, and each tap registers it again.
        LoginModel.getInstance().addLoginStatusChangedListener(listener);
        LoginModel.getInstance().login(mAccount,mPassword,false);
    }

    private void checkUpdate() {
        // When an earlier check finished, the cached result decides whether to show the dialog
        // without a network call; otherwise getUpdateInfo asks the server.
        if (PreferencesUtils.getCheckUpdateCompleted(LoginActivityUR.this)) {
            if (showUpdateDialog && PreferencesUtils.getIsNeedUpdate(LoginActivityUR.this)) {
                UpdateNoticeDialog updateNoticeDialog = new UpdateNoticeDialog();
                updateNoticeDialog.setCode(PreferencesUtils.getLatestUpdateCode(LoginActivityUR.this));
                updateNoticeDialog.setDescribe(PreferencesUtils.getLatestVersionnumber(LoginActivityUR.this));
                updateNoticeDialog.setUpdateInfo(PreferencesUtils.getLatestUpdateInfo(LoginActivityUR.this));
                updateNoticeDialog.show(getSupportFragmentManager(), "UpdateNoticeDialog");
                showUpdateDialog = false;
            }
        } else {
            getUpdateInfo();
        }
    }

    /**
     * 获取自动更新信息
     */
    private void getUpdateInfo() {
        mUpdateInfoElement.setmToken("");
        try {
            String pkName = getPackageName();
            mUpdateInfoElement.setcVersion(getPackageManager().getPackageInfo(pkName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mUpdateInfoElement, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                // A normal response is stored as a finished check with no update needed.
                PreferencesUtils.putCheckUpdateCompleted(LoginActivityUR.this, true);
                PreferencesUtils.putIsNeedUpdate(LoginActivityUR.this, false);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // An available update comes through the error path: when VolleyErrorHelper
                // classifies the error as an unknown-status problem, it is cast to
                // UnkonwStatusException and its code, describe and data are cached, so later
                // checkUpdate calls can rebuild the dialog from preferences. Any other error marks
                // the check as not completed, so the next checkUpdate asks again.
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {
                    PreferencesUtils.putCheckUpdateCompleted(LoginActivityUR.this, true);
                    PreferencesUtils.putIsNeedUpdate(LoginActivityUR.this, true);
                    UnkonwStatusException updateException = (UnkonwStatusException) volleyError;
                    PreferencesUtils.putLatestUpdateCode(LoginActivityUR.this, updateException.getCode());
                    PreferencesUtils.putLatestVersionNumber(LoginActivityUR.this, updateException.getDescribe());
                    PreferencesUtils.putLatestUpdateInfo(LoginActivityUR.this, updateException.getData());
                    UpdateNoticeDialog checkDialog = new UpdateNoticeDialog();
                    checkDialog.setVolleyError(volleyError);
                    checkDialog.show(getSupportFragmentManager(), "UpdateNoticeDialog");
                    showUpdateDialog = false;
                } else {
                    PreferencesUtils.putCheckUpdateCompleted(LoginActivityUR.this, false);
                }
            }
        }));
    }

    /**
     * Every message, whatever its what value, shows the time-out toast; initData is the only
     * sender.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtil.shwoBottomToast(LoginActivityUR.this, "登录超时，请重新登录!");
        }
    };

    public void gotoHomeActivity() {
        Intent intent;
        // Each branch builds the same HomeActivity intent; CacheUtils.getStatus and getShowPass
        // must not return null, since equals is called on them.
        if (CacheUtils.getStatus().equals("1")) {
            if (LoginCacheUtil.getLoginInfo().getShowPass().equals("1")) {
                intent = new Intent(this, HomeActivity.class);
            } else {
                intent = new Intent(this, HomeActivity.class);
            }
        } else {
            intent = new Intent(this, HomeActivity.class);
        }
        intent.putExtra("key_show_update_dialog", showUpdateDialog);
        // Asks ActivityUtils to exit every activity except this one, then starts HomeActivity and
        // finishes this screen.
        ActivityUtils.getInstance().exitAllExcept(this);
        startActivity(intent);
        finish();
    }

    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {
        @Override
        public void onLoginStatusChanged(int before, int after, String describe) {
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
            if (LoginModel.getInstance().isLogin()) {
                dissmissLoadingDialog();
                // Credentials are saved only after a successful login, so initData pre-fills the
                // account on the next visit.
                Utils.saveAccountInfo(LoginActivityUR.this, mAccount, mPassword);
                gotoHomeActivity();
            } else {
                dissmissLoadingDialog();
                String error = getString(R.string.error_account_info);
                // Only a description equal to R.string.error_account_info is shown as an error on
                // the password field; any other description goes to a toast.
                if (error.equals(describe)) {
                    edPassword.setError(getString(R.string.error_account_info));
                } else {
                    ToastUtil.shwoBottomToast(LoginActivityUR.this, describe);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the login element and asks MyApplication to cancel pending requests for both
        // elements, so no update callback touches preferences or dialogs for this destroyed
        // screen.
        mLoginElement.clear();
        MyApplication.getInstance().cancelPendingRequests(mLoginElement);
        MyApplication.getInstance().cancelPendingRequests(mUpdateInfoElement);
    }
}
