/*
 * HtmlFragment shows a service page in a WebView that it builds in code and places inside a
 * container layout. Its Bundle arguments choose between two sources: a service classify bean
 * starts a Volley request whose JSON answer supplies the page URL, and a vendor detail bean
 * supplies an H5 URL that is loaded straight away. A LoadStateView covers the web container while
 * loading. The web client's finished and error callbacks, linked through mLoadError, decide
 * whether the page or a failure view is shown, and a tap on the failure view retries the stored
 * URL. When mCode is "M04", the client also turns page links into MerchantDetailsActivity
 * launches, and posted ServiceEvents act as a back action.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.EpServiceClassfyBean;
import com.evritor.community.data.EpServiceDetailBean;
import com.evritor.community.data.VendorsDetailBean;
import com.evritor.community.download.EpServiceDetailElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.service.MerchantDetailsActivity;
import com.evritor.community.service.ServiceEvent;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewJSClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

public class HtmlFragment extends Fragment {

    private final String TAG = "HtmlFragment";

    private View mRoot;

    @BindView(R.id.rl_webView_container)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    private Unbinder mUnBinder;

    /**
     * Created in initHtmlView rather than inflated from the layout, and removed from the container
     * in onDestroy.
     */
    private BridgeWebView mWebView;

    /**
     * Holds the request parameters, and is passed again to cancelPendingRequests in onDestroy.
     */
    private EpServiceDetailElement mEpServiceDetailElement;

    private EpServiceDetailBean mEpServiceDetailBean;

    private String mBusCode;
    private String mModelCode;
    /**
     * mCode decides whether filterUrl intercepts links. mUrl is the last detail URL built from the
     * server answer and is reused on retry.
     */
    private String mCode;
    private String mUrl;

    /**
     * Cleared before each load through loadDataUrl, set by onReceivedError, and read in
     * onPageFinished to choose between the page and the failure view.
     */
    private boolean mLoadError = false;

    public HtmlFragment() {
    }

    /**
     * Sets no arguments, so the caller must call setArguments before the fragment is shown, or
     * initData finds nothing to load.
     */
    public static HtmlFragment newInstance() {
        return new HtmlFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView()");
        // The root view is kept across view re-creation, so the inflate, the EventBus registration
        // and the init calls run only once for each fragment instance.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_html, container, false);
            EventBus.getDefault().register(this);

            mUnBinder = ButterKnife.bind(this, mRoot);
            // initHtmlView must run first because initData can call mWebView.loadUrl, and
            // initEvent attaches listeners to the same WebView.
            initHtmlView();
            initData();
            initEvent();
        }
        return mRoot;
    }

    private void initHtmlView() {
        mWebView = new BridgeWebView(getContext());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSaveFormData(true);//保存表单数据
        settings.setSavePassword(true);//保存密码
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // setMixedContentMode exists only from API 21, so older devices keep the default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mRelativeLayout.addView(mWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }


    /**
     * The two argument checks are independent. If both beans are present, the vendor URL loads at
     * once and the detail answer later loads its own URL through loadDataUrl.
     */
    private void initData() {


        mEpServiceDetailElement = new EpServiceDetailElement();

        Bundle bundle = getArguments();
        if (null != bundle) {
            EpServiceClassfyBean service = (EpServiceClassfyBean) bundle
                    .getSerializable("EP_SERVICE_CLASSFY_BEAN");
            mModelCode = bundle
                    .getString("key_moduel_code");

            mCode = bundle.getString("CODE");

            // BUS_CODE is read only when a classify bean is present, so on the vendor path
            // mBusCode stays null.
            if (null != service) {
                mBusCode = bundle.getString("BUS_CODE");
                String id = service.getId();
                getProductDetail(id, mBusCode);
            }
        }

        if (null != bundle) {
            VendorsDetailBean vendorsDetailBean = (VendorsDetailBean) bundle.getSerializable("html_detail_url");
            if (null != vendorsDetailBean) {
                String productId = bundle.getString("product_id");
                String companyId = bundle.getString("company_id");
                String h5Url = vendorsDetailBean.getH5Url();
                // HtmlUtils combines the raw H5 URL with the product and company ids before
                // loading. This path does not update mUrl or the loading view.
                h5Url = HtmlUtils.getIntroduceUrl(h5Url, productId, companyId);
                mWebView.loadUrl(h5Url);
                LogUtils.i(TAG, "服务介绍的html地址" + h5Url);
            }

        }
    }

    /**
     * Sends the detail request through the application's shared queue. The listeners run later,
     * after the answer arrives.
     */
    public void getProductDetail(String id, String mBusCode) {
        mEpServiceDetailElement.setParams(id, mBusCode);
        MyApplication.getInstance()
                .addToRequestQueue(
                        new ListStringRequest(
                                mEpServiceDetailElement,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        Gson gson = new Gson();
                                        // Storing the parsed bean also enables the "M04" link
                                        // interception in filterUrl, which checks that the bean is
                                        // non-null.
                                        mEpServiceDetailBean = gson.fromJson(response, new TypeToken<EpServiceDetailBean>() {
                                        }.getType());
                                        mUrl = HtmlUtils.getDetailUrl(mEpServiceDetailBean.getH5Url(), mEpServiceDetailBean.getId());
                                        LogUtils.i(TAG, mUrl);
                                        loadDataUrl(mUrl);
                                        LogUtils.i(TAG, "服务详情" + mEpServiceDetailBean);
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        LogUtils.i(TAG, "获取HTML地址错误");
                                    }
                                }));
    }

    /**
     * With no network, the failure view is shown and nothing loads. Otherwise the web container is
     * hidden behind the loading view until onPageFinished decides what to show.
     */
    private void loadDataUrl(String url) {
        boolean networkConnected = Utils.isNetworkConnected(getContext());
        if (networkConnected) {
            ViewUtil.gone(mRelativeLayout);
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
            mLoadError = false;
            mWebView.loadUrl(url);
        } else {
            ViewUtil.visiable(mLoadStateView);
            ViewUtil.gone(mRelativeLayout);
            mLoadStateView.loadDataFail();
        }
    }

    private void initEvent() {
        // The click is ignored while loading, so repeated taps cannot start overlapping loads of
        // mUrl.
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLoadStateView.isLoading()) {
                    loadDataUrl(mUrl);
                }
            }
        });
        // Returning true consumes the long press, so the WebView's own long-press handling does
        // not run.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        mWebView.setDefaultHandler(new DefaultHandler());

        // The JSLoader callbacks below drive the load state shared with loadDataUrl.
        mWebView.setWebViewClient(new BridgeWebViewJSClient(mWebView, new BridgeWebViewJSClient.JSLoader() {
            @Override
            public boolean filterUrl(WebView view, String url) {
                LogUtils.i(TAG, "详情URL:" + url);
                boolean isDown = false;

                // Interception happens only for "M04" after the detail bean has arrived. In every
                // other case the WebView follows the link itself.
                if ("M04".equals(mCode) && null != mEpServiceDetailBean) {
                    // product and company ids are taken from the query part of the url
                    int beginId = url.indexOf("?");
                    int endId = url.indexOf("&");

                    // The ids are cut out by fixed offsets after the first "?" and the first "&".
                    // For example, "…?ab=42&abcdefghi=7" gives pId "42" after dropping "?ab=" (4
                    // characters) and cId "7" after dropping "&abcdefghi=" (11 characters). If "&"
                    // comes before "?" or is missing, endId - beginId is negative and the link is
                    // not intercepted.
                    if (beginId >= 0 && endId - beginId >= 4 && url.length() - endId >= 11) {
                        String pId = url.substring(beginId, endId);
                        String cId = url.substring(endId, url.length());

                        pId = pId.substring(4, pId.length());
                        cId = cId.substring(11, cId.length());
                        Intent intent = new Intent(getContext(), MerchantDetailsActivity.class);
                        intent.putExtra("key_code_bus_code", mBusCode);
                        if (!TextUtils.isEmpty(mModelCode)) {
                            intent.putExtra("key_moduel_code", mModelCode);
                        }
                        intent.putExtra("P_ID", pId);
                        intent.putExtra("C_ID", cId);
                        startActivity(intent);
                        isDown = true;
                    }
                }

                // true tells the client the URL was handled here, so the WebView does not navigate
                // to it.
                return isDown;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onReceivedError must fire before this point during the same load for the failure
                // view to appear. The flag stays set until the next loadDataUrl.
                if (mLoadError) {
                    ViewUtil.visiable(mLoadStateView);
                    if (null != mLoadStateView) {
                        mLoadStateView.loadNetWorkFail();
                    }
                } else {
                    ViewUtil.gone(mLoadStateView);
                    ViewUtil.visiable(mRelativeLayout);
                }
            }

            @Override
            public void onReceivedError() {
                mLoadError = true;
            }
        }));
    }

    /**
     * EventBus delivers posted ServiceEvents here because the fragment registered in onCreateView.
     * Only the fragment that is visible to the user reacts.
     */
    public void onEvent(ServiceEvent serviceEvent) {
        boolean userVisibleHint = getUserVisibleHint();
        if (userVisibleHint) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                // With no page history left, the back action closes the hosting activity.
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mRelativeLayout && null != mWebView) {
            LogUtils.i(TAG, "onDestroy()");
            // The page is asked through the bridge to close its socket before the WebView is
            // detached. The reply is only logged.
            mWebView.callHandler("closeWebSocket", "closeWebSocket", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    LogUtils.i(TAG, "onCallBack:" + data);
                }
            });
            mRelativeLayout.removeView(mWebView);
        }
        mUnBinder.unbind();
        EventBus.getDefault().unregister(this);
        // Cancels any detail request still queued, so its listener does not run after the fragment
        // is gone.
        MyApplication.getInstance().cancelPendingRequests(mEpServiceDetailElement);
    }
}
