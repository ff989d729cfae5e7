/*
 * Hosts a web page in a JavaScript-bridge WebView and lets the page drive native features: short
 * voice recordings with upload, sharing, payment, subscription details, QR capture, PDF viewing
 * and file download. onCreate reads the start URL and flags from the Intent, builds the WebView,
 * and registers bridge handlers and a URL filter. It then loads the URL, or first asks the server
 * for it through a Volley request when a module descriptor was passed. Loading state is shown by a
 * LoadStateView that swaps places with the WebView container, and mLoadError carries a failure
 * from onReceivedError to onPageFinished. Recording state is shared by startRecord, stopRecord,
 * the one-second timeout runnable and the upload, and onDestroy tears down the bridge, requests,
 * subscriptions, recorder and recorded files.
 */
package com.evritor.community.supero;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.audio.MediaPlayUtil;
import com.evritor.community.audio.UploadAudioHelper;
import com.evritor.community.data.HtmlPayBean;
import com.evritor.community.data.MyHouseUrlBean;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.WelfareWebFilterModel;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.MyHouseElement;
import com.evritor.community.download.file.DownloadProgressListener;
import com.evritor.community.download.file.RetrofitDownloadHelper;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HtmlFullActivity;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.most.food.PaySuccessActivity;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.share.ShareAdapter;
import com.evritor.community.share.ShareUrlUtil;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.FileUtil;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.UploadWebChromeClient;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.zxing.activity.CaptureActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewJSClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.onecloudmall.wende.client.R;
import com.sina.weibo.sdk.utils.LogUtil;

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
import java.net.URLDecoder;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the share callbacks so ShareAdapter can report each outcome back as a toast, and the
 * EasyPermissions callbacks so a granted audio request starts recording.
 */
public class ScratchOffActivity extends BaseSwipBackAppCompatActivity implements ShareAdapter.ShareListener, EasyPermissions.PermissionCallbacks {

    /**
     * Log tag for the LogUtils calls in this class; share() logs under its own tag instead.
     */
    private final String TAG = "HtmlActivity";
    private Toolbar mToolbar;
    private TextView mTvTitleActionBarTop;
    private BridgeWebView mWebView;
    private String mTitle;
    /**
     * Current page address: replaced by the server-resolved address in getMyHouseUrlData and by
     * mDetailUrl after a payment, and it is the source for both share() and refresh().
     */
    private String mUrl;
    private String mUrl1;
    private String mVoiceData;
    /**
     * Set by the client's onReceivedError and reset in onPageFinished, so a failed load shows the
     * network-failure state once instead of the page.
     */
    private boolean mLoadError = false;
    @BindView(R.id.rl_webView_container)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.toolbar_filler)
    View mToolbarFiller;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.play)
    Button mBtnPlay;
    @BindView(R.id.record)
    Button mBtnRecord;
    private UploadWebChromeClient uploadWebChromeClient;
    /**
     * Starts from the Intent extra (default true) and is forced false when the URL carries
     * hideNav=1. When false, the toolbar and its filler are hidden during a load but shown again
     * on failure.
     */
    private boolean showActionBar = true;
    /**
     * Gate for the toolbar menu share action; loadDataUrl clears it when there is no network and
     * sets it again when a load starts.
     */
    private boolean canShare = true;
    private LoadStateView mLoadStateView;
    /**
     * URL part before the payment JSON, stored by isPay so the page can be reloaded there after
     * the payment screen returns.
     */
    private String mDetailUrl;
    /**
     * Payment parameters parsed from the last intercepted pay URL. checkPayResult reads them after
     * the payment screen returns, so isPay must have set them before that result arrives.
     */
    private HtmlPayBean htmlPayBean;
    private Gson mGson;
    /**
     * Optional module descriptor from the "my_house" extra; when present, the page address is
     * fetched from the server instead of taken from the Intent.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo;
    /**
     * Parameters and tag for the address request; onDestroy clears it and cancels pending requests
     * queued under it.
     */
    private MyHouseElement myHouseElement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_off);
        mGson = new Gson();
        myHouseElement = new MyHouseElement();
        moduleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) getIntent().getSerializableExtra("my_house");
        mUrl = getIntent().getStringExtra("key_home_detail_url");
        LogUtils.i(TAG, "跳转过来的url" + mUrl);

        mTitle = getIntent().getStringExtra("key_home_detail_title");
        showActionBar = getIntent().getBooleanExtra("key_html_show_action_bar", true);
        // initToolBar runs before ButterKnife.bind, so the toolbar is found with findViewById
        // rather than by binding.
        initToolBar();
        ButterKnife.bind(this);

        // Order matters here. initView adds the new WebView to the bound mRelativeLayout, so it
        // needs the binding above, and initEvent then registers handlers on that WebView.
        initView();
        initEvent();
        initSoundData();

        // A hideNav=1 parameter overrides the Intent flag; for example, a URL ending in ?hideNav=1
        // hides the toolbar even when key_html_show_action_bar was true.
        if (!hasToolBar(mUrl)) {
            showActionBar = false;
        }
        if (!showActionBar) {
            ViewUtil.gone(mToolbar);
            // With no toolbar shown, the status bar is made translucent through StatusBarUtil.
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 127, null);
        }

        // initData runs last, after the WebView and its client exist, because it may start loading
        // a URL immediately.
        initData();
        // Swipe-back is turned off, so horizontal swipes on the page are not taken as a gesture to
        // close the activity.
        setSwipeBackEnable(false);
    }

    /**
     * Request code for the storage and microphone request; it also tags getPermession, so
     * EasyPermissions reruns that method once every permission is granted.
     */
    public static final int PERMESSION_RECODE_AUDIO = 0x6F;

    /**
     * Starts recording at once when storage and microphone permissions are held. Otherwise it asks
     * for them, and the answer comes back through onRequestPermissionsResult, which forwards it to
     * EasyPermissions.
     */
    @AfterPermissionGranted(PERMESSION_RECODE_AUDIO)
    private void getPermession() {
        String[] needPermissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, needPermissions)) {
            LogUtils.i(TAG, "获取权限成功");
            startRecord();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.get_audio_permession), PERMESSION_RECODE_AUDIO, needPermissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and
        // rerun the @AfterPermissionGranted method of this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Receives the granted subset of permissions; recording starts whatever the requestCode
        // is.
        startRecord();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.i(TAG, "perms:" + perms.toString());
        final BaseConfirmDialog confirmDialog = new BaseConfirmDialog(this);
        confirmDialog.setConfirmTitle("录音功能被关闭");
        confirmDialog.setConfirmInfo(Utils.getString(R.string.record_function));
        confirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean isOk) {
                if (isOk) {
                    //跳转到系统应用安装管理
                    Intent localIntent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                    startActivity(localIntent);
                }
            }
        });
        confirmDialog.setConfirmButton("知道了", "去设置");
        confirmDialog.show();
    }

    /**
     * Installs the toolbar as the action bar with an empty title, because the title goes into a
     * separate TextView, and gives it back navigation that finishes the activity. Returns early
     * when the layout has no toolbar, leaving mToolbar null.
     */
    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        if (mToolbar == null) {
            LogUtils.e(TAG, "mToolbar==null");
            return;
        }

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.button_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The menu click shares only while canShare is true; returning false otherwise leaves the
        // click unhandled.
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

    /**
     * Chooses where the address comes from: a server lookup when a module descriptor was passed,
     * otherwise the Intent URL. The load-state view also calls this method to retry when tapped.
     */
    private void initData() {
        if (moduleInfo != null) {
            getMyHouseUrlData(moduleInfo);
        } else {
            loadDataUrl(mUrl);
        }
    }

    /**
     * Hides the page and shows the loading view, then queues a Volley request built from the
     * module's system and code. On success it loads the returned URL, or the module's own URL if
     * the parsed body is null; both go through HtmlUtils.getMyHouseUrl first.
     */
    private void getMyHouseUrlData(final RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo) {

        ViewUtil.gone(mRelativeLayout);
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        myHouseElement.setFixedParams(moduleInfo.getSystem(), moduleInfo.getCode());

        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(myHouseElement,
                MyHouseUrlBean.DataBean.class,
                new Response.Listener<MyHouseUrlBean.DataBean>() {
                    @Override
                    public void onResponse(MyHouseUrlBean.DataBean response) {
                        if (response != null) {
                            mUrl = HtmlUtils.getMyHouseUrl(response.getUrl(), false);
                            LogUtils.i(TAG, response.getUrl());
                        } else {
                            mUrl = HtmlUtils.getMyHouseUrl(moduleInfo.getUrl(), false);
                        }
                        loadDataUrl(mUrl);
                        LogUtils.i(TAG, mUrl);
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed lookup leaves the loading view in its failure state; tapping that view
                // calls initData and retries the request.
                mLoadStateView.loadDataFail();
                VolleyErrorHelper.handleError(error, ScratchOffActivity.this);
            }
        }));

    }

    /**
     * With a network, it hides the page behind the loading view and starts the load, which
     * onPageFinished later reveals. Without one, it shows the failure state, forces the toolbar
     * visible so the user can still leave, and turns sharing off.
     */
    private void loadDataUrl(String loadUrl) {
        if (Utils.isNetworkConnected(this)) {
            if (!showActionBar) {
                ViewUtil.gone(mToolbar);
                ViewUtil.gone(mToolbarFiller);
            }
            ViewUtil.gone(mRelativeLayout);
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
            // The container stays hidden until onPageFinished, so a partly drawn page is not
            // shown.
            mWebView.loadUrl(loadUrl);
            canShare = true;
        } else {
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

    @OnClick(R.id.iv_close)
    public void close() {
        finish();
    }

    /**
     * Builds the WebView in code rather than in the layout and adds it to the bound container, so
     * this must run after ButterKnife.bind. The load-state view gets a retry click that is ignored
     * while a load is already in progress.
     */
    private void initView() {
        mTvTitleActionBarTop = (TextView) findViewById(R.id.tv_title_action_bar_top);
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        mLoadStateView.setType(1);
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLoadStateView.isLoading()) {
                    initData();
                }
            }
        });
        mWebView = new BridgeWebView(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSaveFormData(true);
        settings.setSavePassword(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // A wide viewport together with overview mode lays the page out at its declared width and
        // then scales it down to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        if (Build.VERSION.SDK_INT >= 21) {
            // Allows mixed http and https content in compatibility mode; the setter exists only
            // from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //将webview添加到父布局
        mRelativeLayout.addView(mWebView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTvTitleActionBarTop.setText(mTitle);
    }

    /**
     * Handles the back and share image ids of the custom action bar; any other view id is ignored.
     */
    public void onClickActionBar(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.img_share_action_bar_top:
                share();
                break;
        }
    }

    /**
     * Wires the page to native code. Long presses are consumed, so the WebView shows no selection
     * or context menu. Named bridge calls map to recording, navigation and VR display, the client
     * intercepts special URLs, downloads run natively, and the chrome client provides file picking
     * and geolocation prompts.
     */
    private void initEvent() {

        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Page call to start recording. On API 23 and later, permissions are checked at run time
        // through getPermession; below that, MediaPlayUtil decides whether recording is allowed,
        // and a refusal shows the settings dialog.
        mWebView.registerHandler("beginRecordMP3Audio", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(TAG, "beginRecordMP3Audio:" + data);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getPermession();
                } else {
                    if (MediaPlayUtil.isHasPermission(ScratchOffActivity.this)) {
                        startRecord();
                    } else {
                        BaseConfirmDialog confirmDialog = new BaseConfirmDialog(ScratchOffActivity.this);
                        confirmDialog.setConfirmTitle("录音功能被关闭");
                        confirmDialog.setConfirmInfo(Utils.getString(R.string.record_function));
                        confirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(boolean isOk) {
                                if (isOk) {
                                    //跳转到系统应用安装管理
                                    Intent localIntent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                                    startActivity(localIntent);
                                }
                            }
                        });
                        confirmDialog.setConfirmButton("知道了", "去设置");
                        confirmDialog.show();
                    }
                }
            }
        });
        mWebView.registerHandler("endRecordMP3Audio", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(TAG, "endRecordMP3Audio:" + data);

                // Stops and uploads the clip; uploadAudio later returns the uploaded address to
                // the page through the getRecordUrl handler.
                stopRecord(true);
            }
        });
        mWebView.registerHandler("cancelRecordMP3Audio", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(TAG, "cancelRecordMP3Audio:" + data);
                // Stops without uploading; the file stays until deleteSoundFile clears the media
                // folder.
                stopRecord(false);
            }
        });
        mWebView.registerHandler("backNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(TAG, "backNative:" + data);
                finish();
            }
        });
        mWebView.registerHandler("vrShow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String url = null;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    url = jsonObject.optString("param");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.i(TAG, "vrShow: " + data + ", " + url);
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(ScratchOffActivity.this, HtmlFullActivity.class);
                    intent.putExtra("key_home_detail_url", url);
                    intent.putExtra("key_home_detail_title", "");
                    intent.putExtra("key_html_show_action_bar", false);
                    startActivity(intent);
                }
            }
        });
        // Page messages whose handler name is not registered go to the library's DefaultHandler.
        mWebView.setDefaultHandler(new DefaultHandler());
        // Each URL the page navigates to is tested in this order, and returning true stops the
        // WebView from loading it. isShareVR and isPay both parse the JSON after the first '{', so
        // a share payload is tried before a payment payload.
        mWebView.setWebViewClient(new BridgeWebViewJSClient(mWebView, new BridgeWebViewJSClient.JSLoader() {
            @Override
            public boolean filterUrl(WebView view, String url) {
                LogUtils.e(TAG, "filterUrl: " + url);
                if (url.contains(getString(R.string.flag_telphone))) {
                    // Everything after the first ':' is taken as the number; for example,
                    // tel:123456 dials 123456.
                    int index = url.indexOf(":");
                    String phone = url.substring(index + 1);
                    Utils.callUp(ScratchOffActivity.this, phone);
                    return true;
                } else if (url.contains(getString(R.string.flag_mail))) {
                    int index = url.indexOf(":");
                    String mail = url.substring(index + 1);
                    Utils.sendEmail(ScratchOffActivity.this, mail);
                    return true;
                } else if (isShareVR(url)) {
                    return true;
                } else if (isPay(url)) {
                    return true;
                } else if (isSubscribe(url)) {
                    return true;
                } else if (isBack(url)) {
                    finish();
                    return true;
                } else if (isGoToSignIn(url)) {
                    Intent intent = new Intent(ScratchOffActivity.this, CaptureActivity.class);
                    // Opens the QR capture screen with request code 0. onActivityResult only
                    // forwards that code to the share adapter and the chrome client.
                    startActivityForResult(intent, 0);
                    return true;
                } else if (isGoToPDF(url)) {
                    Uri path = Uri.parse(url.substring(6, url.length()));
                    LogUtils.i(TAG, "PDF地址:" + url.substring(6, url.length()));
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW, path);
                    startActivity(pdfIntent);
                    return true;
                }
                // Unmatched URLs are loaded normally by the WebView.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The flag is reset here so the next load starts clean. On failure, the toolbar
                // comes back even in no-toolbar mode so the user can still leave.
                if (mLoadError) {
                    mLoadStateView.setVisibility(View.VISIBLE);
                    mLoadStateView.loadNetWorkFail();
                    mLoadError = false;
                    if (!showActionBar) {
                        ViewUtil.visiable(mToolbar);
                        ViewUtil.visiable(mToolbarFiller);
                    }
                } else {
                    mLoadStateView.setVisibility(View.GONE);
                    ViewUtil.visiable(mRelativeLayout);
                }
            }

            @Override
            public void onReceivedError() {
                // Only flags the error; onPageFinished, which follows, decides what to show.
                mLoadError = true;
            }

        }));

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                LogUtils.e(TAG, "url:" + url
                        + ",userAgent:" + userAgent
                        + ",contentDisposition:" + contentDisposition
                        + ",mimetype:" + mimetype
                        + ",contentLength:" + contentLength);
                // On Wi-Fi the download starts immediately; on any other connection the user
                // confirms it first.
                if (Utils.getWifiEnabled(ScratchOffActivity.this)) {
                    download(url);
                } else {
                    final BaseConfirmDialog confirmDialog = new BaseConfirmDialog(ScratchOffActivity.this);
                    confirmDialog.setConfirmTitle("文件下载");
                    confirmDialog.setConfirmInfo("需要下载文件才能查看,您当前处于非WIFI状况,是否继续下载?");
                    confirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(boolean isOk) {
                            if (isOk) {
                                download(url);
                            }
                        }
                    });
                    confirmDialog.setConfirmButton("知道了", "仍然下载");
                    confirmDialog.show();
                }
            }
        });
        uploadWebChromeClient = new UploadWebChromeClient(this, "选择图片", "image/*") {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Shows the location prompt with the requesting origin and its callback, then
                // still calls the superclass handler.
                BaseConfirmDialog.askLocation(ScratchOffActivity.this, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        mWebView.setWebChromeClient(uploadWebChromeClient);

    }

    /**
     * Builds a chooser for viewing the given URI as application/pdf, started in a new task.
     */
    public Intent getPdfFileIntent(String param) {

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse(param);
        intent.setDataAndType(uri, "application/pdf");
        Intent intent1 = Intent.createChooser(intent, "Open File");

        return intent1;
    }

    private boolean isGoToPDF(String url) {
        return url.contains("pdf://");

    }

    /**
     * Decodes the URL and, if it contains a '{', parses everything from there as HtmlPayBean. A
     * valid bean stores the part before it in mDetailUrl and opens the payment-method screen for a
     * result. Any decode or parse failure returns false, so filterUrl moves on to the later
     * checks.
     */
    private boolean isPay(String url) {
        try {
            // Before decoding, a '%' not followed by two hex digits becomes "%25" and '+' becomes
            // "%2B". This keeps URLDecoder from throwing on stray percents or turning '+' into a
            // space; for example, a+b%zz decodes back to a+b%zz.
            url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            url = url.replaceAll("\\+", "%2B");
            url = URLDecoder.decode(url, "UTF-8");
            LogUtils.i(TAG, "url:" + url);
            if (url.contains("{")) {
                int index = url.indexOf("{");
                String json = url.substring(index, url.length());
                String newUrl = url.substring(0, index);
                LogUtils.i(TAG, "urlHead:" + newUrl);
                LogUtils.i(TAG, "jsonStr:" + json);

                htmlPayBean = mGson.fromJson(json, HtmlPayBean.class);
                if (htmlPayBean != null && htmlPayBean.isValid()) {
                    mDetailUrl = newUrl;
                    SelectPaymentMethodActivity.selectPaymentMethod(this, htmlPayBean.getSubject(),
                            htmlPayBean.getSubject(), htmlPayBean.getActualPrice(),
                            htmlPayBean.getActualId(), htmlPayBean.getSubscribeId(),
                            SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Any URL containing goToOrderDetail is consumed, even with an empty id. The value after
     * &subId=, up to the next '&' or the end, opens the subscription detail screen with request
     * code 1; for example, goToOrderDetail&subId=42&x=1 gives 42.
     */
    private boolean isSubscribe(String url) {
        if (url != null && url.contains("goToOrderDetail")) {
            String flag = "&subId=";
            int index = url.indexOf(flag);
            int lastIndex = url.indexOf("&", index + flag.length());
            String subId;
            if (lastIndex == -1) {
                subId = url.substring(index + flag.length());
            } else {
                subId = url.substring(index + flag.length(), lastIndex);
            }
            LogUtils.e(TAG, "isSubscribe: " + subId);
            if (!TextUtils.isEmpty(subId)) {
                Intent intent = new Intent(this, SubscribeDetailsNewActivity.class);
                intent.putExtra("key_id_subscribe_detail", subId);
                startActivityForResult(intent, 1);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history and falls through to the default handling
        // only once the page cannot go back.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRelativeLayout != null && mWebView != null) {
            LogUtils.i(TAG, "onDestroy()");
            // Asks the page to close its web socket before the WebView is detached; the reply is
            // only logged.
            mWebView.callHandler("closeWebSocket", "closeWebSocket", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    LogUtils.i(TAG, "onCallBack:" + data);
                }
            });
            mRelativeLayout.removeView(mWebView);
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }

        if (mDownloadDisposable != null) {
            mDownloadDisposable.dispose();
        }
        // Removes any pending timeout tick so it cannot run against a destroyed activity.
        mHandler.removeCallbacks(runnable);
        if (mRecorder != null) {
            // MediaRecorder.stop() throws if recording never started, so it is guarded before
            // release().
            try {
                mRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mRecorder.release();
            mRecorder = null;
        }

        // Clears the whole media folder, discarding every recorded clip.
        deleteSoundFile();
        myHouseElement.clear();
        // Cancels any address lookup still queued under myHouseElement.
        MyApplication.getInstance().cancelPendingRequests(myHouseElement);
    }

    /**
     * Derives the shared image, title, text and link from the current mUrl through ShareUrlUtil. A
     * missing title falls back to the app name, missing text becomes a single space, and with no
     * image the app icon is shared instead.
     */
    private void share() {
        LogUtils.i( "hhh","HtmlActivity的分享原地址"+mUrl);
        String imgUrl = ShareUrlUtil.getHomeShareImgUrl(mUrl);
        String title = ShareUrlUtil.getHomeShareTitle(mUrl);
        String text = ShareUrlUtil.getHomeShareText(mUrl);
        String mUrl1=ShareUrlUtil.getHomeShareUrl(mUrl);
        LogUtils.i("hhh","HtmlActivity的分享最终地址"+mUrl1);

        if (title == null) {
            title = getResources().getString(com.umeng.R.string.app_name);
        }
        if (text == null) {
            text = " ";
        }
        if (TextUtils.isEmpty(imgUrl)) {
            ShareAdapter.shareImg(this, title, text, R.drawable.icon, mUrl1, this);
        } else {
            ShareAdapter.shareImg(this, title, text, imgUrl, mUrl1, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share adapter and the chrome client first; the payment and
        // subscription codes are then handled here.
        ShareAdapter.onActivityResult(ScratchOffActivity.this, requestCode, resultCode, data);
        uploadWebChromeClient.onActivityResult(requestCode, resultCode, data);

        // After payment, shows the success or failure screen, marks the result, moves mUrl back to
        // the page that held the payment JSON and reloads it. A missing result extra counts as
        // failure.
        if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD) {
            if (data != null && data.hasExtra("result_pay_complete")) {
                boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
                checkPayResult(paysuccess);
            } else {
                checkPayResult(false);
            }
            // setResult(1) is set whatever the payment outcome.
            setResult(1);
            // mDetailUrl comes from isPay, so the reload returns to the page that started the
            // payment.
            mUrl = mDetailUrl;
            refresh();
        } else if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            refresh();
        }
    }

    private void refresh() {
        loadDataUrl(mUrl);
    }

    /**
     * On success, opens the pay-success screen with the id, price, contact and subject fields from
     * htmlPayBean. On failure, shows a toast and opens the subscription details for the same id.
     * Both branches rely on htmlPayBean set earlier by isPay.
     */
    private void checkPayResult(boolean payResult) {
        if (payResult) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("key_type_pay_success", "type_order_single_product_pay_success");
            intent.putExtra("SUBID", htmlPayBean.getSubscribeId()); //活动id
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
     * Share callbacks from ShareAdapter: each outcome is logged and, except for a completed
     * authorization, reported in a toast that starts with the platform name.
     */
    @Override
    public void onResult(String share_media) {
        LogUtils.i(TAG, "share_media:" + share_media);
        ToastUtil.shwoBottomToast(this, share_media + getString(R.string.share_success));
    }

    @Override
    public void onError(String share_media, String throwable) {
        LogUtils.e(TAG, "share_media:" + share_media + ",error:" + throwable);
        ToastUtil.shwoBottomToast(this, share_media + getString(R.string.share_fail));
    }

    @Override
    public void onCancel(String share_media) {
        LogUtils.i(TAG, "share_media:" + share_media);
        ToastUtil.shwoBottomToast(this, share_media + getString(R.string.share_cancel));
    }

    @Override
    public void onAuthComplete(String share_media, int i) {
        LogUtils.i(TAG, "share_media:" + share_media);
    }

    @Override
    public void onAuthError(String share_media, int i, String throwable) {
        LogUtils.i(TAG, "share_media:" + share_media);
        ToastUtil.shwoBottomToast(this, share_media + getString(R.string.auth_fail));
    }

    @Override
    public void onAuthCancel(String share_media, int i) {
        LogUtils.i(TAG, "share_media:" + share_media);
        ToastUtil.shwoBottomToast(this, share_media + getString(R.string.auth_cancel));
    }

    private boolean isShareFunc(String url) {
        LogUtils.i(TAG, "isShareFunc:" + url);
        return url != null && url.contains("activity-share");
    }

    /**
     * 福利社、活动、新闻分享功能
     */
    private boolean isShareVR(String url) {
        // Decodes the URL the same way as isPay and parses the JSON after the first '{' as
        // WelfareWebFilterModel. Only a VR, news or activity share flag calls shareVR and consumes
        // the URL; any exception, including a null model, returns false so filterUrl goes on to
        // isPay.
        boolean isShareVr = false;
        String urlHead;
        try {
            url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            url = url.replaceAll("\\+", "%2B");
            url = URLDecoder.decode(url, "UTF-8");
            LogUtils.i(TAG, "url:" + url);
            if (url.contains("{")) {
                int index = url.indexOf("{");
                String json = url.substring(index, url.length());
                urlHead = url.substring(0, index);
                LogUtils.i(TAG, "urlHead:" + urlHead);
                LogUtils.i(TAG, "jsonStr:" + json);
                WelfareWebFilterModel detailModel = mGson.fromJson(json, WelfareWebFilterModel.class);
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
     * An image id containing "http" is used as is; otherwise ShareUrlUtil builds the image URL
     * from it. The text is the head, with the address appended in parentheses when present; for
     * example, head "Fair" and address "Hall 2" give "Fair(Hall 2)".
     */
    private void shareVR(WelfareWebFilterModel welfareWebFilterModel) {
        LogUtils.i(TAG, "111111" + welfareWebFilterModel.toString());
        String imgUrl;
        if (welfareWebFilterModel.getImgId().contains("http")) {
            imgUrl = welfareWebFilterModel.getImgId();
        } else {
            imgUrl = ShareUrlUtil.getWelfareShareImgUrl(welfareWebFilterModel.getImgId());
        }
        String title = welfareWebFilterModel.getTitle();
        String text;
        String address = welfareWebFilterModel.getAddress();
        if (TextUtils.isEmpty(address)) {
            text = welfareWebFilterModel.getHead();
        } else {
            text = welfareWebFilterModel.getHead() + "(" + address + ")";
        }
        String url = ShareUrlUtil.getWelfareShareUrl(welfareWebFilterModel.getUrl());

        // Same fallbacks as share(): the app name for an empty title, a space for empty text, and
        // the app icon when there is no image URL.
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(com.umeng.R.string.app_name);
        }
        if (TextUtils.isEmpty(text)) {
            text = " ";
        }

        if (TextUtils.isEmpty(imgUrl)) {
            ShareAdapter.shareImg(this, title, text, R.drawable.icon, url, this);
        } else {
            ShareAdapter.shareImg(this, title, text, imgUrl, url, this);
        }
    }

    private boolean isDownloadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains("aliyuncs.com");
    }

    /**
     * Holds every download subscription so onDestroy can dispose of them; created on the first
     * download.
     */
    private CompositeDisposable mDownloadDisposable;

    /**
     * Saves the file named by the URL's last path segment into ConfigUtils.FILE_DOC, replacing any
     * existing file of that name, through RetrofitDownloadHelper. On completion it opens the file
     * with the intent from FileUtil.openFile.
     */
    private void download(String downloadURL) {
        if (mDownloadDisposable == null) {
            mDownloadDisposable = new CompositeDisposable();
        }
        ToastUtil.shwoBottomToast(this, "开始下载");
        DownloadProgressListener downloadProgressListener = new DownloadProgressListener() {

            @Override
            public void update(final long bytesRead, final long contentLength, boolean done) {

                int progress = (int) (bytesRead * 100 / contentLength);

            }


        };

        File root = new File(ConfigUtils.FILE_DOC);
        int start = downloadURL.lastIndexOf("/");
        int point = downloadURL.lastIndexOf(".");
        if (point <= start) {
            point = downloadURL.length();
        }
        String fileType = downloadURL.substring(Math.min(point + 1, downloadURL.length()), downloadURL.length()).toLowerCase();

        String fileName = downloadURL.substring(start + 1, point);

        LogUtils.i(TAG, "fileName:" + fileName);
        outputFile = new File(root, fileName + "." + fileType);
        if (!root.exists()) {
            root.mkdirs();
        }
        if (outputFile.exists()) {
            outputFile.delete();
        }

        // The host becomes the Retrofit base URL, while the full URL is passed for the request
        // itself.
        String baseUrl = FileUtil.getHostName(downloadURL);

        downloadSubscriber = new DefaultObserver() {
            @Override
            public void onComplete() {
                super.onComplete();
                try {
                    ToastUtil.shwoBottomToast(ScratchOffActivity.this, "下载完成");
                    // A null intent means FileUtil found no way to open the file; an exception
                    // from startActivity gets its own toast.
                    Intent i = FileUtil.openFile(outputFile.getPath());
                    if (i == null) {
                        ToastUtil.shwoBottomToast(ScratchOffActivity.this, "打开文件失败");
                    } else {
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.shwoBottomToast(ScratchOffActivity.this, "没有找到相应的应用查看此类文件");
                }
            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtil.e(TAG, "onError: " + e.getMessage());
                ToastUtil.shwoBottomToast(ScratchOffActivity.this, "下载失败...");
            }

        };
        LogUtil.i(TAG, "baseUrl:" + baseUrl);
        LogUtil.i(TAG, "downloadURL:" + downloadURL);
        Disposable disposable = new RetrofitDownloadHelper(baseUrl, downloadProgressListener).downloadAPK(downloadURL, outputFile, downloadSubscriber);

        mDownloadDisposable.add(disposable);

    }

    private DefaultObserver downloadSubscriber;
    /**
     * Target of the current download; the completion callback reads it to open the file.
     */
    private File outputFile;

    /**
     * 下面是录音功能实现
     */
    private long totlaSize;
    /**
     * Main-thread handler used to schedule the recording timeout runnable; messages get only the
     * default handling.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private List<String> voiceList;
    /**
     * Created in startRecord, then released and set to null in stopRecord, so each new recording
     * normally gets a fresh recorder.
     */
    private MediaRecorder mRecorder;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private String dataPath;// 语音消息存放的文件夹
    // 录音超过 59 秒时自动停止，否则每秒重新检查一次
    Runnable runnable = new Runnable() {
        // Counts whole seconds since mStartTime. For example, a start at 1000 ms and a check at
        // 61500 ms gives 60, which is over 59, so the recording stops without upload.
        public void run() {
            try {
                long incrementTime = System.currentTimeMillis();
                int time = (int) ((incrementTime - mStartTime) / 1000);
                if (time > 59) {
                    mTime = time;

                    stopRecord(false);
                    // isStop is set after stopRecord so that call still runs; the flag then blocks
                    // the later stop from the finger lift or the page call.
                    isStop = true;
                    Toast.makeText(ScratchOffActivity.this, "录音时间过长", Toast.LENGTH_SHORT).show();
                } else {
                    // Reschedules itself every second and keeps isStop false while under the
                    // limit.
                    mHandler.postDelayed(this, 1000);
                    isStop = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private MediaPlayUtil mMediaPlayUtil;
    private VoiceRecodeAdapter mVoiceRecodeAdapter;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Set by an upward swipe, a clip under one second or a recorder failure; VoiceTouch clears the
     * media folder when it is set at finger lift.
     */
    private boolean isCanceled = false;
    private float downY;
    /**
     * True after the timeout has run stopRecord, so the next stop request is skipped.
     */
    private boolean isStop;
    private long mEndTime;
    private long mStartTime;
    private int mTime;
    private String mSoundData = "";

    private boolean isBack(String url) {
        return url != null && url.contains("backNative");
    }

    /**
     * A null URL keeps the toolbar; only the literal text hideNav=1 hides it.
     */
    private boolean hasToolBar(String url) {
        return url == null || !url.contains("hideNav=1");
    }

    private boolean isGoToSignIn(String url) {
        return url != null && url.contains("goToSignIn");
    }

    @Deprecated
    private String mp3FileName;

    /**
     * Makes sure the media folder exists before a recording writes into it, and takes the shared
     * MediaPlayUtil instance.
     */
    public void initSoundData() {
        dataPath = ConfigUtils.FILE_MEDIA;
        File file = new File(dataPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mMediaPlayUtil = MediaPlayUtil.getInstance();

    }

    /**
     * Press-and-hold recording. Down starts it; up stops and uploads unless the timeout already
     * stopped it. Moving the finger more than 100 px up marks the clip cancelled, and coming back
     * within 20 px clears that; for example, down at y=500 and a move to y=380 cancels. Returning
     * true keeps the gesture coming to this listener.
     */
    class VoiceTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    startRecord();
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isStop) {
                        stopRecord(true);
                        // stopRecord(true) has already started the upload; for a cancelled clip,
                        // the whole media folder is then cleared.
                        if (isCanceled) {
                            deleteSoundFile();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveY = event.getY();
                    if (downY - moveY > 100) {
                        isCanceled = true;
                    }
                    if (downY - moveY < 20) {
                        isCanceled = false;
                    }
                    break;
                // A cancelled gesture stops the timeout tick and marks the clip cancelled.
                case MotionEvent.ACTION_CANCEL:
                    LogUtils.i("record_test", "权限影响录音录音");
                    mHandler.removeCallbacks(runnable);
                    isCanceled = true;
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * 上传语音代码
     *
     * @param file
     */
    private void uploadAudio(File file) {

        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        UploadAudioHelper uploadAudioHelper = UploadAudioHelper.newInstance();

        //表单上传
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("folderName", "Crm_Chat_Audio")
                .addFormDataPart("fileName", file.getName())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();

        Disposable disposable = uploadAudioHelper
                .uploadImage(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        super.onNext(value);
                        LogUtils.i(TAG, "filepath:" + value);
                        mWebView.callHandler("getRecordUrl", value, new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                LogUtils.i(TAG, "getRecordUrl" + data);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtil.shwoBottomToast(ScratchOffActivity.this, R.string.error_network);
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
        // Kept so onDestroy can dispose of an upload that is still in flight.
        mCompositeDisposable.add(disposable);
    }

    /**
     * List adapter that shows each string in a 12sp name field and reports taps on that field
     * through the adapter's child-click listener.
     */
    private final class VoiceRecodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public VoiceRecodeAdapter() {
            super(R.layout.layout_list_item_project);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
            ((TextView)helper.getView(R.id.tv_name)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            helper.addOnClickListener(R.id.tv_name);
        }
    }

    /**
     * Records AMR-NB audio from the microphone into a new file under dataPath, named from the user
     * id. It reuses a held recorder after reset() or creates one. The start time and the first
     * timeout tick are set only when start() succeeds; prepare and start failures are only logged.
     */
    private void startRecord() {
        mSoundData =  dataPath + MediaPlayUtil.getRandomFileName(CacheUtils.getUserId());
        if (mRecorder != null) {
            mRecorder.reset();
        } else {
            mRecorder = new MediaRecorder();
        }
        // MediaRecorder needs the source, then the output format, then the file and encoder, all
        // before prepare(); calling them out of order throws IllegalStateException.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setOutputFile(mSoundData);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            LogUtils.i(TAG, "prepare() failed" + "-Exception-" + e.toString());
        }

        try {
            mRecorder.start();
            mStartTime = System.currentTimeMillis();
            mHandler.postDelayed(runnable, 1000);
        } catch (Exception e) {
            LogUtils.i(TAG, "prepare() failed" + "-Exception-" + e.toString());
        }

    }

    /**
     * Does nothing once the timeout has set isStop. Otherwise it measures the clip in whole
     * seconds, marks clips under one second as cancelled, stops and releases the recorder, cancels
     * the timeout tick and, when isUpload is true, uploads the file. For example, 800 ms of audio
     * gives mTime 0 and the "too short" toast.
     */
    private void stopRecord(boolean isUpload) {

        if (!isStop) {
            mEndTime = System.currentTimeMillis();
            mTime = (int) ((mEndTime - mStartTime) / 1000);
            if (mTime < 1) {
                isCanceled = true;
                Toast.makeText(ScratchOffActivity.this, "录音时间太短，长按开始录音", Toast.LENGTH_SHORT).show();

            } else {
                LogUtils.i(TAG, "录音成功");
            }

            // stop() throws when nothing usable was recorded; the catch marks the clip cancelled.
            try {
                mRecorder.stop();
                mRecorder.reset();
                mRecorder.release();
            } catch (Exception e) {
                isCanceled = true;
                e.printStackTrace();
                LogUtils.i("TAG", "录音发生错误");
            }
            mHandler.removeCallbacks(runnable);
            // Setting it to null makes startRecord build a new recorder next time.
            if (mRecorder != null) {
                mRecorder = null;
                System.gc();
            }
            if (isUpload) {
                try {
                    uploadAudio(new File(mSoundData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes the whole ConfigUtils.FILE_MEDIA folder, not only the last clip, and only logs the
     * result. Because only observeOn is applied, the deletion runs on the calling thread when
     * subscribe() is called; just the emitted message moves to the IO scheduler.
     */
    public void deleteSoundFile() {

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                boolean delect = FileUtil.deleteDir(new File(ConfigUtils.FILE_MEDIA));
                LogUtils.i(TAG, "deleteSoundFile:" + delect);
                e.onNext("deleteSoundFile:" + delect);
            }
        })
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                });

    }

}
