/*
 * Shows a travel web page inside an activity: a Volley request fetches a JSON body, and Gson reads
 * the page URL out of it, which then loads in a WebView built in code. onCreate binds the views,
 * creates the request element and adds the WebView. It then sets up the WebView clients and
 * settings, and only then calls getToken. getToken, also reached by tapping the loading view,
 * resets the error flag, shows the loading state and queues the request. The WebViewClient records
 * main-frame failures in a shared flag, and onPageFinished uses it to pick between the failure
 * view and the page.
 */
package com.evritor.community.supero;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.HuiTongElement;
import com.evritor.community.download.TravelDataBean;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

public class HuiTongHtmlActivity extends BaseSwipBackAppCompatActivity{

    /**
     * Used only as the tag for log lines.
     */
    private static final String TAG = "HotelAndTicketWebActivity";
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    /**
     * Created in code rather than bound from the layout, so onDestroy removes it from mUiContainer
     * itself.
     */
    private WebView mWebView;
    private HuiTongElement mHuiTongElement;
    /**
     * Set true by onReceivedError for main-frame failures and read in onPageFinished. getToken
     * resets it before each new request.
     */
    private boolean mLoadUrlError = false;
    @BindView(R.id.tv_more_action_bar_top)
    TextView tvBack;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hui_tong_html);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        // Runs last because the response handler loads into mWebView and updates loadStateView, so
        // both must already be set up.
        getToken();
    }

    private void initData() {
        mHuiTongElement = new HuiTongElement();
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvBack.setText(getString(R.string.go_back_pager));
        tvTitle.setText("差旅");
        mWebView = new WebView(this);
        RelativeLayout.LayoutParams mWVlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mUiContainer.addView(mWebView, mWVlp);
    }

    private void initEvent() {
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The dialog receives the callback, so it is the dialog that answers the page's
                // location request.
                BaseConfirmDialog.askLocation(HuiTongHtmlActivity.this, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView and true is returned, so navigation never
                // hands the URL to another app.
                view.loadUrl(url);
                LogUtils.e(TAG, "shouldOverrideUrlLoading:" + url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the page itself marks the load as failed; errors on images,
                // scripts or other sub-resources are just logged.
                if (request.isForMainFrame()) {
                    mLoadUrlError = true;
                }
                LogUtils.e(TAG, "WebResourceError:" + error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished still fires after a failed load, so the flag decides whether the
                // user sees the failure view or the page.
                if (mLoadUrlError) {
                    loadStateView.loadNetWorkFail();
                } else {
                    ViewUtil.gone(loadStateView);
                    ViewUtil.visiable(mUiContainer);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // refuse pages whose certificate fails validation
                handler.cancel();
            }
        });

        WebSettings mSettings = mWebView.getSettings();
        // 1024 * 1024 * 10 = 10,485,760 bytes, a 10 MiB cap for the application cache.
        mSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        // getDir returns app-private directories, creating them if needed, for the cache and
        // database paths set below.
        String appCachePath = this.getDir("cache", Context.MODE_PRIVATE).getPath();
        String databasePath = this.getDir("database", Context.MODE_PRIVATE).getPath();

        mSettings.setAppCachePath(appCachePath);
        mSettings.setDatabasePath(databasePath);
        mSettings.setJavaScriptEnabled(true);
        mSettings.setAppCacheEnabled(true);
        mSettings.setDomStorageEnabled(true);
        mSettings.setDatabaseEnabled(true);
        mSettings.setSaveFormData(true);
        mSettings.setSavePassword(true);

        //  support multi window
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // setMixedContentMode exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status, R.id.tv_more_action_bar_top})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_action_bar_top:
                this.finish();
                break;
            case R.id.layout_loading_status:
                // Taps while a request is in flight are ignored, so repeated taps do not queue
                // duplicate requests.
                if (loadStateView.isLoading()) {

                } else {
                    getToken();
                }
                break;
            case R.id.tv_more_action_bar_top:
                // This text button steps back through web history and does nothing when there is
                // none.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through web history; only when none is left does the
        // default handling apply.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getToken() {
        // Cleared before a new load so that an earlier failure does not mark the next page as
        // failed.
        mLoadUrlError = false;
        loadStateView.loading();
        ListStringRequest request = new ListStringRequest(mHuiTongElement, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // Gson returns null for a null or empty body, which leads to the empty-data state
                // below.
                TravelDataBean travelDataBean = gson.fromJson(response, new TypeToken<TravelDataBean>() {
                }.getType());

                if (travelDataBean != null) {
                    LogUtils.i(TAG, travelDataBean.getHtUrl());
                    mWebView.loadUrl(travelDataBean.getHtUrl());
                    // The page is shown as soon as its URL is loaded, before onPageFinished. If
                    // the main frame then fails, onPageFinished switches to the failure view.
                    ViewUtil.gone(loadStateView);
                    ViewUtil.visiable(mUiContainer);

                } else {
                    loadStateView.loadEmptyData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyErrorHelper.handleError(error, HuiTongHtmlActivity.this);
                // Any request error ends in the empty-data state. Tapping that view calls getToken
                // again through onClick.
                loadStateView.loadEmptyData();
            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUiContainer != null && mWebView != null) {
            mUiContainer.removeView(mWebView);
        }
        // Passes the same mHuiTongElement instance that getToken hands to every request it queues.
        MyApplication.getInstance().cancelPendingRequests(mHuiTongElement);
    }
}
