/*
 * Shows the home screen as a fragment: it builds a JavaScript-bridge WebView at runtime, loads a
 * home page URL and answers the page's bridge calls. When online, the URL comes from HtmlUtils and
 * is saved to preferences; when offline, the last saved URL is used. Through APPStoreSet the page
 * stores resources: JSON goes into text files under ConfigUtils.FILE_HTML, and images are
 * downloaded there. Offline, APPStoreGet reads them back. Links the page reports go through
 * jumpUrl to native detail screens, a phone call or a generic web activity. The bridge, homeUrl,
 * mGson, downloadingMap and the Rx disposables are shared fields; initData must run before any
 * bridge handler exists, and onDestroyView undoes the EventBus, download and stream work.
 */
package com.evritor.community.home;

import android.annotation.SuppressLint;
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

@SuppressLint("NewApi")
public class HomeFragmentNew extends BaseFragment {

    /**
     * Also used as the OkHttp request tag, so onDestroyView can cancel every image download
     * started here with a single cancelTag call.
     */
    private static final String TAG = "HomeFragmentNew";

    /**
     * The title argument is not stored; every call returns a fresh fragment with no arguments.
     */
    public static HomeFragmentNew newInstance(String title) {
        return new HomeFragmentNew();
    }

    /**
     * Set in onCreateView and released last in onDestroyView, after the bound views have been used
     * for cleanup.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.btn_change_project)
    Button btnChangeProject;

    @BindView(R.id.btn_search)
    EditText btn_search;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout uiContainer;

    /**
     * Null until initData first runs; initView1 replaces it on every call, so the onEvent branches
     * check it before refreshing.
     */
    private BridgeWebView mBridgeWebView;
    /**
     * Created lazily by saveResource or getCache; saveWebJson, writeToFile and callJs use it and
     * are reached only after one of those has created it.
     */
    private Gson mGson;
    /**
     * Each of these three fields holds only the latest subscription; a new save or read overwrites
     * the field, so onDestroyView disposes only the most recent stream of each kind.
     */
    private Disposable saveSubscription;
    private Disposable readSubscription;
    private Disposable saveWebJsonSubscription;
    /**
     * Set when the WebView client reports a load error and read once in onPageFinished to choose
     * between the failure view and the page.
     */
    private boolean mLoadError = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView()");
        View root = inflater.inflate(R.layout.fragment_home_new, container, false);
        // Views must be bound here, before initView or initData touch btnChangeProject,
        // mLoadStateView or uiContainer.
        mUnbinder = ButterKnife.bind(this, root);
        // Paired with the unregister in onDestroyView; HomeRefreshEvent posts then reach onEvent.
        EventBus.getDefault().register(this);
        return root;
    }


    @Override
    public void initView() {
        // A name from CacheUtils takes priority and is saved to preferences, so a later start
        // without a cached name can fall back to the stored one.
        String projectName = CacheUtils.getProjectName();
        if (!TextUtils.isEmpty(projectName)) {
            //页面保存的项目名称，用于在首页显示
            PreferencesUtils.putUserProjectName(getContext(), projectName);
        } else {
            projectName = PreferencesUtils.getUserProjectName(getActivity());

        }
        btnChangeProject.setText(projectName);
        btnChangeProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does nothing when there is no network.
                if (Utils.isNetworkConnected(getActivity())) {
                    //跳转到修改项目页面
                    Intent intent = new Intent(getActivity(), ChangeProjectActivity.class);
                    // The chosen project comes back through onActivityResult under the same
                    // request code.
                    startActivityForResult(intent, IntentUtil.REQUEST_CODE_CHANGE_PROJECT);
                }
            }
        });
        // Without focus the EditText shows no keyboard, so a tap only opens the search screen.
        btn_search.setFocusable(false);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), CompanySearchActivity.class);
                    startActivity(intent);
                }
            }
        });
        mLoadStateView.setType(1);
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry tap is ignored while loading, so the WebView is not rebuilt in the
                // middle of a load.
                if (!mLoadStateView.isLoading()) {
                    initData();
                }
            }
        });
    }


    /**
     * Keys whose save is in progress. saveResource adds a key before saving, and the save paths
     * remove it when they finish or fail. While a key is present, a second APPStoreSet for it is
     * dropped and gets no reply.
     */
    private Map<String, String> downloadingMap;

    /**
     * Message 1 comes only from the clear-local-storage path in initData. 1500 ms later it hides
     * the loading view and shows the page container, whatever state the page is in.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LogUtils.i(TAG, "Delayed load...");
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(uiContainer);
            }
        }

    };

    /**
     * Handles APPStoreSet. An empty string is ignored with no reply. Otherwise the JSON is parsed
     * on an IO thread and dispatched on the main thread: image beans go to saveWebImage, and all
     * other beans, JSON or not, go to saveWebJson.
     */
    private void saveResource(String saveString, CallBackFunction function) {
        if (!TextUtils.isEmpty(saveString)) {
            if (mGson == null) {
                mGson = new Gson();
            }
            if (downloadingMap == null) {
                downloadingMap = new HashMap<>();
            }
            saveSubscription = Observable
                    .create(new ObservableOnSubscribe<WebViewCacheBean>() {
                        @Override
                        public void subscribe(ObservableEmitter<WebViewCacheBean> emitter) throws Exception {
                            // A parse failure thrown here reaches onError, which only logs, so the
                            // page gets no reply.
                            WebViewCacheBean cacheBean = mGson.fromJson(saveString, WebViewCacheBean.class);
                            emitter.onNext(cacheBean);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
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
                            // Gson can yield null, for example for the JSON literal null; that
                            // case is only logged.
                            if (webViewCacheBean == null) {
                                LogUtils.i(TAG, "webViewCacheBean==null");
                            } else {
                                // The key is claimed before the save starts, which keeps a
                                // repeated request for the same key from starting a second
                                // download or write.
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

    /**
     * 保存web图片
     *
     * @param webViewCacheBean
     * @param function
     */
    private void saveWebImage(final WebViewCacheBean webViewCacheBean, final CallBackFunction function) {
        String fileType = "";
        String fileName = "";
        if (webViewCacheBean.getKey().contains(".jpg")) {
            fileType = ".jpg";
            int lastPos = webViewCacheBean.getKey().lastIndexOf("/");
            fileName = webViewCacheBean.getKey().substring(lastPos, webViewCacheBean.getKey().length() - 4);
        } else if (webViewCacheBean.getKey().contains(".png")) {
            fileType = ".png";
            int lastPos = webViewCacheBean.getKey().lastIndexOf("/");
            fileName = webViewCacheBean.getKey().substring(lastPos, webViewCacheBean.getKey().length() - 4);
        }
        // A key with neither extension releases its claim and answers the page with an empty
        // string.
        if (TextUtils.isEmpty(fileType)) {
            if (downloadingMap.containsKey(webViewCacheBean.getKey())) {
                downloadingMap.remove(webViewCacheBean.getKey());
            }
            function.onCallBack("");
        } else {
            // The TAG tag ties this request to the cancelTag call in onDestroyView.
            OkHttpUtils.get().url(webViewCacheBean.getKey())
                    .addHeader("Content-Encoding", "identity")
                    .tag(TAG)
                    .build()
                    .execute(new FileCallBack(ConfigUtils.FILE_HTML, fileName + fileType) {
                        @Override
                        public void inProgress(float progress, long total) {
                            LogUtils.i(TAG, "url:" + webViewCacheBean.getValue() + ",progress:" + progress + ",total:" + total);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.e(TAG, "下载失败:" + webViewCacheBean.getValue() + ",\r\nerror:" + e.toString());
                            if (downloadingMap.containsKey(webViewCacheBean.getKey())) {
                                downloadingMap.remove(webViewCacheBean.getKey());
                            }
                        }

                        @Override
                        public void onResponse(File file) {
                            // Only an existing, non-empty file counts. The key-to-file mapping is
                            // stored in preferences for getCache, and the bean's value is replaced
                            // by the local absolute path before being sent back as JSON.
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
     * 保存web json字符串
     *
     * @param webViewCacheBean
     * @param function
     */
    private void saveWebJson(final WebViewCacheBean webViewCacheBean, final CallBackFunction function) {
        // writeToFile and the preference write run on an IO thread. The bean JSON is emitted to
        // the main thread, where the page is answered and the key is released. Any exception
        // releases the key and answers with an empty string.
        saveWebJsonSubscription = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // An IOException here, including the directory check in requireInHtmlDir, goes to
                // onError.
                writeToFile(webViewCacheBean);
                PreferencesUtils.putWebViewJson(getActivity(), webViewCacheBean);
                emitter.onNext(mGson.toJson(webViewCacheBean));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        function.onCallBack(s);
                        if (downloadingMap.containsKey(webViewCacheBean.getKey())) {
                            downloadingMap.remove(webViewCacheBean.getKey());
                        }
                    }
                });
    }

    /**
     * Writes the whole bean as UTF-8 JSON to a file named from key plus type plus ".txt"; key
     * "news" with type "1" gives "news1.txt". getCache rebuilds the same name to read it back.
     */
    public void writeToFile(WebViewCacheBean webViewCacheBean) throws IOException {
        File file = new File(ConfigUtils.FILE_HTML);
        if (!file.exists()) {
            // Creates FILE_HTML and any missing parents before the first write.
            file.mkdirs();
        }
        // A key that resolves outside FILE_HTML, for example one containing "../", throws
        // FileNotFoundException before any file is opened.
        File saveFile = requireInHtmlDir(new File(ConfigUtils.FILE_HTML, webViewCacheBean.getKey() + webViewCacheBean.getType() + ".txt"));
        FileOutputStream out = new FileOutputStream(saveFile);
        StringBuffer sb = new StringBuffer(mGson.toJson(webViewCacheBean));
        out.write(sb.toString().getBytes("utf-8"));//注意需要转换对应的字符集
        out.close();
    }

    /**
     * The path is taken relative to FILE_HTML. A missing file or a directory throws
     * FileNotFoundException. Lines are joined with no separator, so line breaks are dropped; the
     * single-line JSON from writeToFile comes back unchanged.
     */
    public String readFromFile(String path) throws IOException {
        File file = requireInHtmlDir(new File(ConfigUtils.FILE_HTML + File.separator + path));
        if (!file.exists() || file.isDirectory()) {
            throw new FileNotFoundException();
        }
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
            // Runs on both the normal and the exception path, so the reader is always closed.
            br.close();
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. The trailing
     * separator keeps a sibling from passing: with base "/d/html" the prefix is "/d/html/", so
     * "/d/html2/a.txt" is rejected, and so is the base directory itself.
     */
    private File requireInHtmlDir(File file) throws IOException {
        String base = new File(ConfigUtils.FILE_HTML).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!file.getCanonicalPath().startsWith(prefix)) {
            throw new FileNotFoundException(file.getPath());
        }
        return file;
    }

    /**
     * Handles APPStoreGet when offline. An empty request answers the literal string "null".
     * Otherwise the cached bean is read on an IO thread, marked as read and sent back as JSON; any
     * failure answers "null".
     */
    private void getCache(String cacheString, CallBackFunction function) {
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
                        // JSON and non-image beans both read the text file written by writeToFile.
                        // Images rebuild the saveWebImage file name and return the stored
                        // preference only when that file exists and is not empty.
                        if (cacheBean.isJson()) {//JSON
                            String fileName = cacheBean.getKey() + cacheBean.getType() + ".txt";
                            result = readFromFile(fileName);
                        } else if (cacheBean.isImage()) {//图片
                            String fileType = "";
                            String fileName = "";
                            if (cacheBean.getKey().contains(".jpg")) {
                                fileType = ".jpg";
                                int lastPos = cacheBean.getKey().lastIndexOf("/");
                                fileName = cacheBean.getKey().substring(lastPos, cacheBean.getKey().length() - 4);
                            } else if (cacheBean.getKey().contains(".png")) {
                                fileType = ".png";
                                int lastPos = cacheBean.getKey().lastIndexOf("/");
                                fileName = cacheBean.getKey().substring(lastPos, cacheBean.getKey().length() - 4);
                            }
                            if (!TextUtils.isEmpty(fileType)) {
                                File file = new File(ConfigUtils.FILE_HTML, fileName + fileType);
                                if (file.exists() && file.length() > 0) {
                                    result = PreferencesUtils.getWebViewImage(getActivity(), cacheBean.getKey());
                                }
                            }
                        } else {//其它数据
                            String fileName = cacheBean.getKey() + cacheBean.getType() + ".txt";
                            result = readFromFile(fileName);
                        }
                        // An empty result becomes an exception so the onError path answers "null"
                        // like every other failure.
                        if (TextUtils.isEmpty(result)) {
                            throw new RuntimeException("get cache result is null ");
                        }
                        WebViewCacheBean webViewCacheBean = mGson.fromJson(result, WebViewCacheBean.class);
                        // The read flag marks the bean in the reply as coming from the local
                        // cache.
                        webViewCacheBean.setRead(true);
                        emitter.onNext(webViewCacheBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Forwarding the exception keeps the stream from ending silently, so the
                        // page is always answered.
                        emitter.onError(e);
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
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
     * Set by initData. jumpUrl compares link targets against it to reload the page instead of
     * opening a new screen.
     */
    private String homeUrl;

    /**
     * Clears the container and builds a new BridgeWebView on every call, so the settings, clients
     * and all three bridge handlers are set up again each time initData runs. Database and app
     * cache files go to private app directories.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initView1() {
        uiContainer.removeAllViews();
        mBridgeWebView = new BridgeWebView(getActivity());
        uiContainer.addView(mBridgeWebView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        WebSettings webSettings = mBridgeWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        String dbPath = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dbPath);
        String appCaceDir = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCaceDir);
        mBridgeWebView.setDefaultHandler(new DefaultHandler());
        mBridgeWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Each app cache quota request is granted twice the required size; a request for 5 MB sets
        // a quota of 10 MB.
        mBridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
                quotaUpdater.updateQuota(requiredStorage * 2);
            }
        });
        // Links the client reports are sent to jumpUrl, with a fast double tap filtered out.
        mBridgeWebView.setWebViewClient(new GoodWelfareBridgeWebViewClient(mBridgeWebView, new GoodWelfareBridgeWebViewClient.IGotoGoodwelfare() {
            @Override
            public void gotoGoodWelfare(String url) {
                LogUtils.e(TAG, "gotoGoodWelfare: " + url);
                if (!Utils.isFastDoubleClick()) {
                    jumpUrl(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // mLoadError is set by onReceivedError and cleared once that failed page has
                // finished, so the next load is judged on its own result.
                if (mLoadError) {
                    mLoadError = false;
                    mLoadStateView.setVisibility(View.VISIBLE);
                    mLoadStateView.loadNetWorkFail();
                } else {
                    mLoadStateView.setVisibility(View.GONE);
                    ViewUtil.visiable(uiContainer);
                }
            }

            @Override
            public void onReceivedError() {
                mLoadError = true;
            }
        }));
        // When online, the handler answers the literal "null" without reading the cache; only
        // offline requests go to getCache.
        mBridgeWebView.registerHandler("APPStoreGet", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                LogUtils.i(TAG, "数据:" + data);
                if (Utils.isNetworkConnected(getActivity())) {
                    function.onCallBack("null");
                } else {
                    getCache(data, function);
                }
            }
        });
        // Stores the resource whether or not there is a network.
        mBridgeWebView.registerHandler("APPStoreSet", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                saveResource(data, function);
            }

        });
        // Lets the page ask for the current network state; the answer is the text "online" or
        // "offline".
        mBridgeWebView.registerHandler("APPOnline", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(TAG, "APPOnline, data:" + data);
                if (Utils.isNetworkConnected(getActivity())) {
                    function.onCallBack("online");
                } else {
                    function.onCallBack("offline");
                }
            }

        });
        // initData shows the loading view again right after this, so this hides it only for other
        // callers.
        mLoadStateView.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the WebView, then picks the URL. When online, the HtmlUtils URL is saved, so a
     * later offline start loads the last online URL.
     */
    private void initData() {
        initView1();

        if (Utils.isNetworkConnected(getActivity())) {
            homeUrl = HtmlUtils.getHomeUrl();
            PreferencesUtils.putHomeUrl(getActivity(), homeUrl);
            LogUtils.i(TAG, "加载在线html:" + homeUrl);
        } else {
            homeUrl = PreferencesUtils.getHomeUrl(getActivity());
            LogUtils.i(TAG, "加载离线html:" + homeUrl);
        }
        // The flag is cleared before use, so the clearing runs only once. The page is loaded, its
        // clearH5LocalStorage handler is called, and the page is loaded again when that handler
        // answers. The timer message reveals the container after 1500 ms.
        if (PreferencesUtils.getClearH5LocalStorage(getActivity())) {
            PreferencesUtils.putClearH5LocalStorage(getActivity(), false);
            ViewUtil.gone(uiContainer);
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
            // test is a static counter used only in these log lines.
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
            mHandler.sendEmptyMessageDelayed(1, 1500);
            LogUtils.i(TAG, "Delayed...3000");
        } else {
            // On this path the loading view stays until onPageFinished hides it or shows the
            // failure state.
            ViewUtil.gone(uiContainer);
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
            LogUtils.e(TAG, "loadUrl 3..." + (test++));
            mBridgeWebView.loadUrl(homeUrl);
        }
    }

    /**
     * Shared by all instances and only read for logging.
     */
    private static int test = 1;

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
     * EventBus calls this by its method name for each HomeRefreshEvent post. The first matching
     * flag wins. The reconnect branch runs initData without the WebView check, because initData
     * creates the WebView.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isHomeFoodRefresh() && mBridgeWebView != null) {
            initData();
            LogUtils.d(TAG, "HomeFoodRefresh初始化");
        } else if (event.isGetLatestHomeNews() && mBridgeWebView != null) {
            LogUtils.d(TAG, "GetLatestHomeNews初始化");
        } else if (event.isLoginSuccessByNetwokrReconnect()) {
            initData();
            LogUtils.d(TAG, "LoginSuccessByNetwokrReconnect初始化");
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

    @Override
    public void showView(int status) {
        // Every status leads to a full rebuild and reload.
        initData();
    }

    @Override
    public void resetView() {
    }

    /**
     * Checks run in order and the first match wins; any URL that matches nothing opens
     * HomeDetailActivity. contains is case-sensitive, so "goToOrderDetail" does not match the
     * "order" check and reaches the subscribe branch, which reads subId instead of id.
     */
    private void jumpUrl(String url) {
        if (url.equals(homeUrl)) {
            //刷新
            mBridgeWebView.reload();
        } else if (isTel(url)) {
            // The check is contains, while the substring drops as many leading characters as the
            // flag string has.
            String tel = url.substring(getString(R.string.flag_telphone).length());
            Utils.callUp(getActivity(), tel);
        } else if (isInvitation(url)) {//邀请详情
            String id = getParam(url, "id");
            LogUtils.e(TAG, "isInvitation: " + id);
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(getActivity(), InviteDetailActivity.class);
                intent.putExtra("SUBID", id);
                startActivity(intent);
            }
        } else if (isOrder(url)) {//订单详情
            String id = getParam(url, "id");
            LogUtils.e(TAG, "isOrder: " + id);
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(getActivity(), SubscribeDetailsNewActivity.class);
                intent.putExtra("key_id_subscribe_detail", id);
                // Request code 1 pairs with the refresh in onActivityResult when the detail screen
                // returns result code 1.
                startActivityForResult(intent, 1);
            }
        } else if (isRepair(url)) {//报修详情
            String id = getParam(url, "id");
            LogUtils.e(TAG, "isRepair: " + id);
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(getActivity(), RepairDetailNewActivity.class);
                intent.putExtra("key_incidentinfo_repair", id);
                startActivityForResult(intent, 0);
            }
        }else if(isComplain(url)){//投诉详情
            String id = getParam(url, "id");
            LogUtils.e(TAG, "isComplain: " + id);
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(getActivity(), ComplainDetailActivity.class);
                // The complaint screen receives its id under the same extra key as the repair
                // screen.
                intent.putExtra("key_incidentinfo_repair", id);
                startActivityForResult(intent, 0);
            }
        }else if(isSubscribe(url)){//预约详情
            String id = getParam(url, "subId");
            LogUtils.e(TAG, "isSubscribe: " + id);
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(getActivity(), SubscribeDetailsNewActivity.class);
                intent.putExtra("key_id_subscribe_detail", id);
                startActivityForResult(intent,1);
            }
        } else {
            //普通web
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_home_detail_url", HtmlUtils.getHomeDetailUrl(url));
            intent.putExtra("key_html_show_action_bar", false);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Reloads the current URL in the existing WebView without rebuilding it or its handlers.
     */
    private void refresh(){
        LogUtils.e(TAG, "loadUrl 4..." + (test++));
        mBridgeWebView.loadUrl(homeUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result from ChangeProjectActivity, opened in initView, updates the cached project,
        // reloads the page, and broadcasts a refresh.
        if (requestCode == IntentUtil.REQUEST_CODE_CHANGE_PROJECT && resultCode == Activity.RESULT_OK) {
            // A result without data changes nothing.
            if (data != null) {
                final String projectId = data.getStringExtra("key_project_id");
                final String projectName = data.getStringExtra("key_project_name");
                CacheUtils.setProjectId(projectId);
                CacheUtils.setProjectName(projectName);
                //首页显示
                PreferencesUtils.putUserProjectName(getContext(), projectName);
                // Status "0" stores the project id at once. Status "1" stores the id and name only
                // when checkIdentityStatus reports auditing; a pass does nothing. Any other status
                // stores neither.
                if (CacheUtils.getStatus().equals("0")) {
                    //更新页面默认select的项目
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
                // The label is read back from CacheUtils after it was updated above.
                btnChangeProject.setText(CacheUtils.getProjectName());
                initData();
                EventBus.getDefault().post(new HomeRefreshEvent(projectId, "type_activity_get_project_picture"));
                //重新加载导航
                FunctionModel.getInstance().loadFuncNav();
            }
        }else if(requestCode==1&&resultCode==1){
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i(TAG, "onDestroyView()");
        EventBus.getDefault().unregister(this);
        // Cancelling by TAG stops pending image downloads from calling back into a fragment whose
        // views are gone.
        OkHttpUtils.getInstance().cancelTag(TAG);
        if (uiContainer != null) {
            // Removing the WebView from the container before unbind, while uiContainer is still
            // bound.
            uiContainer.removeAllViews();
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
        // Unbinding comes last because the steps above still use the bound uiContainer.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * tel
     *
     * @param url
     * @return
     */
    private boolean isTel(String url) {
        // Matches the flag anywhere in the URL, not only at the start.
        return url != null && url.contains(getString(R.string.flag_telphone));
    }

    /**
     * 邀请详情
     *
     * @param url
     * @return
     */
    private boolean isInvitation(String url) {
        // This check and the ones below are case-sensitive substring tests on the whole URL, query
        // included.
        return url != null && url.contains("invitation");
    }

    /**
     * 订单详情
     *
     * @param url
     * @return
     */
    private boolean isOrder(String url) {
        return url != null && url.contains("order");
    }

    /**
     * 报修详情
     *
     * @param url
     * @return
     */
    private boolean isRepair(String url) {
        return url != null && url.contains("repair");
    }

    /**
     * 投诉详情
     *
     * @param url
     * @return
     */
    private boolean isComplain(String url) {
        return url != null && url.contains("complain");
    }

    /**
     * 预约详情goToOrderDetail
     *
     * @param url
     * @return
     */
    private boolean isSubscribe(String url) {
        return url != null && url.contains("goToOrderDetail");
    }

    /**
     * 是否跳过
     *
     * @param url
     * @return
     */
    private boolean isSkip(String url) {
        return url != null && url.contains("skip=1");
    }

    /**
     * 是否刷新
     *
     * @param url
     * @return
     */
    private boolean isRefresh(String url) {
        return url != null && url.contains("refreshIndex=1");
    }

    /**
     * 获得外链参数
     *
     * @return
     */
    private String getParam(String url, String key) {
        // Tries "&key=" first, then "?key=", and the value runs to the next "&" or the end. For
        // "a/b?subId=7&x=1" and key "subId", the "?" form is found at index 3, the value starts at
        // 10, and the "&" at 11 ends it, giving "7". The leading "&" or "?" keeps key "id" from
        // matching inside "subId=". A null or empty input, or a missing key, gives null.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            String tag = "&" + key + "=";
            int start = url.indexOf(tag);
            if (start == -1) {
                tag = "?" + key + "=";
                start = url.indexOf(tag);
            }
            if (start != -1) {
                int end = url.indexOf("&", tag.length() + start);
                if (end == -1) {
                    return url.substring(tag.length() + start);
                }
                return url.substring(tag.length() + start, end);
            }
        }
        return null;
    }

}
