/*
 * Shows a web page from the intent extra "key_home_detail_url" in a WebView with JavaScript on,
 * with a loading-state view that turns into a tap-to-retry failure view. onCreate binds the views,
 * reads the URL, sets the title bar, installs a WebViewClient and then loads. The client records
 * main-frame errors in mLoadError, and onPageFinished reads that flag to show either the failure
 * view or the WebView. Tapping the status view when it is not already loading starts the load
 * again through loadUrl, which clears the flag first.
 */
package com.evritor.community.goodwelfare;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

/**
 * 游戏详情页
 */

public class GameDetailWebActivity extends BaseSwipBackAppCompatActivity {

    private final String TAG = GameDetailWebActivity.class.getSimpleName();

    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Stays null when the intent lacks the extra, and loadUrl passes it to the WebView as it is.
     */
    private String mUrl;
    /**
     * Set by onReceivedError, read by onPageFinished and cleared by loadUrl, so it only describes
     * the most recent load.
     */
    private boolean mLoadError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail_web);
        // Binding must come before the init methods, because they all use the bound view fields.
        ButterKnife.bind(this);
        initData();
        initView();
        // The client is installed before loadUrl runs, so the first load's error and finish
        // callbacks reach it.
        initEvent();
        loadUrl();
    }

    /**
     * 获取初始数据
     */
    private void initData() {
        if (getIntent().hasExtra("key_home_detail_url")) {
            mUrl = getIntent().getStringExtra("key_home_detail_url");
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.title_game_detail));
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * 初始化监听器
     */
    private void initEvent() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i(TAG, "url:" + url);
                // Returning true tells the WebView the app has handled the navigation, so links
                // tapped inside the page do not load in this view; the URL is only logged.
                return true;
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                LogUtils.i(TAG, "shouldOverrideKeyEvent");
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure sets this flag. It is reset before each load, so a
                // failure shows the failure view only for the load in which it happened.
                if (request.isForMainFrame()) {
                    mLoadError = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished is also called after a failed load, so the flag, not this
                // callback, decides whether the load succeeded.
                if (mLoadError) {
                    mLayoutLoadingStatus.setVisibility(View.VISIBLE);
                    mLayoutLoadingStatus.loadNetWorkFail();
                } else {
                    mLayoutLoadingStatus.setVisibility(View.GONE);
                    ViewUtil.visiable(mWebView);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, and the result
                // then depends on the error flag in onPageFinished.
                handler.cancel();
            }
        });
    }

    /**
     * 加载网页
     */
    private void loadUrl() {
        mLoadError = false;
        mWebView.loadUrl(mUrl);
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // The isLoading check keeps repeated taps from starting a second load while one is
                // already shown in progress.
                if (!mLayoutLoadingStatus.isLoading()) {
                    mLayoutLoadingStatus.loading();
                    loadUrl();
                }
                break;
        }
    }

}
