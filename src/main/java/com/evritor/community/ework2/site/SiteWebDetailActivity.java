/*
 * Shows a house listing's detail page in a WebView, titled with data from the HouseBean passed in
 * the intent. A load state view covers the page while it loads; main-frame errors are flagged so
 * onPageFinished can show the failure state, and tapping that view reloads. Applying to move in
 * opens SiteBookActivity, and a successful result from it is passed back up and closes this
 * screen.
 */
package com.evritor.community.ework2.site;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.ework2.data.HouseBean;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

/**
 * 房源图文详情（网页），可联系客服或申请入驻
 */
public class SiteWebDetailActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mLayoutUiContainer;
    @BindView(R.id.fl_webView_container)
    FrameLayout mFlWebViewContainer;
    @BindView(R.id.tv_contact_service)
    TextView tv_contact_service;
    /**
     * Created in code rather than in the layout, so onDestroy can detach it from its container and
     * destroy it.
     */
    private WebView mWebView;
    private HouseBean mDetailBean;
    private String mUrl;
    /**
     * Set only by main-frame errors and reset at every load. A failed sub-resource, such as an
     * image, does not mark the page as failed.
     */
    private boolean loadFail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_web_detail);
        ButterKnife.bind(this);
        // The caller must pass the HouseBean under key_house_info. Its id builds the URL, and its
        // name and mobile fill the title and contact button.
        mDetailBean = (HouseBean) getIntent().getSerializableExtra("key_house_info");
        mUrl = HtmlUtils.getWebDetailUrl(mDetailBean.getId());
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(mDetailBean.getHouseName());
        tv_contact_service.setText(mDetailBean.getContactMobile());
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mFlWebViewContainer.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only errors on the page itself count; errors for embedded resources are ignored.
                if (request.isForMainFrame()) {
                    loadFail = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also runs after a failed load, so this is where the failure state
                // replaces the spinner.
                if (loadFail) {
                    mLayoutLoadingStatus.loadNetWorkFail();
                } else {
                    ViewUtil.gone(mLayoutLoadingStatus);
                }
            }
        });
        load();
    }

    private void load() {
        // The flag is reset before each load so that a successful retry after a failure hides the
        // state view.
        loadFail = false;
        ViewUtil.visiable(mLayoutLoadingStatus);
        mLayoutLoadingStatus.loading();
        mWebView.loadUrl(mUrl);
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status, R.id.tv_contact_service, R.id.tv_apply_check_in})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // Taps are ignored while loading, so repeated taps do not restart the request.
                if (!mLayoutLoadingStatus.isLoading()) {
                    load();
                }
                break;
            case R.id.tv_contact_service:
                // Nothing is dialled when the listing has no contact number.
                if (!TextUtils.isEmpty(mDetailBean.getContactMobile())) {
                    Utils.callUp(this, mDetailBean.getContactMobile());
                }
                break;
            case R.id.tv_apply_check_in:
                // Rapid repeat taps are filtered, so only one booking screen opens.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(this, SiteBookActivity.class);
                    intent.putExtra("key_house_info", mDetailBean);
                    startActivityForResult(intent, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Passes success up to the screen that opened this one, whatever the request code.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its container before it is destroyed.
        mFlWebViewContainer.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }
}
