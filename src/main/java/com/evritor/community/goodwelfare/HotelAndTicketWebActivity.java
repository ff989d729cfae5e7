/*
 * Shows a welfare page in a WebView that the activity builds in code, then loads it with a form
 * POST whose URL and parameters come from a server request. onCreate reads the WelfareBean extra
 * for the title and adds the WebView to the container. It then sets the WebView clients and
 * settings and starts the Volley request, whose response feeds loadCtrip. The LoadStateView shows
 * loading, empty, failed or hidden, depending on the request result and on whether the main frame
 * failed to load. Tapping it retries when nothing is loading.
 */
package com.evritor.community.goodwelfare;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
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
import com.evritor.community.data.WelfareBean;
import com.evritor.community.data.WelfareParamBean;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.GetWelfareTicketElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class HotelAndTicketWebActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "HotelAndTicketWebActivity";
    @BindView(R.id.img_back_action_bar_top)
    ImageView           imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView            tvTitle;
    @BindView(R.id.tv_more_action_bar_top)
    TextView            tvBack;
    @BindView(R.id.layout_ui_container)
    RelativeLayout      mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView       loadStateView;
    private Intent intent;
    private String welfareTitle;
    private WebView mWebView;
    private WelfareBean mWelfareBean;
    private GetWelfareTicketElement mWelfareTicketElement;
    /**
     * Set only by a main-frame load error, then read and reset in onPageFinished, so each page
     * load reports its own outcome.
     */
    private boolean mLoadUrlError=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_and_ticket_web);
        ButterKnife.bind(this);
        // Order matters: initData sets welfareTitle before initView shows it, and initView creates
        // mWebView before initEvent configures it and getToken loads into it.
        initData();
        initView();
        initEvent();
        getToken();
    }

    private void initData() {
        intent = getIntent();
        // Without this extra, welfareTitle stays null and the title view is given null.
        if (intent.hasExtra("key_model_parameters_detail")) {
            mWelfareBean = intent.getParcelableExtra("key_model_parameters_detail");
            welfareTitle = mWelfareBean.getName();
        }
        mWelfareTicketElement = new GetWelfareTicketElement();
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvBack.setText(getString(R.string.go_back_pager));
        tvTitle.setText(welfareTitle);
        // The WebView is built in code and added to fill the container, which is why onDestroy
        // removes it from that container.
        mWebView = new WebView(this);
        mUiContainer.addView(mWebView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    private void initEvent() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The dialog gets both the origin and the callback, through which the page's
                // location permission is answered.
                BaseConfirmDialog.askLocation(HotelAndTicketWebActivity.this, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                LogUtils.e(TAG, "shouldOverrideUrlLoading:" + url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main document marks the page as failed; a subresource
                // error, such as a missing image, is logged but the page is still shown.
                if(request.isForMainFrame()){
                    mLoadUrlError=true;
                }
                LogUtils.e(TAG, "WebResourceError:" + error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: a main-frame DNS failure sets the flag, so the network-fail state
                // replaces the page; the flag is cleared here, so the next clean load shows the
                // container.
                if(mLoadUrlError){
                    loadStateView.loadNetWorkFail();
                }else {
                    ViewUtil.gone(loadStateView);
                    ViewUtil.visiable(mUiContainer);
                }
                mLoadUrlError=false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages with invalid certificates
                handler.cancel();
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        // 1024 * 1024 * 10 is 10,485,760 bytes, a 10 MB cap for the application cache, which is
        // kept in the app-private "cache" directory.
        webSettings. setAppCacheMaxSize( 1024 * 1024 *10);
        webSettings. setAppCachePath( getDir("cache", Context.MODE_PRIVATE).getPath());
        webSettings. setDatabasePath( getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings. setJavaScriptEnabled( true);
        webSettings. setAppCacheEnabled( true);
        webSettings. setDomStorageEnabled( true);
        webSettings. setDatabaseEnabled( true);
        webSettings. setSaveFormData( true);
        webSettings. setSavePassword( true);
        webSettings. setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @OnClick({R.id.img_back_action_bar_top,R.id.layout_loading_status,R.id.tv_more_action_bar_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // The retry runs only when no request is in progress, so repeated taps do not
                // start duplicate requests.
                if (!loadStateView.isLoading()) {
                    getToken();
                }
                break;
            case R.id.tv_more_action_bar_top:
                // The text labelled as go back steps back through the page history and does
                // nothing on the first page.
                if(mWebView.canGoBack()){
                    mWebView.goBack();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView history first; only on the first page does it fall
        // through to the default handling.
        if(keyCode== KeyEvent.KEYCODE_BACK&&mWebView.canGoBack()){
            mWebView.goBack();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void getToken() {
        // Loading stays visible until the response or error listener switches the state.
        loadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mWelfareTicketElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                WelfareBean bean=mWelfareTicketElement.parseResponseData(s);
                // A null parse result counts as empty data, not a failure; a bean with null params
                // reaches loadCtrip, which reports a data failure instead.
                if(bean!=null){
                    loadCtrip(bean.getUrl(),bean.getParams());
                }else{
                    loadStateView.loadEmptyData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError,HotelAndTicketWebActivity.this);
                loadStateView.loadDataFail();
            }
        }));

    }

    private void loadCtrip(String uri, WelfareParamBean paramBean) {
        if(paramBean==null){
            LogUtils.e(TAG, "paramBean==null");
            loadStateView.loadDataFail();
            return;
        }
        // Builds a body such as accessuserid=a&appid=b&EmployeeId=c&Token=d&name=e&callback=f;
        // values are appended as they are, without URL encoding, and a null getter result becomes
        // the text "null".
        StringBuilder builder =new StringBuilder();
        builder.append("accessuserid").append("=").append(paramBean.getAccessuserid())
               .append("&").append("appid").append("=").append(paramBean.getAppid())
               .append("&").append("EmployeeId").append("=").append(paramBean.getEmployeeId())
               .append("&").append("Token").append("=").append(paramBean.getToken())
               .append("&").append("name").append("=").append(paramBean.getName())
               .append("&").append("callback").append("=").append(paramBean.getCallback());
        // getBytes uses the platform default charset, and postUrl sends those bytes as the POST
        // body to uri.
        mWebView.postUrl(uri, builder.toString().getBytes());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the WebView from its container releases the view tree's hold on it when the
        // activity ends.
        if(mUiContainer!=null&&mWebView!=null){
            mUiContainer.removeView(mWebView);
        }
        // Passes the same mWelfareTicketElement that built the request, so a request still pending
        // is cancelled and its listeners do not update views that are gone.
        MyApplication.getInstance().cancelPendingRequests(mWelfareTicketElement);
    }
}
