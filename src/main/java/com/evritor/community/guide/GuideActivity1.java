/*
 * Shows a swipeable guide pager with register and login buttons and sends the user on to
 * registration, login or the home screen. initData reads the saved account name and password once.
 * login() either opens the login screen or, when both are saved, calls loginAccount. loginAccount
 * registers the shared listener with the LoginModel singleton, and the listener turns the login
 * outcome into gotoHomeActivity or goLoginActivity. showUpdateDialog is put on the onward intents
 * from login(), gotoHomeActivity and goLoginActivity. checkUpdate sets it to false once it has
 * shown the update dialog, and onDestroy cancels any request tagged with mUpdateInfoElement.
 */
package com.evritor.community.guide;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseNormalAppCompatActivity;
import com.evritor.community.adapter.GuideFragmentAdapter;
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
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.views.viewpagerindicator.CirclePageIndicator;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

/**
 * clearToast and checkToken are fields of BaseNormalAppCompatActivity; this screen sets both to
 * false in onCreate.
 */
public class GuideActivity1 extends BaseNormalAppCompatActivity{

    @BindView(R.id.viewpager_activity_guide1)
    ViewPager viewpager;
    @BindView(R.id.btn_regist_activity_guide1)
    Button btnRegist;
    @BindView(R.id.btn_login_activity_guide1)
    Button btnLogin;
    @BindView(R.id.cindicator_activity_guide1)
    CirclePageIndicator cindicator;
    private GuideFragmentAdapter adapter;
    /**
     * Index 0 and 1 of the array from Utils.getAccountInfo; if either is null or empty, login()
     * opens the login screen instead of logging in.
     */
    private String mUser;
    private String mPwd;
    private LoginElement mLoginElement;
    /**
     * Serves both as the update request body and as the tag passed to cancelPendingRequests, so
     * initData must create it before checkUpdate or onDestroy runs.
     */
    private UpdateInfoElement mUpdateInfoElement;
    private String appVersion;
    private final String TAG = "GuideActivity1";
    /**
     * Taken from the key_login_out_by_self extra and stays false when the extra is absent.
     */
    private boolean loginOutBySelf = false;
    /**
     * Starts true and is sent as key_show_update_dialog on onward intents; after checkUpdate shows
     * the update dialog it is false, so later screens receive false.
     */
    private boolean showUpdateDialog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide1);
        ImmersionBar.with(this).navigationBarColor(R.color.back_white).navigationBarDarkIcon(true).init();
        // Binding looks views up in the layout inflated by setContentView, and initView uses
        // viewpager and cindicator, so this call must sit between the two.
        ButterKnife.bind(this);
        clearToast = false;
        checkToken = false;
        initData();
        initView();
        initEvent();
        if (!loginOutBySelf) {
        }
    }

    private void initData() {
        String[] user = Utils.getAccountInfo(this);
        mUser = user[0];
        mPwd = user[1];
        mLoginElement = new LoginElement();
        mUpdateInfoElement = new UpdateInfoElement();
        // hasExtra guards the read; a missing extra keeps the default false.
        if (getIntent().hasExtra("key_login_out_by_self")) {
            loginOutBySelf = getIntent().getBooleanExtra("key_login_out_by_self",false);
        }
    }

    private void initView() {
        adapter = new GuideFragmentAdapter(getSupportFragmentManager());
        // The indicator is attached only after the pager has its adapter, so it can see the pages.
        viewpager.setAdapter(adapter);
        cindicator.setViewPager(viewpager);
        cindicator.setSnap(true);
    }

    @OnClick(R.id.btn_regist_activity_guide1)
    public void regist(){
        // Clicks that Utils.isFastDoubleClick reports as too close to the previous one are
        // dropped.
        if (!Utils.isFastDoubleClick()) {
            Utils.setFirstIn(this, false);
            Intent intent = Utils.getRegisterIntent(this);
            // key_is_register=true tells the started screen that it was opened for registration.
            intent.putExtra("key_is_register",true);
            // Above API 16 the fullscreen window flag is cleared; on 16 or lower the decor view's
            // system UI is set visible instead. This happens before leaving, so the bars are back.
            if (Build.VERSION.SDK_INT > 16) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                final View v = getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_login_activity_guide1)
    public void login(){
        if (!Utils.isFastDoubleClick()) {
            Utils.setFirstIn(this, false);
            // When this guide was opened with key_login_fail_from_main, it only finishes and
            // returns to the activity below it instead of starting another login screen.
            if (getIntent().hasExtra("key_login_fail_from_main")) {
                finish();
            } else {
                // The login screen opens only when the saved user or password is missing or empty;
                // with both present a click logs in with the saved account.
                if (TextUtils.isEmpty(mUser) || TextUtils.isEmpty(mPwd)) {
                    if (Build.VERSION.SDK_INT > 16) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        final View v = getWindow().getDecorView();
                        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                    Intent intent = Utils.getLoginOrGuideIntent(this,false,false);
                    intent.putExtra("key_show_update_dialog",showUpdateDialog);
                    startActivity(intent);
                } else {
                    loginAccount();
                }
            }
        }
    }

    private void initEvent() {
    }


    /**
     * Acts as a one-shot listener: it removes itself before acting, so later status changes do not
     * fire it again. It is a field so the same instance is added and removed. On failure the
     * describe text is shown as a bottom toast before the login screen opens.
     */
    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {

        @Override
        public void onLoginStatusChanged(int before, int after, String describe) {
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
            if (LoginModel.getInstance().isLogin()) {
                dissmissLoadingDialog();
                gotoHomeActivity();
            } else {
                ToastUtil.shwoBottomToast(GuideActivity1.this, describe);
                dissmissLoadingDialog();
                goLoginActivity();
            }
        }
    };

    /**
     * The loading dialog is shown and the listener added before login starts, so a status change
     * during login still reaches the listener, which dismisses the dialog.
     */
    private void loginAccount() {
        showLoadingDialog();
        LoginModel.getInstance().addLoginStatusChangedListener(listener);
        LoginModel.getInstance().login(mUser, mPwd, false);
    }

    /**
     * Marks the intent with key_login_fail_from_main=true; this activity is not finished here.
     */
    private void goLoginActivity() {
        if (!Utils.isFastDoubleClick()) {
        Intent intent = Utils.getLoginOrGuideIntent(this,false,false);
        intent.putExtra("key_login_fail_from_main",true);
            intent.putExtra("key_show_update_dialog",showUpdateDialog);
        startActivity(intent);
        }
    }

    /**
     * 跳转到首页
     */
    private void gotoHomeActivity() {
        // Status "1" with showPass "1" goes to the intent from Utils.getPassIntent. Status "1"
        // with showPass "0", or any other status, goes to HomeActivity. equals is called on both
        // values, so neither may be null.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = null;
            if (CacheUtils.getStatus().equals("1")){
                if(LoginCacheUtil.getLoginInfo().getShowPass().equals("1")){
                    intent = Utils.getPassIntent(this);
                }else {
                    intent = new Intent(this, HomeActivity.class);
                }
            }else {
                intent = new Intent(this, HomeActivity.class);
                LogUtils.i(TAG, "跳转到主界面");
                }
            intent.putExtra("key_show_update_dialog",showUpdateDialog);
            // Every other activity known to ActivityUtils is closed before the target starts, and
            // this one finishes afterwards.
            ActivityUtils.getInstance().exitAllExcept(this);
            startActivity(intent);
            finish();
            }
    }

    /**
     * A normal response means no update: the check is marked complete and need-update false. An
     * error that VolleyErrorHelper classes as unknown status carries update data instead: code,
     * version and info are stored and the update dialog is shown. Any other error marks the check
     * not completed.
     */
    private void checkUpdate() {
        mUpdateInfoElement.setmToken("");
        mUpdateInfoElement.setcVersion(appVersion);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mUpdateInfoElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                PreferencesUtils.putCheckUpdateCompleted(GuideActivity1.this, true);
                PreferencesUtils.putIsNeedUpdate(GuideActivity1.this,false);
                LogUtils.i(TAG,"引导界面检查更新:不需要更新");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {
                    PreferencesUtils.putCheckUpdateCompleted(GuideActivity1.this,true);
                    PreferencesUtils.putIsNeedUpdate(GuideActivity1.this,true);

                    // The cast relies on the isUnkonwStatusProblem check above.
                    UnkonwStatusException updateException = (UnkonwStatusException) volleyError;
                    PreferencesUtils.putLatestUpdateCode(GuideActivity1.this,updateException.getCode());
                    PreferencesUtils.putLatestVersionNumber(GuideActivity1.this,updateException.getDescribe());
                    PreferencesUtils.putLatestUpdateInfo(GuideActivity1.this,updateException.getData());
                    UpdateNoticeDialog updateNoticeDialog = new UpdateNoticeDialog();
                    updateNoticeDialog.setVolleyError(volleyError);
                    updateNoticeDialog.show(getSupportFragmentManager(),"UpdateNoticeDialog");

                    // From now on, onward intents carry key_show_update_dialog=false.
                    showUpdateDialog = false;
                } else {
                    // Only the completed flag is written here; the need-update flag keeps its
                    // earlier value.
                    PreferencesUtils.putCheckUpdateCompleted(GuideActivity1.this, false);
                }
                LogUtils.i(TAG,"引导界面检查更新:有新版本");
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued requests tagged with mUpdateInfoElement, so a late update reply does not
        // write preferences or show a dialog for a destroyed activity.
        MyApplication.getInstance().cancelPendingRequests(mUpdateInfoElement);
    }
}
