/*
 * Shows the home page as HTML in a bridge WebView and lets that page store and read offline copies
 * of its data and images through three JavaScript handlers. initData rebuilds the WebView through
 * initView1. It picks the online URL and saves it, or the last saved URL when offline, and loads
 * it while LoadStateView shows progress; onPageFinished then shows either the page or a network
 * failure state. APPStoreSet runs through saveResource to saveWebImage or saveWebJson, which write
 * under ConfigUtils.FILE_HTML and into preferences, and APPStoreGet reads back through getCache
 * only when offline. Links tapped in the page are routed by jumpUrl to native screens, while
 * EventBus events and activity results trigger reloads or project name updates.
 */
package com.evritor.community.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evritor.community.complain.ComplainDetailActivity;
import com.evritor.community.data.WebViewCacheBean;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.invite.InviteDetailActivity;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.project.ChangeProjectActivity;
import com.evritor.community.repair.RepairDetailNewActivity;
import com.evritor.community.search.CompanySearchActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.github.lzyzsd.jsbridge.GoodWelfareBridgeWebViewClient;
import com.google.gson.Gson;
import com.onecloudmall.wende.client.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Most state lives in the WebView that initView1 recreates on each load; mGson is created lazily
 * by saveResource or getCache before any save or read path uses it.
 */
public class HomeFragment extends BaseFragment {
    private static final String TAG = "HomeFragment";
    private BridgeWebView mBridgeWebView;
    /**
     * Set by onReceivedError and read and cleared by the next onPageFinished, so a failed load
     * shows the failure view once and the next load is judged on its own.
     */
    private boolean mLoadError = false;
    private LoadStateView mLoadStateView;
    /**
     * URL last chosen by initData; refresh reloads it, and jumpUrl compares tapped links against
     * it to decide on an in-place reload.
     */
    private String homeUrl;
    private Button btnChangeProject;
    private Gson mGson;
    /**
     * Keys of resources whose save is in progress, mapped to their value; while a key is present
     * saveResource drops repeat requests for it, and the save paths remove the key when they
     * finish or fail.
     */
    private Map<String, String> downloadingMap;
    /**
     * Each save or read replaces the held Disposable, so onDestroyView disposes only the most
     * recent subscription of each kind.
     */
    private Disposable saveSubscription;
    private Disposable readSubscription;
    private Disposable saveWebJsonSubscription;
    private Unbinder mUnbinder;

    /**
     * Bound in onCreateView; initView1 swaps a fresh BridgeWebView into it on every load, and
     * onDestroyView empties it.
     */
    @BindView(R.id.rl_webView_container)
    RelativeLayout webviewContainer;

    public static HomeFragment newInstance(String title) {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "onCreate()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView()");
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        // Registration here is paired with unregister in onDestroyView, so onEvent only runs while
        // the view exists.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initView() {
        initTitleBar();
        mLoadStateView = (LoadStateView) getView().findViewById(R.id.layout_loading_status);
        mLoadStateView.setType(1);
        // Tapping the state view retries the whole load, but only when it is not already loading,
        // so repeated taps during a load do not rebuild the WebView again.
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLoadStateView.isLoading()) {
                    initData();
                }
            }
        });
        LogUtils.d(TAG, "initView初始化");
        LogUtils.e(TAG, "initData...1");
    }

    private void initTitleBar() {
        btnChangeProject = (Button) getView().findViewById(R.id.btn_change_project);
        // The in-memory project name wins and is copied to preferences so a later session can show
        // it; when it is empty the last saved name is used instead.
        String projectName = CacheUtils.getProjectName();
        if (TextUtils.isEmpty(projectName)) {
            projectName = PreferencesUtils.getUserProjectName(getActivity());
        } else {
            PreferencesUtils.putUserProjectName(getContext(), projectName);
        }
        btnChangeProject.setText(projectName);

        btnChangeProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检测网络
                if (Utils.isNetworkConnected(getActivity())) {
                    // Changing project needs the network; the chosen project comes back in
                    // onActivityResult under REQUEST_CODE_CHANGE_PROJECT.
                    Intent intent = new Intent(getActivity(), ChangeProjectActivity.class);
                    startActivityForResult(intent, IntentUtil.REQUEST_CODE_CHANGE_PROJECT);
                }
            }
        });

        EditText btn_search = (EditText) getView().findViewById(R.id.btn_search);
        // The search field is not focusable, so a tap never opens the keyboard and only opens the
        // search screen; isFastDoubleClick filters a second tap in quick succession.
        btn_search.setFocusable(false);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), CompanySearchActivity.class);
                    HomeFragment.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * Handles APPStoreSet: the page's JSON text is parsed into a WebViewCacheBean on an io thread
     * and dispatched on the main thread, where downloadingMap is read and changed. An empty string
     * does nothing and sends no callback. Images go to saveWebImage; every other type, JSON or
     * not, is written by saveWebJson.
     */
    private void saveResource(final String saveString, final CallBackFunction function) {
        if (!TextUtils.isEmpty(saveString)) {
            if (mGson == null) {
                mGson = new Gson();
            }
            if (downloadingMap == null) {
                downloadingMap = new HashMap<>();
            }
            saveSubscription = Observable.create(new ObservableOnSubscribe<WebViewCacheBean>() {
                @Override
                public void subscribe(ObservableEmitter<WebViewCacheBean> emitter) throws Exception {
                    // A Gson parse exception here is routed by RxJava to onError below, which logs
                    // it without calling function.
                    WebViewCacheBean cacheBean = mGson.fromJson(saveString, WebViewCacheBean.class);
                    emitter.onNext(cacheBean);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DefaultObserver<WebViewCacheBean>() {
                        @Override
                        public void onComplete() {
                            LogUtils.i(TAG, "onCompleted()");
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.i(TAG, "Error:" + e.toString());
                        }

                        @Override
                        public void onNext(WebViewCacheBean webViewCacheBean) {
                            // Gson yields null for input such as the JSON literal null; that case
                            // is logged and skipped with no callback.
                            if (webViewCacheBean == null) {
                                LogUtils.i(TAG, "webViewCacheBean==null");
                            } else {
                                // The key is marked as in flight before the save starts, so a
                                // second save for the same key arriving meanwhile is dropped
                                // rather than run twice.
                                if (!downloadingMap.containsKey(webViewCacheBean.getKey())) {
                                    downloadingMap.put(webViewCacheBean.getKey(), webViewCacheBean.getValue());
                                    if (webViewCacheBean.isImage()) {
                                        saveWebImage(webViewCacheBean, function);
                                    } else if (webViewCacheBean.isJson()) {
                                        saveWebJson(webViewCacheBean, function);
                                    } else {
                                        saveWebJson(webViewCacheBean, function);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private void saveWebImage(final WebViewCacheBean webViewCacheBean, final CallBackFunction function) {
        String type = "";
        String fileName = "";
        if (webViewCacheBean.getKey().contains(".jpg")) {
            type = ".jpg";

            int lastPos = webViewCacheBean.getKey().lastIndexOf("/");
            fileName = webViewCacheBean.getKey().substring(lastPos, webViewCacheBean.getKey().length() - 4);
        } else if (webViewCacheBean.getKey().contains(".png")) {
            type = ".png";

            int lastPos = webViewCacheBean.getKey().lastIndexOf("/");
            fileName = webViewCacheBean.getKey().substring(lastPos, webViewCacheBean.getKey().length() - 4);
        }
        if (TextUtils.isEmpty(type)) {
            if (downloadingMap.containsKey(webViewCacheBean.getKey())) {
                downloadingMap.remove(webViewCacheBean.getKey());
            }
            function.onCallBack("");
        } else {
            // Requests are tagged with TAG so onDestroyView can cancel any that are still running
            // when the view goes away.
            OkHttpUtils.get().url(webViewCacheBean.getKey()).addHeader("Content-Encoding", "identity")
                    .tag(TAG).build().execute(new FileCallBack(ConfigUtils.FILE_HTML, fileName + type) {
                @Override
                public void inProgress(float progress, long total) {
                    LogUtils.i(TAG, "url:" + webViewCacheBean.getValue() + ",progress:" + progress + ",total:" + total);
                }

                @Override
                public void onError(Call call, Exception e) {
                    // A failed download frees the key so a later APPStoreSet for the same URL can
                    // try again.
                    LogUtils.e(TAG, "下载失败:" + webViewCacheBean.getValue() + ",\r\nerror:" + e.toString());
                    if (downloadingMap.containsKey(webViewCacheBean.getKey())) {
                        downloadingMap.remove(webViewCacheBean.getKey());
                    }
                }

                @Override
                public void onResponse(File file) {
                    // Only a non-empty file counts as saved; the bean's value is then replaced by
                    // the local absolute path, and the whole bean goes back to the page as JSON.
                    if (file != null && file.exists() && file.length() > 0) {
                        LogUtils.i(TAG, "保存成功,file:" + file.getAbsolutePath());
                        PreferencesUtils.putWebViewImage(getActivity(), webViewCacheBean.getKey(), file);
                        if (downloadingMap.containsKey(webViewCacheBean.getKey())) {
                            downloadingMap.remove(webViewCacheBean.getKey());
                        }
                        webViewCacheBean.setValue(file.getAbsolutePath());
                        function.onCallBack(mGson.toJson(webViewCacheBean));
                    }
                }
            });
        }
    }

    /**
     * Writes the bean both as a .txt file and into preferences on an io thread, then on the main
     * thread returns the bean as JSON to the page and frees its key. Any failure while writing
     * answers with an empty string instead. mGson is already set here because saveResource creates
     * it before routing to this method.
     */
    private void saveWebJson(final WebViewCacheBean webViewCacheBean, final CallBackFunction function) {
        saveWebJsonSubscription = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                writeToFile(webViewCacheBean);
                PreferencesUtils.putWebViewJson(getActivity(), webViewCacheBean);
                emitter.onNext(mGson.toJson(webViewCacheBean));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<String>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(TAG, "saveWebJson:" + e.toString());
                        if (downloadingMap.containsKey(webViewCacheBean.getKey())) {
                            downloadingMap.remove(webViewCacheBean.getKey());
                        }
                        function.onCallBack("");
                    }

                    @Override
                    public void onNext(String s) {
                        // The callback and the key removal both run on the main thread, so no new
                        // save for the same key can be accepted between them.
                        function.onCallBack(s);
                        if (downloadingMap.containsKey(webViewCacheBean.getKey())) {
                            downloadingMap.remove(webViewCacheBean.getKey());
                        }
                    }
                });
    }

    /**
     * Stores the bean only in preferences and echoes it back synchronously; saveResource routes
     * non-image beans to saveWebJson rather than here.
     */
    @Deprecated
    private void saveWebString(WebViewCacheBean webViewCacheBean, CallBackFunction function) {
        PreferencesUtils.putWebViewString(getActivity(), webViewCacheBean);
        function.onCallBack(mGson.toJson(webViewCacheBean));
    }

    /**
     * Creates the cache directory if needed, then writes the bean's JSON in UTF-8 to key + type +
     * .txt inside it, replacing any older copy; for key home and type json the file is
     * homejson.txt. The name goes through resolveCacheFile, so a key that would land outside the
     * directory throws IOException, which saveWebJson answers with an empty callback.
     */
    public void writeToFile(WebViewCacheBean webViewCacheBean) throws IOException {
        File file = new File(ConfigUtils.FILE_HTML);
        if (!file.exists()) {
            file.mkdirs();
        }

        File saveFile = resolveCacheFile(webViewCacheBean.getKey() + webViewCacheBean.getType() + ".txt");
        FileOutputStream out = new FileOutputStream(saveFile);
        StringBuffer sb = new StringBuffer(mGson.toJson(webViewCacheBean));
        out.write(sb.toString().getBytes("utf-8"));//注意需要转换对应的字符集
        out.close();
    }

    /**
     * Resolves name against the canonical cache directory and accepts it only if the canonical
     * result lies strictly inside it. With base /data/html, a.txt gives /data/html/a.txt and
     * passes; ../a.txt gives /data/a.txt, and a name resolving to the directory itself gives
     * /data/html. Neither of those starts with /data/html/, so both throw.
     */
    private static File resolveCacheFile(String name) throws IOException {
        File base = new File(ConfigUtils.FILE_HTML).getCanonicalFile();
        File target = new File(base, name).getCanonicalFile();
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid cache file name: " + name);
        }
        return target;
    }

    /**
     * Reads a cache file by name relative to the cache directory and joins its lines without
     * separators, so a one-line JSON file comes back unchanged while any line breaks are dropped.
     * A missing file or a directory raises FileNotFoundException, which getCache turns into a null
     * answer.
     */
    public String readFromFile(String path) throws IOException {
        File file = resolveCacheFile(path);
        if (!file.exists() || file.isDirectory())
            throw new FileNotFoundException();
        BufferedReader br = new BufferedReader(new FileReader(file));
        try {
            String temp = null;
            StringBuffer sb = new StringBuffer();
            temp = br.readLine();
            while (temp != null) {
                sb.append(temp);
                temp = br.readLine();
            }
            return sb.toString();
        } finally {
            br.close();
        }
    }

    /**
     * Handles APPStoreGet when offline: the request JSON names the key and type, the stored JSON
     * is found, parsed again, flagged as read and sent back as JSON. Every failure answers with
     * the string null, including an empty request, a missing file or an empty result. That is also
     * what APPStoreGet sends when online, so the page sees one value for nothing cached.
     */
    private void getCache(final String cacheString, final CallBackFunction function) {
        if (TextUtils.isEmpty(cacheString)) {
            function.onCallBack("null");
            LogUtils.e(TAG, "cacheString==null");
        } else {
            if (mGson == null) {
                mGson = new Gson();
            }
            readSubscription = Observable.create(new ObservableOnSubscribe<WebViewCacheBean>() {
                @Override
                public void subscribe(ObservableEmitter<WebViewCacheBean> emitter) throws Exception {
                    try {
                        WebViewCacheBean cacheBean = mGson.fromJson(cacheString, WebViewCacheBean.class);
                        String result = "";
                        // JSON and unrecognised types read the .txt file written by writeToFile.
                        // Images use the same naming as saveWebImage and only consult preferences
                        // while the downloaded file still exists and is non-empty.
                        if (cacheBean.isJson()) {
                            String fileName = cacheBean.getKey() + cacheBean.getType() + ".txt";
                            result = readFromFile(fileName);
                        } else if (cacheBean.isImage()) {
                            String type = "";
                            String fileName = "";
                            if (cacheBean.getKey().contains(".jpg")) {
                                type = ".jpg";

                                int lastPos = cacheBean.getKey().lastIndexOf("/");
                                fileName = cacheBean.getKey().substring(lastPos, cacheBean.getKey().length() - 4);
                            } else if (cacheBean.getKey().contains(".png")) {
                                type = ".png";

                                int lastPos = cacheBean.getKey().lastIndexOf("/");
                                fileName = cacheBean.getKey().substring(lastPos, cacheBean.getKey().length() - 4);
                            }
                            if (!TextUtils.isEmpty(type)) {
                                // File joins the directory and /pic.jpg as a child path, so the
                                // leading slash left in fileName still resolves inside FILE_HTML.
                                File file = new File(ConfigUtils.FILE_HTML, fileName + type);
                                if (file.exists() && file.length() > 0) {
                                    result = PreferencesUtils.getWebViewImage(getActivity(), cacheBean.getKey());
                                }
                            }
                        } else {
                            String fileName = cacheBean.getKey() + cacheBean.getType() + ".txt";
                            result = readFromFile(fileName);
                        }

                        // An empty result, such as an image whose file is gone, is turned into an
                        // error so the observer answers null rather than an empty bean.
                        if (TextUtils.isEmpty(result)) {
                            throw new RuntimeException("get cache result is null ");
                        }

                        // The stored text is itself a serialised WebViewCacheBean; setRead(true)
                        // marks this copy as served from the cache before it is returned.
                        WebViewCacheBean webViewCacheBean = mGson.fromJson(result, WebViewCacheBean.class);
                        webViewCacheBean.setRead(true);
                        emitter.onNext(webViewCacheBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DefaultObserver<WebViewCacheBean>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.i(TAG, "Error:" + e.toString());
                            function.onCallBack("null");
                        }

                        @Override
                        public void onNext(WebViewCacheBean webViewCacheBean) {
                            LogUtils.i(TAG, "读取缓存内容:" + mGson.toJson(webViewCacheBean));
                            function.onCallBack(mGson.toJson(webViewCacheBean));
                        }
                    });
        }
    }

    /**
     * Replaces any previous WebView with a new BridgeWebView, so each call starts with a fresh
     * page, bridge and handler set. It enables JavaScript, DOM and database storage, app cache and
     * file access, and points the database and app-cache paths at private app directories. It also
     * hides the load state view, which initData shows again as soon as it starts loading.
     */
    private void initView1() {
        webviewContainer.removeAllViews();
        mBridgeWebView = new BridgeWebView(getActivity());
        webviewContainer.addView(mBridgeWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        WebSettings webSettings = mBridgeWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        /*添加webView的缓存策略*/
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        webSettings.setDatabaseEnabled(true);//开启database storage API功能
        webSettings.setDomStorageEnabled(true);
        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);//开启缓存机制
        webSettings.setAllowFileAccess(true); // 开启本地文件读取
        String dbPath = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 设置数据库缓存路径
        webSettings.setDatabasePath(dbPath);
        String appCaceDir = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        // 设置Application Caches 缓存目录
        webSettings.setAppCachePath(appCaceDir);
        mBridgeWebView.setDefaultHandler(new DefaultHandler());
        mBridgeWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mBridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // Whenever the app cache fills, the quota grows to twice the requested size; a
                // request for 5 MB sets the quota to 10 MB.
                quotaUpdater.updateQuota(requiredStorage * 2); // 这里在超出缓存大小的时候 重新赋值其大小
            }
        });

        mBridgeWebView.setWebViewClient(new GoodWelfareBridgeWebViewClient(mBridgeWebView, new GoodWelfareBridgeWebViewClient.IGotoGoodwelfare() {
            @Override
            public void gotoGoodWelfare(String url) {
                LogUtils.e(TAG, "gotoGoodWelfare: " + url);
                // Links from the page go to jumpUrl unless they are a fast repeat tap.
                if (!Utils.isFastDoubleClick()) {
                    jumpUrl(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onReceivedError only raises the flag; the decision is made here once loading
                // ends, showing the failure state after an error and the page container otherwise.
                if (mLoadError) {
                    mLoadError = false;
                    mLoadStateView.setVisibility(View.VISIBLE);
                    mLoadStateView.loadNetWorkFail();
                } else {
                    mLoadStateView.setVisibility(View.GONE);
                    ViewUtil.visiable(webviewContainer);
                }
            }


            @Override
            public void onReceivedError() {
                mLoadError = true;
            }
        }));

        // Answers null while online so the page fetches live data, and serves the cached copy only
        // when offline.
        mBridgeWebView.registerHandler("APPStoreGet", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(TAG, "数据:" + data);
                if (Utils.isNetworkConnected(getActivity())) {
                    function.onCallBack("null");
                } else {
                    getCache(data, function);
                }
            }
        });

        mBridgeWebView.registerHandler("APPStoreSet", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Saving runs in both network states, so copies keep being refreshed while online.
                saveResource(data, function);
            }

        });

        mBridgeWebView.registerHandler("APPOnline", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(TAG, "APPOnline, data:" + data);
                // Reports connectivity to the page as the strings online and offline.
                if (Utils.isNetworkConnected(getActivity())) {
                    function.onCallBack("online");
                } else {
                    function.onCallBack("offline");
                }
            }

        });

        mLoadStateView.setVisibility(View.GONE);
    }

    /**
     * Loads the home page into a freshly built WebView. Online it takes the current URL from
     * HtmlUtils and saves it; offline it reuses the last saved URL, so an offline start depends on
     * an earlier online one. The page container stays hidden behind the loading view until
     * onPageFinished or the delayed message reveals it.
     */
    private void initData() {
        initView1();
        if (Utils.isNetworkConnected(getActivity())) {
            // 检测网络
            homeUrl = HtmlUtils.getHomeUrl();
            PreferencesUtils.putHomeUrl(getActivity(), homeUrl);
            LogUtils.i(TAG, "加载在线html:" + homeUrl);
        } else {
            homeUrl = PreferencesUtils.getHomeUrl(getActivity());
            LogUtils.i(TAG, "加载离线html:" + homeUrl);
        }

        // 是否需要clear
        if (PreferencesUtils.getClearH5LocalStorage(getActivity())) {
            // The clear flag is reset first, so the clearing runs once. The page is loaded, asked
            // through clearH5LocalStorage to clear its storage, then loaded again from the
            // callback. Separately, message 1 reveals the container after 1500 ms even if no page
            // has finished.
            PreferencesUtils.putClearH5LocalStorage(getActivity(), false);
            ViewUtil.gone(webviewContainer);
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
            LogUtils.e(TAG, "loadUrl 1..." + (test++));
            mBridgeWebView.loadUrl(homeUrl);
            mBridgeWebView.callHandler("clearH5LocalStorage", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    LogUtils.e(TAG, "onCallBack: " + data);
                    LogUtils.e(TAG, "loadUrl 2..." + (test++));
                    mBridgeWebView.loadUrl(homeUrl);
                }
            });
            // 延时
            mHandler.sendEmptyMessageDelayed(1, 1500);
            LogUtils.i(TAG, "Delayed...3000");
        } else {
            ViewUtil.gone(webviewContainer);
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
            LogUtils.e(TAG, "loadUrl 3..." + (test++));
            mBridgeWebView.loadUrl(homeUrl);
        }
    }

    /**
     * Static counter only used to number the loadUrl log lines; it is shared by all instances and
     * never reset.
     */
    private static int test = 1;

    /**
     * Handles the delayed reveal from initData: message 1 hides the load state view and shows the
     * page container. Created without a Looper argument, it delivers on the thread that constructs
     * the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LogUtils.i(TAG, "Delayed load...");
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(webviewContainer);
            }
        }
    };

    /**
     * Sends a bean to the page's function2 handler and only logs the answer.
     */
    @Deprecated
    private void callJs(WebViewCacheBean webViewCacheBean) {
        mBridgeWebView.callHandler("function2", mGson.toJson(webViewCacheBean), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.i(TAG, "Android callHandler functionInJs!!!" + data);
            }
        });
    }

    /**
     * EventBus calls this for each posted HomeRefreshEvent while the fragment is registered. A
     * home refresh rebuilds the page only once a WebView exists. A login after reconnecting always
     * reloads and updates the project name, and a default project event only updates the title.
     * The branches are exclusive, so an event with several flags set takes only the first match.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isHomeFoodRefresh() && mBridgeWebView != null) {
            LogUtils.d(TAG, "HomeFoodRefresh初始化");
            initData();
        } else if (event.isGetLatestHomeNews() && mBridgeWebView != null) {
            LogUtils.d(TAG, "GetLatestHomeNews初始化");
        } else if (event.isLoginSuccessByNetwokrReconnect()) {
            LogUtils.d(TAG, "LoginSuccessByNetwokrReconnect初始化");
            initData();
            if (btnChangeProject != null) {
                btnChangeProject.setText(CacheUtils.getProjectName());
            }
        } else if (event.isGetDefaultProject()) {
            LogUtils.i(TAG, "isGetDefaultProject");
            if (btnChangeProject != null) {
                btnChangeProject.setText(CacheUtils.getProjectName());
            }
        }
    }

    /**
     * Every status value leads to the same full reload through initData.
     */
    @Override
    public void showView(int status) {
        initData();
    }

    @Override
    public void resetView() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy()");
    }

    /**
     * Undoes what the view set up: event delivery, running image downloads, the WebView, the held
     * Rx subscriptions and the ButterKnife bindings. Disposing the subscriptions keeps their
     * observers from calling back into views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i(TAG, "onDestroyView()");
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(TAG);
        if (webviewContainer != null) {
            webviewContainer.removeAllViews();
        }
        if (saveSubscription != null) {
            saveSubscription.dispose();
        }
        if (readSubscription != null) {
            readSubscription.dispose();
        }
        if (saveWebJsonSubscription != null) {
            saveWebJsonSubscription.dispose();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Handles two results: a project picked in ChangeProjectActivity, and result code 1 from a
     * screen started with request code 1, which reloads the current page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == IntentUtil.REQUEST_CODE_CHANGE_PROJECT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                final String projectId = data.getStringExtra("key_project_id");
                final String projectName = data.getStringExtra("key_project_name");
                // The new project is always set in memory and its name saved. Whether the id is
                // saved depends on the status string: 0 saves it directly, 1 saves it only when
                // checkIdentityStatus reports onIdentyAuditting, and any other value leaves the
                // saved id as it was.
                CacheUtils.setProjectId(projectId);
                CacheUtils.setProjectName(projectName);
                PreferencesUtils.putUserProjectName(getContext(), projectName);

                if (CacheUtils.getStatus().equals("0")) {
                    PreferencesUtils.putUserProjectId(getContext(), projectId);
                } else if (CacheUtils.getStatus().equals("1")) {

                    CacheUtils.checkIdentityStatus(new IPassListener() {
                        @Override
                        public void onIdentityPass() {

                        }

                        @Override
                        public void onIdentyAuditting() {
                            PreferencesUtils.putUserProjectId(getContext(), projectId);
                            PreferencesUtils.putUserProjectName(getContext(), projectName);
                        }
                    });
                }
                // The title, page, project picture event and function navigation are then
                // refreshed for the new project, in that order.
                btnChangeProject.setText(CacheUtils.getProjectName());
                LogUtils.e(TAG, "initData...2");
                initData();
                EventBus.getDefault().post(new HomeRefreshEvent(projectId, "type_activity_get_project_picture"));
                FunctionModel.getInstance().loadFuncNav();
            }
        } else if (requestCode == 1 && resultCode == 1) {
            // Request code 1 is used by HomeDetailActivity and both SubscribeDetailsNewActivity
            // launches, so a result code 1 from any of them reloads the page.
            refresh();
        }
    }

    /**
     * Reloads homeUrl in the current WebView without rebuilding it or showing the loading view.
     */
    private void refresh() {
        LogUtils.e(TAG, "loadUrl 4..." + (test++));
        mBridgeWebView.loadUrl(homeUrl);
    }

    /**
     * 跳转界面
     *
     * @param url
     */
    private void jumpUrl(String url) {
        // A link equal to homeUrl reloads in place. The is… checks run in order and each both
        // tests and acts: on a match it dials or starts the native screen itself and returns true,
        // which is why those branches are empty. A matching word without an id still returns true,
        // so nothing else opens. Links matching nothing open HomeDetailActivity with request code
        // 1.
        if (url.equals(homeUrl)) {
            mBridgeWebView.reload();
        } else if (isTel(url)) {

        } else if (isInvitation(url)) {

        } else if (isOrder(url)) {

        } else if (isRepair(url)) {

        } else if (isComplain(url)) {

        } else if (isSubscribe(url)) {

        } else {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_home_detail_url", HtmlUtils.getHomeDetailUrl(url));
            intent.putExtra("key_html_show_action_bar", false);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Matches when the URL contains the telephone flag string and dials everything after the
     * flag's length, which is the number when the URL begins with the flag.
     */
    private boolean isTel(String url) {
        boolean isTel = false;
        if (url != null && url.contains(getString(R.string.flag_telphone))) {
            isTel = true;
            String telPhone = url.substring(getString(R.string.flag_telphone).length());
            Utils.callUp(getActivity(), telPhone);
        }
        return isTel;
    }

    /**
     * Matches invitation anywhere in the URL, path or query, and opens the invite screen only when
     * an id parameter is present.
     */
    private boolean isInvitation(String url) {
        boolean result = false;
        if (url != null && url.contains("invitation")) {
            result = true;
            String id = getParam(url, "id");
            LogUtils.e(TAG, "isInvitation: " + id);

            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(getActivity(), InviteDetailActivity.class);
                intent.putExtra("SUBID", id);
                startActivity(intent);
            }
        }
        return result;
    }

    /**
     * Matching is by substring, so any URL containing order in its path or query is taken here
     * before repair, complain and subscribe are checked.
     */
    private boolean isOrder(String url) {
        boolean result = false;
        if (url != null && url.contains("order")) {
            result = true;
            String id = getParam(url, "id");
            LogUtils.e(TAG, "isOrder: " + id);

            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(getActivity(), SubscribeDetailsNewActivity.class);
                intent.putExtra("key_id_subscribe_detail", id);
                startActivityForResult(intent, 1);
            }
        }
        return result;
    }

    /**
     * Started with request code 0, for which onActivityResult takes no action.
     */
    private boolean isRepair(String url) {
        boolean result = false;
        if (url != null && url.contains("repair")) {
            result = true;
            String id = getParam(url, "id");
            LogUtils.e(TAG, "isRepair: " + id);

            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(getActivity(), RepairDetailNewActivity.class);
                intent.putExtra("key_incidentinfo_repair", id);
                startActivityForResult(intent, 0);
            }
        }
        return result;
    }

    /**
     * Uses the same extra key and request code 0 as isRepair, but opens the complaint screen.
     */
    private boolean isComplain(String url) {
        boolean result = false;
        if (url != null && url.contains("complain")) {
            result = true;
            String id = getParam(url, "id");
            LogUtils.e(TAG, "isComplain: " + id);

            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(getActivity(), ComplainDetailActivity.class);
                intent.putExtra("key_incidentinfo_repair", id);
                startActivityForResult(intent, 0);
            }
        }
        return result;
    }

    /**
     * Substring test, so any URL containing skip=1, including skip=10, counts as a match.
     */
    private boolean isSkip(String url) {
        boolean isSkip = false;
        if (url != null && url.contains("skip=1")) {
            isSkip = true;
        }
        return isSkip;
    }

    /**
     * Substring test on refreshIndex=1, matched anywhere in the URL.
     */
    private boolean isRefresh(String url) {
        boolean isRefresh = false;
        if (url != null && url.contains("refreshIndex=1")) {
            isRefresh = true;
        }
        return isRefresh;
    }

    /**
     * Reads subId rather than id and opens the same screen as isOrder with request code 1.
     */
    private boolean isSubscribe(String url) {
        boolean result = false;
        if (url != null && url.contains("goToOrderDetail")) {
            result = true;
            String id = getParam(url, "subId");
            LogUtils.e(TAG, "isSubscribe: " + id);

            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(getActivity(), SubscribeDetailsNewActivity.class);
                intent.putExtra("key_id_subscribe_detail", id);
                startActivityForResult(intent, 1);
            }
        }
        return result;
    }

    private String getParam(String url, String key) {
        String param = null;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            String tag = "&" + key + "=";
            int start = url.indexOf(tag);
            if (start == -1) {
                tag = "?" + key + "=";
                start = url.indexOf(tag);
            }
            if (start != -1) {
                int end = url.indexOf("&", start + tag.length());
                param = end == -1 ? url.substring(start + tag.length()) : url.substring(start + tag.length(), end);
            }

        }
        return param;
    }

}
