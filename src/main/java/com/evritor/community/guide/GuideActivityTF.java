/*
 * Runs the first-launch guide: a pager of guide pages with a circle indicator, where the open
 * button is shown only while the last page is selected. Pressing it marks the guide as used. If no
 * full account is stored it goes to login; otherwise it shows a loading dialog and logs in through
 * the shared LoginModel, then waits on a listener. That listener unregisters itself on its first
 * callback and moves on to the home side or back to login. Both exits pass showUpdateDialog on,
 * are skipped on a fast double click and finish this activity.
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
import com.evritor.community.login.LoginActivityTF;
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

/**
 * Guide pager shown on first launch; the button on the last page records the guide as used and
 * logs in with the stored account, or leads on to login without one.
 */
public class GuideActivityTF extends BaseNormalAppCompatActivity {

    /**
     * Tag for log lines, taken from the class's simple name.
     */
    private final String TAG = GuideActivityTF.class.getSimpleName();
    @BindView(R.id.viewpager_activity_guide1)
    ViewPager viewpager;
    @BindView(R.id.cindicator_activity_guide1)
    CirclePageIndicator cindicator;
    @BindView(R.id.btn_open_right_now)
    Button openRightNow;
    private String appVersion;
    /**
     * Account name and password from Utils.getAccountInfo; if either is empty, the open button
     * goes to login instead of logging in.
     */
    private String mUser;
    private String mPwd;
    private UpdateInfoElement mUpdateInfoElement;
    /**
     * Stays false unless the launching intent carries key_login_out_by_self.
     */
    private boolean loginOutBySelf = false;
    /**
     * Forwarded as key_show_update_dialog to login or home; it starts true and becomes false once
     * an update notice dialog has been shown here.
     */
    private boolean showUpdateDialog = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_tf);
        // Binding has to come before initView and initEvent, which use the bound pager, indicator
        // and button.
        ButterKnife.bind(this);
        // Two flags inherited from the base activity, turned off before the screen is set up.
        clearToast = false;
        checkToken = false;
        initData();
        initView();
        initEvent();
        if (!loginOutBySelf) {
        }
    }

    private void initData() {
        // Index 0 holds the account and index 1 the password.
        String[] user = Utils.getAccountInfo(this);
        mUser = user[0];
        mPwd = user[1];
        mUpdateInfoElement = new UpdateInfoElement();
        // Without the extra the flag keeps its default of false, the same as getBooleanExtra's
        // fallback.
        if (getIntent().hasExtra("key_login_out_by_self")) {
            loginOutBySelf = getIntent().getBooleanExtra("key_login_out_by_self", false);
        }
    }

    private void initView() {
        GuideFragmentAdapter adapter = new GuideFragmentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        cindicator.setViewPager(viewpager);
        cindicator.setSnap(true);
    }

    private void initEvent() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The last page index follows the icon array, so with four icons the button is
                // shown on position 3 and hidden on positions 0 to 2.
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
        openRightNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 记录新手引导页使用完毕
                Utils.setFirstIn(GuideActivityTF.this, false);
                // An empty user or password clears fullscreen and leads to login; with both
                // present it logs in with the stored account.
                if ((TextUtils.isEmpty(mUser)) || (TextUtils.isEmpty(mPwd))) {
                    // Above API 16 the fullscreen window flag is cleared; at 16 and below the
                    // decor view's system UI is set visible instead.
                    if (Build.VERSION.SDK_INT > 16) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                    goLoginActivity();
                } else {
                    showLoadingDialog();
                    // The listener is added before login is called, so a status change reported
                    // during the call still reaches it; the loading dialog stays up until then.
                    LoginModel.getInstance().addLoginStatusChangedListener(listener);
                    LoginModel.getInstance().login(mUser, mPwd, false);
                }
            }
        });
    }

    /**
     * Handles one login outcome: it removes itself first, then judges success by
     * LoginModel.isLogin() rather than by the before and after values it receives.
     */
    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {
        @Override
        public void onLoginStatusChanged(int before, int after, String describe) {
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
            if (LoginModel.getInstance().isLogin()) {
                dissmissLoadingDialog();
                gotoHomeActivity();
            } else {// 登录失败
                // On failure the model's describe text is shown as a toast before returning to
                // login.
                ToastUtil.shwoBottomToast(GuideActivityTF.this, describe);
                dissmissLoadingDialog();
                goLoginActivity();
            }
        }
    };

    private void goLoginActivity() {
        // A call flagged as a fast double click does nothing at all, neither starting login nor
        // finishing this activity.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(GuideActivityTF.this, LoginActivityTF.class);
            intent.putExtra("key_show_update_dialog", showUpdateDialog);
            startActivity(intent);
            finish();
        }
    }

    private void gotoHomeActivity() {
        if (!Utils.isFastDoubleClick()) {
            Intent intent;
            // Status "1" with showPass "1" opens ShowPassCodeActivity; status "1" with any other
            // showPass, or any other status, opens HomeActivity.
            if (CacheUtils.getStatus().equals("1")) {
                if (LoginCacheUtil.getLoginInfo().getShowPass().equals("1")) {
                    intent = new Intent(GuideActivityTF.this, ShowPassCodeActivity.class);
                } else {
                    intent = new Intent(GuideActivityTF.this, HomeActivity.class);
                }
            } else {
                intent = new Intent(GuideActivityTF.this, HomeActivity.class);
                LogUtils.i(TAG, "跳转到主界面");
            }
            intent.putExtra("key_show_update_dialog", showUpdateDialog);
            // Other activities are exited except this one, which finishes itself right after
            // starting the next screen.
            ActivityUtils.getInstance().exitAllExcept(this);
            startActivity(intent);
            finish();
        }
    }

    private void checkUpdate() {
        mUpdateInfoElement.setmToken("");
        mUpdateInfoElement.setcVersion(appVersion);
        ListStringRequest param = new ListStringRequest(mUpdateInfoElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PreferencesUtils.putCheckUpdateCompleted(GuideActivityTF.this, true);
                        PreferencesUtils.putIsNeedUpdate(GuideActivityTF.this, false);
                        LogUtils.i("GuideActivityTF", "引导界面检查更新:不需要更新");
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (VolleyErrorHelper.isUnkonwStatusProblem(error)) {
                    PreferencesUtils.putCheckUpdateCompleted(GuideActivityTF.this, true);
                    PreferencesUtils.putIsNeedUpdate(GuideActivityTF.this, true);
                    UnkonwStatusException updateException = (UnkonwStatusException) error;
                    PreferencesUtils.putLatestUpdateCode(GuideActivityTF.this, updateException.getCode());
                    PreferencesUtils.putLatestVersionNumber(GuideActivityTF.this, updateException.getDescribe());
                    PreferencesUtils.putLatestUpdateInfo(GuideActivityTF.this, updateException.getData());

                    UpdateNoticeDialog updateNoticeDialog = new UpdateNoticeDialog();
                    updateNoticeDialog.setVolleyError(error);
                    updateNoticeDialog.show(getSupportFragmentManager(), "UpdateNoticeDialog");
                    showUpdateDialog = false;
                } else {
                    PreferencesUtils.putCheckUpdateCompleted(GuideActivityTF.this, false);
                }

                LogUtils.i("GuideActivityTF", "引导界面检查更新:有新版本");
            }
        });
        MyApplication.getInstance().addToRequestQueue(param);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled by the same element object the update request is built
        // from.
        MyApplication.getInstance().cancelPendingRequests(mUpdateInfoElement);
    }
}
