/*
 * Loads the service-application web page with a loading view in front of it. The WebViewClient
 * records any load error in isLoadFail, and onPageFinished reads that flag to show either a
 * failure state or the page. load() resets the flag and the views before each load. A tap on the
 * loading view calls load() again when nothing is loading.
 */
package com.evritor.community.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

/**
 * 服务申请:加载服务申请网页,失败时点加载视图重试
 */
public class ApplyServiceActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mLayoutUiContainer;
    private WebView mWebView;
    /**
     * Shared between load() and the WebViewClient callbacks.
     */
    private boolean isLoadFail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_service);
        ButterKnife.bind(this);
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(R.string.property_apply_service);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only sets the flag; onPageFinished decides what is shown afterwards.
                isLoadFail = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A page that finished after an error keeps the container hidden and shows the
                // failure state, which the user can tap to retry.
                if (isLoadFail) {
                    mLayoutLoadingStatus.loadDataFail();
                } else {
                    ViewUtil.gone(mLayoutLoadingStatus);
                    ViewUtil.visiable(mLayoutUiContainer);
                }
            }
        });
        mLayoutUiContainer.addView(mWebView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        load();
    }

    private void load() {
        // Must be reset before each load, or a failure from an earlier attempt would mark a
        // successful retry as failed.
        isLoadFail = false;
        ViewUtil.visiable(mLayoutLoadingStatus);
        // Hides the web container, so a half-loaded or failed page stays out of view until
        // onPageFinished shows it.
        ViewUtil.gone(mLayoutUiContainer);
        mLayoutLoadingStatus.loading();
        mWebView.loadUrl(HtmlUtils.getApplyServiceUrl());
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // Ignores taps while a load is running, so a second load cannot start on top of
                // it.
                if (!mLayoutLoadingStatus.isLoading()) {
                    load();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView this activity created in onCreate.
        mWebView.destroy();
        super.onDestroy();
    }
}
