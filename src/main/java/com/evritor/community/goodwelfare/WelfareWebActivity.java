/*
 * Shows a welfare item's web page in a JavaScript-bridge web view and turns special links and
 * bridge calls from the page into native actions: dialing, email, sharing, sign-up and payment.
 * onCreate runs initData (builds htmlUrl from the parcelled bean), then initView (creates the web
 * view and adds it to the container), then initEvent (clients, bridge handlers, settings), and
 * only then loads the page, so the web view exists before anything is attached to it. Every link
 * the page opens goes through filterUrl, which decodes it and, when it carries a JSON object,
 * picks a payment, sign-up or share path. Payment and sign-up screens report back through
 * onActivityResult, which shares orderId and payMoney with checkPayResult to show the outcome and
 * open the order detail screen.
 */
package com.evritor.community.goodwelfare;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.evritor.community.data.WelfareWebFilterModel;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.dialog.NoticeDialog;
import com.evritor.community.download.EducationPayElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HtmlFullActivity;
import com.evritor.community.pay.SelectPaymentMethodActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.share.ShareAdapter;
import com.evritor.community.share.ShareUrlUtil;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewJSClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.onecloudmall.wende.client.R;

import java.net.URLDecoder;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class WelfareWebActivity extends BaseSwipBackAppCompatActivity implements ShareAdapter.ShareListener {
    private static final String TAG = "WelfareWebActivity";
    private final int REQUEST_PAY_EDUCATION = 0x01;
    /**
     * Starts empty on purpose: in the opentype "4" branch an absolute URL gets no server prefix,
     * so the result is just that URL plus the token suffix.
     */
    private String htmlUrl="";
    private String welfareTitle;
    @BindView(R.id.layout_action_bar)
    View actionBar;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_more_action_bar_top)
    TextView tvBack;
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    private DecimalFormat decimalFormat;
    private BridgeWebView mWebView;
    private NoticeDialog.INoticeConfirmListener mConfirmListener;
    private WelfareBean mWelfareBean;

    private boolean showActionBar = true;// 当前界面是否显示ActionBar

    private Gson mGson;
    /**
     * Set by onReceivedError and consumed by the next onPageFinished, which then shows the
     * network-failure state instead of the page.
     */
    private boolean mLoadUrlError = false;
    /**
     * orderId and payMoney are written by the continue-pay and online-pay paths and read later by
     * checkPayResult when the payment screen returns.
     */
    private String orderId;
    private float payMoney;
    /**
     * A single element is reused for every online pay request; each call overwrites its fields
     * before the request is queued.
     */
    private EducationPayElement mEducationPayElement;
    private Intent getIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(TAG, "WelfareWebActivity onCreate!!!");
        setContentView(R.layout.activity_welfare_web_detail);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        // The first load comes after initEvent, so the web view client, bridge handlers and
        // settings are already in place.
        loadUrl(htmlUrl);

        // The translucent status bar is applied only when the action bar is hidden, so the page
        // can draw under it.
        if (!showActionBar) {
            StatusBarUtil.setTranslucentForImageViewInFragment(this, 127, null);
        }
    }

    private void initData() {
        getIntent = getIntent();
        // Without this extra, htmlUrl stays "" and the title stays null.
        if (getIntent.hasExtra("key_model_parameters_detail")) {
            mWelfareBean = getIntent.getParcelableExtra("key_model_parameters_detail");
            welfareTitle = mWelfareBean.getName();
            // opentype decides how the URL is built. Any value other than "2", "4" or "14" leaves
            // an empty URL. A null opentype would throw here, because equals is called on it.
            if (mWelfareBean.getOpentype().equals("2")) {
                htmlUrl = mWelfareBean.getUrl();
            } else if (mWelfareBean.getOpentype().equals("4")) {
                // For a relative URL such as "a/b.html", the result is SERVER_HTML +
                // "a/b.html?token=" + the cached token.
                if (!mWelfareBean.getUrl().contains("http")){
                    htmlUrl = ConfigUtils.SERVER_HTML;
                }
                htmlUrl = htmlUrl + mWelfareBean.getUrl() + "?token=" + CacheUtils.getToken();
            }else if (mWelfareBean.getOpentype().equals("14")){
                String url = mWelfareBean.getUrl();
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(ConfigUtils.SERVER_HTML).append(url);
                if (url.contains("?")){
                    urlBuilder.append("&");
                }else {
                    urlBuilder.append("?");
                }
                urlBuilder.append("pid=").append(CacheUtils.getProjectId()).append("&token=").append(CacheUtils.getToken());
                htmlUrl = urlBuilder.toString();
            }else {
                htmlUrl = "";
            }
            LogUtils.i(TAG, "htmlUrl:" + htmlUrl);
        }
        // Read even when the bean extra is missing; the default of true keeps the action bar.
        showActionBar = getIntent().getBooleanExtra("key_html_show_action_bar", true);
        mGson = new Gson();
        mEducationPayElement = new EducationPayElement();
        // Formats amounts with exactly two decimals, e.g. 5.5 becomes "5.50" and 1234.5 becomes
        // "1234.50", before they are passed to the payment screen.
        decimalFormat = new DecimalFormat("##0.00");
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvBack.setText(getString(R.string.go_back_pager));
        tvTitle.setText(welfareTitle);
        // The web view is built in code rather than in the layout, which is why onDestroy removes
        // it from the container.
        mWebView = new BridgeWebView(this);
        // -1 for width and height is MATCH_PARENT, so the web view fills the container.
        mUiContainer.addView(mWebView, new RelativeLayout.LayoutParams(-1, -1));
        // 直接显示实际的UI，隐藏加载状态布局
        ViewUtil.gone(loadStateView);
        ViewUtil.visiable(mUiContainer);
        if (!showActionBar) {
            ViewUtil.gone(actionBar);
        }
    }

    private void initEvent() {
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(
                    final String origin, final GeolocationPermissions.Callback callback) {
                // The location request is handed to a confirm dialog together with the callback,
                // so the page's origin is granted or refused from the dialog.
                BaseConfirmDialog.askLocation(WelfareWebActivity.this, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        mWebView.setWebViewClient(new BridgeWebViewJSClient(mWebView, new BridgeWebViewJSClient.JSLoader() {
            @Override
            public boolean filterUrl(WebView view, String url) {
                // Always returns true, so the web view never follows a link on its own. Phone and
                // mail links go to the system, and every other link is loaded, or intercepted, by
                // the activity's filterUrl. The number or address is taken from just past the
                // flag's length, which assumes the flag starts the URL.
                if (url.contains(getString(R.string.flag_telphone))) {
                    String tel = url.substring(getString(R.string.flag_telphone).length());
                    Utils.callUp(WelfareWebActivity.this, tel);
                }else if (url.contains(getString(R.string.flag_mail))){
                    String mail = url.substring(getString(R.string.flag_mail).length());
                    Utils.sendEmail(WelfareWebActivity.this, mail);
                } else {
                    WelfareWebActivity.this.filterUrl(view, url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Clearing the flag here means one failed load does not mark the next successful
                // load as failed.
                if (mLoadUrlError) {
                    mLoadUrlError = false;
                    loadStateView.loadNetWorkFail();
                } else {
                    ViewUtil.gone(loadStateView);
                    ViewUtil.visiable(mUiContainer);
                }
            }

            @Override
            public void onReceivedError() {
                // 记录加载出错，页面加载结束时据此显示失败状态
                mLoadUrlError = true;
            }
        }));
        // The page's "backNative" call closes this screen. Its data is only logged and the
        // callback is never answered.
        mWebView.registerHandler("backNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.i(TAG, "backNative:" + data);
                finish();
            }
        });
        // Expects JSON such as {"param": "<url>"}. If parsing fails or param is empty, url stays
        // null or empty and nothing opens. Otherwise the URL opens full screen without an action
        // bar.
        mWebView.registerHandler("vrShow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String url = null;
                try {
                    url = new JSONObject(data).optString("param");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.i(TAG, "vrShow: " + data + ", " + url);
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(WelfareWebActivity.this, HtmlFullActivity.class);
                    intent.putExtra("key_home_detail_url", url);
                    intent.putExtra("key_home_detail_title", "");
                    intent.putExtra("key_html_show_action_bar", false);
                    startActivity(intent);
                }
            }
        });
        WebSettings settings = mWebView.getSettings();
        // LOAD_NO_CACHE makes every page come from the network, even though app cache, DOM storage
        // and database storage are turned on below.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置缓存模式
        settings.setAppCacheMaxSize(1024 * 1024 * 10);// 设置缓存大小 缓存最多可以有10M
        settings.setAppCachePath(getDir("cache", Context.MODE_PRIVATE).getPath()); //设置缓存路径
        settings.setDatabasePath(getDir("database", Context.MODE_PRIVATE).getPath()); //设置数据库缓存路径
        settings.setJavaScriptEnabled(true);// 允许JavaScript执行
        settings.setAppCacheEnabled(true);// 开启应用程序缓存 默认是没有打开的。
        settings.setDomStorageEnabled(true);// 设置允许DOM存储 默认是关闭的。
        settings.setDatabaseEnabled(true);// 开启数据库存储
        settings.setSaveFormData(true);// 自动保存表单数据
        settings.setSavePassword(true);// 保存密碼 已被废弃
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置js可以直接打开窗口，如window.open()，默认为false
        // setMixedContentMode only exists from API 21, so older devices keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @SuppressWarnings("deprecation")
    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status, R.id.tv_more_action_bar_top})
    public void onClick(View v) {
        // Image back closes the screen, the text button steps back in the page's history, and
        // tapping the load-state view retries the first URL.
        switch (v.getId()) {
            case R.id.img_back_action_bar_top:// 返回
                finish();
                break;
            case R.id.tv_more_action_bar_top:// 返回上一页
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;
            case R.id.layout_loading_status:// 再加载一次
                // A retry tap is ignored while a load is in progress, so repeated taps do not
                // stack up loads.
                if (!loadStateView.isLoading()) {
                    loadUrl(htmlUrl);
                }
                break;
        }
    }

    private void filterUrl(WebView view, String url) {
        try {
            // 转义不合法的%和+，以便解码
            String encodedUrl = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B");
            // The decoded form is used only to find and parse the JSON. Plain loads use
            // encodedUrl.
            url = URLDecoder.decode(encodedUrl, "UTF-8");
            LogUtils.i(TAG, "url:" + url);
            // Everything from the first '{' to the end is parsed as JSON. For example,
            // "page.html#{...}" splits into the head "page.html#" and the JSON "{...}".
            if (url.contains("{")) {
                int start = url.indexOf("{");
                String jsonStr = url.substring(start, url.length());
                String urlHead = url.substring(0, start);
                LogUtils.i(TAG, "urlHead:" + urlHead);
                LogUtils.i(TAG, "jsonStr:" + jsonStr);
                final WelfareWebFilterModel detailModel = mGson.fromJson(jsonStr, WelfareWebFilterModel.class);
                // The order of checks matters. An edu link tries online pay, then sign-up, then
                // continue-pay, and otherwise loads. A non-edu link with an edu-share or VR-share
                // flag is shared, and any other link is loaded.
                if (detailModel.isEdu()) {// 申请办理含有isEdu=true属性
                    if (detailModel.isEducationOnline()) {// 申请办理含有isonline=true属性，在线申请支付
                        payEducationOnline(detailModel);
                    } else if (detailModel.isSignIn()) {// 培训报名支付页面跳转
                        Intent intent = new Intent(this, EducationSignupActivity.class);
                        intent.putExtra("key_education_sign_in", detailModel);
                        // Request code 1 is the sign-up branch handled in onActivityResult.
                        startActivityForResult(intent, 1);
                    }else if (detailModel.isContinuPay()){//继续支付
                        // A non-numeric price throws here and is caught below, so nothing happens
                        // for that link.
                        payMoney = Float.valueOf(detailModel.getPrice());
                        orderId = detailModel.getSubId();
                        // A zero price skips the payment screen and is reported as a successful
                        // payment straight away.
                        if (payMoney > 0) {
                            String description = detailModel.getHead() + "," + detailModel.getTitle();
                            SelectPaymentMethodActivity.selectPaymentMethod(this, detailModel.getTitle(), description, decimalFormat.format(payMoney), detailModel.getPayId(), orderId, SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
                        } else {
                            checkPayResult(true);
                        }
                    }
                    else {// 其他情况直接在WebView中加载
                        view.loadUrl(encodedUrl);
                    }
                } else if (detailModel.isEduShare()){
                    shareVR(detailModel);
                } else {
                    if (detailModel.isVRShare()){
                        shareVR(detailModel);
                    }else {
                        view.loadUrl(encodedUrl);
                    }
                }
            } else {
                view.loadUrl(encodedUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the share content from the head with the address in parentheses, e.g. "Yoga" and
     * "Hall 2" give "Yoga(Hall 2)". An empty title falls back to the app name, empty content
     * becomes a single space, and an empty image URL uses the bundled icon.
     */
    private void share(WelfareWebFilterModel welfareWebFilterModel) {
        String imgUrl = ShareUrlUtil.getWelfareShareImgUrl(welfareWebFilterModel.getImgId());
        String title = welfareWebFilterModel.getTitle();
        String address = welfareWebFilterModel.getAddress();
        String content;
        if (TextUtils.isEmpty(address)) {
            content = welfareWebFilterModel.getHead();
        } else {
            content = welfareWebFilterModel.getHead() + "(" + address + ")";
        }
        String url = ShareUrlUtil.getWelfareShareUrl(welfareWebFilterModel.getUrl());
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(com.umeng.R.string.app_name);
        }
        if (TextUtils.isEmpty(content)) {
            content = " ";
        }
        if(TextUtils.isEmpty(imgUrl)){
            ShareAdapter.shareImg(this,title, content, R.drawable.icon, url, this);
        }else{
            ShareAdapter.shareImg(this,title, content, imgUrl, url, this);
        }
    }

    private void shareVR(WelfareWebFilterModel welfareWebFilterModel) {
        String imgUrl;
        // Differs from share only here: an imgId that already contains "http" is used as it is,
        // instead of being turned into a share image URL.
        if (welfareWebFilterModel.getImgId().contains("http")){
            imgUrl = welfareWebFilterModel.getImgId();
        }else {
            imgUrl = ShareUrlUtil.getWelfareShareImgUrl(welfareWebFilterModel.getImgId());
        }
        String title = welfareWebFilterModel.getTitle();
        String address = welfareWebFilterModel.getAddress();
        String content;
        if (TextUtils.isEmpty(address)) {
            content = welfareWebFilterModel.getHead();
        } else {
            content = welfareWebFilterModel.getHead() + "(" + address + ")";
        }
        String url = ShareUrlUtil.getWelfareShareUrl(welfareWebFilterModel.getUrl());
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(com.umeng.R.string.app_name);
        }
        if (TextUtils.isEmpty(content)) {
            content = " ";
        }
        if(TextUtils.isEmpty(imgUrl)){
            ShareAdapter.shareImg(this,title, content, R.drawable.icon, url, this);
        }else{
            ShareAdapter.shareImg(this,title, content, imgUrl, url, this);
        }
    }

    /**
     * Copies the model's product, type, title, address and time range into the shared element and
     * queues the request. A loading dialog stays up until either listener runs.
     */
    private void payEducationOnline(final WelfareWebFilterModel detailModel) {
        if (detailModel != null) {
            showLoadingDialog();
            mEducationPayElement.setProductId(detailModel.getProductId());
            mEducationPayElement.setType(detailModel.getType());
            mEducationPayElement.setSubject(detailModel.getTitle());
            mEducationPayElement.setTrainAddress(detailModel.getAddress());
            mEducationPayElement.setBegTime(detailModel.getBegTime());
            mEducationPayElement.setEndTime(detailModel.getEndTime());
            MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mEducationPayElement, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    dissmissLoadingDialog();
                    // The response is expected as "price,payId,orderId". For example, "12.5,P1,O9"
                    // gives payMoney 12.5, payId "P1" and orderId "O9". A price above zero opens
                    // the payment screen with "12.50".
                    String[] result = response.split(",");
                    payMoney = Float.parseFloat(result[0]);
                    String payId = result[1];
                    orderId = result[2];
                    String description = detailModel.getHead() + "," + detailModel.getTitle();
                    if (payMoney > 0) {
                        SelectPaymentMethodActivity.selectPaymentMethod(WelfareWebActivity.this, detailModel.getTitle(), description, decimalFormat.format(payMoney), payId, orderId, SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD);
                    } else {
                        checkPayResult(true);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dissmissLoadingDialog();
                    // The network error is shown through the helper, and orderId and payMoney keep
                    // their earlier values.
                    VolleyErrorHelper.handleError(volleyError, WelfareWebActivity.this, R.string.error_network);
                }
            }));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page's own history first and leaves the screen only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share adapter first, so share callbacks still arrive alongside
        // the payment and sign-up results.
        ShareAdapter.onActivityResult(this, requestCode, resultCode, data);
        if (requestCode == SelectPaymentMethodActivity.REQUEST_SELECT_PAYMENT_METHOD) {
            // A missing intent or missing extra, as when the user backs out of the payment screen,
            // counts as a failed payment.
            if (data != null && data.hasExtra("result_pay_complete")) {
                boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
                checkPayResult(paysuccess);
            } else {
                checkPayResult(false);
            }
        } else if (requestCode == 1) {
            if (data != null && data.hasExtra("result_pay_complete")) {
                boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
                if (paysuccess) {
                    // 显示报名成功通知对话框
                    final WelfareWebFilterModel educationInfo = (WelfareWebFilterModel) data.getSerializableExtra("result_education_info");
                    boolean payForSelf =  data.getBooleanExtra("result_education_pay_for_self", false);
                    NoticeDialog noticeDialog = new NoticeDialog();
                    if (payForSelf) {
                        noticeDialog.setNotice(String.format(getString(R.string.notice_pay_education_for_self), educationInfo.getAddress()));
                    } else {
                        noticeDialog.setNotice(String.format(getString(R.string.notice_pay_education_for_other), educationInfo.getAddress()));
                    }
                    noticeDialog.setTitle(getString(R.string.title_dialog_education_sign_in_success));
                    // The order id comes from the sign-up screen's result, not from the orderId
                    // field, so confirming opens the order just created.
                    final String ordId = data.getStringExtra("key_id_subscribe_detail");
                    mConfirmListener = new NoticeDialog.INoticeConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // 调转到订单详情界面
                            Intent intent = new Intent(WelfareWebActivity.this, SubscribeDetailsNewActivity.class);
                            intent.putExtra("key_id_subscribe_detail", ordId);
                            startActivity(intent);
                        }
                    };
                    noticeDialog.setConfirmListener(mConfirmListener);
                    noticeDialog.show(getSupportFragmentManager(), "NoticeDialog");
                    // Reloads so the page shows the new sign-up state behind the dialog.
                    mWebView.reload();
                }
            }
        }
    }

    private void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * The share callbacks toast the platform name followed by a status string. Auth completion is
     * only logged.
     */
    @Override
    public void onResult(String media) {
        LogUtils.i(TAG, "share_media:" + media);
        ToastUtil.shwoBottomToast(this, media + getString(R.string.share_success));
    }

    @Override
    public void onError(String media, String throwable) {
        LogUtils.e(TAG, "share_media:" + media + ",error:" + throwable);
        ToastUtil.shwoBottomToast(this, media + getString(R.string.share_fail));
    }

    @Override
    public void onCancel(String media) {
        LogUtils.i(TAG, "share_media:" + media);
        ToastUtil.shwoBottomToast(this, media + getString(R.string.share_cancel));
    }

    @Override
    public void onAuthComplete(String media, int action) {
        LogUtils.i(TAG, "share_media:" + media);
    }

    @Override
    public void onAuthError(String media, int action, String throwable) {
        LogUtils.i(TAG, "share_media:" + media);
        ToastUtil.shwoBottomToast(this, media + getString(R.string.auth_fail));
    }

    @Override
    public void onAuthCancel(String media, int action) {
        LogUtils.i(TAG, "share_media:" + media);
        ToastUtil.shwoBottomToast(this, media + getString(R.string.auth_cancel));
    }

    /**
     * The order detail screen opens whether or not the payment succeeded, using the current
     * orderId. Only a success reloads the page.
     */
    private void checkPayResult(boolean paysuccess) {
        if (paysuccess) {
            ToastUtil.shwoBottomToast(this, R.string.pay_success_education);
            mWebView.reload();
        } else {
            ToastUtil.shwoBottomToast(this, "支付失败");
        }
        clearToast = false;
        // 打开订单详情界面
        Intent intent = new Intent(this, SubscribeDetailsNewActivity.class);
        intent.putExtra("key_id_subscribe_detail", orderId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e(TAG, "WelfareWebActivity onDestroy!!!");
        // 从容器中移除WebView
        if (null != mUiContainer && null != mWebView) {
            // Takes out the web view that initView added in code.
            mUiContainer.removeView(mWebView);
        }
        // Passes the same element object used to build the online pay request to
        // cancelPendingRequests as the screen is destroyed.
        MyApplication.getInstance().cancelPendingRequests(mEducationPayElement);
    }

}
