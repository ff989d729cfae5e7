/*
 * Shows a product list page (the crazy-buy list) in a JsBridge WebView and turns links tapped in
 * that page into native detail screens. onCreate reads the page URL from the intent, sets up the
 * title bar and web view, then starts the first load. The WebViewClient intercepts every
 * navigation and hands it to goToHtmlDetail, which decodes the link and starts
 * CrazyBuyProductDetailActivity for a result when its JSON tail describes a crazy-buy detail. The
 * mLoadError flag links loadUrl, onReceivedError and onPageFinished. A result carrying the
 * pay-complete extra closes this screen too.
 */
package com.evritor.community.food;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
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

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.HtmlDetailModel;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.net.URLDecoder;

/**
 * 疯狂抢购商品列表页(web)
 */

public class CrazyBuyProductListWebActivity extends BaseSwipBackAppCompatActivity {
    /**
     * Log tag for the URLs and decoded link parts written by shouldOverrideUrlLoading and
     * goToHtmlDetail.
     */
    private final String TAG = "CrazyBuyProductListWebActivity";

    @BindView(R.id.bridge_webview)
    BridgeWebView mBridgeWebview;

    @BindView(R.id.layout_ui_container)
    RelativeLayout mLayoutUiContainer;

    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;

    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    /**
     * Set by onReceivedError and read in onPageFinished to pick the fail view or the content;
     * loadUrl clears it before each load, so a retry starts with no error recorded.
     */
    private boolean mLoadError = false;

    /**
     * Page address taken from the intent and reused by the retry tap; it stays null if the intent
     * lacks the extra.
     */
    private String url;

    /**
     * One Gson instance, made in initData, parses the JSON tail of every intercepted link.
     */
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crazy_buy);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();

        // Runs last, after initEvent has installed the WebViewClient, so the first page's errors
        // and finish are already observed.
        loadUrl(url);
    }

    private void initData() {
        if (getIntent().hasExtra("key_home_detail_url")) {
            url = getIntent().getStringExtra("key_home_detail_url");
        }
        mGson = new Gson();
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.title_crazy_buy));

        // JavaScript is needed for the bridge page; LOAD_NO_CACHE makes every load, retries
        // included, fetch from the network.
        mBridgeWebview.getSettings().setJavaScriptEnabled(true);
        mBridgeWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private void initEvent() {
        mBridgeWebview.setDefaultHandler(new DefaultHandler());
        mBridgeWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i(TAG, "url:" + url);

                // Fast repeat taps are dropped, so one tap starts at most one detail screen;
                // offline taps only show a toast.
                if (!Utils.isFastDoubleClick()) {
                    if (Utils.isNetworkConnected(CrazyBuyProductListWebActivity.this)) {
                        goToHtmlDetail(url);
                    } else {
                        ToastUtil.shwoBottomToast(CrazyBuyProductListWebActivity.this,
                                R.string.error_network
                        );
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count; a broken image or script inside the page does
                // not bring up the failure view.
                if (request.isForMainFrame()) {
                    mLoadError = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mLoadError) {
                    mLoadStateView.setVisibility(View.VISIBLE);
                    mLoadStateView.loadNetWorkFail();
                } else {
                    mLoadStateView.setVisibility(View.GONE);
                    ViewUtil.visiable(mLayoutUiContainer);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is cancelled on any SSL error instead of proceeding.
                handler.cancel();
            }
        });
    }

    @OnClick({R.id.layout_loading_status, R.id.img_back_action_bar_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_loading_status:
                // A tap on the state view retries the page, but not while a load is already
                // showing as in progress.
                if (!mLoadStateView.isLoading()) {
                    loadUrl(url);
                }
                break;

            case R.id.img_back_action_bar_top:
                finish();
                break;

            default:
                break;
        }
    }

    private void loadUrl(String url) {
        mLoadError = false;
        mLoadStateView.loading();
        // The stored URL goes through HtmlUtils.getCrazyBuyAndGroup before it is loaded.
        mBridgeWebview.loadUrl(HtmlUtils.getCrazyBuyAndGroup(url));
    }

    /**
     * Example: "x%zz+y" becomes "x%25zz%2By", which decodes back to "x%zz+y" rather than failing
     * on "%zz" or turning "+" into a space.
     */
    private void goToHtmlDetail(String data) {
        try {
            // escape stray '%' and '+' so decoding keeps them literal
            data = data.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            data = data.replaceAll("\\+", "%2B");
            String s = URLDecoder.decode(data, "UTF-8");

            // For "head{...}" the text before the first brace is logged as the head and the rest,
            // from that brace on, is parsed as JSON; links without a brace are ignored.
            if (s.contains("{")) {
                int start = s.indexOf("{");
                String jsonStr = s.substring(start, s.length());
                String urlHead = s.substring(0, start);
                LogUtils.i(TAG, "urlHead:" + urlHead);
                LogUtils.i(TAG, "jsonStr:" + jsonStr);

                HtmlDetailModel detailModel = mGson.fromJson(jsonStr, HtmlDetailModel.class);
                // Other JSON kinds, or a parse failure caught below, leave the screen unchanged.
                if (detailModel != null && detailModel.isCrazyBuyDetail()) {
                    CompanyProductModel productModel = new CompanyProductModel(0);
                    productModel.setId(detailModel.getId());
                    Intent intent = new Intent(this, CrazyBuyProductDetailActivity.class);
                    intent.putExtra("key_food_detail", productModel);
                    intent.putExtra("key_product_act_type", detailModel.getActType());
                    intent.putExtra("key_product_act_id", detailModel.getActId());
                    // Started for a result so onActivityResult can learn whether payment finished
                    // there.
                    startActivityForResult(intent, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent with the pay-complete extra finishes this screen, whatever the
        // request or result code.
        if (data != null && data.hasExtra("result_pay_complete")) {
            finish();
        }
    }
}
