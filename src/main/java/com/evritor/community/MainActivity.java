/*
 * Launch screen that gates startup on a one-time consent dialog, then sets up push, third-party
 * SDKs and the saved-account login before routing to home, login or the guide screen. onCreate (or
 * the consent dialogs) calls initSdk and then initView; initView parses any push payload,
 * registers for EventBus and calls startMainWork, which runs initData, then initEvent, then starts
 * the three-second countdown. The countdown's second tick and the login listener read the shared
 * mUser/mPwd and LoginModel state to pick a destination, and onFinish sends the user home if
 * nothing routed earlier. mTimer, listener and the alreadyGoHome/alreadyGoLogin flags are shared
 * between these callbacks, and onDestroy tears them down.
 */
package com.evritor.community;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.SDKInitializer;
import com.evritor.community.app.MyApplication;
import com.evritor.community.crash.CustomActivityOnCrash;
import com.evritor.community.data.RetLogin;
import com.evritor.community.download.LoginElement;
import com.evritor.community.download.UpdateInfoElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeActivity;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.home.ShowPassCodeActivity;
import com.evritor.community.individuation.ehouse.CommonPassCodActivity;
import com.evritor.community.login.AgreementActivity;
import com.evritor.community.models.FunctionCacheUtil;
import com.evritor.community.models.LoginCacheUtil;
import com.evritor.community.models.LoginModel;
import com.evritor.community.passphrase.GenerateCodeUtil;
import com.evritor.community.push.ParserPushData;
import com.evritor.community.push.PushNotification;
import com.evritor.community.push.SoundUtils;
import com.evritor.community.share.ShareAdapter;
import com.evritor.community.utils.ActivityUtils;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LanguageUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.views.fresco.ImagePipelineConfigFactory;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.onecloudmall.wende.client.R;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * 主入口
 */
public class MainActivity extends BaseNormalActivity {
    //Activity Log常量
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * 权限请求码
     */
    private final int PERMESSION_LOCATION = 100;
    /**
     * Guards startMainWork so that a second call, such as the one from onActivityResult, does
     * nothing.
     */
    private boolean starMainWokr = false;
    private LoginElement mLoginElement;
    private UpdateInfoElement mUpdateInfoElement;
    private String latestAppVersion;
    private String currentAppVersion;
    /**
     * Set only by loginAccount: 1 after a successful response, 2 after a server status error, 3
     * after any other error that arrives while countDownSec is still 7 or more.
     */
    private int loginStatus = 0;
    /**
     * Saved account name and password, copied from Utils.getAccountInfo in initData; both must be
     * non-empty for the countdown to wait on a login instead of going to the guide screen.
     */
    private String mUser;
    private String mPwd;
    private CountDownTimer mTimer;
    private int count;
    /**
     * Listener added to LoginModel only while a login is still loading at the second tick; it
     * removes itself on its first callback, so it routes at most once.
     */
    private LoginModel.LoginStatusChangedListener listener;
    /**
     * Whole seconds left on the countdown, written on each tick. It starts at 10 so that a login
     * response arriving before the first tick is below neither threshold in loginAccount.
     */
    private long countDownSec = 10;

    /**
     * Read by jumpToHome and gotoHomeActivity to send a launch from a notification straight to
     * HomeActivity, skipping the pass code screen.
     */
    private boolean isStartFromPush;
    /**
     * Bound to the thread that creates the activity; message 0 cancels the countdown. The tick
     * handler cancels the timer directly and also posts 0, so a tick already queued still sees the
     * cancel.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Stops gotoHomeActivity from starting HomeActivity more than once when several callbacks
     * race.
     */
    private boolean alreadyGoHome = false;
    protected boolean alreadyGoLogin = false;
    /**
     * Set by checkUpdate when the server reports update code "001"; jumpToHome then skips the pass
     * code screen and opens HomeActivity.
     */
    private boolean mustUpdate = false;
    private boolean isFirstUse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // The "isFirstUse" preference defaults to true, so the consent dialog shows until the user
        // agrees once; nothing else is initialized before that.
        SharedPreferences preferences = getSharedPreferences("isFirstUse", MODE_PRIVATE);
        isFirstUse = preferences.getBoolean("isFirstUse", true);
        if (isFirstUse) {
            new AgreementDialog(this, generateSp("请您务必审慎阅读、充分理解“用户协议和隐私政策”各条款，包括但不限于：为了向您提供服务，我们需要收集你的设备、定位等信息及申请存储、相机等权限。\n\n您可阅读《用户协议和隐私政策》了解详细信息。\n\n如您同意，请点击“同意”开始接受我们的服务。\n"), null, "用户协议和隐私政策")
                    .setBtName("同意", "不同意").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_dialog_no:
                            disagree();
                            break;
                        case R.id.tv_dialog_ok:
                            // commit writes synchronously, so the flag is stored before the SDKs
                            // start; a crash during startup will not bring the dialog back.
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("isFirstUse", false);
                            editor.commit();
                            initSdk();
                            initView();
                            break;
                    }
                }
            }).show();
        } else {
            initSdk();
            initView();
        }


    }

    /**
     * Second chance after a refusal: agreeing runs the same path as the first dialog, refusing
     * again finishes the activity without any SDK having been started.
     */
    private void disagree() {
        SharedPreferences preferences = getSharedPreferences("isFirstUse", MODE_PRIVATE);
        isFirstUse = preferences.getBoolean("isFirstUse", true);
        new AgreementDialog(this, generateSp("您需要同意用户协议和隐私政策后才能使用文德APP。\n\n如您不同意，很遗憾我们无法为您提供服务。\n\n你可通过阅读《用户协议和隐私政策》了解详细信息\n"), null, "用户协议和隐私政策")
                .setBtName("同意并使用", "不同意并退出").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_dialog_no:
                        finish();
                        break;
                    case R.id.tv_dialog_ok:
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("isFirstUse", false);
                        editor.commit();
                        initSdk();
                        initView();
                        break;
                }
            }
        }).show();
    }

    /**
     * Initializes the push SDK in every process, creates the notification channel on Android O and
     * later, and runs the rest of the setup only when the current process name equals the package
     * name.
     */
    private void initSdk() {
        PushManager.getInstance().initialize(this.getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建通知管理器
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);

            // 通知渠道的id
            String id = "ygwe";
            // 用户可以看到的通知渠道的名字
            CharSequence name = "notification";
            // High importance lets notifications on this channel make sound and show as heads-up.
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // 创建通知渠道
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.enableLights(true);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.setLightColor(Color.RED);
            // Plays the app's raw "qqqq" sound resource; passing null audio attributes leaves the
            // platform defaults.
            mChannel.setSound(Uri.parse("android.resource://" + getPackageName() + "/raw/qqqq"), null);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            // Durations in milliseconds: the first value is the delay before vibrating, then off
            // and on periods alternate, giving about 2.8 seconds in total.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            //最后在notificationmanager中创建该通知渠道
            mNotificationManager.createNotificationChannel(mChannel);
        }
        LogUtils.e("MM", "app onCreate!");

        String REAL_PACKAGE_NAME = getPackageName();
        // If the pid is not found, processName is null and initAppForMainProcess is skipped, so
        // LoginModel and the other SDKs stay uninitialized in that process.
        String processName = getProcessName(this, android.os.Process.myPid());
        if (processName != null) {
            LogUtils.e("MM", "app onCreate:" + processName);
            boolean defaultProcess = processName.equals(REAL_PACKAGE_NAME);
            if (defaultProcess) {
                initAppForMainProcess();
            }
        }
    }

    /**
     * Sets up language, crash handling, sounds, push notifications, image loading, fonts, maps,
     * Fresco, analytics, sharing, HTTP and the cache helpers. It then starts a login in the
     * background when a saved account has both a name and a password, so the login may already be
     * loading when the countdown checks it.
     */
    private void initAppForMainProcess() {
        LanguageUtils.initLanguage(getApplicationContext());
        CustomActivityOnCrash.install(getApplicationContext());
        SoundUtils.getInstance().init(getApplicationContext());
        PushNotification.init(getApplicationContext());
        initImageLoader();
        initTypefaceCollection();
        SDKInitializer.initialize(getApplicationContext());
        initFresco();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        ShareAdapter.initConfig();
        ShareAdapter.initConfig();
        OkHttpUtils.getInstance().debug("community");
        CacheUtils.setAppVersion(Utils.getVersionName(getApplicationContext()));
        FunctionCacheUtil.init(getApplicationContext());
        LoginModel.getInstance().init(getApplicationContext());

        GenerateCodeUtil.init(getApplicationContext());

        // Expected to hold the account at index 0 and the password at index 1; an empty string in
        // either slot skips the automatic login.
        String[] user = Utils.getAccountInfo(getApplicationContext());
        if (user != null && user[0] != null && !user[0].equals("") && user[1] != null
                && !user[1].equals("")) {
            LoginModel.getInstance().login(user[0], user[1]);
        }
    }

    /**
     * Finds the name of the process with the given pid among the running app processes; returns
     * null when the system returns no list or no entry matches.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * 图片加载初始化
     */
    private void initImageLoader() {
        // The disk cache lives in this subfolder of the app's own cache directory, so it is
        // separate from Fresco's cache.
        File cacheDir = StorageUtils.getOwnCacheDirectory(this, "EvriTor/Community/Cache/ImageLoder");
        // Caps decoded images at 480x800 in memory and uses one low-priority thread (NORM_PRIORITY
        // 5 minus 2 = 3). It keeps one size per image, holds weak references up to 2 MiB, limits
        // the disk cache to 100 files named by MD5 of the URL, and loads the newest requests
        // first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(1)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new WeakMemoryCache()).memoryCacheSize(2 * 1024 * 1024)
                .diskCacheFileCount(100).diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheSize(MyApplication.CACHE_SIZE_100_MEGABYTES)
                .tasksProcessingOrder(QueueProcessingType.LIFO).imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)超时时间
                .writeDebugLogs()
                .build();
        // Must run before any ImageLoader display call elsewhere in the app, otherwise those calls
        // fail because the loader is not configured.
        ImageLoader.getInstance().init(config);
    }

    private void initTypefaceCollection() {
        // Makes the bundled font the default for all text inflated through Calligraphy, with
        // per-view override through the fontPath attribute.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/LantingXihei.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    private void initFresco() {
        // Fresco is backed by an OkHttp image pipeline built from the app's own factory.
        Fresco.initialize(this, ImagePipelineConfigFactory.getOkHttpImagePipelineConfig(this));
    }

    private void initView() {
        LogUtils.i(TAG, "MainActivity onCreate...");
        //个推调试日志
        PushManager.getInstance().setDebugLogger(MainActivity.this, new IUserLoggerInterface() {
            @Override
            public void log(String s) {
                Log.i("PUSH_LOG", s);
            }
        });

        // Logs the launch intent as a URI string, including extras, to help trace push launches.
        String data = getIntent().toUri(1);
        LogUtils.i(TAG, "消息推送() data=" + data);

        LogUtils.i("消息推送", "onReceive() data=" + getIntent().getStringExtra("params"));
        String params = getIntent().getStringExtra("params");
        LogUtils.i("消息推送", "onReceive() data=" + params);
        // A "params" extra means a notification launched the screen; the parsed payload is cached
        // so jumpToHome can see it and skip the pass code screen.
        if (params != null) {
            ParserPushData.PushInfo pushInfo = ParserPushData.parseData(params);
            CacheUtils.setPushInfo(pushInfo);
            LogUtils.i("CacheUtils", "onReceive() data=" + CacheUtils.getPushInfo().getH5Url());
        }
        // Registration is needed for onEvent(HomeRefreshEvent) to be delivered; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Inherited flags from the base activity are reset here before the countdown starts.
        clearToast = false;
        checkToken = false;

        startMainWork();

    }

    /**
     * 启动首页
     */
    private void startMainWork() {
        // Order matters: initData loads the credentials, initEvent builds mTimer and the listener,
        // and only then can the timer start.
        if (!starMainWokr) {
            starMainWokr = true;
            String deviceId = null;
            LogUtils.i(TAG, "deviceId:" + deviceId);
            initData();
            initEvent();
            mTimer.start();
            // Starts a login only if none has begun yet, so it does not duplicate the one started
            // in initAppForMainProcess.
            if (!TextUtils.isEmpty(mUser) && !TextUtils.isEmpty(mPwd)) {
                if (LoginModel.getInstance().isNone()) {
                    LoginModel.getInstance().login(mUser, mPwd);
                }
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Push switch values: -1 means never set, so 1 is stored and push is turned on; 0 turns
        // push off; 1 turns it on; any other value changes nothing.
        PushManager.getInstance().initialize(getApplicationContext());
        int onOff = Utils.getPushSwitch(this);
        if (onOff == -1) {
            Utils.setPushSwitch(this, 1);
            PushManager.getInstance().turnOnPush(getApplicationContext());
        } else if (onOff == 0) {
            PushManager.getInstance().turnOffPush(getApplicationContext());
        } else if (onOff == 1) {
            PushManager.getInstance().turnOnPush(getApplicationContext());
        }
        String[] user = Utils.getAccountInfo(this);
        mUser = user[0];
        mPwd = user[1];

        mLoginElement = new LoginElement();
        mUpdateInfoElement = new UpdateInfoElement();
        com.github.mikephil.charting.utils.Utils.init(this);
    }


    /**
     * Highlights every occurrence of the agreement title in the dialog text with a clickable span
     * that opens AgreementActivity. For example, a text with one occurrence gets one span, the
     * next search starts at its end, returns -1, and the loop stops.
     */
    private SpannableString generateSp(String content) {

        String high_light_1 = "《用户协议和隐私政策》";

        SpannableString spannableString = new SpannableString(content);
        int startIndex = 0;
        while (true) {
            int indexOf = content.indexOf(high_light_1, startIndex);
            if (indexOf > -1) {
                int end = indexOf + high_light_1.length();

                // Red text in both the normal and pressed states on a white background, so the
                // link looks the same when tapped.
                spannableString.setSpan(new QMUITouchableSpan(getResources().getColor(com.alibaba.sdk.android.R.color.red), getResources().getColor(com.alibaba.sdk.android.R.color.red),
                                getResources().getColor(R.color.theme_white), getResources().getColor(R.color.theme_white)) {
                            @Override
                            public void onSpanClick(View widget) {
                                widget.setBackgroundColor(Color.WHITE);
                                LogUtils.d("点击了：", content);
                                Intent intent = new Intent(MainActivity.this, AgreementActivity.class);
                                MainActivity.this.startActivity(intent);

                            }
                        },
                        indexOf, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                startIndex = end;
            } else {
                break;
            }
        }

        return spannableString;
    }

    /**
     * 初始化事件
     */
    private void initEvent() {

        // Used when the login is still loading at the second tick: the first status change cancels
        // the countdown and routes to home if the user is logged in online or offline, otherwise
        // to login.
        listener = new LoginModel.LoginStatusChangedListener() {

            @Override
            public void onLoginStatusChanged(int statusBefore, int statusAfter, String describe) {
                LogUtils.e("MM", "onLoginStatusChanged:" + statusBefore + "," + statusAfter + "," + describe);
                mTimer.cancel();
                LoginModel.getInstance().removeLoginStatusChangedListener(listener);
                if (LoginModel.getInstance().isLogin() || LoginModel.getInstance().isOfflineLogin()) {
                    // A stored pass code selects the non-first-login path; otherwise jumpToHome is
                    // told this is a first login.
                    if (GenerateCodeUtil.hasPassCode()) {
                        jumpToHome(false);
                    } else {
                        jumpToHome(true);
                    }
                } else {
                    goLoginActivity();
                }

            }
        };

        count = 0;
        // Runs for 3 seconds with 1-second ticks. The first tick fires right away, so count
        // reaches 2 about one second after start; that tick makes the routing decision.
        mTimer = new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 1999 ms gives 1.
                countDownSec = millisUntilFinished / 1000;
                count++;
                LogUtils.e("MM", millisUntilFinished + "," + count);
                if (count == 2) {
                    // With saved credentials, either wait for a login in progress through the
                    // listener or route at once on the current login state; without them, go to
                    // the guide screen.
                    if (!TextUtils.isEmpty(mUser) && !TextUtils.isEmpty(mPwd)) {
                        if (LoginModel.getInstance().isLoading()) {
                            LogUtils.e("MM", "isLoading");
                            LoginModel.getInstance().addLoginStatusChangedListener(listener);
                        } else {
                            mTimer.cancel();
                            mHandler.sendEmptyMessage(0);
                            LogUtils.e("MM", "isLoad:" + LoginModel.getInstance().isLogin() + "," + LoginModel.getInstance().isOfflineLogin());
                            if (LoginModel.getInstance().isLogin() || LoginModel.getInstance().isOfflineLogin()) {
                                if (GenerateCodeUtil.hasPassCode()) {
                                    jumpToHome(false);
                                } else {
                                    jumpToHome(true);
                                }
                            } else {
                                goLoginActivity();
                            }
                        }
                    } else {
                        mTimer.cancel();
                        mHandler.sendEmptyMessage(0);
                        //没有保存的账号信息时去引导页
                        gotoGuideActivity();
                    }
                }
            }

            @Override
            public void onFinish() {
                LogUtils.e("MM", "onFinish");
                LoginModel.getInstance().removeLoginStatusChangedListener(listener);
                if (GenerateCodeUtil.hasPassCode()) {
                    jumpToHome(false);
                } else {
                    jumpToHome(true);
                }
            }
        };
    }


    /**
     * greenrobot EventBus delivers events to methods named onEvent on the posting thread.
     * checkToken is set once, the first time a network-connect refresh event arrives.
     */
    public void onEvent(HomeRefreshEvent e) {
        if (!checkToken && e.isRefreshFoodListNetworConnectEvent()) {
            checkToken = true;
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        mUpdateInfoElement.setmToken("");
        mUpdateInfoElement.setcVersion(currentAppVersion);
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mUpdateInfoElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        PreferencesUtils.putCheckUpdateCompleted(MainActivity.this, true);
                        PreferencesUtils.putIsNeedUpdate(MainActivity.this, false);
                        LogUtils.i(TAG, "主界面检查更新:不需要更新");
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (VolleyErrorHelper.isUnkonwStatusProblem(error)) {
                            PreferencesUtils.putCheckUpdateCompleted(MainActivity.this, true);
                            PreferencesUtils.putIsNeedUpdate(MainActivity.this, true);
                            UnkonwStatusException e = (UnkonwStatusException) error;
                            // Code "001" marks a mandatory update and makes jumpToHome open
                            // HomeActivity directly.
                            if (e.getCode().equals("001")) {
                                mustUpdate = true;
                            }
                            PreferencesUtils.putLatestUpdateCode(MainActivity.this, e.getCode());
                            PreferencesUtils.putLatestVersionNumber(MainActivity.this, e.getDescribe());
                            PreferencesUtils.putLatestUpdateInfo(MainActivity.this, e.getData());
                        } else {
                            PreferencesUtils.putCheckUpdateCompleted(MainActivity.this, false);
                        }
                        LogUtils.i(TAG, "主界面检查更新:有新版本");
                    }
                }));
    }

    /**
     * 自动登录
     */
    private void loginAccount() {
        mLoginElement.setParams(mUser, mPwd);
        mLoginElement.setcVersion(currentAppVersion);
        MyApplication.getInstance().addToRequestQueue(
                new GsonRequest<RetLogin.LoginInfo>(mLoginElement, RetLogin.LoginInfo.class, new Response.Listener<RetLogin.LoginInfo>() {
                    @Override
                    public void onResponse(RetLogin.LoginInfo response) {
                        loginStatus = 1;
                        CacheUtils.setLoginInfo(response);
                        // Stores the private value and number from the response as the pass code,
                        // which GenerateCodeUtil.hasPassCode may later check.
                        Utils.savePassCode(MainActivity.this, response.getPrivateVal(), response.getPrivateNum());
                        if (countDownSec < 7) {
                            if (mTimer != null) {
                                mTimer.cancel();
                                mTimer = null;
                            }
                            gotoHomeActivity();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (countDownSec < 7) {
                            if (mTimer != null) {
                                mTimer.cancel();
                                mTimer = null;
                            }
                            VolleyErrorHelper.handleError(error, MainActivity.this, R.string.error_account_info);
                            goLoginActivity();
                        } else {
                            if (VolleyErrorHelper.isUnkonwStatusProblem(error)) {
                                loginStatus = 2;
                            } else {
                                loginStatus = 3;
                            }
                        }

                    }
                }));
    }

    /**
     * Opens HomeActivity, or the intent from Utils.getPassIntent when status is "1", the login
     * info asks to show the pass code, and the launch did not come from a push. The fast-click and
     * alreadyGoHome checks keep two callbacks from opening it twice.
     */
    private void gotoHomeActivity() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (alreadyGoHome) {
            return;
        }
        alreadyGoHome = true;

        Intent intent;
        if (CacheUtils.getStatus().equals("1")) {
            if (isStartFromPush) {
                intent = new Intent(this, HomeActivity.class);
            } else {
                if ((LoginCacheUtil.getLoginInfo().getShowPass().equals("1"))) {
                    intent = Utils.getPassIntent(this);
                } else {
                    intent = new Intent(this, HomeActivity.class);
                }
            }
        } else {
            intent = new Intent(this, HomeActivity.class);
        }

        // Closes every other tracked activity so the new screen becomes the only one in the stack
        // apart from this one, which finishes next.
        ActivityUtils.getInstance().exitAllExcept(this);
        startActivity(intent);
        this.finish();

    }

    /**
     * Opens the login or guide intent with a flag telling it that login from this screen failed;
     * the checks stop a second navigation.
     */
    private void goLoginActivity() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (alreadyGoLogin) {
            return;
        }
        alreadyGoLogin = true;

        Intent intent = Utils.getLoginOrGuideIntent(this, false, false);
        intent.putExtra("key_login_fail_from_main", true);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("Main", "onDestroy....");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Drops any queued cancel messages so the handler keeps no reference to the destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        if (listener != null) {
            LoginModel.getInstance().removeLoginStatusChangedListener(listener);
        }
        if (mLoginElement != null) {
            mLoginElement.clear();
        }
        EventBus.getDefault().unregister(this);
        // Cancels pending Volley requests tagged with the update element.
        MyApplication.getInstance().cancelPendingRequests(mUpdateInfoElement);
    }

    /**
     * 离线登录成功
     */
    public void offlineLogin() {
        Intent intent = new Intent(this, HomeActivity.class);
        ActivityUtils.getInstance().exitAllExcept(this);
        startActivity(intent);
        this.finish();
    }

    /**
     * 跳转到首页
     */
    private void jumpToHome(boolean isFirstLogin) {
        // Routing rules: an empty or null status goes to the guide screen; status "1" goes home
        // for push launches or a mandatory update, and to the pass code screen when showPass is
        // "1" and no push payload is cached; every other case goes home.
        LogUtils.e("MM", "jumpToHome:" + isFirstLogin + "," + isStartFromPush + "," + CacheUtils.getStatus());
        Intent intent;
        String status = CacheUtils.getStatus();
        if (status == null || status.equals("")) {
            //引导页
            gotoGuideActivity();
        } else {
            if (CacheUtils.getStatus().equals("1")) {
                // passCodeType stays 0, so the switch below always takes the default branch and
                // opens ShowPassCodeActivity.
                int passCodeType = 0;
                if (isStartFromPush || mustUpdate) {
                    intent = new Intent(this, HomeActivity.class);
                } else {
                    if (LoginCacheUtil.getLoginInfo().getShowPass().equals("1") && CacheUtils.getPushInfo() == null) {
                        switch (passCodeType) {
                            case 1:
                                intent = new Intent(this, ShowPassCodeActivity.class);
                                break;
                            case 2:
                                intent = new Intent(this, ShowPassCodeActivity.class);
                                break;
                            case 3:
                                intent = new Intent(this, HomeActivity.class);
                                break;
                            case 4:
                                intent = new Intent(this, CommonPassCodActivity.class);
                                break;
                            default:
                                intent = new Intent(this, ShowPassCodeActivity.class);
                                break;
                        }
                    } else {
                        intent = new Intent(this, HomeActivity.class);
                    }
                }
            } else {
                intent = new Intent(this, HomeActivity.class);
            }
            ActivityUtils.getInstance().exitAllExcept(this);
            startActivity(intent);
            this.finish();
        }
    }

    /**
     * 引导页
     */
    private void gotoGuideActivity() {
        // Utils.getFirstIn decides whether the intent targets the first-run guide or the login
        // screen.
        Intent intent = Utils.getLoginOrGuideIntent(this, Utils.getFirstIn(this), true);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult:" + requestCode + "," + resultCode + "," + data);
        switch (requestCode) {
            // Request code 100 matches PERMESSION_LOCATION; startMainWork runs again, but does
            // nothing if it has already started.
            case 100:
                startMainWork();
                break;
            default:
                break;
        }
    }
}
