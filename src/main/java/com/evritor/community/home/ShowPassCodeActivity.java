/*
 * Shows the user's current pass QR code, counts down to an automatic return to HomeActivity, and
 * reacts to door-opening results pushed from the server. onCreate binds views, stores a 60-second
 * active time and checks login state, then registers a GenerateCodeUtil callback that encodes each
 * new pass code, draws it as a QR bitmap off the main thread and reports it via refreshPassCode.
 * Push messages from CodeConnectUtil and the theme-activities response update shared flags and
 * descriptions that showPassNotice reads to toggle the out-of-date image, start the flake
 * animation and schedule a delayed jump home through mHandler. The first drawn QR starts the
 * countdown timer, and onDestroy unregisters the login listener, stops code generation and the
 * push connection, and cancels timers and pending requests.
 */
package com.evritor.community.home;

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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.BaseNormalAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.PassCodeActivitiesBean;
import com.evritor.community.data.PassCodePushModel;
import com.evritor.community.data.RetCertificate;
import com.evritor.community.dialog.NoPassJurisdictionDialog;
import com.evritor.community.download.PassCodeActivitiesElement;
import com.evritor.community.download.PassCodeJumpElement;
import com.evritor.community.download.QRInfoElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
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
import com.evritor.community.views.glide.GlideCircleTransform;
import com.evritor.qrcode.EncodingHandler;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.onecloudmall.wende.client.R;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketHandler;

/**
 * 今日通行码
 */
public class ShowPassCodeActivity extends BaseNormalAppCompatActivity {

    /**
     * 标记
     */
    private static final String TAG = "ShowPassCodeActivity";
    /**
     * 二维码容器
     */
    @BindView(R.id.fl_pass_code_container)
    FrameLayout mFlQrCodeContainer;
    /**
     * 主题活动容器
     */
    @BindView(R.id.fl_ui_container)
    FrameLayout uiContainer;
    /**
     * @desc:二维码
     */
    @BindView(R.id.iv_qrcode_activity_show_passcode)
    ImageView ivQrcode;
    /**
     * @desc:返回首页
     */
    @BindView(R.id.iv_finish_activity_show_passcode)
    @Deprecated
    ImageView ivFinish;
    /**
     * @desc:通行码
     */
    @BindView(R.id.tv_code_activity_show_passcode)
    @Deprecated
    TextView tvCode;
    /**
     * 倒计时文本
     */
    @BindView(R.id.tv_count_down_activity_show_passcode)
    TextView tvCountDown;
    /**
     * @desc:有效期文本
     */
    @BindView(R.id.tv_definite_time_activity_show_passcode)
    @Deprecated
    TextView tvDefiniteTime;
    /**
     * @desc:进入首页的GIF动画
     */
    @BindView(R.id.iv_gif_activity_show_passcode)
    ImageView ivGif;
    /**
     * Taken from ivGif's drawable in initData, which runs before Glide loads the arrow image into
     * ivGif.
     */
    private AnimationDrawable animationDrawable;
    private PassCodeJumpElement mPassCodeJumpElement;

    /**
     * Set by the certificate response in getPassCodeQrInfo; the error path passes the last stored
     * value to showPassCodeUI with success false, where it is not read.
     */
    private RetCertificate.CertificateInfo mCertificateInfo;
    @Deprecated
    private WebSocketHandler webSocketHandler;
    /**
     * Created in initData; onDestroy disconnects it only if it reports being connected.
     */
    private WebSocketConnection mConnection;
    private QRInfoElement mQrInfoElement;
    /**
     * Created in initData and replaced by a fresh instance on every push message;
     * getThemeActivities parses its response with whichever instance is current.
     */
    private Gson mGson;

    /**
     * Created by the first successful QR draw while startTime is true; cancelled by the delayed
     * home message and in onDestroy.
     */
    private CountDownTimer closeActivityCountDownTimer;
    /**
     * Lets only the first drawn QR after creation, or after returning from another activity, start
     * a countdown; later redraws leave the running timer alone.
     */
    private boolean startTime = true;
    /**
     * Set in onPause and checked in onResume so a new pass code is forced only after the screen
     * has really been in the background.
     */
    private boolean isStoped = false;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    //进入应用时登录结果监听器
    private LoginModel.LoginStatusChangedListener listener = new LoginModel.LoginStatusChangedListener() {

        @Override
        public void onLoginStatusChanged(int oldStatus, int newStatus, String describe) {

            LoginModel.getInstance().removeLoginStatusChangedListener(listener);

            if (LoginModel.getInstance().isLogin()) {
                //设置二维码和通行码
                String code = EncodeUtil.encodeKey(CacheUtils.getUserId(), mPassCode, "A", CacheUtils.getAppVersion());
                LogUtils.e(TAG, "通行码已更新");
                new DrawPassCodeTask().execute(code);
                //开启动态码推送
                CodeConnectUtil.getInstance().closeConnection();
                CodeConnectUtil.getInstance().setCodeType(0);
                CodeConnectUtil.getInstance().openConnection();

                getThemeActivities();
            } else if (LoginModel.getInstance().isOfflineLogin()) {
                //判断是否离线登录，是则再次等待登录验证结果
                LoginModel.getInstance().addLoginStatusChangedListener(listener);
            } else {
                // Neither online nor offline login holds, so the user is sent to the login screen.
                goLoginActivity();
            }
        }

    };

    /**
     * 倒计时时间
     */
    private int countDownNumber = 0;
    /**
     * 长连接超时时间（秒）
     */
    private int webSocketTimeOutCount = 3;
    /**
     * websocket开启超时倒计时
     */
    private CountDownTimer webSocketTimeOutCountDownTimer;
    /**
     * websocket地址
     */
    private String soketUri;

    /**
     * Shown by showPassNotice whenever havePassCode is false, hidden otherwise.
     */
    @BindView(R.id.iv_pass_code_out_date)
    ImageView mIvPassCodeOutDate;

    /**
     * Made visible only after a QR bitmap has been drawn.
     */
    @BindView(R.id.layout_count_down_container)
    LinearLayout mCountDownContainer;

    /**
     * Made visible after a QR bitmap is drawn and also on a certificate request error.
     */
    @BindView(R.id.container_bottom_activity_show_passcode)
    View bottomContainer;

    //通行码获取
    private String mPassCode;

    private PassCodeRefreshElement mPassCodeRefreshElement;

    private PassCodeActivitiesElement mPassCodeActivitiesElement;
    /**
     * Message code of the delayed jump home that showPassNotice schedules and onDestroy removes.
     */
    private final int passAnimationTag = 100;

    /**
     * At most one flake view is held; startRainAnimation removes the old one before adding a new
     * one.
     */
    private FlakeView mFlakeView;
    /**
     * The countdown end, the delayed message, the back key and the close button can all call
     * gotoHomeActivity, and this flag lets only the first call start HomeActivity.
     */
    private boolean alreadSartActivity = false;

    /**
     * Set when the countdown finishes or close is tapped, so the delayed home message then does
     * nothing.
     */
    private boolean isClickFinish = false;

    /**
     * Read from the launching intent (default true) and forwarded to HomeActivity.
     */
    private boolean showUpdateDialog = true;

    /**
     * Forwarded to HomeActivity as intent extras.
     */
    private boolean jumpToGoodwelfare;
    private boolean jumpToMyPassArea;

    /**
     * Default to a valid code and no activities; getThemeActivities resets them to these values on
     * an empty, null or malformed response.
     */
    private boolean havePassCode = true;
    private boolean haveActivities = false;

    /**
     * Message of the theme-activities response when activities exist, otherwise empty.
     */
    private String activitiesDescription = "";

    /**
     * Failure text comes from the activities response when the code is out of date or from a
     * failed open push; jumpMeData is the response metadata that jumpToAnyWhere parses.
     */
    private String passFailDescription = "";
    private String jumpMeData = "";
    /**
     * Starts as the nickname-formatted notice and is replaced by the server text after a
     * successful open.
     */
    private String passSuccessDescription = "";


    /**
     * Created with type "2" in initData; dismissed before going home and in onDestroy.
     */
    private NoPassJurisdictionDialog openFailDialog;


    /**
     * Set just before onDestroy disconnects mConnection.
     */
    private boolean closeConnectionBySelf = false;

    /**
     * Becomes true on the first non-empty push text; read when the WebSocket timeout timer
     * finishes.
     */
    private boolean openWebSocketSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switch (0) {
            case 4:
                setContentView(R.layout.activity_show_pass_code_ehouse);
                break;

            //默认主题
            default:
                setContentView(R.layout.activity_show_pass_code);
                break;
        }

        ImmersionBar
                .with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // Binding must precede initData, which reads ivGif's drawable; initEvent must precede the
        // push listener, which cancels the timer it creates.
        ButterKnife.bind(this);
        initData();
        initView();
        initAnimation();
        initEvent();
        // Storing 60 here means the first drawn QR starts a 60-second timer: getActiveTime reads
        // 60 back and builds a 60000 ms countdown.
        setActiveTime(60);
        LogUtils.i(TAG, "//初始化倒计时为60s");
        // Loads the arrow image into ivGif with a circular transform, cached as the transformed
        // result on disk.
        Glide.with(this).load(R.drawable.img_arrow_up).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .transform(new GlideCircleTransform(this)).into(ivGif);

        //登录状态改变
        if (LoginModel.getInstance().isLoading()) {
            //设置二维码和通行码
            LogUtils.e(TAG, "isLoading");
            // While login is still running, drawing the code and fetching activities wait for the
            // listener.
            LoginModel.getInstance().addLoginStatusChangedListener(listener);
        } else if (LoginModel.getInstance().isLogin()) {
            LogUtils.e(TAG, "isLogin");
            // Already logged in: only the activities are fetched here, because the QR comes from
            // the updatePassCode callback below.
            getThemeActivities();
        } else if (LoginModel.getInstance().isOfflineLogin()) {
            //设置二维码和通行码
            LogUtils.e(TAG, "isOfflineLogin");
            // Offline login still needs verification, so the listener waits for the result.
            LoginModel.getInstance().addLoginStatusChangedListener(listener);
        } else {
            LogUtils.e(TAG, "isFailed");
            // Returning here skips registering the code generator and the push connection for a
            // user who is not logged in.
            goLoginActivity();
            return;
        }

        // Each new code is stored, encoded with the user id, "A" and the app version, drawn into
        // the QR off the main thread, and then reported to the server.
        GenerateCodeUtil.updatePassCode(new GenerateCodeUtil.PassCodeChangedListener() {
            @Override
            public void onPassCodeChanged(String passcode) {
                mPassCode = passcode;
                String code = EncodeUtil.encodeKey(CacheUtils.getUserId(), mPassCode, "A", CacheUtils.getAppVersion());
                LogUtils.e(TAG, "通行码已更新");
                new DrawPassCodeTask().execute(code);

                refreshPassCode();
            }
        });

        // The code type is set before the listener is attached and the connection opened.
        CodeConnectUtil.getInstance().setCodeType(0);

        CodeConnectUtil.getInstance().setCodeConnectListener(new CodeConnectUtil.CodeConnectListener() {
            @Override
            public void onFailed() {
                LogUtils.e(TAG, "onFailed");
                //连接失败，开始重连
                CodeConnectUtil.getInstance().tryReconnection();
            }

            @Override
            public void onClose(boolean bySelf) {
                LogUtils.e(TAG, "onClose:" + bySelf);
                //非主动关闭，开始重连
                if (!bySelf) {
                    CodeConnectUtil.getInstance().tryReconnection();
                }
            }

            @Override
            public void onTextMessage(String content) {
                LogUtils.i(TAG, "<<<<<<收到推送>>>>>>," + "内容为:" + content);

                try {
                    if (!TextUtils.isEmpty(content)) {
                        // The first non-empty message proves the connection works and stops the
                        // timeout timer.
                        openWebSocketSuccess = true;
                        webSocketTimeOutCountDownTimer.cancel();
                    }
                    mGson = new Gson();
                    // Empty or malformed text makes parsing return null or throw; either way the
                    // exception is caught below and the state is left unchanged.
                    PassCodePushModel passCodePushModel = mGson.fromJson(content, PassCodePushModel.class);

                    if (passCodePushModel.getAct().equals("connect")) {
                        // A "connect" message resets the success text to the nickname notice and
                        // refreshes the notice without rain or a jump home.
                        passSuccessDescription = String.format(getString(R.string.tv_pass_code_user_notice), CacheUtils.getLoginInfo().getNickName());
                        showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription
                                , false, false, true);


                    } else if (passCodePushModel.getAct().equals("openDoor")) {
                        if (passCodePushModel.getCode().equals("000")) {
                            LogUtils.i(TAG, "开门成功");
                            // Code "000" means the door opened: vibrate, take the server's
                            // description and schedule a jump home, with rain when activities
                            // exist.
                            Utils.callVibrate(ShowPassCodeActivity.this); // 调用设备震动
                            passSuccessDescription = passCodePushModel.getDescribe();
                            showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription
                                    , true, true, true);
                        } else if (passCodePushModel.getCode().equals("001")) {

                            LogUtils.i(TAG, "开门001,001：token无效");
                            // A rejected code is replaced at once by forcing a new one, and the
                            // server's reason is kept as the failure text.
                            GenerateCodeUtil.updateForce();
                            passFailDescription = passCodePushModel.getDescribe();

                            showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription
                                    , false, false, false);


                        } else {
                            LogUtils.i(TAG, "开门失败");
                            // Any other result code is handled like "001": force a new code and
                            // store the failure text, with no jump home.
                            GenerateCodeUtil.updateForce();
                            passFailDescription = passCodePushModel.getDescribe();

                            showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription
                                    , false, false, false);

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
     * Asks the server for theme activities; on a response it updates the activity and out-of-date
     * fields and redraws the notice, while on error it reports the error and leaves the fields as
     * they were.
     */
    private void getThemeActivities() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPassCodeActivitiesElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.i(TAG, "查询主题活动:" + s);

                if (!TextUtils.isEmpty(s)) {
                    try {
                        PassCodeActivitiesBean passCodeActivitiesBean = mGson.fromJson(s, PassCodeActivitiesBean.class);
                        if (passCodeActivitiesBean != null) {
                            jumpMeData = passCodeActivitiesBean.getMetaData();

                            // When activities exist, the response message becomes the activity
                            // text.
                            if (passCodeActivitiesBean.existActivities()) {
                                haveActivities = true;
                                activitiesDescription = passCodeActivitiesBean.getMsg();
                            } else {
                                activitiesDescription = "";
                                haveActivities = false;
                            }
                            // An out-of-date code hides nothing by itself; it clears havePassCode
                            // so showPassNotice shows the out-of-date image, and reuses the same
                            // message as the failure text.
                            if (passCodeActivitiesBean.passCodeOutDate()) {
                                havePassCode = false;
                                passFailDescription = passCodeActivitiesBean.getMsg();
                            } else {
                                havePassCode = true;
                            }

                        } else {
                            // A null bean falls back to the same defaults as an empty or malformed
                            // response.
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

                showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription
                        , false, false, true);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, ShowPassCodeActivity.this);
            }
        }));
    }


    /**
     * Only the out-of-date image, the rain and the delayed jump are driven here. For example, with
     * activities, rain and jumpHome set, rain starts and home follows after 4000 ms; without
     * activities and with a valid code it follows after 1000 ms; without activities and with an
     * out-of-date code, no jump is scheduled even if jumpHome is set.
     */
    private void showPassNotice(boolean haveActivities, String activitiesDescription, boolean havePassCode, String passFailDescription, String passSuccessDescription
            , boolean showRain, boolean jumpHome, boolean passSuccess) {
        //要显示的活动

        if (haveActivities) {
            if (havePassCode) {
                ViewUtil.gone(mIvPassCodeOutDate);
            } else {
                ViewUtil.visiable(mIvPassCodeOutDate);
            }

            if (showRain) {
                startRainAnimation();
            }

            if (jumpHome) {
                // With activities, the four-second delay keeps the rain on screen before leaving.
                mHandler.sendEmptyMessageDelayed(passAnimationTag, 4000);
            }

        } else {
            if (havePassCode) {
                if (passSuccess) {
                    ViewUtil.gone(mIvPassCodeOutDate);
                } else {
                    ViewUtil.gone(mIvPassCodeOutDate);
                }

                if (jumpHome) {
                    mHandler.sendEmptyMessageDelayed(passAnimationTag, 1000);
                }
            } else {
                ViewUtil.visiable(mIvPassCodeOutDate);
            }

        }
    }


    @Deprecated
    private void opConnection() {
        webSocketTimeOutCountDownTimer.start();
        LogUtils.i(TAG, "开始连接webSocket");
        try {
            mConnection.connect(soketUri, webSocketHandler);
        } catch (WebSocketException e) {
            e.printStackTrace();
            showOfflineCode();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mQrInfoElement = new QRInfoElement();
        animationDrawable = (AnimationDrawable) ivGif.getDrawable();

        mConnection = new WebSocketConnection();

        // Example: a base of SERVER_PASS_CODE_PUSH followed by "/01/" and the token forms the push
        // address.
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append(ConfigUtils.SERVER_PASS_CODE_PUSH)
                .append("/")
                .append("01")
                .append("/")
                .append(CacheUtils.getToken());

        soketUri = uriBuilder.toString();


        openFailDialog = new NoPassJurisdictionDialog(this);
        openFailDialog.setType("2");

        // The extra is read only when present, so showUpdateDialog otherwise stays true.
        if (getIntent().hasExtra("key_show_update_dialog")) {
            showUpdateDialog = getIntent().getBooleanExtra("key_show_update_dialog", true);
        }

        mPassCodeRefreshElement = new PassCodeRefreshElement();

        mPassCodeActivitiesElement = new PassCodeActivitiesElement();

        mPassCodeJumpElement = new PassCodeJumpElement();


        mGson = new Gson();

        // Formats the user's nickname into the default success text.
        passSuccessDescription = String.format(getString(R.string.tv_pass_code_user_notice), CacheUtils.getLoginInfo().getNickName());
    }

    /**
     * 初始化View
     */
    private void initView() {
    }

    /**
     * Replaces any existing flake view rather than stacking a second one; failures while creating
     * or adding it are printed and ignored.
     */
    private void startRainAnimation() {
        if (mFlakeView != null) {
            uiContainer.removeView(mFlakeView);
            mFlakeView = null;
        }

        try {
            mFlakeView = new FlakeView(this);
            uiContainer.addView(mFlakeView);
            mFlakeView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when no flake view is held, so calls after the first from the handler, close
     * and countdown end have no effect.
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

    private void initAnimation() {

    }

    /**
     * 我进入到前台，动态码自动刷新
     */
    @Override
    public void onResume() {
        // The first resume after creation finds isStoped false and so does not force a new code.
        super.onResume();
        if (isStoped) {
            GenerateCodeUtil.updateForce();
        }
        isStoped = false;
    }

    /**
     * 我进入到后台，不刷新动态码
     */
    @Override
    public void onPause() {
        super.onPause();
        isStoped = true;
    }

    /**
     * 设置属性动画
     */
    private AnimatorSet getAnimatorSet(ImageView target, float startX, float endX, float startY, float endY, int duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator X = ObjectAnimator.ofFloat(target, "translationX", startX, endX);
        X.setRepeatCount(-1);
        X.setInterpolator(new LinearInterpolator());
        ValueAnimator Y = ObjectAnimator.ofFloat(target, "translationY", startY, endY);
        Y.setRepeatCount(-1);
        Y.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(X, Y);
        animatorSet.setDuration(duration);

        return animatorSet;
    }

    @OnClick({R.id.layout_loading_status})
    public void reload() {
        if (mLoadStateView.isLoading()) {
            return;
        }
    }

    /**
     * @desc: 返回首页
     */
    @OnClick(R.id.iv_finish_activity_show_passcode)

    public void gotoHomeActivity() {
        // Rapid repeated triggers are ignored, and alreadSartActivity blocks any later call once
        // the jump has started.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (alreadSartActivity) {
            LogUtils.i(TAG, "已经跳转过主页了");
            return;
        }
        LogUtils.i(TAG, "跳转主页");

        dimissDialog();//关闭弹出的对话框

        alreadSartActivity = true;
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("key_show_update_dialog", showUpdateDialog);
        intent.putExtra("key_jump_to_good_welfare", jumpToGoodwelfare);
        intent.putExtra("key_jump_to_my_pass_area", jumpToMyPassArea);

        // Every other tracked activity is closed before HomeActivity starts, and this one finishes
        // itself afterwards.
        ActivityUtils.getInstance().exitAllExcept(this);
        startActivity(intent);
        finish();
    }

    /**
     * Sets up the WebSocket timeout: 3 seconds, logging the remaining whole seconds each second.
     */
    private void initEvent() {
        /**
         * webSocket超时计时器
         */
        webSocketTimeOutCountDownTimer = new CountDownTimer(webSocketTimeOutCount * 1000, 1000) {
            @Override
            public void onTick(long l) {
                LogUtils.d(TAG, "长连接超时剩余时间:" + (l / 1000));
            }

            @Override
            public void onFinish() {
                if (!openWebSocketSuccess) {


                }
            }
        };
    }

    /**
     * Opens the page described by jumpMeData and saves the remaining countdown seconds; e.g. 42
     * seconds left stores 42 for the next start, while 0 leaves the stored value unchanged.
     */
    private void jumpToAnyWhere() {


        ParserPushData.PushInfo pushInfo = ParserPushData.parseData(jumpMeData);

        CommonJumpUtils.jumpToPage(ShowPassCodeActivity.this, pushInfo);
        pushInfo.print();
        setActiveTime(countDownNumber);

        LogUtils.i(TAG, "点击跳转倒计时:" + countDownNumber);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-arms startTime so the next drawn QR starts a new countdown from the stored active
        // time.
        startTime = true;

    }

    @Deprecated
    private void getPassCodeQrInfo() {
        mLoadStateView.loading();
        mQrInfoElement.setFixedParams(CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<RetCertificate.CertificateInfo>(mQrInfoElement, RetCertificate.CertificateInfo.class, TAG, new Response.Listener<RetCertificate.CertificateInfo>() {
            @Override
            public void onResponse(RetCertificate.CertificateInfo certificateInfo) {
                CacheUtils.getLoginInfo().setAuditDesc(certificateInfo.getAuditDesc());
                mCertificateInfo = certificateInfo;
                showPassCodeUI(true, mCertificateInfo);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, ShowPassCodeActivity.this);
                showPassCodeUI(false, mCertificateInfo);
                ViewUtil.visiable(bottomContainer);
            }
        }));
    }

    /**
     * 更新通行ui
     *
     * @param success  是否成功
     * @param certInfo 证书信息
     */
    private void showPassCodeUI(boolean success, RetCertificate.CertificateInfo certInfo) {
        // Shows the certificate's number as text and draws its QR value.
        if (success) {
            tvCode.setText(certInfo.getQrNum());
            new DrawPassCodeTask().execute(certInfo.getQrVal());
        } else {
            mLoadStateView.loadNetWorkFail();
        }
    }

    /**
     * Like the certificate version, but it also shows the push model's expiry time.
     */
    private void showPassCodeUI(boolean success, PassCodePushModel pushModel) {
        if (success) {
            tvCode.setText(pushModel.getQrNum());
            tvDefiniteTime.setText("有效期至：" + pushModel.getLoseTime());
            new DrawPassCodeTask().execute(pushModel.getQrVal());
        } else {
            mLoadStateView.loadNetWorkFail();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back goes through gotoHomeActivity, so its guards apply; super still receives the
            // event.
            case KeyEvent.KEYCODE_BACK:
                gotoHomeActivity();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * @details: 关闭弹出dialog
     */
    private void dimissDialog() {
        // Dismisses the failure dialog only if it exists and is showing.
        if (openFailDialog != null && openFailDialog.isShowing())
            openFailDialog.dismiss();
    }


    @Override
    protected void onDestroy() {
        //关闭轮询
        LoginModel.getInstance().removeLoginStatusChangedListener(listener);
        // Removing the listener first stops a late login result from drawing codes or opening
        // connections for a destroyed screen.
        GenerateCodeUtil.destroy();
        CodeConnectUtil.getInstance().close();

        // Drops a pending jump home so it cannot run after destruction.
        mHandler.removeMessages(passAnimationTag);

        dimissDialog();
        super.onDestroy();

        MyApplication.getInstance().cancelPendingRequests(mQrInfoElement);
        MyApplication.getInstance().cancelPendingRequests(mPassCodeActivitiesElement);
        MyApplication.getInstance().cancelPendingRequests(mPassCodeRefreshElement);
        if (closeActivityCountDownTimer != null) {
            closeActivityCountDownTimer.cancel();
            closeActivityCountDownTimer = null;
        }
        // mConnection is always created in initData, so this check needs no null test;
        // closeConnectionBySelf is set before disconnecting.
        if (mConnection.isConnected()) {
            closeConnectionBySelf = true;
            mConnection.disconnect();
            mConnection = null;
        }
    }

    private void showOfflineCode() {
        // Utils.getPassCode returns a pair: index 1 is shown as text and index 0 is drawn as the
        // QR; a null result leaves the screen unchanged.
        String[] str = Utils.getPassCode(this);
        if (str != null) {
            tvCode.setText(str[1]);
            tvDefiniteTime.setText("");
            new DrawPassCodeTask().execute(str[0]);
        }
    }

    /**
     * 绘制二维码异步任务
     */
    private class DrawPassCodeTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            String qrVal = params[0];
            // The QR is rendered at 180 dp converted to pixels for this screen.
            Bitmap qrCode = EncodingHandler.createQRCode(qrVal, Utils.getDip(180, ShowPassCodeActivity.this));
            return qrCode;
        }

        @Override
        protected void onPostExecute(Bitmap qrCode) {
            super.onPostExecute(qrCode);
            LogUtils.i(TAG, "重绘通行码" + startTime);
            // A null bitmap leaves the views and the countdown untouched.
            if (qrCode != null) {
                ivQrcode.setImageBitmap(qrCode);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mFlQrCodeContainer);
                ViewUtil.visiable(mCountDownContainer);
                ViewUtil.visiable(ivQrcode);
                ViewUtil.visiable(bottomContainer);

            } else {
                return;
            }
            if (startTime) {
                startTime = false;
                countDownNumber = getActiveTime();
                tvCountDown.setText(countDownNumber + "'");

                // Example: a stored 60 gives a 60000 ms timer; the first tick at about 59999 ms
                // shows "59 '" because of integer division, and onFinish shows "0'" and goes home.
                closeActivityCountDownTimer = new CountDownTimer(countDownNumber * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        tvCountDown.setText((l / 1000) + " '");
                        countDownNumber = (int) (l / 1000);

                        LogUtils.i(TAG, "倒计时:" + countDownNumber);

                    }

                    @Override
                    public void onFinish() {
                        tvCountDown.setText("0" + "'");

                        isClickFinish = true;
                        stopRainAnimation();
                        gotoHomeActivity();
                    }
                };

                closeActivityCountDownTimer.start();
            }

        }
    }

    /**
     * Handles only the delayed jump home: unless the user already closed the screen or the
     * countdown ended, it stops the rain when activities exist, cancels the countdown and goes
     * home.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == passAnimationTag) {
                if (!isClickFinish) {
                    if (haveActivities) {
                        stopRainAnimation();
                    }
                    if (closeActivityCountDownTimer != null) {
                        closeActivityCountDownTimer.cancel();
                    }
                    gotoHomeActivity();
                }
            }
        }
    };


    /**
     * 关闭通行码页面，返回首页
     */
    @OnClick(R.id.iv_close_show_pass_code)
    public void close() {
        // Marks the close so the delayed home message skips its own jump.
        isClickFinish = true;
        stopRainAnimation();
        gotoHomeActivity();
    }

    /**
     * False marks the next refresh as manual so refreshPassCode shows a success toast;
     * refreshPassCode resets it to true.
     */
    private boolean isAuto = true;

    /**
     * 手动刷新逻辑
     */
    @OnClick(R.id.iv_refresh_pass_code_activity_show_pass_code)
    public void refresh() {
        isAuto = false;
        // Forcing an update makes GenerateCodeUtil call onPassCodeChanged, which redraws the QR
        // and calls refreshPassCode.
        GenerateCodeUtil.updateForce();
    }

    @OnClick(R.id.iv_qrcode_activity_show_passcode)
    public void clickCodeRefresh() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        //通行码有效时，点击刷新
        if (havePassCode) {

            isAuto = false;
            GenerateCodeUtil.updateForce();
        }

    }

    public static boolean saveActiveTime(Context context, int activetime) {
        // Stores the time under "TIME" in the "ActiveTime" preferences; commit writes
        // synchronously and returns whether it succeeded.
        SharedPreferences sp = context.getSharedPreferences("ActiveTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("TIME", activetime);
        return editor.commit();
    }

    public static int loadActiveTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ActiveTime", Context.MODE_PRIVATE);
        // Returns 0 when nothing has been stored yet.
        return sp.getInt("TIME", 0);
    }

    private int getActiveTime() {
        countDownNumber = loadActiveTime(ShowPassCodeActivity.this);
        // Zero or negative stored values fall back to 60 seconds.
        if (countDownNumber <= 0) {
            countDownNumber = 60;
        }
        return countDownNumber;

    }

    private void setActiveTime(int activetime) {
        countDownNumber = activetime;
        // The field is always updated but only positive values are saved, so setActiveTime(0)
        // keeps the earlier stored time.
        if (countDownNumber > 0) {
            saveActiveTime(ShowPassCodeActivity.this, activetime);
        }

    }


    private void refreshPassCode() {
        // The flag is copied before being reset, so the response callback still knows whether this
        // refresh was manual.
        boolean auto = isAuto;
        isAuto = true;

        // Sends the current pass code and passes the reply to the element's parser; the toast
        // appears only for manual refreshes.
        mPassCodeRefreshElement.setParams(mPassCode);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPassCodeRefreshElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                //解析刷新接口的数据
                mPassCodeRefreshElement.parseResponse(s);
                if (!auto) {
                    ToastUtil.shwoCenterToast(ShowPassCodeActivity.this, "刷新成功");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, ShowPassCodeActivity.this);
            }
        }));
    }

    private void goLoginActivity() {
        // A rapid repeat call returns without opening the login screen or finishing this one.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        Intent intent = Utils.getLoginOrGuideIntent(ShowPassCodeActivity.this, false, false);
        // Marks the login screen as opened because login failed here; this screen then finishes.
        intent.putExtra("key_login_fail_from_main", true);
        startActivity(intent);
        finish();
    }

}
