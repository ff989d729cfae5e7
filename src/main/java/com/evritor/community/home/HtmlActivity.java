/*
 * Hosts a bridged WebView page inside a swipe-back activity and turns the page's navigations and
 * bridge calls into native actions. onCreate reads the URL, title and flags from the Intent,
 * builds the toolbar, the WebView and its handlers, and then initData either loads the URL
 * directly or first asks the server for the real URL, depending on the module code. Every
 * navigation passes through filterUrl, which matches marker substrings in the URL to start phone
 * calls, payments, invoice saves, shares, scans, order pages or analytics points; its return value
 * decides whether the WebView still follows the link. Payment results come back through
 * onActivityResult, the Alipay listener or a WeChat EventBus event, and all of them read the
 * shared htmlPayBean. Voice recording is started and stopped by bridge calls, capped by a
 * one-second polling runnable, and uploaded so the page receives the stored file path.
 */
package com.evritor.community.home;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.alipay.AlipayUtils;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.audio.MediaPlayUtil;
import com.evritor.community.audio.UploadAudioHelper;
import com.evritor.community.data.ActSurveyDataBean;
import com.evritor.community.data.HtmlPayBean;
import com.evritor.community.data.MyHouseUrlBean;
import com.evritor.community.data.PaymentInfo;
import com.evritor.community.data.RedFlowerPayBean;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.TheaterBean;
import com.evritor.community.data.WechatPayReq;
import com.evritor.community.data.WelfareWebFilterModel;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.ActSurveyElement;
import com.evritor.community.download.GetWechatPayElement;
import com.evritor.community.download.HuiTongElement;
import com.evritor.community.download.MyHouseElement;
import com.evritor.community.download.PaymentConfigElement;
import com.evritor.community.download.TheaterElement;
import com.evritor.community.download.TravelDataBean;
import com.evritor.community.download.file.DownloadProgressListener;
import com.evritor.community.download.file.RetrofitDownloadHelper;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.ListStringRequestForCode;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.most.food.PaySuccessActivity;
import com.evritor.community.office.wxapi.WechatPayEvent;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.share.ShareAdapter;
import com.evritor.community.share.ShareUrlUtil;
import com.evritor.community.supero.invoice.InvoiceTipDialog;
import com.evritor.community.supero.invoice.PhotoActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.CryptoUtils;
import com.evritor.community.utils.FileUtil;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ShareUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.UploadWebChromeClient;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.AndroidBug5497Workaround;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.zxing.activity.CaptureActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewJSClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;
import com.sina.weibo.sdk.utils.LogUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HtmlActivity extends BaseSwipBackAppCompatActivity implements ShareAdapter.ShareListener, EasyPermissions.PermissionCallbacks {

    /**
     * Log tag used by most LogUtils calls in this activity.
     */
    private final String TAG = "HtmlActivity";
    /**
     * Set by onReceivedError and consumed by the next onPageFinished, which shows the
     * network-failure view instead of the page and then clears the flag, so a later good load
     * shows content again.
     */
    private boolean mLoadError = false;
    /**
     * Starts from the Intent extra and is forced to false when the URL carries hideNav=1. While
     * false, the toolbar and its filler stay hidden, except after a failed or offline load, when
     * they are shown so the user still has a back button.
     */
    private boolean showActionBar = true;
    /**
     * Chooses what a successful red-flower payment does: true returns result 1 to the caller and
     * finishes; false opens HomeActivity, finishes and posts a home refresh event.
     */
    private boolean finishAndRefresh;
    /**
     * URL of the current page. It is replaced by server-resolved URLs and by mDetailUrl after a
     * payment; refresh reloads it, share derives its data from it, and the chrome client caches it
     * once loading reaches 100.
     */
    private String mUrl;
    private String mTitle;
    private LoadStateView mLoadStateView;
    private Gson mGson;
    private TextView mTvTitleActionBarTop;
    private BridgeWebView mWebView;
    private MyHouseElement myHouseElement;
    /**
     * Optional module descriptor from the Intent; when present, its code picks the initial loading
     * path in initData.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo;
    private HuiTongElement mHuiTongElement;
    private ActSurveyElement mActSurveyElement;
    private TheaterElement theaterElement;
    private Toolbar mToolbar;
    private AlipayUtils alipayUtils;
    private GetWechatPayElement payElement;
    private PaymentConfigElement mPaymentConfigElement;
    /**
     * Shared payment record filled by isPay, isGoToPay or addTheaterSubscribe and read by every
     * payment result path, so a result handler relies on one of those having run first.
     */
    private HtmlPayBean htmlPayBean;
    /**
     * Payload of the last gotoPay link; its ids and price are copied into htmlPayBean before the
     * payment configuration is requested.
     */
    private RedFlowerPayBean redFlowerPayBean;
    /**
     * Part of the last payment link before its JSON payload; after a payment result it replaces
     * mUrl so the refresh reloads the page that started the payment.
     */
    private String mDetailUrl;
    /**
     * Last booking payload parsed by isTheaterPay; it stays set even when that parse yields an
     * invalid bean.
     */
    private TheaterBean theaterBean;
    /**
     * True only after loadDataUrl started a load with a network connection; the toolbar menu item
     * shares only while it is set.
     */
    private boolean canShare = true;
    /**
     * Return value of filterUrl for every matched branch: true keeps the WebView from loading the
     * URL, false lets it load. Branches that do not assign it reuse the value left by the previous
     * filtered URL.
     */
    private boolean isNotNeedJump = true;
    /**
     * File-chooser and geolocation aware chrome client; kept in a field because onActivityResult
     * must forward results to it.
     */
    private UploadWebChromeClient uploadWebChromeClient;
    /* 支付 */
    private IWXAPI api;

    /**
     * Holds audio upload subscriptions; created lazily in uploadAudio and disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Holds file download subscriptions; created lazily by either download method and disposed in
     * onDestroy.
     */
    private CompositeDisposable mDownloadDisposable;

    /**
     * Observer of the most recent download; each new download replaces it.
     */
    private DefaultObserver downloadSubscriber;
    private long totlaSize;
    /**
     * Wall-clock time in milliseconds when stopRecord ran; mTime is derived from it and
     * mStartTime.
     */
    private long mEndTime;
    /**
     * Wall-clock time in milliseconds when the recorder started; the polling runnable and
     * stopRecord both measure elapsed seconds from it.
     */
    private long mStartTime;
    /**
     * Whole seconds recorded, truncated by integer division: 1999 ms gives 1.
     */
    private int mTime;
    private String mVoiceData;
    private VoiceRecodeAdapter mVoiceRecodeAdapter;
    private List<String> voiceList;
    private String dataPath;
    /**
     * Set true when the polling runnable stops a recording for running too long, and false on each
     * earlier tick; stopRecord and the ACTION_UP branch skip their work while it is true.
     */
    private boolean isStop;
    @Deprecated
    private String mp3FileName;
    /**
     * Created or reset in startRecord, released and set to null in stopRecord and onDestroy, so a
     * null value means no recorder is held.
     */
    private MediaRecorder mRecorder;
    /**
     * Shared player helper taken from MediaPlayUtil.getInstance in initSoundData.
     */
    private MediaPlayUtil mMediaPlayUtil;
    /**
     * Becomes true after the first invoice URL copy, and from then on every later copy link is
     * ignored for the lifetime of this activity.
     */
    private boolean isCoptoCmSuccess;
    /**
     * The most recent save-invoice dialog; each save or PDF download flow creates a new one.
     */
    private InvoiceTipDialog mInvoiceTipDialog;


    /**
     * ButterKnife binds these views in onCreate; they are null until ButterKnife.bind has run.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.play)
    Button mBtnPlay;

    @BindView(R.id.record)
    Button mBtnRecord;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Container the WebView is added to in initView and removed from in onDestroy; it is hidden
     * while the load-state view covers the page.
     */
    @BindView(R.id.rl_webView_container)
    RelativeLayout mRelativeLayout;

    /**
     * Spacer shown in place of the toolbar when the action bar is hidden but the toolbar has to
     * reappear after a load failure.
     */
    @BindView(R.id.toolbar_filler)
    View mToolbarFiller;


    /**
     * Invoice image URL taken from the last download-invoice link; the storage-permission paths
     * save it once access is granted.
     */
    private String mDownloadUrl;
    /**
     * Request code for the microphone-plus-storage permission set; also the key EasyPermissions
     * uses to re-run getPermession after a grant.
     */
    public static final int PERMESSION_RECODE_AUDIO = 111;
    /**
     * Request code for the storage permission set used when saving invoices; EasyPermissions
     * re-runs getPDFPermession with it after a grant.
     */
    public static final int PERMESSION_EXTERNAL_STORAGE = 222;
    /**
     * Destination of the most recent download; the download completion callback reads this field
     * rather than a local copy.
     */
    private File outputFile;
    /**
     * Finger Y position at ACTION_DOWN; VoiceTouch compares later move positions with it to decide
     * whether the recording is cancelled.
     */
    private float downY;
    /**
     * Marks the current recording as discarded: set when it is under one second, when the recorder
     * fails to stop, when the finger slides up, or when the touch is cancelled. VoiceTouch deletes
     * recorded files when it is set.
     */
    private boolean isCanceled;
    /**
     * Full path of the current recording file, built in startRecord and uploaded by
     * stopRecord(true).
     */
    private String mSoundData = "";

    /**
     * Setup order matters: the toolbar and ButterKnife binding must exist before initView adds the
     * WebView to its container, and the handlers and clients from initEvent must be attached
     * before initData issues the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_detail);
        mGson = new Gson();
        myHouseElement = new MyHouseElement();
        mHuiTongElement = new HuiTongElement();
        mActSurveyElement = new ActSurveyElement();
        theaterElement = new TheaterElement();
        // Null when the launcher sent no module info, in which case initData just loads mUrl.
        moduleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) getIntent().getSerializableExtra("key_code_module_info");
        mUrl = getIntent().getStringExtra("key_home_detail_url");
        // Only invoice pages, whose URL contains isInvoice=true, get the AndroidBug5497Workaround
        // keyboard resize helper; it has to run after setContentView so the content view exists.
        if (!TextUtils.isEmpty(mUrl) && mUrl.contains("isInvoice=true")) {
            AndroidBug5497Workaround.assistActivity(this);
        }
        LogUtils.i(TAG, "跳转过来的url" + mUrl);
        mTitle = getIntent().getStringExtra("key_home_detail_title");
        showActionBar = getIntent().getBooleanExtra("key_html_show_action_bar", true);
        // Defaults to false, so without the extra a red-flower payment success sends the user
        // home.
        finishAndRefresh = getIntent().getBooleanExtra("key_finish_and_refresh", false);
        initToolBar();
        ButterKnife.bind(this);
        initView();
        initEvent();
        initSoundData();
        // A hideNav=1 marker in the URL overrides the Intent extra and hides the toolbar; a null
        // URL keeps it.
        if (!hasToolBar(mUrl)) {
            showActionBar = false;
        }
        // Hidden toolbar: the page draws under a transparent status bar with dark icons. Shown
        // toolbar: a white status bar with fitsSystemWindows keeps the content below it.
        if (!showActionBar) {
            ViewUtil.gone(mToolbar);
            ImmersionBar.with(this).transparentStatusBar()
                    .navigationBarColor(R.color.theme_white).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true)
                    .navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
        }
        initData();
        // Registration lets onEvent receive WechatPayEvent results; it is undone at the end of
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 录音权限获取处理
     * 1.权限允许，直接开始录音
     * 2.权限拒绝，请求权限
     */
    @AfterPermissionGranted(PERMESSION_RECODE_AUDIO)
    private void getPermession() {
        // Storage and microphone are asked for together; recording starts only when all three are
        // already granted, otherwise the request is made and the annotated method is re-run by
        // EasyPermissions once all are granted.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            LogUtils.i(TAG, "获取权限成功");
            startRecord();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.get_audio_permession),
                    PERMESSION_RECODE_AUDIO, perms);
        }
    }


    /**
     * Only the two EasyPermissions request codes are forwarded; the CALL_PHONE request made from
     * filterUrl with code 1 is not, so the blocked call link is not retried and the page must fire
     * it again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.i(TAG, "onRequestPermissionsResult:" + requestCode);
        if (requestCode == PERMESSION_RECODE_AUDIO) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, HtmlActivity.this);
        } else if (requestCode == PERMESSION_EXTERNAL_STORAGE) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, HtmlActivity.this);
        }
    }

    /**
     * Receives the granted subset for a request. A storage grant only logs here, because
     * EasyPermissions re-runs the annotated getPDFPermession, which performs the save.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.i(TAG, "onPermissionsGranted" + requestCode);
        if (requestCode == PERMESSION_RECODE_AUDIO) {
            startRecord();
        } else if (requestCode == PERMESSION_EXTERNAL_STORAGE) {
            LogUtils.i(TAG, "获取存储权限成功");
        }
    }


    /**
     * A recording denial explains the problem and offers the system app settings list; a storage
     * denial only records an analytics point.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.i(TAG, "perms:" + perms.toString() + requestCode);
        if (requestCode == PERMESSION_RECODE_AUDIO) {
            final BaseConfirmDialog confirmDialog = new BaseConfirmDialog(this);
            confirmDialog.setConfirmTitle("录音功能被关闭");
            confirmDialog.setConfirmInfo(Utils.getString(R.string.record_function));
            confirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(boolean isConfirm) {
                    if (isConfirm) {
                        // The confirm button opens the system list of installed apps, where the
                        // user can enable the permission by hand.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                        startActivity(intent);
                    }
                }
            });
            confirmDialog.setConfirmButton("知道了", "去设置");
            confirmDialog.show();
        } else if (requestCode == PERMESSION_EXTERNAL_STORAGE) {
            Utils.buryingPoint("AN-w-007-0009", "tips保持发票失败，取消");
        }
    }

    /**
     * The toolbar is optional in the layout; when it is missing only an error is logged and the
     * rest of setup goes on.
     */
    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar == null) {
            LogUtils.e(TAG, "mToolbar==null");
        } else {
            // An empty toolbar title leaves the custom title view mTvTitleActionBarTop to show the
            // page title.
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationIcon(R.drawable.button_back);
            // The back arrow closes the activity directly, unlike the hardware back key, which
            // first walks the WebView history.
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Returning false when sharing is not allowed leaves the menu click unhandled, so an
            // offline page cannot be shared.
            mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    if (canShare) {
                        share();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * Also run again when the user taps the load-state view, so it must be safe to repeat.
     */
    private void initData() {
        if (moduleInfo != null) {
            // The module code picks the loading path; codes other than the two handled here fall
            // through to a plain load of mUrl.
            switch (moduleInfo.getCode()) {
                case "M040115":
                    //跳转到智游汇同
                    getJumpHuiTongUrl();
                    // Returns without loading mUrl, because getJumpHuiTongUrl loads the URL it
                    // receives from the server on success.
                    return;
                case "M040505":
                    //跨年活动,获取问卷调查id
                    getActSurveyUrl(moduleInfo.getUrl());
                    // The survey request is only started here, and mUrl is still loaded below;
                    // when the survey response arrives its URL replaces that page.
                    break;
                default:
                    break;
            }

            loadDataUrl(mUrl);
        } else {
            loadDataUrl(mUrl);
        }
    }

    /**
     * Asks the server for the house page URL using the module's system and code, and loads it
     * through HtmlUtils.getMyHouseUrl; the content stays hidden behind the loading view until
     * then.
     */
    private void getMyHouseUrlData(RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo) {
        ViewUtil.gone(mRelativeLayout);
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        myHouseElement.setFixedParams(moduleInfo.getSystem(), moduleInfo.getCode());
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(myHouseElement, MyHouseUrlBean.DataBean.class,
                new Response.Listener<MyHouseUrlBean.DataBean>() {
                    @Override
                    public void onResponse(MyHouseUrlBean.DataBean response) {
                        // A null response falls back to the module's own URL, so a page is still
                        // loaded; both paths go through the same HtmlUtils conversion with false.
                        if (response != null) {
                            mUrl = HtmlUtils.getMyHouseUrl(response.getUrl(), false);
                            LogUtils.i(TAG, "房源地址:" + response.getUrl());
                        } else {
                            mUrl = HtmlUtils.getMyHouseUrl(moduleInfo.getUrl(), false);
                        }
                        loadDataUrl(mUrl);
                        LogUtils.i(TAG, "房源地址1:" + mUrl);
                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server failure leaves the fail view up; tapping it calls initData
                // again.
                mLoadStateView.loadDataFail();
                VolleyErrorHelper.handleError(error, HtmlActivity.this);
            }
        }));
    }

    /**
     * Fetches the survey list and loads the module URL extended with the first survey's id; the
     * page stays behind the loading view until a URL is loaded.
     */
    private void getActSurveyUrl(String url) {
        ViewUtil.gone(mRelativeLayout);
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mActSurveyElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // The response is a JSON array; the anonymous TypeToken subclass carries the
                    // generic list type to Gson.
                    List<ActSurveyDataBean> tempList = mGson.fromJson(s, new TypeToken<List<ActSurveyDataBean>>() {
                    }.getType());
                    LogUtils.d("问卷URL：", url);
                    // Only the first survey is used; an empty or null list shows a no-survey toast
                    // and loads nothing else.
                    if (tempList != null && tempList.size() > 0) {
                        String loadUrl = HtmlUtils.getActSurveyUrl(url, tempList.get(0).getId());
                        loadDataUrl(loadUrl);
                    } else {
                        ToastUtil.shwoBottomToast(HtmlActivity.this, "暂无问卷");
                    }
                } catch (JsonSyntaxException e) {
                    // A malformed response is only printed, leaving whatever page is already
                    // loaded.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, HtmlActivity.this, R.string.error_network);
            }
        }));
    }

    /*
    白日梦预约 或 支付
     */
    private void addTheaterSubscribe(final TheaterBean theaterBean) {
        // Sends the booking, then either opens the payment method chooser or treats a free booking
        // as paid.
        mLoadStateView.loading();
        // All six booking fields come from the pay-order payload; isTheaterPay returns an empty
        // bean when that payload is invalid, and it is still sent.
        theaterElement.setParams(theaterBean.getBusId(), theaterBean.getPeopleNum(), theaterBean.getPhone(), theaterBean.getSource(), theaterBean.getSpecsId(), theaterBean.getDesc());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequestForCode(theaterElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Both stay empty when the response is not a JSON object, and the empty data
                // string is then given to parseResponseData.
                String describe = "";
                String data = "";
                try {
                    JSONObject ret = new JSONObject(s);
                    if (ret != null) {
                        describe = ret.optString("describe");
                        data = ret.optString("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The booking result sits in the outer data field; parseResponseData fills
                // theaterElement.getRet, which the lines below read.
                theaterElement.parseResponseData(data);//最外面的data
                dissmissLoadingDialog();
                // Writes into the existing htmlPayBean, which one of the payment link handlers
                // must have created earlier.
                htmlPayBean.setActualId(theaterElement.getRet().getActualId());
                htmlPayBean.setActualPrice(theaterElement.getRet().getActualPrice());
                htmlPayBean.setSubscribeId(theaterElement.getRet().getSubscribeId());
                htmlPayBean.setTel(theaterBean.getPhone());
                htmlPayBean.setNum(theaterBean.getPeopleNum());
                htmlPayBean.setDescribe(describe);
                // An empty price skips both branches, so only the loading dialog is dismissed. A
                // non-numeric price makes Float.parseFloat throw.
                if (!TextUtils.isEmpty(theaterElement.getRet().getActualPrice())) {
                    // Worked case: price 12.5 opens the payment chooser for that amount; price
                    // 0.00 parses to 0, skips payment and goes straight to the success path.
                    if (Float.parseFloat(theaterElement.getRet().getActualPrice()) > 0) {
                        SelectPaymentMethodActivity.selectPaymentMethod(HtmlActivity.this,
                                htmlPayBean.getSubject(), htmlPayBean.getSubject(),
                                htmlPayBean.getActualPrice(), htmlPayBean.getActualId(),
                                htmlPayBean.getSubscribeId(), SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
                    } else {
                        // A free booking needs no payment step, so it is reported as a successful
                        // payment at once.
                        checkTheaterPayResult(true);
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // A status the server marks as unknown carries its own description, which is shown
                // instead of the generic network message.
                if (volleyError instanceof UnkonwStatusException) {
                    ToastUtil.shwoBottomToast(HtmlActivity.this, ((UnkonwStatusException) volleyError).getDescribe());
                } else {
                    VolleyErrorHelper.handleError(volleyError, HtmlActivity.this, R.string.error_network);
                }

            }
        }));

    }

    /**
     * Asks the server for the HuiTong page URL and loads it into the WebView; the content stays
     * hidden behind the loading view until then.
     */
    private void getJumpHuiTongUrl() {
        ViewUtil.gone(mRelativeLayout);
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHuiTongElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // The whole response is parsed as one TravelDataBean, and its htUrl becomes mUrl,
                // so a later refresh reloads it.
                TravelDataBean travelDataBean = gson.fromJson(response, new TypeToken<TravelDataBean>() {
                }.getType());
                // A null bean shows the dedicated empty-data state rather than the generic failure
                // view.
                if (travelDataBean != null) {
                    mUrl = travelDataBean.getHtUrl();
                    loadDataUrl(mUrl);
                } else {
                    mLoadStateView.loadHuiTongEmptyData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError instanceof UnkonwStatusException) {
                    // Server code 101 means there is no data for this user and shows the empty
                    // state; every other failure shows the fail view and an error message.
                    if ("101".equals(((UnkonwStatusException) volleyError).getCode())) {
                        mLoadStateView.loadHuiTongEmptyData();
                    } else {
                        mLoadStateView.loadDataFail();
                        VolleyErrorHelper.handleError(volleyError, HtmlActivity.this, getString(R.string.error_failed));
                    }
                } else {
                    mLoadStateView.loadDataFail();
                    VolleyErrorHelper.handleError(volleyError, HtmlActivity.this, getString(R.string.error_failed));
                }
            }
        }));
    }

    /**
     * With a connection, the page loads behind the loading view and onPageFinished later reveals
     * it or shows the failure view. Without one, the failure view is shown at once and sharing is
     * turned off.
     */
    private void loadDataUrl(String url) {
        if (Utils.isNetworkConnected(this)) {
            // Hides the toolbar again in case a previous failed load made it visible.
            if (!showActionBar) {
                ViewUtil.gone(mToolbar);
                ViewUtil.gone(mToolbarFiller);
            }
            ViewUtil.gone(mRelativeLayout);
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
            mWebView.loadUrl(url);
            // Sharing is allowed as soon as a load starts, before it is known whether the page
            // loads without error.
            canShare = true;
        } else {
            // Offline, the toolbar is forced visible even when the page asked to hide it, so the
            // user can still leave.
            if (!showActionBar) {
                ViewUtil.visiable(mToolbarFiller);
            }
            ViewUtil.visiable(mToolbar);
            ViewUtil.visiable(mLoadStateView);
            ViewUtil.gone(mRelativeLayout);
            mLoadStateView.loadDataFail();
            canShare = false;
        }
    }

    private void initView() {
        mTvTitleActionBarTop = (TextView) findViewById(R.id.tv_title_action_bar_top);
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        // Type 1 is passed to the LoadStateView setup as it stands.
        mLoadStateView.setType(1);
        // Tapping the status view retries the full initData path, but only when it is not already
        // showing the loading state, so repeated taps do not stack requests.
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLoadStateView.isLoading()) {
                    initData();
                }
            }
        });
        // The WebView is created in code rather than bound from the layout and added to
        // mRelativeLayout below; onDestroy removes it from that container.
        mWebView = new BridgeWebView(this);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSaveFormData(true);
        // JavaScript, DOM storage, databases and app cache are all turned on because the bridge
        // and the hosted pages rely on script.
        webSettings.setSavePassword(true);
        //设置Web视图支持多窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置此属性，可任意比例缩放。
        webSettings.setUseWideViewPort(true);
        // setLoadWithOverviewMode 将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);
        // Mixed content mode exists from Lollipop on; compatibility mode lets a secure page load
        // some insecure sub-resources, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Fills the container in both directions; the container itself stays hidden until a page
        // finishes loading.
        mRelativeLayout.addView(mWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        mTvTitleActionBarTop.setText(mTitle);
    }

    /**
     * Wires the JavaScript bridge handlers, the URL filter client, the download listener and the
     * chrome client onto the WebView.
     */
    private void initEvent() {
        // Consuming long clicks stops the WebView from showing its text selection or context menu.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // Page asks to start recording. From Marshmallow on, runtime permissions go through
        // EasyPermissions; older systems use MediaPlayUtil's check and show the settings dialog
        // when it fails.
        mWebView.registerHandler("beginRecordMP3Audio", new BridgeHandler() {
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(TAG, "beginRecordMP3Audio:" + data);
                // Runtime permission dialogs exist only from Marshmallow on, so older systems skip
                // getPermession.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getPermession();
                } else {
                    if (MediaPlayUtil.isHasPermission(HtmlActivity.this)) {
                        startRecord();
                    } else {
                        final BaseConfirmDialog confirmDialog = new BaseConfirmDialog(HtmlActivity.this);
                        confirmDialog.setConfirmTitle("录音功能被关闭");
                        confirmDialog.setConfirmInfo(Utils.getString(R.string.record_function));
                        confirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(boolean isConfirm) {
                                if (isConfirm) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                    startActivity(intent);
                                }
                            }
                        });
                        confirmDialog.setConfirmButton("知道了", "去设置");
                        confirmDialog.show();
                    }

                }

            }
        });
        // Page ends the recording normally; stopRecord(true) uploads the file, and the page later
        // receives its stored path through getRecordUrl.
        mWebView.registerHandler("endRecordMP3Audio", new BridgeHandler() {
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(TAG, "endRecordMP3Audio:" + data);
                stopRecord(true);
            }
        });
        // Page cancels the recording; the recorder is stopped but nothing is uploaded.
        mWebView.registerHandler("cancelRecordMP3Audio", new BridgeHandler() {
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(TAG, "cancelRecordMP3Audio:" + data);
                stopRecord(false);
            }
        });
        // Lets page script close this activity directly.
        mWebView.registerHandler("backNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(TAG, "backNative:" + data);
                finish();
            }
        });
        //VR在h5的点击地址
        mWebView.registerHandler("vrShow", new BridgeHandler() {
            // Expects JSON with a param field holding the URL to open; missing or unparsable data
            // opens nothing.
            @Override
            public void handler(String data, CallBackFunction function) {
                String url = null;
                try {
                    url = new JSONObject(data).optString("param");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.i(TAG, "vrShow: " + data + ", " + url);
                if (!TextUtils.isEmpty(url)) {
                    // The URL opens in HtmlFullActivity with an empty title and no action bar.
                    Intent intent = new Intent(HtmlActivity.this, HtmlFullActivity.class);
                    intent.putExtra("key_home_detail_url", url);
                    intent.putExtra("key_home_detail_title", "");
                    intent.putExtra("key_html_show_action_bar", false);
                    startActivity(intent);
                }
            }
        });

        // Bridge messages sent without a handler name go to the library's DefaultHandler.
        mWebView.setDefaultHandler(new DefaultHandler());

        // The client reports page completion and load errors, and sends every navigation through
        // filterUrl before the WebView follows it.
        BridgeWebViewJSClient bridgeWebViewJSClient = new BridgeWebViewJSClient(mWebView, new BridgeWebViewJSClient.JSLoader() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.i(TAG, "onPageFinished:" + mWebView.canGoBack());
                // A load that reported an error shows the network-failure view even though the
                // page finished, and restores the toolbar when it was hidden so the user can
                // leave.
                if (mLoadError) {
                    mLoadStateView.setVisibility(View.VISIBLE);
                    mLoadStateView.loadNetWorkFail();
                    mLoadError = false;
                    if (!showActionBar) {
                        ViewUtil.visiable(mToolbar);
                        ViewUtil.visiable(mToolbarFiller);
                    }
                } else {
                    // On success the status view goes away and the page container becomes visible.
                    mLoadStateView.setVisibility(View.GONE);
                    ViewUtil.visiable(mRelativeLayout);
                }
            }

            @Override
            public void onReceivedError() {
                // Only records the error; onPageFinished, which follows, decides what the user
                // sees.
                mLoadError = true;
            }

            // Branches are tested top to bottom and the first match wins, so put a new marker
            // above any broader check that would also match it. An unmatched URL returns false and
            // loads normally; a matched one returns isNotNeedJump.
            @Override
            public boolean filterUrl(WebView webView, String url) {
                LogUtils.e(TAG, "filterUrl: " + url);
                // The marker string comes from a resource. The number is everything after the
                // first colon, so a link such as tel:12345 dials 12345.
                if (url.contains(getString(R.string.flag_telphone))) {
                    // Without CALL_PHONE the permission is requested and this link is dropped;
                    // after a grant the page has to fire the link again.
                    if (ActivityCompat.checkSelfPermission(HtmlActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(HtmlActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                        return true;
                    }
                    int index = url.indexOf(":");
                    String phone = url.substring(index + 1);
                    Utils.callUp(HtmlActivity.this, phone);
                    isNotNeedJump = true;
                } else if (url.contains(getString(R.string.flag_mail))) {
                    // The address is everything after the first colon, handed to Utils.sendEmail.
                    int index = url.indexOf(":");
                    String mail = url.substring(index + 1);
                    Utils.sendEmail(HtmlActivity.this, mail);
                    isNotNeedJump = true;
                } else if (isSubscribe(url)) {
                    isNotNeedJump = true;
                } else if (isBack(url)) {
                    isNotNeedJump = true;
                    finish();
                } else if (isGoToSignIn(url)) {
                    Intent intent = new Intent(HtmlActivity.this, CaptureActivity.class);
                    HtmlActivity.this.startActivityForResult(intent, 0);
                    isNotNeedJump = true;
                } else if (isGoToPay(url)) {//支付红花,微信支付
                    LogUtils.i(TAG, "支付小红花:" + url);
                    isNotNeedJump = true;
                } else if (isGoToPDF(url)) {
                    Uri uri = Uri.parse(url.substring(6, url.length()));
                    LogUtils.i(TAG, "PDF地址:" + url.substring(6, url.length()));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    isNotNeedJump = true;
                } else if (isDownLoadPDF(url)) {
                    String[] split = url.split("imgUrl");
                    LogUtils.i(TAG, "发票地址:" + split[1].substring(1, split[1].length()));
                    mDownloadUrl = split[1].substring(1, split[1].length());
                    getIsHasExtralPermission();
                    isNotNeedJump = true;
                } else if (isCopyPdfUrl(url)) {//复制url
                    // Only the first copy in this activity's life goes to the clipboard. This
                    // branch never assigns isNotNeedJump, so the return value is left over from
                    // the previous filtered URL.
                    if (!isCoptoCmSuccess) {
                        String[] split = url.split("pdfUrl");
                        LogUtils.i(TAG, "发票地址:" + split[1].substring(1, split[1].length()));
                        String downloadUrl = split[1].substring(1, split[1].length());
                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // The text after pdfUrl, minus its first character, goes to the clipboard,
                        // trimmed the same way as imgUrl above.
                        cm.setText(downloadUrl);
                        ToastUtil.shwoBottomToast(MyApplication.getInstance(), "复制成功");
                        isCoptoCmSuccess = true;

                    }

                } else if (isSeeImageInvoice(url)) {//查看大图
                    String[] split = url.split("imgUrl");
                    String downloadUrl = split[1].substring(1, split[1].length());
                    Intent intent = new Intent(HtmlActivity.this, PhotoActivity.class);
                    intent.putExtra("key_code_invoice_img", downloadUrl);
                    startActivity(intent);
                    isNotNeedJump = true;
                } else if (isSubscribeGoDetail(url)) {//跳转订单详情
                    Intent intent = new Intent(HtmlActivity.this, SubscribeDetailsNewActivity.class);
                    // Splits on every occurrence of id, so this depends on the first id in the URL
                    // being the parameter name: ...&id=42 gives =42 and then 42.
                    String[] split = url.split("id");
                    String subId = split[1].substring(1, split[1].length());
                    intent.putExtra("key_id_subscribe_detail", subId);
                    startActivityForResult(intent, 1);
                    Utils.buryingPoint("AN-w-007-0005","点击关联订单");
                    isNotNeedJump = true;
                } else if (isCallBackSubscribe(url)) {
                    isNotNeedJump = true;
                    finish();
                } else if (url.contains("st_allChe=1")) {
                    Utils.buryingPoint("AN-w-003-0001", "全选操作后点击下一步");
                    isNotNeedJump = false;
                } else if (url.contains("st_someChe=1")) {
                    Utils.buryingPoint("AN-w-003-0002", "选择N条数据后点击下一步");
                    isNotNeedJump = false;

                } else if (url.contains("st_noChe=1")) {
                    Utils.buryingPoint("AN-w-003-0003", "未选择内容点击下一步");
                    isNotNeedJump = false;
                } else if (url.contains("st_marqCli=1")) {
                    Utils.buryingPoint("AN-w-003-0004", "点击跑马灯文案");
                    isNotNeedJump = false;
                } else if (url.contains("st_defaTit=1")) {
                    Utils.buryingPoint("AN-w-004-0001", "使用默认发票抬头提交");
                    isNotNeedJump = false;
                } else if (url.contains("st_seleTit=1")) {
                    Utils.buryingPoint("AN-w-004-0002", "通过选择预设发票抬头提交");
                    isNotNeedJump = true;
                } else if (url.contains("st_inpuTit=1")) {
                    Utils.buryingPoint("AN-w-004-0003", "通过键盘填写发票信息提交");
                    isNotNeedJump = false;
                } else if (url.contains("st_contCli=1")) {
                    Utils.buryingPoint("AN-w-004-0005", "点击了发票内容");
                    isNotNeedJump = false;
                } else if (url.contains("st_moneCli=1")) {
                    Utils.buryingPoint("AN-w-004-0006", "点击了发票金额");
                    isNotNeedJump = false;

                } else if (url.contains("st_succBackCli=1")) {
                    Utils.buryingPoint("AN-w-005-0001", "发票提交成功-点击左上角返回");
                    isNotNeedJump = false;
                } else if (url.contains("st_recLIstCli=1")) {
                    Utils.buryingPoint("AN-w-005-0003", "发票提交成功-点击开票记录");
                    isNotNeedJump = false;

                } else if (url.contains("st_sucOrdListCli=1")) {
                    Utils.buryingPoint("AN-w-005-0004", "发票提交成功-点击返回订单");
                    isNotNeedJump = false;
                } else if (url.contains("st_failBackCli=1")) {
                    Utils.buryingPoint("AN-w-005-0005", "发票提交失败-点击左上角返回");
                    isNotNeedJump = false;
                } else if (url.contains("st_InvoCli=1")) {
                    Utils.buryingPoint("AN-w-005-0007", "发票提交失败-点击返回继续开具发票");
                    isNotNeedJump = false;
                } else if (url.contains("st_faiOrdListCli=1")) {
                    Utils.buryingPoint("AN-w-005-0008", "发票提交失败-点击返回订单");
                    isNotNeedJump = false;
                } else if (url.contains("st_cloBackCli=1")) {
                    Utils.buryingPoint("AN-w-005-0009", "发票业务关闭-点击左上角返回");
                    isNotNeedJump = false;
                } else if (url.contains("st_inRecord=1")) {
                    Utils.buryingPoint("AN-w-006-0001", "从提交结果进入开票记录页面");
                    isNotNeedJump = false;
                } else if (url.contains("st_recDetailCli=1")) {
                    Utils.buryingPoint("AN-w-006-0003", "查看开票记录详情");
                    isNotNeedJump = false;
                } else if (url.contains("st_relistToDet=1")) {
                    Utils.buryingPoint("AN-w-007-0002", "从发票记录进入发票详情");
                    isNotNeedJump = true;
                } else if (isPay(url)) {//支付
                    isNotNeedJump = true;
                } else if (isShareVR(url)) {//去分享
                    isNotNeedJump = true;
                } else if (url.contains("pay-order")) {//支付
                    final TheaterBean theaterBean = isTheaterPay(url);
                    addTheaterSubscribe(theaterBean);
                } else if (url.contains("make-phone-calls")) {//拨打电话
                    // The JSON tail of the URL must carry a tel field; an empty payload or empty
                    // phone leaves isNotNeedJump unchanged.
                    String jsonStr = isJson(url);
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject ret = null;
                        String phone = "";
                        try {
                            ret = new JSONObject(jsonStr);
                            phone = ret.getString("tel");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (!TextUtils.isEmpty(phone)) {
                            // Same permission rule as the tel branch: without CALL_PHONE the
                            // request is made and this link is dropped.
                            if (ActivityCompat.checkSelfPermission(HtmlActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(HtmlActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                                return true;
                            }
                            // The whole parsed JSON object, not just the number, is handed to
                            // Utils.callUpData.
                            Utils.callUpData(HtmlActivity.this, ret);
                            isNotNeedJump = true;
                        }
                    }
                } else {
                    // Returning false lets the WebView load any URL that carries none of the
                    // markers.
                    return false;
                }
                return isNotNeedJump;
            }
        });

        mWebView.setWebViewClient(bridgeWebViewJSClient);

        // Files the WebView cannot show are downloaded to the document folder; on mobile data the
        // user confirms first.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                LogUtils.e(TAG, "url:" + url + ",userAgent:" + userAgent +
                        ",contentDisposition:" + contentDisposition + ",mimetype:" + mimetype + ",contentLength:" + contentLength);
                // On Wi-Fi the download starts at once; otherwise it waits for the user's
                // confirmation and is dropped if they decline.
                if (Utils.getWifiEnabled(HtmlActivity.this)) {
                    download(url);
                } else {
                    final BaseConfirmDialog confirmDialog = new BaseConfirmDialog(HtmlActivity.this);
                    confirmDialog.setConfirmTitle("文件下载");
                    confirmDialog.setConfirmInfo("需要下载文件才能查看,您当前处于非WIFI状况,是否继续下载?");
                    confirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(boolean isConfirm) {
                            if (isConfirm) {
                                download(url);
                            }
                        }
                    });
                    confirmDialog.setConfirmButton("知道了", "仍然下载");
                    confirmDialog.show();
                }

            }
        });
        // The chrome client is also the file chooser, limited to images with the given prompt; its
        // result comes back through onActivityResult.
        uploadWebChromeClient = new UploadWebChromeClient(this, "选择图片", "image/*") {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // 允许网页获取定位
                BaseConfirmDialog.askLocation(HtmlActivity.this, origin, callback);
                // The dialog from askLocation is shown first, then the parent class handles the
                // prompt with the same callback.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // Every progress update hides the progress bar. With a hidden action bar the bar is
            // moved below the status bar at 3 dp high; at 100 the current mUrl is cached in
            // preferences.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setVisibility(View.GONE);
                if (!showActionBar) {
                    // Minus one in the layout params means MATCH_PARENT width.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, Utils.dp2px(HtmlActivity.this, 3));
                    lp.setMargins(0, Utils.getStatuBarHeight(), 0, 0);
                    mProgressBar.setLayoutParams(lp);
                    LogUtils.i(TAG, "显示进度条");
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                        // Caches mUrl, not the URL being loaded, so a page reached by following
                        // links inside the WebView is cached under the starting URL.
                        PreferencesUtils.putCacheUrl(HtmlActivity.this, mUrl);
                    } else {
                        if (View.GONE == mProgressBar.getVisibility()) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        mProgressBar.setProgress(newProgress);
                    }
                } else {
                    LogUtils.i(TAG, "是否可以回退" + mWebView.canGoBack());
                    if (newProgress == 100) {
                        LogUtils.i(TAG, "加载完成,隐藏进度条");
                        mProgressBar.setVisibility(View.GONE);
                        PreferencesUtils.putCacheUrl(HtmlActivity.this, mUrl);
                    } else {
                        LogUtils.i(TAG, "加载中....:" + newProgress);
                        if (View.GONE == mProgressBar.getVisibility()) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                        mProgressBar.setProgress(newProgress);
                    }

                }
                super.onProgressChanged(view, newProgress);
            }
        };

        // Set after the WebView client so both clients are in place before initData loads the
        // first page.
        mWebView.setWebChromeClient(uploadWebChromeClient);
    }

    /**
     * Marker for viewing the invoice image full screen.
     */
    private boolean isSeeImageInvoice(String url) {
        if (url.contains("na_seeInvoice=1")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Marker for opening the linked order's detail screen.
     */
    private boolean isSubscribeGoDetail(String url) {
        if (url.contains("na_orderDetail=1")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 是否跳转订单并关闭当前页面
     * @param url
     * @return
     */
    private boolean isCallBackSubscribe(String url) {
        // When true, filterUrl closes this page.
        if (url.contains("na_sucToOrder=1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断存储卡权限
     * <p>
     * 管理电子发票，将发票保存到本地
     */
    private void getIsHasExtralPermission() {
        // From Marshmallow on, storage access goes through EasyPermissions; before that both
        // MediaPlayUtil checks must pass, and a failed check gives no feedback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getPDFPermession();
        } else {
            if (MediaPlayUtil.hasExternalStoragePermission(this)
                    && MediaPlayUtil.hasExternalStoragePermission1(this)) {
                {
                    if (!TextUtils.isEmpty(mDownloadUrl)) {
                        saveToLocal(mDownloadUrl);
                    }

                }
            }
        }
    }

    /**
     * 存储卡内容读写权限
     */
    @AfterPermissionGranted(PERMESSION_EXTERNAL_STORAGE)
    private void getPDFPermession() {
        // Asks only for storage read and write; the save runs once both are granted, right away or
        // when EasyPermissions re-runs this method after a grant.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            LogUtils.i(TAG, "获取权限成功");
            if (!TextUtils.isEmpty(mDownloadUrl)) {
                saveToLocal(mDownloadUrl);
            }
        } else {
            // The analytics point is recorded each time the permission has to be requested.
            Utils.buryingPoint("AN-w-007-0008", "tips保持发票失败，去开启");
            EasyPermissions.requestPermissions(this, "需要获取存储权限",
                    PERMESSION_EXTERNAL_STORAGE, perms);
        }
    }


    /**
     * Marker for saving the invoice image. The analytics point is recorded on every call, before
     * the marker is checked.
     */
    private boolean isDownLoadPDF(String url) {
        Utils.buryingPoint("AN-w-007-0001", "点击下载发票按钮");
        if (url.contains("na_downInvoice=1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marker for copying the invoice URL to the clipboard.
     */
    private boolean isCopyPdfUrl(String url) {
        if (url.contains("na_copyInvoice=1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保存发票到本地
     *
     * @param url
     */
    private void saveToLocal(final String url) {
        // Asks for confirmation and then saves the invoice image at the given URL to the gallery;
        // declining only records an analytics point.
        mInvoiceTipDialog = new InvoiceTipDialog(this);
        mInvoiceTipDialog.setConfirmButton("取消", "保存");
        mInvoiceTipDialog.setConfirmTitle("保存发票信息");
        mInvoiceTipDialog.setConfirmInfo("将电子发票保存至相册?");
        mInvoiceTipDialog.setOnConfirmClickListener(new InvoiceTipDialog.OnConfirmClickListener() {
            public void onConfirmClick(boolean isConfirm) {
                // Confirming shows the loading dialog; every outcome below dismisses it on the UI
                // thread.
                if (isConfirm) {
                    Utils.buryingPoint("AN-w-007-0006", "tips保存发票，是");
                    showLoadingDialog();
                    // The network read runs on a plain thread because HttpURLConnection must not
                    // block the UI thread; UI work is posted back with runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            URL imageurl = null;
                            HttpURLConnection conn = null;

                            try {
                                // A malformed URL ends the thread early after reporting failure.
                                imageurl = new URL(url);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                                onSaveInvoiceFailed();
                                return;
                            }
                            try {
                                conn = (HttpURLConnection) imageurl
                                        .openConnection();
                                conn.setDoInput(true);
                                conn.connect();
                                InputStream is = conn.getInputStream();
                                // BitmapFactory returns null when the data cannot be decoded, and
                                // that null is handed to saveBitToGallery.
                                final Bitmap sBitmap = BitmapFactory.decodeStream(is);//解析为bitmap格式
                                is.close();
                                // Saving to the gallery and the result toast run on the UI thread.
                                HtmlActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dissmissLoadingDialog();
                                        boolean isSuccess = ShareUtil.saveBitToGallery(HtmlActivity.this, sBitmap);//bitmap格式保存到相册
                                        ToastUtil.shwoBottomToast(MyApplication.getInstance(), isSuccess ? "保存成功" : "保存失败");
                                    }

                                });

                            } catch (IOException e) {
                                e.printStackTrace();
                                onSaveInvoiceFailed();
                            } finally {
                                // The connection is released on both success and failure.
                                if (conn != null) {
                                    conn.disconnect();
                                }
                            }
                        }
                    }).start();
                } else {
                    Utils.buryingPoint("AN-w-007-0007", "tips保存发票，否");
                }
            }
        });
        mInvoiceTipDialog.show();

    }

    /**
     * Safe to call from a worker thread, because it posts to the UI thread before dismissing the
     * dialog and showing the failure toast.
     */
    private void onSaveInvoiceFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), "保存失败");
            }
        });
    }

    /**
     * 下载PDF到本地
     *
     * @param downloadUrl
     */
    private void downloadPDF(final String downloadUrl) {
        // Saves a remote PDF into the document folder after confirmation, then hands the remote
        // URL to a viewer.
        if (mDownloadDisposable == null) {
            mDownloadDisposable = new CompositeDisposable();
        }
        LogUtils.i(TAG, "开始下载");
        // Progress updates are ignored here.
        DownloadProgressListener listener = new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
            }
        };
        // The folder name shown in the dialog is the last path element of ConfigUtils.FILE_DOC.
        File root = new File(ConfigUtils.FILE_DOC);
        LogUtils.i(TAG, "文件名:" + ConfigUtils.FILE_DOC);
        LogUtils.i(TAG, "文件名1:" + root.getName());
        mInvoiceTipDialog = new InvoiceTipDialog(this);
        mInvoiceTipDialog.setConfirmButton("取消", "保存");
        mInvoiceTipDialog.setConfirmTitle("保存发票信息");
        mInvoiceTipDialog.setConfirmInfo("将电子发票保存至" + root.getName() + "文件夹中?");
        mInvoiceTipDialog.setOnConfirmClickListener(new InvoiceTipDialog.OnConfirmClickListener() {
            public void onConfirmClick(boolean isConfirm) {
                if (isConfirm) {
                    String filetype;
                    String fileName;
                    // Name and extension come from the text after the last slash: for
                    // .../docs/invoice.PDF the name is invoice and the type is pdf after
                    // lower-casing.
                    int nameStart = downloadUrl.lastIndexOf("/");
                    int nameEnd = downloadUrl.lastIndexOf(".");
                    // When no dot follows the last slash, the whole tail is the name and the type
                    // is empty: .../files/b becomes b. in the folder.
                    if (nameEnd <= nameStart) {
                        nameEnd = downloadUrl.length();
                    }
                    filetype = downloadUrl.substring(Math.min(nameEnd + 1, downloadUrl.length()), downloadUrl.length()).toLowerCase();
                    fileName = downloadUrl.substring(nameStart + 1, nameEnd);
                    LogUtils.i(TAG, "fileName:" + fileName);

                    outputFile = new File(root, fileName + "." + filetype);
                    // The canonical path must stay inside the document folder, otherwise the save
                    // is abandoned with a toast.
                    if (!isInsideFolder(root, outputFile)) {
                        ToastUtil.shwoBottomToast(HtmlActivity.this, "保存失败,请稍后再试");
                        return;
                    }
                    if (!root.exists()) {
                        root.mkdirs();
                    }
                    // An earlier file with the same name is deleted so the download writes a fresh
                    // copy.
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                    // RetrofitDownloadHelper is built on the URL's host and then given the full
                    // URL.
                    String baseUrl = FileUtil.getHostName(downloadUrl);
                    downloadSubscriber = new DefaultObserver() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            LogUtils.i(TAG, "下载完成");
                            ToastUtil.shwoBottomToast(HtmlActivity.this, "保存成功");
                            // On completion the remote URL, not the saved file, is opened in a
                            // viewer.
                            Uri parse = Uri.parse(downloadUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            LogUtil.e(TAG, "onError: " + e.getMessage());
                            ToastUtil.shwoBottomToast(HtmlActivity.this, "保存失败,请稍后再试");
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    };
                    LogUtil.i(TAG, "baseUrl:" + baseUrl);
                    LogUtil.i(TAG, "downloadURL:" + downloadUrl);
                    // The subscription joins mDownloadDisposable, so it is cancelled when the
                    // activity is destroyed.
                    Disposable subscription = new RetrofitDownloadHelper(baseUrl, listener).downloadAPK(downloadUrl, outputFile, downloadSubscriber);
                    mDownloadDisposable.add(subscription);
                } else {
                    // Declining only closes the dialog; no file is written.
                    mInvoiceTipDialog.dismiss();
                }
            }
        });
        mInvoiceTipDialog.show();
    }

    /**
     * 跳转系统查看pdf
     *
     * @param url
     * @return
     */
    public Intent getPdfFileIntent(String url) {
        // Builds a chooser for opening the URL as a PDF; NEW_TASK lets a non-activity context
        // start it too.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(url);
        intent.setDataAndType(uri, "application/pdf");
        Intent intents = Intent.createChooser(intent, "Open File");
        return intents;
    }


    private boolean isGoToPDF(String url) {
        if (url.contains("pdf://")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 截取url中的json参数
     *
     * @param url
     * @return
     */
    private String isJson(String url) {
        // Returns the text from the first opening brace to the end of the decoded URL, or an empty
        // string when there is no brace or decoding fails.
        try {
            // Stray percent signs are turned into %25 and plus signs into %2B before decoding, so
            // URLDecoder neither throws on bad escapes nor turns plus into space: a%zz+b becomes
            // a%25zz%2Bb, which decodes back to a%zz+b.
            String decoderUrl = URLDecoder.decode(url.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "UTF-8");
            LogUtils.i(TAG, "url:" + decoderUrl);
            // Everything from the first brace to the end is taken as JSON, so any text after the
            // object stays in the string.
            if (decoderUrl.contains("{")) {
                int start = decoderUrl.indexOf("{");
                String s = decoderUrl.substring(start, decoderUrl.length());
                String urlHead = decoderUrl.substring(0, start);
                LogUtils.i(TAG, "urlHead:" + urlHead);
                LogUtils.i(TAG, "jsonStr:" + s);
                return s;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 判断是否支付功能
     * @param url
     * @return
     */
    private boolean isPay(String url) {
        // True only when the JSON tail parses into a valid HtmlPayBean; in that case the payment
        // chooser has already been opened.
        try {
            String decoderUrl = URLDecoder.decode(url.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "UTF-8");
            LogUtils.i(TAG, "url:" + decoderUrl);
            if (decoderUrl.contains("{")) {
                int start = decoderUrl.indexOf("{");
                String jsonStr = decoderUrl.substring(start, decoderUrl.length());
                String urlHead = decoderUrl.substring(0, start);
                LogUtils.i(TAG, "urlHead:" + urlHead);
                LogUtils.i(TAG, "jsonStr:" + jsonStr);
                // Overwrites htmlPayBean even when the result is invalid, so later result handlers
                // see this parse.
                htmlPayBean = mGson.fromJson(jsonStr, HtmlPayBean.class);
                LogUtils.i(TAG, "支付bean:" + htmlPayBean);
                if (htmlPayBean != null && htmlPayBean.isValid()) {
                    // The part before the brace is kept so the page that started the payment is
                    // reloaded after the result.
                    mDetailUrl = urlHead;
                    SelectPaymentMethodActivity.selectPaymentMethod(this, htmlPayBean.getSubject(), htmlPayBean.getSubject(),
                            htmlPayBean.getActualPrice(), htmlPayBean.getActualId(), htmlPayBean.getSubscribeId(),
                            SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the parsed booking when it is valid, and a fresh empty TheaterBean otherwise, so the
     * caller never receives null.
     */
    private TheaterBean isTheaterPay(String url) {
        try {
            String decoderUrl = URLDecoder.decode(url.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "UTF-8");
            LogUtils.i(TAG, "url:" + decoderUrl);
            if (decoderUrl.contains("{")) {
                int start = decoderUrl.indexOf("{");
                String jsonStr = decoderUrl.substring(start, decoderUrl.length());
                String urlHead = decoderUrl.substring(0, start);
                LogUtils.i(TAG, "urlHead:" + urlHead);
                LogUtils.i(TAG, "jsonStr:" + jsonStr);
                // The parse is stored in the theaterBean field whether or not it turns out valid.
                theaterBean = mGson.fromJson(jsonStr, TheaterBean.class);
                LogUtils.i(TAG, "白日梦支付参数:" + theaterBean);
                if (theaterBean != null && theaterBean.isValid()) {
                    return theaterBean;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new TheaterBean();
    }

    /**
     * Any URL with goToOrderDetail is treated as handled, and the detail screen opens only when a
     * non-empty subId is found.
     */
    private boolean isSubscribe(String url) {
        if (url != null && url.contains("goToOrderDetail")) {
            String tag = "&subId=";
            int start = url.indexOf(tag);
            // The search for the next ampersand starts right after the tag: for ...&subId=88&x=1
            // the value is 88, and for ...&subId=88 at the end it runs to the end of the URL.
            int end = url.indexOf("&", tag.length() + start);
            String subId;
            if (end == -1) {
                subId = url.substring(start + tag.length());
            } else {
                subId = url.substring(start + tag.length(), end);
            }
            LogUtils.e(TAG, "isSubscribe: " + subId);
            if (!TextUtils.isEmpty(subId)) {
                Intent intent = new Intent(this, SubscribeDetailsNewActivity.class);
                intent.putExtra("key_id_subscribe_detail", subId);
                // Request code 1 makes onActivityResult reload this page when the detail screen
                // returns result 1.
                startActivityForResult(intent, 1);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back walks the WebView history first and leaves the activity only when there is no
        // earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRelativeLayout != null && mWebView != null) {
            LogUtils.i(TAG, "onDestroy()");
            // The page is asked to close its socket before the WebView is detached; the reply is
            // only logged.
            mWebView.callHandler("closeWebSocket", "closeWebSocket", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    LogUtils.i(TAG, "onCallBack:" + data);
                }
            });
            mRelativeLayout.removeView(mWebView);
        }
        // Disposing cancels running uploads and downloads, so their callbacks do not touch this
        // destroyed activity.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        if (mDownloadDisposable!=null){
            mDownloadDisposable.dispose();
        }
        // Stops the recording time limit check from firing after destruction.
        mHandler.removeCallbacks(runnable);
        if (mRecorder != null) {
            // MediaRecorder.stop throws when nothing was recorded, so the failure is ignored and
            // the recorder is still released.
            try {
                mRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mRecorder.release();
            mRecorder = null;
        }
        // Removes the whole recording folder, including files from earlier recordings.
        deleteSoundFile();
        myHouseElement.clear();
        // Pending Volley requests tagged with myHouseElement are cancelled after its data is
        // cleared.
        MyApplication.getInstance().cancelPendingRequests(myHouseElement);
        // Paired with the registration in onCreate so the destroyed activity gets no more WeChat
        // results.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Share data is derived from the current mUrl by ShareUrlUtil; missing parts are filled with
     * defaults before the share panel opens.
     */
    private void share() {

        String imgUrl = ShareUrlUtil.getHomeShareImgUrl(mUrl);
        String title = ShareUrlUtil.getHomeShareTitle(mUrl);
        String text = ShareUrlUtil.getHomeShareText(mUrl);
        String mUrl1 = ShareUrlUtil.getHomeShareUrl(mUrl);

        // A null title becomes the app name resource and a null text becomes a single space, so
        // the share panel never receives null.
        if (title == null) {
            title = getResources().getString(com.umeng.R.string.app_name);
        }
        if (text == null) {
            text = " ";
        }
        // Without an image URL the bundled app icon is shared instead.
        if (TextUtils.isEmpty(imgUrl)) {
            ShareAdapter.shareImg(this, title, text, R.drawable.icon, mUrl1, this);
        } else {
            ShareAdapter.shareImg(this, title, text, imgUrl, mUrl1, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share and file-chooser results are forwarded for every request code, so each can pick
        // out its own.
        ShareAdapter.onActivityResult(this, requestCode, resultCode, data);
        uploadWebChromeClient.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD) {
            // A missing data Intent or extra counts as a failed payment.
            if (data != null && data.hasExtra("result_pay_complete")) {
                boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
                checkPayResult(paysuccess);
            } else {
                checkPayResult(false);
            }
            // Result 1 is set after every payment attempt, successful or not, so the caller
            // refreshes either way.
            setResult(1);
            // Restores the page that started the payment before reloading it.
            if (mDetailUrl != null) {
                mUrl = mDetailUrl;
            }
            refresh();
        } else if (requestCode == 1) {
            // Order detail screens started with request code 1 return result 1 when this page
            // should reload; other results change nothing.
            if (resultCode == 1) {
                setResult(1);
                refresh();
            }

        }
    }


    /**
     * Reloads mUrl through loadDataUrl, so the connection check and loading view apply.
     */
    private void refresh() {
        loadDataUrl(mUrl);
    }

    /**
     * 白日梦支付
     *
     * @param paysuccess
     */
    private void checkTheaterPayResult(boolean paysuccess) {
        // Success opens the booking success screen with the booking details and closes this page;
        // failure shows the server's description and opens the booking's detail screen.
        if (paysuccess) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("key_type_pay_success", "type_order_theater_pay_success");
            intent.putExtra("SUBID", htmlPayBean.getSubscribeId());
            intent.putExtra("PRODUCTPRICE", htmlPayBean.getActualPrice());
            intent.putExtra("PHONE", htmlPayBean.getTel());
            intent.putExtra("NUM", htmlPayBean.getNum());
            intent.putExtra("DESCRIBE", htmlPayBean.getDescribe());
            // finish right after starting the screen means this activity never receives the
            // request code 22 result.
            startActivityForResult(intent, 22);
            finish();
        } else {
            // clearToast is inherited from the base activity and is cleared before the failure
            // toast is shown.
            clearToast = false;
            ToastUtil.shwoBottomToast(this, htmlPayBean.getDescribe());
            Intent intent = new Intent(this, SubscribeDetailsNewActivity.class);
            intent.putExtra("key_id_subscribe_detail", htmlPayBean.getSubscribeId());
            startActivity(intent);
        }
    }

    /**
     * Same result paths as the booking version, but for single-product payments; the subject is
     * passed as the address extra.
     */
    private void checkPayResult(boolean paysuccess) {

        if (paysuccess) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("key_type_pay_success", "type_order_single_product_pay_success");
            intent.putExtra("SUBID", htmlPayBean.getSubscribeId());
            intent.putExtra("PRODUCTPRICE", htmlPayBean.getActualPrice());
            intent.putExtra("CONTACT", htmlPayBean.getUserName());
            intent.putExtra("PHONE", htmlPayBean.getTel());
            intent.putExtra("ADDR", htmlPayBean.getSubject());
            startActivity(intent);
        } else {
            clearToast = false;
            ToastUtil.shwoBottomToast(this, "支付失败");
            Intent intent = new Intent(this, SubscribeDetailsNewActivity.class);
            intent.putExtra("key_id_subscribe_detail", htmlPayBean.getSubscribeId());
            startActivity(intent);
        }
    }

    /**
     * Share callbacks from ShareAdapter only log and show toasts.
     */
    @Override
    public void onResult(String media) {
        LogUtils.i(TAG, "share_media:" + media);
        ToastUtil.shwoBottomToast(this, getString(R.string.share_success));
    }

    @Override
    public void onError(String media, String throwable) {
        LogUtils.e(TAG, "share_media:" + media + ",error:" + throwable);
        ToastUtil.shwoBottomToast(this, getString(R.string.share_fail));
    }

    @Override
    public void onCancel(String media) {
        LogUtils.i(TAG, "share_media:" + media);
        ToastUtil.shwoBottomToast(this, getString(R.string.share_cancel));
    }

    /**
     * A completed authorisation is only logged; no toast is shown.
     */
    @Override
    public void onAuthComplete(String media, int i) {
        LogUtils.i(TAG, "share_media:" + media);
    }

    @Override
    public void onAuthError(String media, int i, String throwable) {
        LogUtils.i(TAG, "share_media:" + media);
        ToastUtil.shwoBottomToast(this, getString(R.string.auth_fail));
    }

    @Override
    public void onAuthCancel(String media, int i) {
        LogUtils.i(TAG, "share_media:" + media);
        ToastUtil.shwoBottomToast(this, getString(R.string.auth_cancel));
    }

    /**
     * Matches activity-share anywhere in the URL.
     */
    private boolean isShareFunc(String url) {
        LogUtils.i(TAG, "isShareFunc:" + url);
        if (url != null && url.contains("activity-share")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Decodes the URL like isJson and parses the JSON tail; any parsing error, including a null
     * model, is caught and reported as false.
     */
    private boolean isShareVR(String url) {
        boolean isShareVr = false;
        try {
            String decoderUrl = URLDecoder.decode(url.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "UTF-8");
            LogUtils.i(TAG, "url:" + decoderUrl);
            if (decoderUrl.contains("{")) {//vr
                int start = decoderUrl.indexOf("{");
                String jsonStr = decoderUrl.substring(start, decoderUrl.length());
                String urlHead = decoderUrl.substring(0, start);
                LogUtils.i(TAG, "urlHead:" + urlHead);
                LogUtils.i(TAG, "jsonStr:" + jsonStr);
                WelfareWebFilterModel detailModel = mGson.fromJson(jsonStr, WelfareWebFilterModel.class);
                // Only these three share kinds are handled; any other payload returns false so
                // filterUrl keeps testing the later markers.
                if (detailModel.isVRShare() || detailModel.isNewsShare() || detailModel.isActivityShare()) {
                    shareVR(detailModel);
                    isShareVr = true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isShareVr;
    }

    /**
     * Builds share content from the page payload and opens the share panel with its business id,
     * type and path.
     */
    private void shareVR(WelfareWebFilterModel welfareWebFilterModel) {

        LogUtils.i(TAG, "111111" + welfareWebFilterModel.toString());
        String imgUrl;
        // An image id containing http is used as it stands; anything else is expanded by
        // ShareUrlUtil.
        if (welfareWebFilterModel.getImgId().contains("http")) {
            imgUrl = welfareWebFilterModel.getImgId();
        } else {
            imgUrl = ShareUrlUtil.getWelfareShareImgUrl(welfareWebFilterModel.getImgId());
        }
        String title = welfareWebFilterModel.getTitle();
        String text;
        String address = welfareWebFilterModel.getAddress();
        // With an address the text becomes head(address), otherwise just the head.
        if (TextUtils.isEmpty(address)) {
            text = welfareWebFilterModel.getHead();
        } else {
            text = welfareWebFilterModel.getHead() + "(" + address + ")";
        }
        String shareUrl = ShareUrlUtil.getWelfareShareUrl(welfareWebFilterModel.getUrl());
        // Same defaults as share: the app name for a missing title and a single space for missing
        // text.
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(com.umeng.R.string.app_name);
        }
        if (TextUtils.isEmpty(text)) {
            text = " ";
        }
        if (TextUtils.isEmpty(imgUrl)) {
            ShareAdapter.shareImgNew(this, title, text, R.drawable.icon, shareUrl,
                    welfareWebFilterModel.getBusId(), welfareWebFilterModel.getBusType(), welfareWebFilterModel.getPath(), this);
        } else {
            ShareAdapter.shareImgNew(this, title, text, imgUrl, shareUrl,
                    welfareWebFilterModel.getBusId(), welfareWebFilterModel.getBusType(), welfareWebFilterModel.getPath(), this);
        }
    }

    /**
     * Appending the separator before the prefix test keeps sibling folders out: a root of /x/docs
     * gives /x/docs/, which does not prefix /x/docs2/a. Canonical resolution also removes ..
     * segments before the check.
     */
    private boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Empty or null input is false; otherwise any URL that contains the given domain text anywhere
     * matches.
     */
    private boolean isDownloadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains("aliyuncs.com");
    }

    /**
     * 下载文件
     */
    private void download(final String url) {
        // Downloads the file at the URL into the document folder and then opens it with a matching
        // app.
        if (mDownloadDisposable == null) {
            mDownloadDisposable = new CompositeDisposable();
        }
        ToastUtil.shwoBottomToast(this, "开始下载");
        DownloadProgressListener listener = new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                int p = (int) (100 * bytesRead / contentLength);
            }
        };
        // File naming follows the same rules as downloadPDF: the text after the last slash, split
        // at its last dot, with the extension lower-cased.
        File root = new File(ConfigUtils.FILE_DOC);
        String filetype;
        String fileName;
        int nameStart = url.lastIndexOf("/");
        int nameEnd = url.lastIndexOf(".");
        if (nameEnd <= nameStart) {
            nameEnd = url.length();
        }
        filetype = url.substring(Math.min(nameEnd + 1, url.length()), url.length()).toLowerCase();
        fileName = url.substring(nameStart + 1, nameEnd);
        LogUtils.i(TAG, "fileName:" + fileName);

        outputFile = new File(root, fileName + "." + filetype);
        // A name that resolves outside the document folder stops the download with a failure
        // toast.
        if (!isInsideFolder(root, outputFile)) {
            ToastUtil.shwoBottomToast(HtmlActivity.this, "下载失败...");
            return;
        }
        if (!root.exists()) {
            root.mkdirs();
        }
        if (outputFile.exists()) {
            outputFile.delete();
        }
        String baseUrl = FileUtil.getHostName(url);
        downloadSubscriber = new DefaultObserver() {
            @Override
            public void onComplete() {
                super.onComplete();
                try {
                    ToastUtil.shwoBottomToast(HtmlActivity.this, "下载完成");
                    // FileUtil.openFile returns null when it cannot build a viewing Intent, and a
                    // failure to start one is caught and reported as no matching app.
                    Intent intent = FileUtil.openFile(outputFile.getPath());
                    if (intent == null) {
                        ToastUtil.shwoBottomToast(HtmlActivity.this, "打开文件失败");
                    } else {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.shwoBottomToast(HtmlActivity.this, "没有找到相应的应用查看此类文件");
                }


            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtil.e(TAG, "onError: " + e.getMessage());
                ToastUtil.shwoBottomToast(HtmlActivity.this, "下载失败...");
            }

            @Override
            public void onNext(Object o) {

            }
        };
        LogUtil.i(TAG, "baseUrl:" + baseUrl);
        LogUtil.i(TAG, "downloadURL:" + url);
        // The subscription joins mDownloadDisposable so onDestroy cancels it.
        Disposable subscription = new RetrofitDownloadHelper(baseUrl, listener).downloadAPK(url, outputFile, downloadSubscriber);
        mDownloadDisposable.add(subscription);
    }

    /**
     * 初始化
     */
    public void initSoundData() {
        // Makes sure the recording folder exists; onDestroy deletes it through deleteSoundFile, so
        // it is recreated on each start.
        dataPath = ConfigUtils.FILE_MEDIA;
        File folder = new File(dataPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        mMediaPlayUtil = MediaPlayUtil.getInstance();
    }

    /**
     * Uploads a recording as a multipart form and passes the returned path to the page through the
     * getRecordUrl bridge handler.
     */
    private void uploadAudio(File file) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        UploadAudioHelper uploadAudioHelper = UploadAudioHelper.newInstance();
        // The form names the storage folder and file name; the file part is sent with the media
        // type given here.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("folderName", "Crm_Chat_Audio")
                .addFormDataPart("fileName", file.getName())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // The upload runs on the io scheduler and its result is delivered on the main thread,
        // which the WebView call needs.
        final Disposable uploadDisposable = uploadAudioHelper.uploadImage(requestBody).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        LogUtils.i(TAG, "filepath:" + s);
                        // The page receives the stored path; its reply is only logged.
                        mWebView.callHandler("getRecordUrl", s, new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                LogUtils.i(TAG, "getRecordUrl" + data);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed upload shows the network error toast and sends nothing to the
                        // page.
                        ToastUtil.shwoBottomToast(HtmlActivity.this, R.string.error_network);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
        mCompositeDisposable.add(uploadDisposable);
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        // A new random file name per recording, built from the user id, under the recording
        // folder.
        mSoundData = dataPath + MediaPlayUtil.getRandomFileName(CacheUtils.getUserId());

        // A held recorder is reset for reuse; after stopRecord it is null and a new one is made.
        if (mRecorder != null) {
            mRecorder.reset();
        } else
            mRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, output format, output file, encoder, then
        // prepare and start.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置麦克风

        // 录制AMR格式
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);

        mRecorder.setOutputFile(mSoundData);// 设置录制好的音频文件保存路径

        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            // A prepare failure is only logged; start then fails too and is caught below.
            mRecorder.prepare();
        } catch (IOException e) {
            LogUtils.i(TAG, "prepare() failed-Exception-" + e.toString());
        }
        try {

            mRecorder.start();
            mStartTime = System.currentTimeMillis();
            // The first limit check runs one second after start and then repeats every second.
            mHandler.postDelayed(runnable, 1000); // 每隔1s执行

        } catch (Exception e) {

            LogUtils.i(TAG, "prepare() failed-Exception-" + e.toString());
        }
    }

    /**
     * 停止录音
     *
     * @param upload 是否上传录音
     */
    private void stopRecord(boolean upload) {

        // Does nothing while isStop is set. mTime is whole seconds: a start at 10000 ms and a stop
        // at 10800 ms gives 0, which is reported as too short.
        if (!isStop) {
            mEndTime = System.currentTimeMillis();
            mTime = (int) ((mEndTime - mStartTime) / 1000);

            if (mTime < 1) {
                isCanceled = true;
                Toast.makeText(this, "录音时间太短，长按开始录音", Toast.LENGTH_SHORT).show();
            } else {
                LogUtils.i(TAG, "录音成功");
            }
            // The recorder is released here and then set to null, so the next startRecord builds a
            // new one instead of resetting a released one.
            try {
                mRecorder.stop();
                mRecorder.reset();
                mRecorder.release();
            } catch (Exception e) {
                isCanceled = true;
                e.printStackTrace();
                LogUtils.i("TAG", "录音发生错误");
            }
            // Removing the limit check stops it from firing for a recording that has already
            // ended.
            mHandler.removeCallbacks(runnable);

            if (mRecorder != null) {
                mRecorder = null;
                System.gc();
            }
            // The upload uses mSoundData; any exception while building the request is only
            // printed.
            if (upload) {
                try {
                    uploadAudio(new File(mSoundData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * A handler with no message handling, created on the main thread while the activity is built;
     * it only schedules the limit check runnable.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Recording limit check, run every second while recording: once more than 59 seconds have
     * passed, the recording is stopped without upload.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                long endTime = System.currentTimeMillis();
                int time = (int) ((endTime - mStartTime) / 1000);
                // Worked case: after 60 seconds time is 60, so stopRecord(false) runs and then
                // isStop is set; up to 59 the check is scheduled again.
                if (time > 59) {
                    mTime = time;
                    // stopRecord runs before isStop becomes true, so its own isStop guard does not
                    // block it.
                    stopRecord(false);
                    isStop = true;
                    Toast.makeText(HtmlActivity.this, "录音时间过长", Toast.LENGTH_SHORT).show();
                } else {
                    mHandler.postDelayed(this, 1000);
                    isStop = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 语音列表适配器
     */
    private final class VoiceRecodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Each item of the list uses the project list item layout.
         */
        public VoiceRecodeAdapter() {
            super(R.layout.layout_list_item_project);
        }

        /**
         * Shows the item text at 12 sp and makes the name view report child clicks.
         */
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
            ((TextView) helper.getView(R.id.tv_name)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            helper.addOnClickListener(R.id.tv_name);
        }


    }

    /**
     * 触摸回调
     */
    class VoiceTouch implements View.OnTouchListener {

        /**
         * Press to record, release to stop and upload, slide up to mark the recording as
         * cancelled; every event is consumed.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Starts recording directly, without the permission checks the bridge path uses.
                case MotionEvent.ACTION_DOWN: {
                    downY = event.getY();

                    startRecord();
                    break;
                }
                case MotionEvent.ACTION_UP:
                    // Skipped when the limit check already stopped the recording; a cancelled
                    // recording is still uploaded, then the recording folder is deleted.
                    if (!isStop) {

                        stopRecord(true);
                        if (isCanceled) {
                            // 删除已录的
                            deleteSoundFile();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE: {
                    float moveY = event.getY();
                    // Sliding up more than 100 px cancels, coming back within 20 px of the start
                    // uncancels, and between the two the state stays: with downY 500, a moveY of
                    // 380 cancels and a moveY of 490 uncancels.
                    if (downY - moveY > 100) {

                        isCanceled = true;

                    }
                    if (downY - moveY < 20) {

                        isCanceled = false;
                    }

                }
                break;
                // A cancelled gesture ends the limit check and marks the recording as cancelled;
                // the recorder itself is not stopped here.
                case MotionEvent.ACTION_CANCEL:
                    LogUtils.i("record_test", "权限影响录音录音");
                    mHandler.removeCallbacks(runnable);

                    isCanceled = true;
                    break;
            }
            // 处理完触摸事件后,返回true.
            // 表示不再将触摸事件继续向下传播
            return true;
        }

    }

    /**
     * 删除存储语音文件
     */
    public void deleteSoundFile() {
        // Deletes the whole recording folder, not just the current file, and ignores the emitted
        // result.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                boolean delect = FileUtil.deleteDir(new File(ConfigUtils.FILE_MEDIA));
                LogUtils.i(TAG, "deleteSoundFile:" + delect);
                e.onNext("deleteSoundFile:" + delect);
            }
        }).observeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                    }
                });
    }

    /**
     * Matches backNative anywhere in the URL.
     */
    private boolean isBack(String url) {
        if (url != null && url.contains("backNative")) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * True unless the URL contains hideNav=1; a null URL keeps the toolbar.
     */
    private boolean hasToolBar(String url) {
        if (url == null || !url.contains("hideNav=1")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Matches goToSignIn anywhere in the URL; filterUrl then opens the scanner.
     */
    private boolean isGoToSignIn(String url) {
        if (url != null && url.contains("goToSignIn")) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the WeChat API with the app id from the server's payment configuration and registers
     * it before a payment request is sent.
     */
    private void setWechatPay(String wxAppID) {
        api = WXAPIFactory.createWXAPI(this, wxAppID);
        api.registerApp(wxAppID);
    }

    /**
     * True when the URL carries gotoPay and a valid payload, in which case the payment
     * configuration request has been started; any parsing exception counts as false.
     */
    private boolean isGoToPay(String url) {
        // Rebuilds the Alipay helper, WeChat API and configuration element, and reattaches the
        // Alipay listener, on every call.
        initPayData();
        initPayEvent();
        boolean isExist = false;
        String flag = "gotoPay";
        if (url != null && url.contains(flag)) {
            try {
                String decoderUrl = URLDecoder.decode(url.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "UTF-8");
                LogUtils.i(TAG, "url:" + decoderUrl);
                if (decoderUrl.contains("{")) {
                    int start = decoderUrl.indexOf("{");
                    String jsonStr = decoderUrl.substring(start, decoderUrl.length());
                    String urlHead = decoderUrl.substring(0, start);
                    LogUtils.i(TAG, "urlHead:" + urlHead);
                    LogUtils.i(TAG, "jsonStr:" + jsonStr);
                    redFlowerPayBean = mGson.fromJson(jsonStr, RedFlowerPayBean.class);
                    if (redFlowerPayBean != null && redFlowerPayBean.isValid()) {
                        // htmlPayBean is created only when no earlier payment link has made one,
                        // and its ids and price are then overwritten with this payload's.
                        if (htmlPayBean == null) {
                            htmlPayBean = new HtmlPayBean();
                        }
                        htmlPayBean.setActualId(redFlowerPayBean.getActualId());
                        htmlPayBean.setActualPrice(redFlowerPayBean.getActualPrice());
                        htmlPayBean.setSubscribeId(redFlowerPayBean.getSubscribeId());
                        String payId = redFlowerPayBean.getActualId();
                        String orderName = Utils.getString(R.string.red_flower_pay);
                        String actualPrice = redFlowerPayBean.getActualPrice();
                        // The part before the brace is kept so the starting page can be reloaded
                        // after the payment.
                        mDetailUrl = urlHead;
                        // Pay type 2 asks for configuration 0 and pay type 1 for configuration 1;
                        // getPaymentInfo then acts on the type the server returns, 0 for Alipay
                        // and 1 for WeChat. Any other pay type starts nothing but still returns
                        // true.
                        if ("2".equals(redFlowerPayBean.getPayType())) {
                            mPaymentConfigElement.setParams(0, payId);
                            getPaymentInfo(orderName, actualPrice, payId);
                        } else if ("1".equals(redFlowerPayBean.getPayType())) {
                            mPaymentConfigElement.setParams(1, payId);
                            getPaymentInfo(orderName, actualPrice, payId);
                        }
                        isExist = true;
                    } else {
                        isExist = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isExist=false;
            }
        } else {
            isExist = false;
        }
        return isExist;
    }

    /**
     * Result 0 follows the same success paths as the WeChat event, result 2 opens the order detail
     * screen, and any other result only dismisses the loading dialog.
     */
    private void initPayEvent() {
        alipayUtils.setOnAlipayListener(new AlipayUtils.OnAlipayListener() {
            @Override
            public void onPayFinished(int result, String resultDesc) {
                dissmissLoadingDialog();
                if (result == 0) {
                    // The caller asked for a refreshed list, so result 1 is returned instead of
                    // going home.
                    if (finishAndRefresh) {
                        setResult(1);
                        finish();
                        LogUtils.i(TAG, "返回物业团队并刷新列表");
                    } else {
                        Intent intent = new Intent(HtmlActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                        EventBus.getDefault().post(new HomeRefreshEvent("", "red_flower_pay_success"));
                        LogUtils.i(TAG, "跳转到首页,并刷新列表");
                    }

                } else if (result == 2) {
                    // Reads the order id from htmlPayBean, which isGoToPay filled before the
                    // payment.
                    Intent intent = new Intent(HtmlActivity.this, SubscribeDetailsNewActivity.class);
                    intent.putExtra("key_id_subscribe_detail", htmlPayBean.getSubscribeId());
                    startActivity(intent);
                }
            }

            @Override
            public void onCheckFinished(boolean installed) {

            }
        });
    }

    /**
     * EventBus calls this by its method name when a WechatPayEvent is posted; success either
     * returns to the caller or goes home, failure opens the order detail screen.
     */
    public void onEvent(WechatPayEvent event) {
        if (event.isPaySuccess()) {
            //支付成功,刷新订单,支付完成
            if (finishAndRefresh) {
                setResult(1);
                finish();
                LogUtils.i(TAG, "返回物业团队并刷新列表");
            } else {
                Intent intent = new Intent(HtmlActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
                EventBus.getDefault().post(new HomeRefreshEvent("", "red_flower_pay_success"));
                LogUtils.i(TAG, "跳转到首页,并刷新列表");
            }
        } else {
            //支付失败到订单详情
            Intent intent = new Intent(HtmlActivity.this, SubscribeDetailsNewActivity.class);
            intent.putExtra("key_id_subscribe_detail", htmlPayBean.getSubscribeId());
            startActivity(intent);
        }
    }

    /**
     * Fresh payment helpers for each gotoPay check; the WeChat API built here is replaced by
     * setWechatPay with the server's app id before a WeChat payment.
     */
    private void initPayData() {
        alipayUtils = new AlipayUtils(HtmlActivity.this);
        payElement = new GetWechatPayElement();
        mPaymentConfigElement = new PaymentConfigElement();
        api = WXAPIFactory.createWXAPI(HtmlActivity.this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Fetches the encrypted payment configuration, decrypts it with CryptoUtils and starts Alipay
     * or WeChat; every path that starts no payment ends in one failure toast.
     */
    private void getPaymentInfo(final String subjectName, final String price,
                                final String outTradeNo) {

        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPaymentConfigElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // The element's parser turns the response into PaymentInfo; null means the
                        // configuration could not be read.
                        PaymentInfo payInfo = mPaymentConfigElement.parseResponseData(s);

                        dissmissLoadingDialog();
                        if (payInfo != null) {
                            // The configuration text is decrypted with the key sent alongside it;
                            // an empty result falls through to the failure toast.
                            String text = CryptoUtils.decode(HtmlActivity.this, payInfo.getKey(), payInfo.getText());
                            if (!TextUtils.isEmpty(text)) {
                                // Type 0 configures Alipay with partner, account and RSA values
                                // and pays at once; each started payment returns early so the
                                // failure toast is skipped.
                                if (payInfo.getType() == 0) {
                                    // 支付宝支付
                                    PaymentInfo.AlipayInfo alipayInfo = PaymentInfo.parseAlipayInfo(text);
                                    if (alipayInfo != null) {
                                        alipayInfo.print();
                                        alipayUtils.setPaymentConfig(alipayInfo.getPartner(), alipayInfo.getAccountNo(),
                                                alipayInfo.getRsa());
                                        alipayUtils.pay(subjectName, subjectName, price, outTradeNo);
                                        return;
                                    }
                                } else if (payInfo.getType() == 1) {
                                    // 微信支付
                                    PaymentInfo.WXPayInfo wxPayInfo = PaymentInfo.parseWXPayInfo(text);
                                    // Type 1 registers the WeChat app id from the configuration,
                                    // then checks WeChat support before requesting a signed order.
                                    if (wxPayInfo != null) {
                                        wxPayInfo.print();
                                        setWechatPay(wxPayInfo.getAppId());
                                        wechatPayProduct(subjectName, price, outTradeNo);
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached for a null configuration, an empty decryption, an unknown type
                        // or an unparsable sub-configuration.
                        ToastUtil.shwoBottomToast(HtmlActivity.this, "获取支付信息失败");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, HtmlActivity.this);
            }
        }));
    }

    /**
     * 创建微信支付请求
     *
     * @param name
     * @param price
     * @param outTradeNo
     */
    private void wechatPayProduct(String name, String price, String outTradeNo) {
        // The installed WeChat must support at least the payment API level; otherwise a toast says
        // payment is unsupported.
        boolean isPaySupported = api.getWXAppSupportAPI() >= com.tencent.mm.sdk.constants.Build.PAY_SUPPORTED_SDK_INT;
        if (!isPaySupported) {
            ToastUtil.shwoBottomToast(this, R.string.not_support_wechat_pay);
        } else {
            getWechatPayInfo(name, price, outTradeNo);
        }
    }

    /**
     * 获取微信支付信息
     *
     * @param subjectName
     * @param price
     * @param outTradeNo
     */
    private void getWechatPayInfo(final String subjectName, String price,
                                  String outTradeNo) {

        // Asks the server to create and sign the WeChat order, then hands the signed request to
        // the WeChat app.
        showLoadingDialog();
        // The order id is sent as the pay id together with the subject; the price is not sent by
        // this request.
        payElement.setPayId(outTradeNo);
        payElement.setSubscribeName(subjectName);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                payElement, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                try {
                    // A malformed response is only printed, after the loading dialog has already
                    // been dismissed.
                    WechatPayReq wechatPayReq = mGson.fromJson(s, WechatPayReq.class);
                    if (wechatPayReq != null) {
                        PayReq payReq = getPayReq(wechatPayReq);
                        // The result comes back later as a WechatPayEvent through EventBus and is
                        // handled in onEvent.
                        api.sendReq(payReq);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, HtmlActivity.this);
            }
        }));
    }

    /**
     * Copies the server-signed fields one to one into the SDK request; packageValue must be the
     * fixed Sign=WXPay value the WeChat app payment interface expects.
     */
    private PayReq getPayReq(WechatPayReq wechatPayReq) {
        PayReq payReq = new PayReq();
        payReq.appId = wechatPayReq.getAppid();
        payReq.packageValue = "Sign=WXPay";
        payReq.partnerId = wechatPayReq.getPartnerid();
        payReq.prepayId = wechatPayReq.getPrepayid();
        payReq.nonceStr = wechatPayReq.getNoncestr();
        payReq.timeStamp = wechatPayReq.getTimestamp();
        payReq.sign = wechatPayReq.getSign();
        return payReq;
    }
}
