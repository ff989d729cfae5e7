/*
 * Shows a web page, passed in by intent extra, in a BridgeWebView that the code creates itself,
 * and connects the page to native features. Page navigation goes through a JS-bridge client: share
 * URLs start a share, and all other URLs load in the same view. Files the page offers are
 * downloaded into a document folder and then opened, asking first when not on Wi-Fi. Audio is
 * recorded with MediaRecorder while a timer runs, uploaded, and its server path is handed back to
 * the page through the "getRecordUrl" handler. onCreate's order matters: ButterKnife must bind
 * before initView adds the web view to the container, and initEvent must register the clients
 * before initData loads the URL.
 */
package com.evritor.community.home;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.audio.MediaPlayUtil;
import com.evritor.community.audio.UploadAudioHelper;
import com.evritor.community.data.WelfareWebFilterModel;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.file.DownloadProgressListener;
import com.evritor.community.download.file.RetrofitDownloadHelper;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.share.ShareAdapter;
import com.evritor.community.share.ShareUrlUtil;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.FileUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.UploadWebChromeClient;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HtmlFullActivity extends BaseSwipBackAppCompatActivity implements ShareAdapter.ShareListener, EasyPermissions.PermissionCallbacks {

    /**
     * Log tag shared by every log call in this activity.
     */
    private final String TAG = "HtmlFullActivity";
    @BindView(R.id.rl_webView_container)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    private BridgeWebView mWebView;

    private TextView mTvTitleActionBarTop;

    private LoadStateView mLoadStateView;

    private Gson mGson;
    private String mUrl;
    private String mTitle;
    /**
     * Set by the web client's onReceivedError and read in onPageFinished to choose the failure
     * view; initData clears it before each load so an earlier error doesn't stick.
     */
    private boolean mLoadError = false;

    /**
     * Created lazily on the first download and disposed in onDestroy so running downloads stop
     * with the activity.
     */
    private CompositeDisposable mDownloadDisposable;

    private DefaultObserver downloadSubscriber;
    private long totlaSize;
    /**
     * Read from the "key_html_show_action_bar" extra, defaulting to true; false hides the toolbar
     * after setup.
     */
    private boolean showActionBar = true;


    private MediaRecorder mRecorder;

    //是否终止录制,决定录制结果是否删除
    private boolean isCanceled = false;


    private String mVoiceData;
    private MediaPlayUtil mMediaPlayUtil;

    private List<String> voiceList;

    private VoiceRecodeAdapter mVoiceRecodeAdapter;

    //定义一个计时器
    Runnable runnable;
    /**
     * Set when recording starts; both the timer and stopRecord measure elapsed whole seconds from
     * it.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Recording length in whole seconds, truncated; set by stopRecord or by the timer when it
     * stops a recording itself.
     */
    private int mTime;
    /**
     * True once the timer has stopped a recording itself; stopRecord and ACTION_UP check it so
     * that recording is not stopped a second time. Each timer tick that doesn't stop sets it back
     * to false.
     */
    private boolean isStop;
    /**
     * Y coordinate of the press that started recording; ACTION_MOVE compares against it to detect
     * a cancel swipe.
     */
    private float downY;
    @Deprecated
    private String mp3FileName;
    /**
     * Full path of the current recording file, rebuilt by each startRecord and uploaded by
     * stopRecord.
     */
    private String mSoundData = "";
    private String dataPath;
    private Toolbar mToolbar;
    /**
     * Holds upload subscriptions; created lazily by uploadAudio and disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Target of the latest download; the download observer reads this field when it completes to
     * open the file.
     */
    private File outputFile;

    /**
     * No-argument Handler bound to the thread that builds the activity; its handleMessage does
     * nothing extra, so it is only used to post the recording timer.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Kept in a field so onActivityResult can hand chooser results back to it.
     */
    private UploadWebChromeClient uploadWebChromeClient;

    {
        // Recording timer: it first runs one second after startRecord and then reposts itself
        // every second. At the first tick where more than 59 whole seconds have passed, it stops
        // the recording. Example: 60,400 ms elapsed gives 60, so recording stops; 59,900 ms gives
        // 59, so it keeps going.
        runnable = new Runnable() {
            // 计时器
            @Override
            public void run() {
                try {
                    //获取时间
                    long endTime = System.currentTimeMillis();
                    int time = (int) ((endTime - mStartTime) / 1000);
                    //超过１分钟停止录制
                    if (time > 59) {
                        mTime = time;
                        // Stops with upload false, so a recording cut off by the time limit is not
                        // sent to the server.
                        stopRecord(false);
                        // Set only after stopRecord, because stopRecord does nothing when isStop
                        // is already true.
                        isStop = true;
                        Toast.makeText(HtmlFullActivity.this, "录音时间过长", Toast.LENGTH_SHORT).show();
                    } else {
                        // Reschedules itself; stopRecord's removeCallbacks is what ends this loop.
                        mHandler.postDelayed(this, 1000);
                        isStop = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }

    /**
     * Must match the AfterPermissionGranted annotation, so EasyPermissions calls getPermession
     * again once all requested permissions are granted.
     */
    public static final int PERMESSION_RECODE_AUDIO = 111;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_full);
        LogUtils.e(TAG, "HtmlFullActivity onCreate!!!");
        mGson = new Gson();
        mUrl = getIntent().getStringExtra("key_home_detail_url");
        mTitle = getIntent().getStringExtra("key_home_detail_title");
        showActionBar = getIntent().getBooleanExtra("key_html_show_action_bar", true);
        // Looks up the toolbar directly with findViewById, so it does not depend on the
        // ButterKnife binding below.
        initToolBar();
        // Must come before initView, which adds the web view into the container view bound here.
        ButterKnife.bind(this);
        initView();
        initEvent();
        // Runs after initEvent so the first page load already goes through the bridge client and
        // the chrome client.
        initData();
        initSoundData();

        if (!showActionBar) {
            ViewUtil.gone(mToolbar);

            // Makes the status bar translucent when the toolbar is hidden, passing the value 127
            // as given.
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 127, null);

        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.e(TAG, "HtmlFullActivity onConfigurationChanged: " + newConfig.toString());
    }

    @AfterPermissionGranted(PERMESSION_RECODE_AUDIO)
    private void getPermession() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            LogUtils.i(TAG, "获取权限成功");
            startRecord();

        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.get_audio_permession), PERMESSION_RECODE_AUDIO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The super call runs first, then the results are forwarded so EasyPermissions can
        // dispatch the callbacks below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Starts recording without checking which entries perms contains.
        startRecord();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Explains that recording is off; confirming opens the system application management
        // settings, where the user can grant the permission.
        LogUtils.i(TAG, "perms:" + perms.toString());
        BaseConfirmDialog confirmDialog = new BaseConfirmDialog(this);
        confirmDialog.setConfirmTitle("录音功能被关闭");
        confirmDialog.setConfirmInfo(Utils.getString(R.string.record_function));
        confirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
                                                    @Override
                                                    public void onConfirmClick(boolean ok) {
                                                        if (ok) {
                                                            Intent intent =
                                                                    new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);

                                                            HtmlFullActivity.this.startActivity(intent);
                                                        }

                                                    }
                                                }

        );
        confirmDialog.setConfirmButton("知道了", "去设置");
        confirmDialog.show();
    }

    /**
     * Returns early when the layout has no toolbar; mToolbar then stays null.
     */
    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar == null) {
            LogUtils.e(TAG, "mToolbar==null");
            return;
        }
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        //修改返回键
        mToolbar.setNavigationIcon(R.drawable.button_back);
        //点击事件
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //分享
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every menu item, whatever its id, starts a share.
                switch (item.getItemId()) {
                    default:
                        share();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * With no network it shows the failure state and loads nothing. Otherwise it shows the loading
     * state, clears mLoadError and starts the load; the retry click calls it again.
     */
    private void initData() {
        if (!Utils.isNetworkConnected(this)) {
            mLoadStateView.setVisibility(View.VISIBLE);
            mLoadStateView.loadNetWorkFail();
        } else {
            mLoadStateView.setVisibility(View.VISIBLE);
            mLoadStateView.loading();
            mLoadError = false;
            mWebView.loadUrl(mUrl);
        }

    }


    /**
     * The web view is created in code and added to the container, and onDestroy removes it from
     * that container.
     */
    private void initView() {
        mTvTitleActionBarTop = (TextView) findViewById(R.id.tv_title_action_bar_top);
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);

        mWebView = new BridgeWebView(this);
        WebSettings settings = mWebView.getSettings();
        //允许使用js脚本
        settings.setJavaScriptEnabled(true);
        //启用应用缓存
        settings.setAppCacheEnabled(true);
        //开启本地DOM存储
        settings.setDomStorageEnabled(true);
        //启用数据库
        settings.setDatabaseEnabled(true);

        settings.setSaveFormData(true);
        settings.setSavePassword(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Mixed-content mode exists only from Lollipop on, so older devices keep their default
        // behavior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mRelativeLayout.addView(mWebView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Handles only the back and share buttons by id; any other view does nothing.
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


    private void initEvent() {
        // Returning true consumes every long press, so the web view's own long-press handling does
        // not run.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });


        // Lets page script close this screen by calling the bridge handler "backNative"; the data
        // is only logged.
        mWebView.registerHandler("backNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(TAG, "backNative:" + data);
                finish();
            }
        });

        // Handles bridge messages sent without a handler name.
        mWebView.setDefaultHandler(new DefaultHandler());

        mWebView.setWebViewClient(new BridgeWebViewJSClient(mWebView, new BridgeWebViewJSClient.JSLoader() {
            @Override
            public boolean filterUrl(WebView view, final String url) {

                // Always returns true, so this client decides every navigation. Because of
                // short-circuit evaluation, a URL containing "activity-share" is simply dropped
                // and isShareVR never runs for it. A URL that isShareVR recognises starts a share
                // and is not loaded. Everything else loads in this same view.
                if (!isShareFunc(url) && !isShareVR(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // mLoadError is set by onReceivedError during the load, so a failed load ends on
                // the failure view instead of hiding the status view.
                if (mLoadError) {
                    mLoadStateView.setVisibility(View.VISIBLE);
                    mLoadStateView.loadNetWorkFail();
                } else {
                    mLoadStateView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError() {
                mLoadError = true;
            }
        }));

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                LogUtils.e(TAG, "url:" + url + ",userAgent:" + userAgent + ",contentDisposition:" + contentDisposition +
                        ",mimetype:" + mimetype + ",contentLength:" + contentLength);
                // On Wi-Fi the download starts at once; otherwise a dialog asks first, and only
                // confirming calls download.
                if (Utils.getWifiEnabled(HtmlFullActivity.this)) {
                    download(url);
                } else {
                    BaseConfirmDialog confirmDialog = new BaseConfirmDialog(HtmlFullActivity.this);
                    confirmDialog.setConfirmTitle("文件下载");
                    confirmDialog.setConfirmInfo("需要下载文件才能查看,您当前处于非WIFI状况,是否继续下载?");
                    confirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(boolean ok) {
                            if (ok) {
                                download(url);
                            }
                        }
                    });
                    confirmDialog.setConfirmButton("知道了", "仍然下载");
                    confirmDialog.show();
                }
            }
        });
        uploadWebChromeClient = new UploadWebChromeClient(HtmlFullActivity.this, "选择图片", "image/*") {

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                BaseConfirmDialog.askLocation(HtmlFullActivity.this, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }
        };
        mWebView.setWebChromeClient(uploadWebChromeClient);

        // This listener replaces the one ButterKnife set on the same view, because initEvent runs
        // after bind. A click while loading is ignored; otherwise the page reloads.
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLoadStateView.isLoading()) {
                    initData();
                }
            }
        });
    }

    @OnClick({R.id.layout_loading_status, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_loading_status:
                if (mLoadStateView.isLoading()) {
                    return;
                }
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back first walks the web view's history and leaves the activity only when there is no
        // page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Tears down in order: it detaches the web view, stops any uploads and downloads, then
        // clears the recordings folder.
        super.onDestroy();

        LogUtils.e(TAG, "HtmlFullActivity onDestroy!!!");
        if (mRelativeLayout != null && mWebView != null) {
            mRelativeLayout.removeView(mWebView);
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }

        if (mDownloadDisposable != null) {
            mDownloadDisposable.dispose();
        }

        //删除本地录音文件
        deleteSoundFile();
    }


    /**
     * Share data comes from mUrl through ShareUrlUtil. A null title becomes the app name and null
     * text becomes a single space. An empty image URL falls back to the bundled icon drawable.
     */
    private void share() {
        String imgUrl = ShareUrlUtil.getHomeShareImgUrl(mUrl);
        String title = ShareUrlUtil.getHomeShareTitle(mUrl);
        String text = ShareUrlUtil.getHomeShareText(mUrl);
        String url = ShareUrlUtil.getHomeShareUrl(mUrl);

        if (title == null) title = getResources().getString(com.umeng.R.string.app_name);
        if (text == null) text = " ";
        if (TextUtils.isEmpty(imgUrl)) {
            ShareAdapter.shareImg(this, title, text, R.drawable.icon, url, this);
        } else {
            ShareAdapter.shareImg(this, title, text, imgUrl, url, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both the share helper and the chooser client, and each decides
        // whether the request code is its own.
        ShareAdapter.onActivityResult(this, requestCode, resultCode, data);
        uploadWebChromeClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResult(String media) {
        LogUtils.i(TAG, "share_media:" + media);
        ToastUtil.shwoBottomToast(HtmlFullActivity.this, media + getString(R.string.share_success));
    }

    @Override
    public void onError(String media, String throwable) {
        LogUtils.e(TAG, "share_media:" + media + ",error:" + throwable);
        ToastUtil.shwoBottomToast(HtmlFullActivity.this, media + getString(R.string.share_fail));
    }

    @Override
    public void onCancel(String media) {
        LogUtils.i(TAG, "share_media:" + media);
        ToastUtil.shwoBottomToast(HtmlFullActivity.this, media + getString(R.string.share_cancel));
    }

    @Override
    public void onAuthComplete(String media, int i) {
        LogUtils.i(TAG, "share_media:" + media);
    }

    @Override
    public void onAuthError(String media, int i, String throwable) {
        LogUtils.i(TAG, "share_media:" + media);
        ToastUtil.shwoBottomToast(HtmlFullActivity.this, media + getString(R.string.auth_fail));
    }

    @Override
    public void onAuthCancel(String media, int i) {
        LogUtils.i(TAG, "share_media:" + media);
        ToastUtil.shwoBottomToast(HtmlFullActivity.this, media + getString(R.string.auth_cancel));
    }

    private boolean isShareFunc(String url) {
        LogUtils.i(TAG, "isShareFunc:" + url);
        // Plain substring test; a null URL never counts as a share URL.
        return url != null && url.contains("activity-share");
    }

    /**
     * Detects a VR share whose JSON parameters are embedded in the URL and starts that share. Any
     * exception, such as a null URL, bad JSON or a failure inside shareVR, is caught and gives
     * false, so the URL loads normally.
     */
    private boolean isShareVR(String url) {


        boolean isShareVr = false;

        try {

            // Before decoding, a "%" not followed by two hex digits becomes "%25" and "+" becomes
            // "%2B". This keeps decode from throwing on stray percent signs or turning plus into a
            // space. Example: "a%zz+b" becomes "a%25zz%2Bb", which decodes back to "a%zz+b".
            String decoderUrl = URLDecoder.decode(url.replaceAll("%(?![0-9a-fA-F]{2})", "%25")
                    .replaceAll("\\+", "%2B"), "UTF-8");
            LogUtils.i(TAG, "url:" + decoderUrl);

            if (decoderUrl.contains("{")) {
                int start = decoderUrl.indexOf("{");

                // Everything from the first "{" to the end of the decoded URL is parsed as JSON,
                // so text after the closing brace is included too.
                String jsonStr = decoderUrl.substring(start, decoderUrl.length());
                String urlHead = decoderUrl.substring(0, start);
                LogUtils.i(TAG, "urlHead:" + urlHead);
                LogUtils.i(TAG, "jsonStr:" + jsonStr);

                WelfareWebFilterModel detailModel = mGson.fromJson(jsonStr, WelfareWebFilterModel.class);
                if (detailModel.isVRShare()) {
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
     * The image id is used as-is when it contains "http"; otherwise ShareUrlUtil turns it into a
     * URL. The text is the head with the address in parentheses, e.g. head "Park" and address
     * "North Gate" give "Park(North Gate)". An empty address leaves just the head.
     */
    private void shareVR(WelfareWebFilterModel welfareWebFilterModel) {

        String imgUrl;
        if (welfareWebFilterModel.getImgId().contains("http")) {
            imgUrl = welfareWebFilterModel.getImgId();
        } else {
            imgUrl = ShareUrlUtil.getWelfareShareImgUrl(welfareWebFilterModel.getImgId());
        }
        String title = welfareWebFilterModel.getTitle();
        String address = welfareWebFilterModel.getAddress();
        String text;
        if (TextUtils.isEmpty(address)) {
            text = welfareWebFilterModel.getHead();
        } else {
            text = welfareWebFilterModel.getHead() + "(" + address + ")";
        }
        String url = ShareUrlUtil.getWelfareShareUrl(welfareWebFilterModel.getUrl());

        if (TextUtils.isEmpty(title)) title = getResources().getString(com.umeng.R.string.app_name);
        if (TextUtils.isEmpty(text)) text = " ";
        if (TextUtils.isEmpty(imgUrl)) {
            ShareAdapter.shareImg(this, title, text, R.drawable.icon, url, this);
        } else {
            ShareAdapter.shareImg(this, title, text, imgUrl, url, this);
        }

    }

    private boolean isDownloadUrl(String url) {
        return TextUtils.isEmpty(url) ? false : url.contains("aliyuncs.com");
    }

    /**
     * Saves the URL's file into ConfigUtils.FILE_DOC and opens it once complete. The name is taken
     * after the last "/", and the extension after the last "." that follows it, lowercased.
     * Example: ".../a/Report.PDF" gives "Report.pdf". With no dot after the last slash,
     * ".../files/data" gives filetype "" and the name "data.".
     */
    private void download(final String url) {

        if (mDownloadDisposable == null) {
            mDownloadDisposable = new CompositeDisposable();
        }

        ToastUtil.shwoBottomToast(HtmlFullActivity.this, "开始下载");
        DownloadProgressListener listener = new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                int progress = (int) (100 * bytesRead / contentLength);
            }
        };
        File root = new File(ConfigUtils.FILE_DOC);
        // 获取文件名：
        int nameStart = url.lastIndexOf("/");
        int nameEnd = url.lastIndexOf(".");
        if (nameEnd <= nameStart) {
            nameEnd = url.length();
        }

        String filetype = url.substring(Math.min(nameEnd + 1, url.length()), url.length()).toLowerCase();
        String fileName = url.substring(nameStart + 1, nameEnd);
        LogUtils.i(TAG, "fileName:" + fileName);
        File targetFile = new File(root, fileName + "." + filetype);
        // Rejects names that resolve outside the folder. Example: a URL ending in "/.." gives
        // fileName "." and filetype "", so the target is "..", whose canonical path is the
        // folder's parent.
        if (!isInsideFolder(root, targetFile)) {
            ToastUtil.shwoBottomToast(HtmlFullActivity.this, "下载失败...");
            return;
        }
        outputFile = targetFile;

        // Runs after the check because canonical paths resolve even for folders and files that do
        // not exist yet.
        if (!root.exists()) {
            root.mkdirs();
        }
        // Any old file with the same name is removed, so the download always writes a fresh copy.
        if (outputFile.exists()) {
            outputFile.delete();
        }

        // The host part of the URL serves as the base URL for the download helper, and the full
        // URL is passed separately.
        String baseUrl = FileUtil.getHostName(url);

        // When complete it asks FileUtil for an intent to open the saved file. A null intent, or
        // an exception from startActivity such as no app able to view the type, each show a toast.
        downloadSubscriber = new DefaultObserver() {
            @Override
            public void onComplete() {
                super.onComplete();
                try {
                    ToastUtil.shwoBottomToast(HtmlFullActivity.this, "下载完成");

                    Intent intent = FileUtil.openFile(outputFile.getPath());
                    if (intent == null) {
                        ToastUtil.shwoBottomToast(HtmlFullActivity.this, "打开文件失败");
                    } else {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.shwoBottomToast(HtmlFullActivity.this, "没有找到相应的应用查看此类文件");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogUtil.e(TAG, "onError: " + e.getMessage());
                ToastUtil.shwoBottomToast(HtmlFullActivity.this, "下载失败...");

            }

            @Override
            public void onNext(Object o) {

            }
        };
        LogUtil.i(TAG, "baseUrl:" + baseUrl);
        LogUtil.i(TAG, "downloadURL:" + url);

        // The disposable is kept so onDestroy can cancel a download still running.
        Disposable disposable = new RetrofitDownloadHelper(baseUrl, listener).downloadAPK(url, outputFile, downloadSubscriber);
        mDownloadDisposable.add(disposable);
    }

    /**
     * Compares canonical paths against the folder path with a trailing separator. A sibling such
     * as "/docs2/x" therefore does not match "/docs", and "/docs" itself does not count as inside.
     * An IOException counts as outside.
     */
    private boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * 初始化声音文件
     */
    public void initSoundData() {
        // Makes sure the recordings folder exists before any recording writes into it.
        dataPath = ConfigUtils.FILE_MEDIA;
        File file = new File(dataPath);

        if (!file.exists()) {
            file.mkdirs();
        }
        mMediaPlayUtil = MediaPlayUtil.getInstance();
    }


    /**
     * Sends the recording as a multipart form with folder name, file name and file parts, using
     * the media type given here. The upload runs on the io scheduler and results arrive on the
     * main thread. The returned path is passed to the page through the "getRecordUrl" bridge
     * handler; an error shows the network-error toast.
     */
    private void uploadAudio(File imageFile) {


        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        UploadAudioHelper uploadAudioHelper = UploadAudioHelper.newInstance();
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("folderName", "Crm_Chat_Audio")
                .addFormDataPart("fileName", imageFile.getName())
                .addFormDataPart("file", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile))
                .build();

        Disposable uploadDisposable = uploadAudioHelper.uploadImage(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<String>() {
                    @Override
                    public void onNext(String filePath) {
                        super.onNext(filePath);
                        LogUtils.i(TAG, "filepath:" + filePath);
                        mWebView.callHandler("getRecordUrl", filePath, new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                LogUtils.i(TAG, "getRecordUrl" + data);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        ToastUtil.shwoBottomToast(HtmlFullActivity.this, R.string.error_network);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
        mCompositeDisposable.add(uploadDisposable);


    }

    //录制音频内部方法
    private void startRecord() {


        // The path is plain string concatenation of dataPath and a random name from
        // MediaPlayUtil.getRandomFileName, based on the user id.
        mSoundData = dataPath + MediaPlayUtil.getRandomFileName(CacheUtils.getUserId());

        // stopRecord releases the recorder and nulls it, so a new one is usually built; reset only
        // covers a recorder still held.
        if (mRecorder != null) {
            mRecorder.reset();
        } else {
            mRecorder = new MediaRecorder();
        }
        // MediaRecorder needs this order: source, then output format, then output file and
        // encoder, and only then prepare and start.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setOutputFile(mSoundData);


        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        // A prepare failure is only logged; start then throws, the second catch logs it, and the
        // timer is never scheduled.
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            LogUtils.i(TAG, "prepare() failed-Exception-" + e.toString());
        }
        try {
            mRecorder.start();
            //获取开始时间
            mStartTime = System.currentTimeMillis();
            //避免程序阻塞，这里我们用到了handler
            mHandler.postDelayed(runnable, 1000);
        } catch (Exception e) {
            LogUtils.i(TAG, "prepare() failed-Exception-" + e.toString());
        }
    }

    //录制结束内部方法
    private void stopRecord(boolean upload) {
        //如果未停止记录
        if (!isStop) {
            mEndTime = System.currentTimeMillis();
            mTime = (int) ((mEndTime - mStartTime) / 1000);
            //记录时间小于一秒
            if (mTime < 1) {
                isCanceled = true;
                Toast.makeText(HtmlFullActivity.this, "录音时间太短，长按开始录音", Toast.LENGTH_SHORT).show();
            } else {
                LogUtils.i(TAG, "录音成功");
            }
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

            if (mRecorder != null) {
                mRecorder = null;
                System.gc();
            }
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
     * Press-and-hold recording. Pressing starts it; lifting stops it with upload unless the timer
     * already stopped it, and deletes it when canceled. Swiping up more than 100 px marks it
     * canceled, and coming back within 20 px of the start clears that. Distances in between keep
     * the current state; e.g. with downY 500, moveY 380 cancels and 490 un-cancels. A system
     * cancel stops the timer and marks it canceled.
     */
    class VoiceTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //取得起始位置纵坐标
                    downY = motionEvent.getY();
                    startRecord();
                    break;
                case MotionEvent.ACTION_UP:
                    //停止录制
                    if (!isStop) {
                        stopRecord(true);
                        if (isCanceled){
                            deleteSoundFile();
                        }
                    }
                    break;
                //滑动事件
                case MotionEvent.ACTION_MOVE:
                    float moveY = motionEvent.getY();
                    if (downY - moveY > 100) {
                        isCanceled = true;
                    }

                    if (downY - moveY < 20) {
                        isCanceled = false;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    LogUtils.i("record_test", "权限影响录音录音");
                    mHandler.removeCallbacks(runnable);
                    isCanceled = true;
                    break;
            }
            return true;
        }
    }


    //清空所有录制文件
    public void deleteSoundFile() {

        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        boolean delect = FileUtil.deleteDir(new File(ConfigUtils.FILE_MEDIA));
                        LogUtils.i(TAG, "deleteSoundFile:" + delect);
                        emitter.onNext("deleteSoundFile:" + delect);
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

    /**
     * vocie文件集合
     */
    private final class VoiceRecodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public VoiceRecodeAdapter() {
            super(R.layout.layout_list_item_project);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);

            ((TextView) helper.getView(R.id.tv_name)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            helper.addOnClickListener(R.id.tv_name);
        }
    }
}
