/*
 * A one-button version of the guide screen. The pager's page listener shows the open button only
 * on the last page. A click on that button either opens LoginActivityMCT or logs in with the saved
 * account through the same one-shot LoginModel listener pattern as GuideActivity1. After a
 * successful login the user goes to HomeActivity or ShowPassCodeActivity, and this activity
 * finishes on both the login and the home path. The update check, the showUpdateDialog extra and
 * the cancel in onDestroy work as in GuideActivity1.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseNormalAppCompatActivity;
import com.evritor.community.adapter.GuideFragmentAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.dialog.UpdateNoticeDialog;
import com.evritor.community.download.UpdateInfoElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.home.ShowPassCodeActivity;
import com.evritor.community.individuation.mct.LoginActivityMCT;
import com.evritor.community.models.LoginCacheUtil;
import com.evritor.community.models.LoginModel;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.viewpagerindicator.CirclePageIndicator;
import com.onecloudmall.wende.client.R;

public class GuideActivityMct extends BaseNormalAppCompatActivity {

    @BindView(R.id.viewpager_activity_guide1)
    ViewPager viewpager;
    @BindView(R.id.btn_open_right_now)
    Button openRightNow;
    @BindView(R.id.cindicator_activity_guide1)
    CirclePageIndicator cindicator;
    private String mUser;
    private String mPwd;
    private UpdateInfoElement mUpdateInfoElement;
    private String appVersion;
    /**
     * The same tag string as GuideActivity1, so log lines from both screens share one tag.
     */
    private final String TAG = "GuideActivity1";
    private boolean loginOutBySelf = false;
    private boolean showUpdateDialog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses its own layout; ButterKnife.bind must follow it because binding looks the views up
        // in that layout.
        setContentView(R.layout.activity_guide1_mct);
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
        mUpdateInfoElement = new UpdateInfoElement();
        if (getIntent().hasExtra("key_login_out_by_self")) {
            loginOutBySelf = getIntent().getBooleanExtra("key_login_out_by_self",false);
        }
    }

    private void initView() {
        // The adapter is kept only by the pager; no field holds it.
        GuideFragmentAdapter adapter = new GuideFragmentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        cindicator.setViewPager(viewpager);
        cindicator.setSnap(true);
    }

    private void initEvent() {
        // With ICONS.length of 3, selecting page 2 shows the button and pages 0 and 1 hide it.
        // Until the first page change its visibility is whatever the layout sets.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The open button only shows on the last guide page
                if (position == GuideFragmentAdapter.ICONS.length - 1) {
                    ViewUtil.visiable(openRightNow);
                } else {
                    ViewUtil.gone(openRightNow);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This handler has no isFastDoubleClick guard itself; the guard sits in goLoginActivity
        // and gotoHomeActivity.
        openRightNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first-run flag is cleared on every click.
                Utils.setFirstIn(GuideActivityMct.this, false);
                // Clears fullscreen and opens login when the user or password is missing or empty;
                // with both saved it logs in with them.
                if (TextUtils.isEmpty(mUser) || TextUtils.isEmpty(mPwd)) {
                    if (Build.VERSION.SDK_INT > 16) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        final View v = getWindow().getDecorView();
                        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                    goLoginActivity();
                } else {
                    // The listener is registered before login starts, so the outcome reaches it;
                    // the listener dismisses this loading dialog.
                    showLoadingDialog();
                    LoginModel.getInstance().addLoginStatusChangedListener(listener);
                    LoginModel.getInstance().login(mUser, mPwd, false);
                }
            }
        });
    }


    /**
     * Removes itself before acting, so it handles exactly one status change per login. On failure
     * the describe text is toasted and LoginActivityMCT opens.
     */
    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {

        @Override
        public void onLoginStatusChanged(int before, int after, String describe) {
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
            if (LoginModel.getInstance().isLogin()) {
                dissmissLoadingDialog();
                gotoHomeActivity();
            } else {
                ToastUtil.shwoBottomToast(GuideActivityMct.this, describe);
                dissmissLoadingDialog();
                goLoginActivity();
            }
        }
    };

    /**
     * Opens LoginActivityMCT directly and finishes this guide, so the back key does not return to
     * it.
     */
    private void goLoginActivity() {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(this, LoginActivityMCT.class);
            intent.putExtra("key_show_update_dialog", showUpdateDialog);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 跳转到首页
     */
    private void gotoHomeActivity() {
        // Status "1" with showPass "1" opens ShowPassCodeActivity; any other combination opens
        // HomeActivity. Neither value may be null, because equals is called on it.
        if (!Utils.isFastDoubleClick()) {
            Intent intent;
            if (CacheUtils.getStatus().equals("1")) {
                if (LoginCacheUtil.getLoginInfo().getShowPass().equals("1")) {
                    intent = new Intent(this, ShowPassCodeActivity.class);
                } else {
                    intent = new Intent(this, HomeActivity.class);
                }
            } else {
                intent = new Intent(this, HomeActivity.class);
                LogUtils.i(TAG, "跳转到主界面");
            }
            intent.putExtra("key_show_update_dialog", showUpdateDialog);
            // Other tracked activities are closed first, then this one finishes once the target
            // has started.
            ActivityUtils.getInstance().exitAllExcept(this);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Same protocol as GuideActivity1: a success reply means no update, and an unknown-status
     * error carries the update data.
     */
    private void checkUpdate() {
        mUpdateInfoElement.setmToken("");
        mUpdateInfoElement.setcVersion(appVersion);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mUpdateInfoElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                PreferencesUtils.putCheckUpdateCompleted(GuideActivityMct.this, true);
                PreferencesUtils.putIsNeedUpdate(GuideActivityMct.this, false);
                LogUtils.i(TAG, "引导界面检查更新:不需要更新");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (VolleyErrorHelper.isUnkonwStatusProblem(volleyError)) {
                    PreferencesUtils.putCheckUpdateCompleted(GuideActivityMct.this, true);
                    PreferencesUtils.putIsNeedUpdate(GuideActivityMct.this, true);

                    // The cast relies on the isUnkonwStatusProblem check just above.
                    UnkonwStatusException updateException = (UnkonwStatusException) volleyError;
                    PreferencesUtils.putLatestUpdateCode(GuideActivityMct.this, updateException.getCode());
                    PreferencesUtils.putLatestVersionNumber(GuideActivityMct.this, updateException.getDescribe());
                    PreferencesUtils.putLatestUpdateInfo(GuideActivityMct.this, updateException.getData());
                    UpdateNoticeDialog updateNoticeDialog = new UpdateNoticeDialog();
                    updateNoticeDialog.setVolleyError(volleyError);
                    updateNoticeDialog.show(getSupportFragmentManager(), "UpdateNoticeDialog");

                    // Later onward intents pass key_show_update_dialog=false.
                    showUpdateDialog = false;
                } else {
                    PreferencesUtils.putCheckUpdateCompleted(GuideActivityMct.this, false);
                }
                LogUtils.i(TAG, "引导界面检查更新:有新版本");
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued requests tagged with mUpdateInfoElement, so no callback touches this
        // activity after it is destroyed.
        MyApplication.getInstance().cancelPendingRequests(mUpdateInfoElement);
    }

}
