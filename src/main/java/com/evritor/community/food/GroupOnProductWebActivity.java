/*
 * Shows a group-buying web page in a bridge web view with JavaScript enabled, and turns link taps
 * into native product detail screens. onCreate reads the page URL from the Intent, sets up the
 * view and the WebViewClient, then calls loadUrl, which clears mLoadError and shows the loading
 * state. The client sets mLoadError on a main-frame error, and onPageFinished uses it to choose
 * between the failure view and the page. Each navigation the page attempts goes to goToHtmlDetail,
 * which extracts a JSON object from the decoded URL. A completed payment reported back from the
 * detail screen is passed on to this screen's caller.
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

public class GroupOnProductWebActivity extends BaseSwipBackAppCompatActivity {
    private final String TAG = "GroupOnWebActivity";
    private boolean mLoadError = false;
    private Gson mGson;
    private String url;

    @BindView(R.id.img_back_action_bar_top)
    ImageView          mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView           mTvTitleActionBarTop;
    @BindView(R.id.layout_loading_status)
    LoadStateView      mLoadStateView;
    @BindView(R.id.bridge_webview)
    BridgeWebView      mBridgeWebview;
    @BindView(R.id.layout_ui_container)
    RelativeLayout     mLayoutUiContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_group_on);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // Must follow setContentView so the annotated views can be found.
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        loadUrl(url);
    }

    private void initData() {
        // url stays null without the extra; the same stored value is reused for every retry.
        if (getIntent().hasExtra("key_home_detail_url")) {
            url = getIntent().getStringExtra("key_home_detail_url");
        }
        mGson = new Gson();
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.title_group_on));
        mBridgeWebview.getSettings().setJavaScriptEnabled(true);
        // Because the cache is not used, each load, including a retry, fetches the page from the
        // network.
        mBridgeWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private void initEvent() {
        mBridgeWebview.setDefaultHandler(new DefaultHandler());
        mBridgeWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i(TAG, "url:" +url);
                if (!Utils.isFastDoubleClick()) {
                    if (Utils.isNetworkConnected(GroupOnProductWebActivity.this)) {
                        goToHtmlDetail(url);
                    } else {
                        ToastUtil.shwoBottomToast(GroupOnProductWebActivity.this, R.string.error_network);
                    }
                }
                // Returning true stops the web view from following any link itself. A link opens
                // something only through goToHtmlDetail, and nothing opens when offline or on a
                // fast repeat tap.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A main-frame error marks the whole load as failed; the flag is reset only in
                // loadUrl.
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
                // On an SSL error the load is cancelled rather than continued.
                handler.cancel();
            }
        });
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // A retry starts only when the load-state view is not already loading.
                if (!mLoadStateView.isLoading()) {
                    loadUrl(url);
                }
                break;
        }
    }

    private void goToHtmlDetail(String url) {
        try {
            String jsonStr = "";
            String urlHead = "";
            // escape stray '%' and '+' so decoding keeps them literally
            url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            url = url.replaceAll("\\+", "%2B");
            // For example, "50%off" becomes "50%25off" and decodes back to "50%off", and "a+b"
            // becomes "a%2Bb" and decodes to "a+b" instead of "a b"; an escaped %7B decodes to the
            // "{" searched for next.
            url = URLDecoder.decode(url, "UTF-8");
            // The text from the first "{" to the end is parsed as a HtmlDetailModel, and a URL
            // with no "{" does nothing.
            if (url.contains("{")) {
                int startPosition = url.indexOf("{");
                jsonStr = url.substring(startPosition, url.length());
                urlHead = url.substring(0, startPosition);
                LogUtils.i(TAG, "urlHead:" + urlHead);
                LogUtils.i(TAG, "jsonStr:" + jsonStr);
                HtmlDetailModel detailModel = mGson.fromJson(jsonStr, HtmlDetailModel.class);

                if (detailModel != null) {
                    // Only links that the model reports as group-on details open a screen; all
                    // others are dropped.
                    if (detailModel.isGroupOnDetail()) {
                        // A bare CompanyProductModel carrying just the id is passed, and the
                        // activity type and id go as separate extras.
                        CompanyProductModel productModel = new CompanyProductModel(0);
                        productModel.setId(detailModel.getId());
                        Intent intent = new Intent(this, GroupOnProductDetailActivity.class);
                        intent.putExtra("key_food_detail", productModel);
                        intent.putExtra("key_product_act_type", detailModel.getActType());
                        intent.putExtra("key_product_act_id", detailModel.getActId());
                        startActivityForResult(intent, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUrl(String url) {
        // The flag is cleared before each load, so a successful retry hides the failure view in
        // onPageFinished.
        mLoadError = false;
        mLoadStateView.loading();
        mBridgeWebview.loadUrl(HtmlUtils.getCrazyBuyAndGroup(url));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed payment is forwarded with RESULT_OK and the same data, so the screen that
        // opened this one can react as well.
        if (data != null && data.hasExtra("result_pay_complete")) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
