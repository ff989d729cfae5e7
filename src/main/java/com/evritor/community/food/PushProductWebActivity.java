/*
 * Shows a pushed product page in a JavaScript bridge web view and turns link taps inside it into
 * native product screens. loadUrl resets the error flag and shows the loading state. The web view
 * client records main-frame errors and, when the page finishes, shows either the failure view or
 * the content. Every navigation is intercepted: goToHtmlDetail decodes the link, parses the JSON
 * text from its first brace into a PushProductHtmlModel, and opens the normal, crazy-buy or
 * group-on detail screen. A payment-complete result from the latter two is passed back to this
 * activity's caller, which then closes.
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
import com.evritor.community.data.PushProductHtmlModel;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.onecloudmall.wende.client.R;

import java.net.URLDecoder;

public class PushProductWebActivity extends BaseSwipBackAppCompatActivity {
  private final String TAG = "PushProductWebActivity";
  @BindView(R.id.img_back_action_bar_top)
  ImageView mImgBackActionBarTop;
  @BindView(R.id.tv_title_action_bar_top)
  TextView mTvTitleActionBarTop;
  @BindView(R.id.layout_loading_status)
  LoadStateView mLoadStateView;
  @BindView(R.id.bridge_webview)
  BridgeWebView mBridgeWebview;
  @BindView(R.id.layout_ui_container)
  RelativeLayout mLayoutUiContainer;
  //加载失败的标记
  private boolean mLoadError = false;
  private String url;
  private Gson mGson;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_push_product_web);
    ButterKnife.bind(this);
    initData();
    initView();
    initEvent();
    // The first load starts only after initEvent has installed the client, so the error and finish
    // callbacks of that load are observed.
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
    mTvTitleActionBarTop.setText(getString(R.string.title_push_product_web));
    mBridgeWebview.getSettings().setJavaScriptEnabled(true);
    // LOAD_NO_CACHE makes each load, including a retry, fetch the page from the network.
    mBridgeWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
  }

  private void initEvent() {
    mBridgeWebview.setDefaultHandler(new DefaultHandler());
    mBridgeWebview.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.i(TAG, "url:" + url);
        if (!Utils.isFastDoubleClick()) {
          if (Utils.isNetworkConnected(PushProductWebActivity.this)) {
            goToHtmlDetail(url);
          } else {
            ToastUtil.shwoBottomToast(PushProductWebActivity.this, R.string.error_network);
          }
        }
        // Returning true keeps the web view from navigating by itself for every link, so the page
        // stays put whatever the link leads to. Rapid repeat taps are dropped, and an offline
        // device gets a toast instead.
        return true;
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of subresources such as images are ignored; only a failure of the page document
        // marks the load as failed.
        if (request.isForMainFrame()) {
          mLoadError = true;
        }
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The flag covers the load since the last loadUrl call, which reset it. The content
        // container becomes visible only after a load with no main-frame error.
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
        // Cancelling makes the web view abandon any load whose certificate check fails.
        handler.cancel();
      }
    });
  }

  @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_back_action_bar_top:
        this.finish();
        break;
      case R.id.layout_loading_status:
        // A tap on the failure view retries the load, but not while a load is already running.
        if (!mLoadStateView.isLoading()) {
          loadUrl(url);
        }
        break;
    }
  }

  //启动商品H5详情页
  private void goToHtmlDetail(String url) {
    try {
      // URLDecoder throws on a '%' not followed by two hex digits and turns '+' into a space, so
      // both are escaped first. For example, a link ending in {"t":"50%off a+b"} becomes 50%25off
      // a%2Bb and decodes back to 50%off a+b.
      url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
      url = url.replaceAll("\\+", "%2B");
      String jsonString = URLDecoder.decode(url, "UTF-8");

      if (jsonString.contains("{")) {
        int index = jsonString.indexOf("{");
        // Everything from the first '{' to the end is taken as JSON, and the prefix is only
        // logged. A link without '{' does nothing.
        String jsonStr = jsonString.substring(index, jsonString.length());
        String urlHead = jsonString.substring(0, index);//url头
        LogUtils.i(TAG, "urlHead:" + urlHead);
        LogUtils.i(TAG, "jsonStr:" + jsonStr);
        PushProductHtmlModel pushProductHtmlModel = mGson.fromJson(jsonStr, PushProductHtmlModel.class);
        if (pushProductHtmlModel != null) {
          //普通商品
          if (pushProductHtmlModel.isPushNormalProduct()) {
            Intent intent = new Intent(PushProductWebActivity.this, FoodDetailsActivity.class);
            intent.putExtra("key_push_food_detail", pushProductHtmlModel.getProductId());
            intent.putExtra("key_push_product_message_id", pushProductHtmlModel.getMessageId());
            startActivity(intent);
          } else if (pushProductHtmlModel.isPushCrazyBuyProduct()) {//疯狂抢购商品
            // Crazy-buy and group-on screens receive a CompanyProductModel carrying only the
            // product id, plus the activity type and id. They are started for a result so that a
            // completed payment reaches onActivityResult.
            CompanyProductModel companyProductModel = new CompanyProductModel(0);
            companyProductModel.setId(pushProductHtmlModel.getProductId());
            Intent intent = new Intent(PushProductWebActivity.this, CrazyBuyProductDetailActivity.class);
            intent.putExtra("key_food_detail", companyProductModel);
            intent.putExtra("key_product_act_type", pushProductHtmlModel.getActType());
            intent.putExtra("key_product_act_id", pushProductHtmlModel.getActId());
            intent.putExtra("key_push_product_message_id", pushProductHtmlModel.getMessageId());
            startActivityForResult(intent, 0);
          } else if (pushProductHtmlModel.isPushGroupOnProduct()) {//团购商品
            CompanyProductModel companyProductModel = new CompanyProductModel(0);
            companyProductModel.setId(pushProductHtmlModel.getProductId());
            Intent intent = new Intent(PushProductWebActivity.this, GroupOnProductDetailActivity.class);
            intent.putExtra("key_food_detail", companyProductModel);
            intent.putExtra("key_product_act_type", pushProductHtmlModel.getActType());
            intent.putExtra("key_product_act_id", pushProductHtmlModel.getActId());
            intent.putExtra("key_push_product_message_id", pushProductHtmlModel.getMessageId());
            startActivityForResult(intent, 0);
          }
        }
      }

    } catch (Exception e) {
      // Decoding or JSON parsing failures are printed and swallowed, so a malformed link opens
      // nothing.
      e.printStackTrace();
    }

  }

  //加载url
  private void loadUrl(String url) {
    mLoadError = false;
    mLoadStateView.loading();
    mBridgeWebview.loadUrl(HtmlUtils.getCrazyBuyAndGroup(url));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request code is not checked: any returned intent carrying the payment-complete extra is
    // forwarded to the caller, and this activity finishes.
    if (data != null && data.hasExtra("result_pay_complete")) {
      this.setResult(RESULT_OK, data);
      finish();
    }
  }
}
