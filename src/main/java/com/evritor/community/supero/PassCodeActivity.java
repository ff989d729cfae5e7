/*
 * Shows a QR pass code and the door-access notice, then sends the user on to HomeActivity.
 * Whenever GenerateCodeUtil reports a new pass code, it is encoded with the user id, a display
 * flag and the app version, drawn into a bitmap off the UI thread, and sent to the server through
 * refreshPassCode. Login state at creation decides whether theme activities are queried now, after
 * a login listener fires, or whether the user is sent to login instead. Pushes from
 * CodeConnectUtil and the activities query both feed the shared fields haveActivities,
 * havePassCode and the description strings into showPassNotice. The close button, the countdown's
 * end, a delayed handler message after a successful open, and notice taps all leave through
 * gotoHomeActivity.
 */
package com.evritor.community.supero;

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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseNormalAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.PassCodeActivitiesBean;
import com.evritor.community.data.PassCodePushModel;
import com.evritor.community.dialog.NoPassJurisdictionDialog;
import com.evritor.community.download.PassCodeActivitiesElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.models.LoginModel;
import com.evritor.community.passphrase.CodeConnectUtil;
import com.evritor.community.passphrase.EncodeUtil;
import com.evritor.community.passphrase.GenerateCodeUtil;
import com.evritor.community.passphrase.PassCodeRefreshElement;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.droidflakes.FlakeView;
import com.evritor.qrcode.EncodingHandler;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.onecloudmall.wende.client.R;

/**
 * 主要功能:通行码页面
 */
public class PassCodeActivity extends BaseNormalAppCompatActivity {

    private static final String TAG = "PassCodeActivity";
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;
    @BindView(R.id.id_notice)
    View vNotice;
    @BindView(R.id.id_count_down)
    View vCountDown;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.fl_ui_container)
    FrameLayout uiContainer;
    @BindView(R.id.iv_pass_code_out_date)
    ImageView ivPassCodeOutDate;
    @BindView(R.id.iv_gif)
    ImageView ivGif;

    /**
     * Created only by startCountDown in countdown mode. It is cancelled before the handler or a
     * notice tap navigates, and again in onDestroy.
     */
    private CountDownTimer closeActivityCountDownTimer;//关闭页面计时器
    /**
     * One-shot guard, so startCountDown builds the timer at most once per activity instance.
     */
    private boolean startTime = true;//是否启动倒计时计时器
    /**
     * Countdown length in seconds. It is resolved by getActiveTime (field, then saved value, then
     * 60) and overwritten by "connect" pushes through setActiveTime.
     */
    private int countDownNumber = 0;//倒计时计时器时间
    private Gson mGson;
    /**
     * Carries only the delayed passAnimationTag message that moves to HomeActivity after a
     * successful door open.
     */
    private Handler mHandler;
    /**
     * The what-code of that delayed message. onDestroy removes it, so no navigation fires after
     * teardown.
     */
    private final int passAnimationTag = 100;

    /**
     * Registered while login is loading or offline. Each callback removes it first, and it is
     * added back only while the state is still offline.
     */
    private  LoginModel.LoginStatusChangedListener listener;
    /**
     * Set by gotoHomeActivity so HomeActivity starts at most once, even if the timer, handler and
     * buttons all fire.
     */
    private boolean alreadSartActivity = false;

    /**
     * Set by the close button and by the countdown's end. The handler checks it so a pending
     * delayed jump does nothing afterwards.
     */
    private boolean isClickFinish = false;//是否已经手动关闭
    private boolean showUpdateDialog = true;/**是否需要展示检查更新的弹框*/
    /**
     * Cleared only when the activities query reports an out-of-date pass code. It gates QR-tap
     * refreshes and the type-4 notice tap.
     */
    private boolean havePassCode = true;//是否存在有效通行码
    private boolean haveActivities = false;//是否存在主题活动
    private String activitiesDescription = "";//主题活动描述
    private String passFailDescription ="";//开门失败描述
    private String passSuccessDescription = "";//开门成功描述
    private PassCodeActivitiesElement mPassCodeActivitiesElement;

    /**
     * Notice state last set by showPassNotice: 1 activity, 2 open success, 3 open failure, 4 pass
     * code out of date, and 0 before any call. The notice click acts only on 1 and 4.
     */
    private int mNoticeType = 0;

    private FlakeView mFlakeView;
    private NoPassJurisdictionDialog openFailDialog;
    private AnimationDrawable animationDrawable;
    /**
     * Passed to HomeActivity as an extra. Set only when the activity notice is tapped.
     */
    private boolean jumpToGoodwelfare;
    /**
     * Passed to HomeActivity as an extra. Set only when the out-of-date notice is tapped.
     */
    private boolean jumpToMyPassArea;
    /**
     * Read from the intent, default true. It picks the countdown layout over the back button, "A"
     * or "B" in the encoded key, code type 0 or 1 on the connection, and what the back key does.
     */
    private boolean showCountDownView = false;
    /**
     * Set in onPause and consumed in onResume, so coming back forces a fresh pass code.
     */
    private boolean isStoped = false;

    /**是否是自动刷新*/
    private boolean isAuto = true;
    /**
     * Request element for reporting a pass code. setParams is called with the current code before
     * each request, and onDestroy cancels its pending requests.
     */
    private PassCodeRefreshElement mPassCodeRefreshElement;
    /**
     * Latest code from GenerateCodeUtil. It feeds the QR encoding and the refresh request.
     */
    private String mPassCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView, because its startCountDown writes to tvCountDown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_code);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        initAnimation();
        // While loading or offline, the listener defers the activities query. When logged in, it
        // runs at once.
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
            // The return skips pass-code generation and the connection, since this activity
            // finishes here.
            goLoginActivity();
            return;
        }
        // Each new code is encoded, turned into a QR bitmap by DrawPassCodeTask, then reported by
        // refreshPassCode.
        GenerateCodeUtil.updatePassCode(new GenerateCodeUtil.PassCodeChangedListener() {
            @Override
            public void onPassCodeChanged(String passcode) {
                mPassCode = passcode;
                String code = EncodeUtil.encodeKey(CacheUtils.getUserId(), mPassCode, showCountDownView ? "A" : "B", CacheUtils.getAppVersion());
                LogUtils.e(TAG, "pass code changed");
                new DrawPassCodeTask().execute(code);
                // refreshPassCode reads isAuto and resets it, so a manual refresh shows its toast
                // once.
                refreshPassCode();
            }
        });
        // The code type must be set before openConnection below. The login listener repeats the
        // close, set and open sequence with the same type.
        CodeConnectUtil.getInstance().setCodeType(showCountDownView ? 0 : 1);
        CodeConnectUtil.getInstance().setCodeConnectListener(new CodeConnectUtil.CodeConnectListener() {
            @Override
            public void onFailed() {
                // Every failure triggers a reconnection attempt. onClose reconnects only when
                // bySelf is false.
                LogUtils.e(TAG, "onFailed");
                CodeConnectUtil.getInstance().tryReconnection();
            }

            @Override
            public void onClose(boolean bySelf) {
                LogUtils.e(TAG, "onClose:" + bySelf);
                if (!bySelf) {//不是自己主动关闭的,重连
                    CodeConnectUtil.getInstance().tryReconnection();
                }
            }

            @Override
            public void onTextMessage(String payload) {
                LogUtils.i(TAG,"<<<<<<收到推送>>>>>>,内容为:"+payload);
                try {
                    if (!TextUtils.isEmpty(payload)) {
                    }
                    // A null payload or a missing act or code field throws inside this try. The
                    // catch at the end swallows it, leaving the screen unchanged.
                    PassCodePushModel passCodePushModel = mGson.fromJson(payload, PassCodePushModel.class);
                    if (passCodePushModel.getAct().equals("connect")) {
                        // The countdown already started in initView, so the time mainly reaches
                        // the saved value that later launches read through getActiveTime.
                        setActiveTime(passCodePushModel.getActiveTime());
                        //连接完成
                        passSuccessDescription = String.format(getString(R.string.tv_pass_code_user_notice), CacheUtils.getLoginInfo().getNickName());
                        //首先判断是否存在,是否有进行中的主题活动
                        showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription,
                                passSuccessDescription, false,false,true);
                    } else if (passCodePushModel.getAct().equals("openDoor")) {
                        //表示开门
                        if (passCodePushModel.getCode().equals("000")) {
                            //开门成功，震动,显示开门成功信息
                            Utils.callVibrate(PassCodeActivity.this);
                            // Success shows the pushed text and passes showRain and jumpHome as
                            // true. The jump waits 4000 ms with an activity and 1000 ms without
                            // one. No jump happens when the pass code is out of date.
                            passSuccessDescription = passCodePushModel.getDescribe();
                            //首先判断是否存在,是否有进行中的主题活动
                            showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, true,true,true);

                        } else if (passCodePushModel.getCode().equals("001")) {
                            //表示开门失败
                            GenerateCodeUtil.updateForce();
                            // Failure forces a new pass code and shows the pushed text without a
                            // jump. Codes other than "000" and "001" take this same path.
                            passFailDescription = passCodePushModel.getDescribe();
                            showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription, false,false,false);
                        } else {
                            LogUtils.i(TAG,"开门失败");
                            GenerateCodeUtil.updateForce();
                            passFailDescription = passCodePushModel.getDescribe();
                            showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription, passSuccessDescription,false,false,false);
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
     * 初始化数据
     */
    private void initData() {
        // When the extra is missing, this defaults to true, so the countdown layout is shown.
        showCountDownView = getIntent().getBooleanExtra("key_show_passcode_countdown", true);
        // Overridden only when present, so the default of true survives a missing extra.
        if (getIntent().hasExtra("key_show_update_dialog")) {
            showUpdateDialog = getIntent().getBooleanExtra("key_show_update_dialog", true);
        }
        mPassCodeRefreshElement = new PassCodeRefreshElement();
        mPassCodeActivitiesElement = new PassCodeActivitiesElement();
        mGson = new Gson();
        // The default success text greets the user by nickname. Each "connect" push sets it again.
        passSuccessDescription = String.format(getString(R.string.tv_pass_code_user_notice), CacheUtils.getLoginInfo().getNickName());
        listener = new LoginModel.LoginStatusChangedListener() {
            @Override
            public void onLoginStatusChanged(int before, int after, String describe) {
                // Removing first avoids duplicate registrations. The offline branch adds the
                // listener back to keep waiting.
                LoginModel.getInstance().removeLoginStatusChangedListener(listener);
                if (LoginModel.getInstance().isLogin()) {
                    // Once online, this redraws the code, restarts the connection with the right
                    // type and queries activities. That is the same work onCreate does for a user
                    // who is already logged in.
                    String code = EncodeUtil.encodeKey(CacheUtils.getUserId(), mPassCode, showCountDownView ? "A" : "B", CacheUtils.getAppVersion());
                    LogUtils.e(TAG, "pass code redrawn after login");
                    new DrawPassCodeTask().execute(code);
                    CodeConnectUtil.getInstance().closeConnection();
                    CodeConnectUtil.getInstance().setCodeType(showCountDownView ? 0 : 1);
                    CodeConnectUtil.getInstance().openConnection();
                    getThemeActivities();
                } else if (LoginModel.getInstance().isOfflineLogin()) {
                    LoginModel.getInstance().addLoginStatusChangedListener(listener);
                }else {
                    goLoginActivity();
                }
            }
        };

        // Created on the UI thread in onCreate, so handleMessage runs there and may touch views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Ignored after a manual close or the countdown's end, so the user is not
                // navigated twice.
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

    }

    /**
     * 初始化页面
     */
    private void initView() {
        // Dismissed in dimissDialog before leaving for home and in onDestroy.
        openFailDialog = new NoPassJurisdictionDialog(this);
        openFailDialog.setType("2");
        ivNotice.setImageResource(R.drawable.pic_smile);
        // Greets the user by nickname until the activities query or a push replaces the text.
        tvNotice.setText(String.format(getString(R.string.tv_pass_code_user_notice), CacheUtils.getLoginInfo().getNickName()));
        // In countdown mode there is no back button. The user leaves through close, the timer or a
        // notice tap.
        if (showCountDownView) {
            ViewUtil.gone(btnBack);
            ViewUtil.visiable(vCountDown);
            startCountDown();//开启倒计时
        } else {
            ViewUtil.visiable(btnBack);
            ViewUtil.gone(vCountDown);
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without starting HomeActivity, unlike the close button.
                finish();
            }
        });

        vNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are ignored.
                if (!Utils.isFastDoubleClick() ) {
                    // Type 1 opens home with the welfare jump, and type 4 opens it with the
                    // pass-area jump only while the pass code is invalid. Types 0, 2 and 3 do
                    // nothing.
                    if (mNoticeType == 1) {
                        //表示有主题活动
                        if (closeActivityCountDownTimer != null){
                            closeActivityCountDownTimer.cancel();
                        }
                        jumpToGoodwelfare = true;
                        stopRainAnimation();
                        gotoHomeActivity();
                    }else if (mNoticeType == 4){
                        //表示有通行码过期
                        if (!havePassCode) {
                            jumpToMyPassArea = true;
                            stopRainAnimation();
                            gotoHomeActivity();
                        }
                    }
                }
            }
        });

    }

    private void initAnimation(){
        // The layout must give ivGif an AnimationDrawable, or this cast throws. onDestroy stops
        // it.
        animationDrawable = (AnimationDrawable) ivGif.getDrawable();
        animationDrawable.start();
    }

    /**
     * 获取主题活动前置
     */
    private void getThemeActivities(){
        // Queued under mPassCodeActivitiesElement so onDestroy can cancel it by that element.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPassCodeActivitiesElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.i(TAG,"查询主题活动:"+s);
                // An empty body, a null bean or a JSON syntax error all reset to the defaults: no
                // activity, a valid pass code and empty texts.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        PassCodeActivitiesBean passCodeActivitiesBean = mGson.fromJson(s, PassCodeActivitiesBean.class);
                        if (passCodeActivitiesBean != null) {
                            if (passCodeActivitiesBean.existActivities()) {
                                //存在有效活动
                                haveActivities = true;
                                activitiesDescription = passCodeActivitiesBean.getMsg();
                            } else {
                                activitiesDescription = "";
                                haveActivities = false;
                            }
                            // The same getMsg text serves as the activity description and as the
                            // failure description, depending on which flag is set.
                            if (passCodeActivitiesBean.passCodeOutDate()) {
                                //通行码过期
                                havePassCode = false;
                                passFailDescription = passCodeActivitiesBean.getMsg();
                            } else {
                                //有通行码
                                havePassCode = true;
                            }
                        } else {
                            activitiesDescription = "";
                            haveActivities = false;
                            havePassCode = true;
                            passFailDescription = "";
                        }
                    }catch (JsonSyntaxException e){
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
                // Called with showRain false, jumpHome false and passSuccess true. Example: an
                // activity gives a heart and the activity text, a valid code with no activity
                // gives a smile and the success text, and an out-of-date code gives a caveat and
                // the failure text.
                showPassNotice(haveActivities, activitiesDescription, havePassCode, passFailDescription,
                        passSuccessDescription, false,false,true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On error the fields and the notice keep their previous values.
                VolleyErrorHelper.handleError(volleyError, PassCodeActivity.this);
            }
        }));
    }

    /**
     * 初始化页面信息
     * @param haveActivities
     * @param activitiesDescription
     * @param havePassCode
     * @param passFailDescription
     * @param passSuccessDescription
     * @param showRain
     * @param jumpHome
     * @param passSuccess 开门成功失败显示:true为成功，false为失败
     */
    private void showPassNotice(boolean haveActivities, String activitiesDescription, boolean havePassCode,
                                String passFailDescription, String passSuccessDescription, boolean showRain,boolean jumpHome,boolean passSuccess){
        // Precedence is activity first, then a valid pass code, then out of date. The parameters
        // shadow the fields of the same names.
        if (haveActivities) {
            //点亮规则:存在活动便点亮
            mNoticeType = 1;
            ivNotice.setImageResource(R.drawable.pic_heart);
            tvNotice.setText(activitiesDescription);
            if (havePassCode) {
                ViewUtil.gone(ivPassCodeOutDate);
            } else {
                ViewUtil.visiable(ivPassCodeOutDate);
            }
            if (showRain){
                startRainAnimation();
            }
            if (jumpHome) {
                // The longer 4000 ms delay leaves the rain visible before the delayed message
                // sends the user home.
                mHandler.sendEmptyMessageDelayed(passAnimationTag, 4000L);
            }
        } else if (havePassCode) {
            //常规状态点亮规则:有通行码
            if (passSuccess) {
                /**开门成功*/
                mNoticeType = 2;
                ivNotice.setImageResource(R.drawable.pic_smile);
                tvNotice.setText(passSuccessDescription);
            }else {
                /**开门失败*/
                mNoticeType = 3;
                ivNotice.setImageResource(R.drawable.pic_smile);
                tvNotice.setText(passFailDescription);
            }
            if (jumpHome){
                // Without an activity, the success jump comes after 1000 ms.
                mHandler.sendEmptyMessageDelayed(passAnimationTag, 1000L);
            }
        } else {
            //无效状态点亮规则:通行码失效
            ViewUtil.visiable(ivPassCodeOutDate);
            mNoticeType = 4;
            ivNotice.setImageResource(R.drawable.pic_caveat);
            tvNotice.setText(passFailDescription);
        }
    }

    private void startRainAnimation(){
        // The previous rain view is removed first, so repeated successes don't stack views.
        if (mFlakeView != null) {
            uiContainer.removeView(mFlakeView);
            mFlakeView = null;
        }
        try {
            mFlakeView = new FlakeView(this);
            uiContainer.addView(mFlakeView);
            mFlakeView.resume();
        }catch (Exception e){
            // If the rain view fails to build, the error is logged and the screen stays without
            // rain.
            e.printStackTrace();
        }
    }

    private void stopRainAnimation(){
        // Does nothing when no rain view exists, so callers invoke it without checking.
        if (mFlakeView != null) {
            mFlakeView.onDestory();
            if (uiContainer != null) {
                uiContainer.removeView(mFlakeView);
            }
            mFlakeView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStoped){
            // Forcing an update after a pause makes the listener redraw the QR and report the new
            // code.
            GenerateCodeUtil.updateForce();
        }
        isStoped = false;
    }

    @Override
    public void onPause(){
        super.onPause();
        isStoped = true;
    }

    /**
     * 重写按键事件,监听返回键
     *
     * @param keyCode
     * @param event
     * @return
     */

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Countdown mode goes home instead of just finishing. The key event is still
                // passed to super.
                if (showCountDownView) {
                    this.gotoHomeActivity();
                }else {
                    finish();
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 关闭对话框
     */
    private void dimissDialog() {
        // Dismisses only when the dialog is showing.
        if (openFailDialog != null && openFailDialog.isShowing()) {
            openFailDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        // Teardown stops the login listener, code generation and the connection, drops the pending
        // jump message, and cancels both request elements and the timer.
        LoginModel.getInstance().removeLoginStatusChangedListener(listener);
        GenerateCodeUtil.destroy();
        CodeConnectUtil.getInstance().close();
        mHandler.removeMessages(passAnimationTag);
        dimissDialog();
        super.onDestroy();
        MyApplication.getInstance().cancelPendingRequests(mPassCodeActivitiesElement);
        MyApplication.getInstance().cancelPendingRequests(mPassCodeRefreshElement);
        if (closeActivityCountDownTimer != null) {
            closeActivityCountDownTimer.cancel();
            closeActivityCountDownTimer = null;
        }
        // animationDrawable was set in initAnimation, which runs on every path through onCreate.
        animationDrawable.stop();
        animationDrawable = null;
    }

    private class DrawPassCodeTask extends AsyncTask<String, Void,Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // params[0] is the encoded key built in the pass-code or login listener.
            String qrVal = params[0];
            final Bitmap qrCode;
            // The QR side is 220 dp converted to pixels.
            qrCode = EncodingHandler.createQRCode(qrVal, Utils.getDip(220, PassCodeActivity.this));
            return qrCode;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap leaves the previous QR image in place.
            if (bitmap != null) {
                ivQrCode.setImageBitmap(bitmap);
            }
        }
    }

    @OnClick(R.id.btn_close)
    public void close() {
        // Setting isClickFinish first stops any pending delayed jump from navigating again.
        isClickFinish = true;
        stopRainAnimation();
        gotoHomeActivity();
    }

    @OnClick(R.id.btn_refresh)
    public void refresh() {
        // Clearing isAuto makes the request that follows the forced update show the "refresh
        // succeeded" toast.
        isAuto = false;
        GenerateCodeUtil.updateForce();
    }

    @OnClick(R.id.iv_qrcode)
    public void clickCodeRefresh() {
        // A QR tap refreshes only while the pass code is valid and the tap is not a fast repeat.
        if (!Utils.isFastDoubleClick()) {
            if (havePassCode){
                isAuto = false;
                GenerateCodeUtil.updateForce();
            }
        }
    }
    /**
     * 保存活动时间
     *
     * @param context
     * @param activetime
     * @return
     */
    public static boolean saveActiveTime(Context context, int activetime) {
        // Private preferences file "ActiveTime", key "TIME".
        SharedPreferences sp = context.getSharedPreferences("ActiveTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("TIME", activetime);
        // commit writes synchronously and returns whether it succeeded.
        return editor.commit();
    }

    /**
     * 加载活动时间
     *
     * @param context
     * @return
     */
    public static int loadActiveTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ActiveTime", Context.MODE_PRIVATE);
        // Returns 0 when nothing was saved.
        return sp.getInt("TIME", 0);
    }

    /**
     * 倒计时数字
     *
     * @return
     */
    private int getActiveTime() {
        // Example: with the field at 0 and a saved value of 45, the result is 45. With nothing
        // saved it stays 0, so the next check makes it 60.
        if (countDownNumber <= 0) {
            countDownNumber = loadActiveTime(this);
        }
        if (countDownNumber <= 0) {
            countDownNumber = 60;
        }
        return countDownNumber;
    }

    private void setActiveTime(int time) {
        this.countDownNumber = time;
        // A non-positive time still replaces the field but is not saved, so the last positive
        // saved value survives.
        if (time > 0) {
            saveActiveTime(this, time);
        }
    }
    private void refreshPassCode() {
        // Captured before the reset, so only the request right after a manual refresh shows the
        // toast.
        final boolean auto = this.isAuto;
        this.isAuto = true;
        mPassCodeRefreshElement.setParams(mPassCode);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPassCodeRefreshElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The element parses the response itself. Errors go to the shared Volley error
                // handler.
                mPassCodeRefreshElement.parseResponse(s);
                if (!auto){
                    ToastUtil.shwoCenterToast(PassCodeActivity.this, "刷新成功");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, PassCodeActivity.this);
            }
        }));
    }
    /**
     * 启动登录页面
     */
    private void goLoginActivity() {
        // A fast repeated call returns without opening login.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        Intent intent = Utils.getLoginOrGuideIntent(this, false, false);
        intent.putExtra("key_login_fail_from_main",true);
        startActivity(intent);
        finish();
    }

    /**
     * 显示主界面
     */
    private void gotoHomeActivity() {
        if (!Utils.isFastDoubleClick()) {
            // Blocks a second start even when the calls are not fast repeats.
            if (alreadSartActivity) {
                return;
            }
            dimissDialog();
            alreadSartActivity = true;
            Intent it = new Intent(this, HomeActivity.class);
            it.putExtra("key_show_update_dialog", showUpdateDialog);
            it.putExtra("key_jump_to_good_welfare", jumpToGoodwelfare);
            it.putExtra("key_jump_to_my_pass_area", jumpToMyPassArea);
            // Other activities are closed, then HomeActivity is started and this one finishes.
            ActivityUtils.getInstance().exitAllExcept(this);
            startActivity(it);
            finish();
        }
    }

    /**
     * 开启倒计时
     */
    private void startCountDown(){
        // Example: 60 seconds shows "60'". Each second shows the remainder, such as "59 '". On
        // finish it shows "0'", sets isClickFinish, stops the rain and goes home.
        if (startTime) {
            startTime = false;
            countDownNumber = getActiveTime();
            tvCountDown.setText(countDownNumber + "'");
            closeActivityCountDownTimer = new
                    CountDownTimer(countDownNumber * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvCountDown.setText(millisUntilFinished / 1000+" '");
                        }

                        @Override
                        public void onFinish() {
                            tvCountDown.setText("0'");
                            isClickFinish = true;
                            stopRainAnimation();
                            gotoHomeActivity();
                        }
                    };
            closeActivityCountDownTimer.start();
        }
    }

}
