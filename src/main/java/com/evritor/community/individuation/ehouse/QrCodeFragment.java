/*
 * Shows a pass-code QR image with a close countdown, plus a bottom notice about theme activities,
 * pass-code validity and door-open results. When the view is created it checks login state: a full
 * login fetches theme activities at once, loading or offline login waits on a listener, and any
 * other state sends the user to login. Each code from GenerateCodeUtil is encoded, drawn off the
 * main thread by DrawPassCodeTask and reported to the server. JSON pushes from CodeConnectUtil
 * drive showPassNotice. The first draw starts a countdown stored in SharedPreferences, and
 * gotoHomeActivity leaves for HomeActivity at most once; the isHided and isStoped flags decide
 * when returning forces a new code.
 */
package com.evritor.community.individuation.ehouse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.PassCodeActivitiesBean;
import com.evritor.community.data.PassCodePushModel;
import com.evritor.community.data.RetCertificate;
import com.evritor.community.dialog.NoPassJurisdictionDialog;
import com.evritor.community.download.PassCodeActivitiesElement;
import com.evritor.community.download.QRInfoElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.BaseFragment;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.models.LoginModel;
import com.evritor.community.passphrase.CodeConnectUtil;
import com.evritor.community.passphrase.EncodeUtil;
import com.evritor.community.passphrase.GenerateCodeUtil;
import com.evritor.community.passphrase.PassCodeRefreshElement;
import com.evritor.community.push.ParserPushData;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.CommonJumpUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.droidflakes.FlakeView;
import com.evritor.qrcode.EncodingHandler;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.onecloudmall.wende.client.R;

import de.tavendo.autobahn.WebSocketConnection;

public class QrCodeFragment extends BaseFragment {
    private static final String TAG = "QrCodeFragment";
    @BindView(R.id.tv_count_down_activity_show_passcode)
    TextView tvCountDown;
    @BindView(R.id.iv_gif_activity_show_passcode)
    ImageView ivGif;
    @BindView(R.id.iv_qrcode_activity_show_passcode)
    ImageView ivQrcode;
    @Deprecated
    @BindView(R.id.tv_definite_time_activity_show_passcode)
    TextView tvDefiniteTime;
    @Deprecated
    @BindView(R.id.iv_finish_activity_show_passcode)
    ImageView ivFinish;
    @Deprecated
    @BindView(R.id.tv_code_activity_show_passcode)
    TextView tvCode;
    @BindView(R.id.container_bottom_activity_show_passcode)
    View bottomContainer;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    /**
     * 新的控件
     */
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.fl_ui_container)
    FrameLayout uiContainer;
    @BindView(R.id.fl_pass_code_container)
    FrameLayout mFlQrCodeContainer;
    @BindView(R.id.layout_count_down_container)
    LinearLayout mCountDownContainer;
    @BindView(R.id.iv_pass_code_out_date)
    ImageView mIvPassCodeOutDate;
    @BindView(R.id.ll_container_activities)
    LinearLayout mLlContainerActivities;
    @BindView(R.id.ll_container_pass_fail_info)
    LinearLayout mLlContainerPassFailInfo;
    @BindView(R.id.rl_container_pass_success_info)
    RelativeLayout mLlContainerPassSuccessInfo;
    @BindView(R.id.tv_activities)
    TextView mTvActivities;
    @BindView(R.id.tv_pass_fail_notice)
    TextView mTvPassFailNotice;
    @BindView(R.id.tv_pass_success_notice)
    TextView mTvPassSuccessNotice;
    @BindView(R.id.ll_pass_notice)
    LinearLayout mLlPassNotice;

    private View mRoot;
    private QRInfoElement mQrInfoElement;

    // 微动画
    private AnimationDrawable animationDrawable;
    private FlakeView mFlakeView;
    private WebSocketConnection mConnection; // 长连接
    private String soketUri;

    private Unbinder mUnbinder;
    private Gson mGson;

    /**
     * Remaining seconds on the close countdown; updated on each tick and saved by setActiveTime
     * when hidden or when jumping away, so the next countdown resumes from it.
     */
    private int countDownNumber = 0; // 倒计时
    /**
     * Length in seconds of the push-timeout timer built in initEvent, which ticks once per second.
     */
    private int webSocketTimeOutCount = 3;
    private String mPassCode;

    /**
     * The what-code of the delayed message that mHandler treats as "go home after a pass".
     */
    private final int passAnimationTag = 100;

    private PassCodeRefreshElement mPassCodeRefreshElement;
    private PassCodeActivitiesElement mPassCodeActivitiesElement;
    private RetCertificate.CertificateInfo mCertificateInfo;
    /**
     * Set by gotoHomeActivity so HomeActivity is started at most once per fragment instance.
     */
    private boolean alreadSartActivity = false;
    private CountDownTimer webSocketTimeOutCountDownTimer;
    /**
     * Set when the user closes the page or the countdown ends; mHandler checks it so a pending
     * auto-jump message then does nothing.
     */
    private boolean isClickFinish = false;
    /**
     * Read from the host intent in initData and forwarded unchanged to HomeActivity.
     */
    private boolean showUpdateDialog = true;
    private boolean havePassCode = true;// true--通行码有效
    private boolean haveActivities = false;// true--有主题活动
    private String activitiesDescription = "";// 主题活动的文字描述
    private String passFailDescription = "";// 通行码有效/无效的文字描述

    /**
     * Metadata string from the theme-activities response, parsed by jumpToAnyWhere into a jump
     * target.
     */
    private String jumpMeData = "";//跳转我的数据
    private String passSuccessDescription = "";// 通行成功的文字描述
    private CountDownTimer closeActivityCountDownTimer;
    private boolean openWebSocketSuccess = false;// 长连接是否成功？
    /**
     * When true, the next successful QR draw starts a new close countdown; set again on show and
     * on activity result so the countdown restarts from the saved time.
     */
    private boolean startTime = true;
    /**
     * Set when paused or hidden; on resume or show it forces a new pass code, because the
     * displayed one may have aged.
     */
    private boolean isStoped = false;
    /**
     * Lets onResume and onPause ignore lifecycle events while the fragment is hidden, since
     * onHiddenChanged handles that state.
     */
    private boolean isHided = false;
    /**
     * This flag and the next are passed as extras to HomeActivity to choose which page it opens.
     */
    private boolean jumpToGoodwelfare;
    private boolean jumpToMyPassArea;

    /**
     * Reads the saved countdown seconds from the "ActiveTime" preferences under key "TIME";
     * returns 0 when nothing is saved, which getActiveTime turns into 60.
     */
    public static int loadActiveTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ActiveTime", Context.MODE_PRIVATE);
        int activetime = sp.getInt("TIME", 0);
        return activetime;
    }

    public static QrCodeFragment newInstance() {
        QrCodeFragment fragment = new QrCodeFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView....");
        switch (0) {
            case 4:
                mRoot = inflater.inflate(R.layout.fragment_pass_code_common_ehouse, container, false);
                break;
            default:
                mRoot = inflater.inflate(R.layout.fragment_pass_code_common, container, false);
                break;
        }


        // Binding must come before the init call, because initData reads ivGif's drawable and
        // initEvent sets listeners on bound views.
        mUnbinder = ButterKnife.bind(this, mRoot);
        initCommonPassCodeFragment();
        return mRoot;
    }

    /**
     * Setup order matters: initData needs bound views, and initEvent creates the timeout timer
     * that push messages later cancel.
     */
    private void initCommonPassCodeFragment() {
        initData();
        initView();
        initEvent();

        // Saves 60 seconds as the countdown, so a newly created view shows a full minute;
        // getActiveTime reads this value back on the first draw.
        setActiveTime(60);
        animationDrawable.start();
        // Loading and offline login both wait for the listener, and only a full login fetches
        // activities now; any other state redirects to login and returns before the generator and
        // push connection are set up.
        if (LoginModel.getInstance().isLoading()) {
            LogUtils.e(TAG, "isLoading");
            LoginModel.getInstance().addLoginStatusChangedListener(listener);
        } else if (LoginModel.getInstance().isLogin()) {
            LogUtils.e(TAG, "isLogin");
            getThemeActivities();
        } else if (LoginModel.getInstance().isOfflineLogin()) {
            LogUtils.e(TAG, "isOfflineLogin");
            LoginModel.getInstance().addLoginStatusChangedListener(listener);
        } else {
            LogUtils.e(TAG, "isFailed");
            goLoginActivity();
            return;
        }

        // Each new code is combined with the user id, the literal "A" and the app version, drawn
        // as a QR bitmap in the background and reported through refreshPassCode.
        GenerateCodeUtil.updatePassCode(new GenerateCodeUtil.PassCodeChangedListener() {
            @Override
            public void onPassCodeChanged(String passcode) {
                mPassCode = passcode;
                String code = EncodeUtil.encodeKey(CacheUtils.getUserId(), mPassCode, "A", CacheUtils.getAppVersion());
                LogUtils.e(TAG, "pass code updated");
                new DrawPassCodeTask().execute(code);

                refreshPassCode();
            }
        });
        // Code type 0 is set before the connection opens; the listener reconnects on failure and
        // on any close not started by this side.
        CodeConnectUtil.getInstance().setCodeType(0);
        CodeConnectUtil.getInstance().setCodeConnectListener(new CodeConnectUtil.CodeConnectListener() {
            @Override
            public void onFailed() {
                LogUtils.e(TAG, "onFailed");
                CodeConnectUtil.getInstance().tryReconnection();
            }

            @Override
            public void onClose(boolean bySelf) {
                LogUtils.e(TAG, "onClose:" + bySelf);
                if (!bySelf) {
                    CodeConnectUtil.getInstance().tryReconnection();
                }
            }

            @Override
            public void onTextMessage(String payload) {
                LogUtils.i(TAG, "<<<<<<收到推送>>>>>>,内容为:" + payload);
                try {
                    // A non-empty push shows the link works, so the timeout timer is cancelled.
                    if (!TextUtils.isEmpty(payload)) {
                        openWebSocketSuccess = true;
                        webSocketTimeOutCountDownTimer.cancel();
                    }
                    mGson = new Gson();
                    PassCodePushModel passCodePushModel = mGson.fromJson(payload, PassCodePushModel.class);
                    // "connect" shows the welcome text with the nickname. "openDoor" with code
                    // "000" vibrates, shows the server text, starts rain if activities exist and
                    // schedules the home jump. Any other code forces a new pass code and shows the
                    // failure text. An empty payload, or a missing act or code, throws inside the
                    // try and is only printed.
                    if (passCodePushModel.getAct().equals("connect")) {
                        passSuccessDescription = String.format(getString(R.string.tv_pass_code_user_notice), CacheUtils.getLoginInfo().getNickName());
                        showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, false, false, true);
                    } else if (passCodePushModel.getAct().equals("openDoor")) {
                        if (passCodePushModel.getCode().equals("000")) {
                            LogUtils.i(TAG, "开门成功");
                            Utils.callVibrate(getContext());
                            passSuccessDescription = passCodePushModel.getDescribe();
                            showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, true, true, true);
                        } else if (passCodePushModel.getCode().equals("001")) {
                            LogUtils.i(TAG, "开门001,001：token无效");
                            GenerateCodeUtil.updateForce();
                            passFailDescription = passCodePushModel.getDescribe();
                            showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, false, false, false);
                        } else {
                            LogUtils.i(TAG, "开门失败");
                            GenerateCodeUtil.updateForce();
                            passFailDescription = passCodePushModel.getDescribe();
                            showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, false, false, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
        CodeConnectUtil.getInstance().openConnection();
    }

    /**
     * Does nothing inside the fast-double-click window; otherwise it opens the login or guide
     * screen with a flag marking a failed login from main, then finishes the host.
     */
    private void goLoginActivity() {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = Utils.getLoginOrGuideIntent(getActivity(), false, false);
            intent.putExtra("key_login_fail_from_main", true);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Captures isAuto and resets it to true, so only the request that follows a manual refresh
     * shows the success toast. Example: refresh() sets false, the next reported code reaches here
     * with auto false, the toast shows, and later codes are silent.
     */
    private void refreshPassCode() {
        final boolean auto = isAuto;
        isAuto = true;
        mPassCodeRefreshElement.setParams(mPassCode);
        MyApplication.getInstance()
                .addToRequestQueue(new ListStringRequest(mPassCodeRefreshElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        mPassCodeRefreshElement.parseResponse(s);
                        if (!auto) {
                            ToastUtil.shwoCenterToast(MyApplication.getInstance(), "刷新成功");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorHelper.handleError(volleyError, getActivity());
                    }
                }));
    }

    private void initData() {
        mQrInfoElement = new QRInfoElement();
        //GIF动画
        animationDrawable = (AnimationDrawable) ivGif.getDrawable();
        // 长连接
        mConnection = new WebSocketConnection();
        StringBuilder uriBuilder = new StringBuilder();
        // The push URI has the form push base + "/01/" + login token.
        uriBuilder.append(ConfigUtils.SERVER_PASS_CODE_PUSH).append("/").append("01").append("/").append(CacheUtils.getToken());
        soketUri = uriBuilder.toString();
        // Created here so dismissDialog can close it before leaving the page; type "2" is passed
        // to the dialog as is.
        openFailDialog = new NoPassJurisdictionDialog(getActivity());
        openFailDialog.setType("2");

        // Overrides the default true only when the host intent carries the extra.
        if (getActivity().getIntent().hasExtra("key_show_update_dialog")) {
            showUpdateDialog = getActivity().getIntent().getBooleanExtra("key_show_update_dialog", true);
        }
        /***
         *
         * 接口对接
         * ***/
        mPassCodeRefreshElement = new PassCodeRefreshElement();
        mPassCodeActivitiesElement = new PassCodeActivitiesElement();
        mGson = new Gson();
        // Default success text puts the user's nickname into the notice string; a "connect" push
        // rebuilds it the same way.
        passSuccessDescription = String.format(getString(R.string.tv_pass_code_user_notice), CacheUtils.getLoginInfo().getNickName());

    }

    /***
     * 初始化长连接超时计时和点击事件
     * ***/
    private void initEvent() {
        // Counts down webSocketTimeOutCount seconds and logs the remaining seconds on each tick.
        webSocketTimeOutCountDownTimer = new CountDownTimer(webSocketTimeOutCount * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d(TAG, "长连接超时剩余时间:" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                if (!openWebSocketSuccess) {
                }
            }
        };
        // Tapping the activity banner cancels the close countdown, marks the welfare jump for
        // HomeActivity, stops rain and opens the page described by jumpMeData.
        mLlContainerActivities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeActivityCountDownTimer != null) {
                    closeActivityCountDownTimer.cancel();
                }
                jumpToGoodwelfare = true;
                stopRainAnimation();
                jumpToAnyWhere();

            }
        });
        mLlContainerPassFailInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 *
                 * 通行码失效时才去 通行区
                 * ***/
                if (!havePassCode) {
                    // Taps while the code is valid are ignored; an invalid code sends the user
                    // home with the pass-area flag.
                    jumpToMyPassArea = true;
                    stopRainAnimation();
                    gotoHomeActivity();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickFinish = true;
                gotoHomeActivity();
            }
        });
    }

    /**
     * 手动刷新
     */
    @OnClick(R.id.tv_code_activity_show_passcode)
    public void refresh() {
        // Marks the next refresh as manual so the toast shows, then asks the generator for a new
        // code at once.
        isAuto = false;
        GenerateCodeUtil.updateForce();
    }

    /**
     * 关闭
     */
    @OnClick(R.id.iv_close)
    public void close() {
        isClickFinish = true;
        stopRainAnimation();
        gotoHomeActivity();
    }

    @OnClick(R.id.iv_qrcode_activity_show_passcode)
    public void clickCodeRefresh() {
        // Ignored for rapid repeat taps and while the pass code is known to be invalid.
        if (!Utils.isFastDoubleClick() && havePassCode) {
            isAuto = false;
            GenerateCodeUtil.updateForce();
        }
    }

    /**
     * 展示下方通知提示
     *
     * @param haveActivities         是否有主题活动
     * @param activitiesDescription  主题活动描述文字
     * @param havePassCode           通行码是否可用
     * @param passFailDescription    通行码失效的描述文字
     * @param passSuccessDescription 通行码有效的描述文字
     * @param showRain               是否显示下雨动画
     */
    private void showPassNotice(boolean haveActivities, String activitiesDescription, boolean havePassCode, String passFailDescription, String passSuccessDescription, boolean showRain, boolean jumpHome, boolean passSuccess) {
        // The parameters shadow the fields of the same names. With activities: banner shown, rain
        // if showRain, and a home jump after 4 s if jumpHome. Without activities and with a valid
        // code, passSuccess chooses a white background with success text or a banner with failure
        // text, and jumpHome waits 1 s. With an invalid code and no activities, the failure text
        // shows and no jump is scheduled.
        if (haveActivities) {
            ViewUtil.visiable(mLlContainerActivities);
            mTvActivities.setText(activitiesDescription);
            ViewUtil.gone(mLlContainerPassSuccessInfo);
            ViewUtil.gone(mLlContainerPassFailInfo);
            //设置图片
            mLlPassNotice.setBackgroundResource(R.drawable.pass_page_banner);
            // The out-of-date mark covers the code area whenever the code is invalid, even while
            // activities are shown.
            if (havePassCode) {
                ViewUtil.gone(mIvPassCodeOutDate);
            } else {
                ViewUtil.visiable(mIvPassCodeOutDate);
            }
            if (showRain) {
                startRainAnimation();
            }

            if (jumpHome) {
                // The longer delay lets the rain animation play before leaving.
                mHandler.sendEmptyMessageDelayed(passAnimationTag, 4 * 1000);

            }
        } else {
            if (havePassCode) {
                if (passSuccess) {
                    ViewUtil.gone(mIvPassCodeOutDate);
                    ViewUtil.gone(mLlContainerActivities);
                    ViewUtil.visiable(mLlContainerPassSuccessInfo);
                    mLlPassNotice.setBackgroundColor(0xFFFFFFFF);
                    ViewUtil.gone(mLlContainerPassFailInfo);
                    mTvPassSuccessNotice.setText(passSuccessDescription);
                } else {
                    // 设置背景
                    ViewUtil.gone(mIvPassCodeOutDate);
                    ViewUtil.gone(mLlContainerActivities);
                    ViewUtil.gone(mLlContainerPassSuccessInfo);
                    //设置图片
                    mLlPassNotice.setBackgroundResource(R.drawable.pass_page_banner);
                    ViewUtil.visiable(mLlContainerPassFailInfo);
                    mTvPassFailNotice.setText(passFailDescription);
                }
                if (jumpHome) {
                    mHandler.sendEmptyMessageDelayed(passAnimationTag, 1000);
                }
            } else {
                // 设置背景
                ViewUtil.visiable(mIvPassCodeOutDate);
                ViewUtil.gone(mLlContainerActivities);
                ViewUtil.gone(mLlContainerPassSuccessInfo);
                //设置图片
                mLlPassNotice.setBackgroundResource(R.drawable.pass_page_banner);
                ViewUtil.visiable(mLlContainerPassFailInfo);
                mTvPassFailNotice.setText(passFailDescription);
            }
        }
    }

    /**
     * Removes any existing flake view first, so only one is attached at a time; if creating it
     * fails, the error is printed and no rain shows.
     */
    private void startRainAnimation() {
        if (mFlakeView != null) {
            uiContainer.removeView(mFlakeView);
            mFlakeView = null;
        }
        try {
            mFlakeView = new FlakeView(getActivity());
            uiContainer.addView(mFlakeView);
            mFlakeView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 主线程Handler
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 通行码通行成功后自动跳转到首页
            if (msg.what == passAnimationTag && !isClickFinish) {

                if (haveActivities) {
                    stopRainAnimation();
                }
                if (closeActivityCountDownTimer != null) {
                    closeActivityCountDownTimer.cancel();
                }

                gotoHomeActivity();
            }
        }

    };

    /**
     * 从二维码页面直接跳转到主页
     */
    @OnClick(R.id.iv_finish_activity_show_passcode)
    public void gotoHomeActivity() {
        // Besides the double-click check, alreadSartActivity blocks repeat starts; exitAllExcept
        // closes other tracked activities except the host before HomeActivity starts and the host
        // finishes.
        if (!Utils.isFastDoubleClick()) {
            // 防止多次调用导致重复跳转
            if (alreadSartActivity) {
                LogUtils.i(TAG, "已经跳转过主页了");
            } else {
                LogUtils.i(TAG, "跳转主页");
                dismissDialog();
                alreadSartActivity = true;
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                intent.putExtra("key_show_update_dialog", showUpdateDialog);
                intent.putExtra("key_jump_to_good_welfare", jumpToGoodwelfare);
                intent.putExtra("key_jump_to_my_pass_area", jumpToMyPassArea);
                ActivityUtils.getInstance().exitAllExcept(getActivity());
                startActivity(intent);
                getActivity().finish();
            }
        }

    }

    private void dismissDialog() {
        if (openFailDialog != null && openFailDialog.isShowing()) {
            openFailDialog.dismiss();
        }
    }

    /**
     * Releases the flake view and clears the field, so repeat calls do nothing; uiContainer is
     * null-checked before the view is removed.
     */
    private void stopRainAnimation() {
        if (mFlakeView != null) {
            mFlakeView.onDestory();
            if (uiContainer != null) {
                uiContainer.removeView(mFlakeView);
            }
            mFlakeView = null;
        }

    }

    /**
     * 获取倒计时时间
     */
    private int getActiveTime() {
        // Example: a saved 0 becomes 60, while a saved 37 is returned as 37.
        countDownNumber = loadActiveTime(getContext());
        if (countDownNumber <= 0) {
            countDownNumber = 60;
        }
        return countDownNumber;
    }

    /**
     * True means refreshes are automatic and silent; manual refresh actions set it to false for
     * one request.
     */
    private boolean isAuto = true;

    /**
     * Encodes the string into a QR bitmap 180 dp wide, converted to pixels, on a background
     * thread; onPostExecute runs on the main thread, swaps in the image and reveals the code
     * containers.
     */
    private class DrawPassCodeTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            String qrVal = params[0];
            return EncodingHandler.createQRCode(qrVal,
                    Utils.getDip(180, getContext()));
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            LogUtils.i(TAG, "重绘通行码" + startTime);
            // A null bitmap, or views that have been unbound, leaves the loading state shown.
            if (bitmap != null && ivQrcode != null) {
                ivQrcode.setImageBitmap(bitmap);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mFlQrCodeContainer);
                ViewUtil.visiable(mCountDownContainer);
                ViewUtil.visiable(ivQrcode);
                ViewUtil.visiable(bottomContainer);
                // Only the first draw after creation, show or activity result starts a countdown,
                // so later code refreshes don't restart it. Example: a saved 45 shows "45 '",
                // ticks down once per second, and at zero goes home.
                if (startTime) {
                    startTime = false;
                    countDownNumber = getActiveTime();
                    tvCountDown.setText(countDownNumber + " '");
                    closeActivityCountDownTimer = new CountDownTimer(countDownNumber * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvCountDown.setText(String.valueOf(millisUntilFinished / 1000) + " '");
                            // Keeps countDownNumber in whole seconds so hiding or jumping away can
                            // save the remaining time.
                            countDownNumber = (int) (millisUntilFinished / 1000);
                            LogUtils.i(TAG, "倒计时:" + countDownNumber + " '");

                        }

                        @Override
                        public void onFinish() {
                            tvCountDown.setText("0'");

                            // Marks the page as closed so any pending auto-jump message is
                            // ignored.
                            isClickFinish = true;
                            stopRainAnimation();

                            gotoHomeActivity();
                        }
                    };
                    closeActivityCountDownTimer.start();
                }
            }
        }
    }


    @Override
    public void showView(int status) {


    }

    @Override
    public void resetView() {

    }
    /**
     * Created in initData; this class only ever dismisses it.
     */
    private NoPassJurisdictionDialog openFailDialog;

    @Override
    public void initView() {

    }

    /**
     * 请求主题活动
     */
    private void getThemeActivities() {
        MyApplication.getInstance()
                .addToRequestQueue(new ListStringRequest(mPassCodeActivitiesElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        LogUtils.i(TAG, "查询主题活动:" + s);
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                PassCodeActivitiesBean passCodeActivitiesBean = mGson.fromJson(s, PassCodeActivitiesBean.class);
                                if (passCodeActivitiesBean != null) {
                                    jumpMeData = passCodeActivitiesBean.getMetaData();
                                    if (passCodeActivitiesBean.existActivities()) {
                                        haveActivities = true;
                                        activitiesDescription = passCodeActivitiesBean.getMsg();
                                    } else {
                                        activitiesDescription = "";
                                        haveActivities = false;
                                    }
                                    if (passCodeActivitiesBean.passCodeOutDate()) {
                                        havePassCode = false;
                                        passFailDescription = passCodeActivitiesBean.getMsg();
                                    } else {
                                        havePassCode = true;
                                    }
                                } else {
                                    activitiesDescription = "";
                                    haveActivities = false;
                                    havePassCode = true;
                                    passFailDescription = "";
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                activitiesDescription = "";
                                haveActivities = false;
                                havePassCode = true;
                                passFailDescription = "";
                            }
                        } else {
                            activitiesDescription = "";
                            haveActivities = false;
                            havePassCode = true;
                            passFailDescription = "";
                        }
                        showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, false, false, true);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorHelper.handleError(volleyError, getActivity());
                    }
                }));
    }

    /**
     * Removes itself first so each status change is handled once. While offline it re-registers
     * and waits for the next change. On login it redraws the current code, reopens the push
     * connection with type 0 and fetches activities.
     */
    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {
        @Override
        public void onLoginStatusChanged(int before, int after, String describe) {
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
            if (LoginModel.getInstance().isLogin()) {
                String code = EncodeUtil.encodeKey(CacheUtils.getUserId(), mPassCode, "A", CacheUtils.getAppVersion());
                LogUtils.e(TAG, "pass code updated");
                new DrawPassCodeTask().execute(code);
                CodeConnectUtil.getInstance().closeConnection();
                CodeConnectUtil.getInstance().setCodeType(0);
                CodeConnectUtil.getInstance().openConnection();
                getThemeActivities();
            } else if (LoginModel.getInstance().isOfflineLogin()) {
                LoginModel.getInstance().addLoginStatusChangedListener(listener);
            } else {
                goLoginActivity();
            }
        }
    };

    /**
     * On hide it cancels the countdown and saves the remaining seconds. On show, startTime lets
     * the next draw restart the countdown from the saved value, and a hidden-then-shown state
     * forces a new code. Example: hidden with 0 left sets the field to 0 but persists nothing, so
     * the earlier saved value is used.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LogUtils.i(TAG, "隐藏...");
            isHided = true;
            if (closeActivityCountDownTimer != null) {
                closeActivityCountDownTimer.cancel();
            }

            setActiveTime(countDownNumber);

            isStoped = true;

        } else {
            isHided = false;
            LogUtils.i(TAG, "显示..." + isStoped);

            startTime = true;
            if (isStoped) {
                GenerateCodeUtil.updateForce();
            }
            isStoped = false;
        }
    }

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    public static boolean saveActiveTime(Context context, int activetime) {
        SharedPreferences sp = context.getSharedPreferences("ActiveTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("TIME", activetime);
        return editor.commit();
    }

    /**
     * Zero or negative values only update the field, so they never overwrite the saved time.
     */
    private void setActiveTime(int time) {
        countDownNumber = time;
        if (time > 0) {
            saveActiveTime(getActivity(), time);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only while visible: a resume after a pause forces a new code.
        if (!isHided) {
            LogUtils.i(TAG, "onResume...");

            if (isStoped) {
                GenerateCodeUtil.updateForce();
            }
            isStoped = false;

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!isHided) {
            LogUtils.i(TAG, "onPause...");
            isStoped = true;

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the next QR draw start a fresh countdown from the saved time.
        startTime = true;
    }

    @Override
    public void onDestroy() {
        // Stops the login listener, generator, push connection, pending jump message and dialog
        // before the views are unbound; it then cancels requests tagged by each element, the
        // countdown, the socket and the animation.
        LoginModel.getInstance().removeLoginStatusChangedListener(listener);
        GenerateCodeUtil.destroy();
        CodeConnectUtil.getInstance().close();
        mHandler.removeMessages(passAnimationTag);
        dismissDialog();
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        MyApplication.getInstance().cancelPendingRequests(mQrInfoElement);
        MyApplication.getInstance().cancelPendingRequests(mPassCodeActivitiesElement);
        MyApplication.getInstance().cancelPendingRequests(mPassCodeRefreshElement);
        if (closeActivityCountDownTimer != null) {
            closeActivityCountDownTimer.cancel();
            closeActivityCountDownTimer = null;
        }
        if (mConnection.isConnected()) {
            mConnection.disconnect();
            mConnection = null;
        }

        animationDrawable.stop();
        animationDrawable = null;


    }

    private void jumpToAnyWhere() {
        // Opens the page described by jumpMeData, then saves the remaining countdown so it can
        // resume when the page is drawn again.
        ParserPushData.PushInfo pushInfo = ParserPushData.parseData(jumpMeData);
        CommonJumpUtils.jumpToPage(getContext(), pushInfo);
        pushInfo.print();
        setActiveTime(countDownNumber);
        LogUtils.i(TAG, "点击跳转倒计时:" + countDownNumber);
    }
}
