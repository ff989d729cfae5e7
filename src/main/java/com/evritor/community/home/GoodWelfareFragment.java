/*
 * Loads the welfare list over Volley, parses it with Gson, splits it into pages on a background
 * task and shows them in a ViewPager, posting each page to EventBus. After each non-empty load it
 * rebuilds a bridge WebView. Links tapped in that page come back through the bridge client
 * callback into goToHtmlDetail, which decodes them and opens the matching screen. Returning from
 * some of those screens, resuming, or a refresh event asks the page to reload through a delayed
 * "reloadHtml" handler call, which isRefreshWeb keeps from being scheduled twice at once.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.GoodWelfareFragmentAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.HtmlDetailModel;
import com.evritor.community.data.WelfareBean;
import com.evritor.community.download.GetWelfareServiceListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.food.CrazyBuyProductListWebActivity;
import com.evritor.community.food.FoodDetailsActivity;
import com.evritor.community.food.GroupOnProductWebActivity;
import com.evritor.community.goodwelfare.ShakeAndLotteryWebActivity;
import com.evritor.community.goodwelfare.WelfareWebActivity;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshScrollView;
import com.evritor.community.views.viewpagerindicator.CirclePageIndicator;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.github.lzyzsd.jsbridge.GoodWelfareBridgeWebViewClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述：首页“精品福利”界面,动态轮播UI控制类
 */

public class GoodWelfareFragment extends BaseFragment {

    private final String TAG = "GoodWelfareFragment";
    /**
     * Request codes read in onActivityResult: crazy-buy and group-on results always reload the web
     * page, while a normal buy reloads only when the result carries result_pay_complete.
     */
    public static final int REQUEST_CODE_GROUP_ON = 100;
    public static final int REQUEST_CODE_CRAZY_BUY = 101;
    private static final int REQUEST_CODE_NORMAL_BUY = 102;
    /**
     * Key for lastOnStopMillis in both the saved-instance bundle and mSaveBundle.
     */
    private final String KEY_RELOAD_WEB_TIME = "key_reload_web_time";
    /**
     * Bound views are set by GoodWelfareFragment_ViewBinding and set back to null on unbind, which
     * is why later callbacks test loadStateView for null to know whether the view still exists.
     */
    @BindView(R.id.tv_title_action_bar_top)
    TextView       tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView  loadStateView;
    @BindView(R.id.pull_to_refresh_scrollview)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.rl_viewpage_container_top)
    RelativeLayout      viewpagerContainer;
    @BindView(R.id.viewpager_good_welfare)
    ViewPager           viewpager;
    @BindView(R.id.indicator_circle)
    CirclePageIndicator circleIndicator;
    @BindView(R.id.layout_ui_container)
    LinearLayout        uiContainer;
    @BindView(R.id.rl_container_webview)
    RelativeLayout      rlContainerWebview;

    private GoodWelfareFragmentAdapter              adapter;
    /**
     * One request descriptor reused for every fetch; it is also the tag passed to
     * cancelPendingRequests, so a new fetch or view teardown drops the earlier request.
     */
    private GetWelfareServiceListElement            mServiceListElement;
    private Gson                                    mGson;
    /**
     * Replaced on every non-empty load by loadWeb and null until the first one, so reloadWebView
     * does nothing before then.
     */
    private BridgeWebView                           mWebView;
    private GoodWelfareBridgeWebViewClient          mWebViewClient;
    /**
     * Created in initEvent and handed to each new web view client in loadWeb, so initEvent must
     * run before any load finishes.
     */
    private GoodWelfareBridgeWebViewClient.IGotoGoodwelfare mIGotoGoodwelfare;
    private Unbinder                                mUnbinder;
    /**
     * Wall-clock milliseconds recorded in onStop; 0 means no stop has been recorded for the
     * current view.
     */
    private long lastOnStopMillis = 0;//上一次退出时间
    /**
     * True from the moment a reload is scheduled until its timer fires or ends, so calls in that
     * 300 ms window are ignored.
     */
    private boolean isRefreshWeb = false;//是否正在刷新
    /**
     * Created in onDestroyView so the stop time survives while the fragment instance outlives its
     * view, and read back in the next onCreateView.
     */
    private Bundle mSaveBundle;
    /**
     * Observer of the most recent reload timer, kept so onDestroyView can dispose it.
     */
    private DefaultObserver<Long> refreshWebviewSubscriber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the stop time so a re-created fragment can restore it in onCreateView.
        outState.putLong(KEY_RELOAD_WEB_TIME, lastOnStopMillis);
    }

    private void loadSaveInstanceState() {
        if (mSaveBundle != null) {
            lastOnStopMillis = mSaveBundle.getLong(KEY_RELOAD_WEB_TIME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_good_welfare, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        // Registered once per view and unregistered in onDestroyView, so onEvent is delivered only
        // while a view exists.
        EventBus.getDefault().register(this);
        // A non-null savedInstanceState is read first; mSaveBundle, when present, then overrides
        // it with the value kept from the previous view.
        if (savedInstanceState != null) {
            lastOnStopMillis = savedInstanceState.getLong(KEY_RELOAD_WEB_TIME);
        }
        if (mSaveBundle != null) {
            loadSaveInstanceState();
        }
        LogUtils.e(TAG, "lastOnStopMillis:" + lastOnStopMillis);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the stop time to 0 for each new view, after onCreateView has restored and logged
        // it; onStop sets it again.
        lastOnStopMillis = 0;
        // Order matters: initData creates mServiceListElement and mGson, which getWelfareInfo
        // uses, and initEvent creates mIGotoGoodwelfare, which loadWeb needs once the fetch
        // finishes.
        initData();
        initView();
        initEvent();
        getWelfareInfo();
        LogUtils.i(TAG, "onViewCreated:当前毫秒:" + System.currentTimeMillis());
    }

    private void initData() {
        mServiceListElement = new GetWelfareServiceListElement();
        mGson = new Gson();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.title_good_welfare));
    }

    @OnClick(R.id.layout_loading_status)
    public void onClick() {
        // Taps on the status view retry the fetch only when it is not already loading, for example
        // after it shows the failure or empty state.
        if (loadStateView.isLoading()) {
            return;
        }
        getWelfareInfo();
    }

    private void initEvent() {
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getWelfareInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        // Of the three callbacks, only gotoGoodWelfare acts; it passes the raw link data to
        // goToHtmlDetail.
        mIGotoGoodwelfare = new GoodWelfareBridgeWebViewClient.IGotoGoodwelfare() {

            @Override
            public void onReceivedError() {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            /**
             * 页面跳转
             */
            @Override
            public void gotoGoodWelfare(String data) {
                goToHtmlDetail(data);
            }
        };
    }

    //首页刷新接口
    public void onEvent(HomeRefreshEvent event) {
        // Events arriving after the view is unbound are ignored. Flags are tested in order and
        // only the first one set is handled; the first three refetch the list with the pull
        // indicator shown, the last only reloads the web content.
        if (loadStateView != null) {
            if (event.isGetProjectPicture()) {
                LogUtils.i(TAG, "onEvent:isGetProjectPicture刷新");
                mPullToRefreshScrollView.setRefreshing(true);
                getWelfareInfo();
            } else if (event.isHomeFoodRefresh()) {
                LogUtils.i(TAG, "onEvent:isHomeFoodRefresh刷新");
                mPullToRefreshScrollView.setRefreshing(true);
                getWelfareInfo();
            } else if (event.isLoginSuccessByNetwokrReconnect()) {
                LogUtils.i(TAG, "onEvent:isLoginSuccessByNetwokrReconnect刷新");
                mPullToRefreshScrollView.setRefreshing(true);
                getWelfareInfo();
            }  else if (event.isRefreshGoodWelfareWeb()) {
                LogUtils.i(TAG, "onEvent:刷新webview");
                reloadWebView();
            }
        }
    }

    private void goToHtmlDetail(String data) {
        try {
            // Escapes any '%' not followed by two hex digits as %25 and each '+' as %2B, so
            // URLDecoder neither rejects a bad escape nor turns '+' into a space. Example: a%zz+b
            // becomes a%25zz%2Bb and decodes back to a%zz+b.
            String urlData = data.replaceAll("%(?![0-9a-fA-F]{2})", "%25")
                    .replaceAll("\\+", "%2B");
            String url = URLDecoder.decode(urlData, "UTF-8");
            // Everything from the first '{' is parsed as JSON and the part before it is the prefix
            // joined to the model's url. For example abc/{...} gives urlPre abc/. A link without
            // '{' does nothing.
            if (url.contains("{")) {
                int startIndex = url.indexOf("{");
                String jsonStr = url.substring(startIndex, url.length());
                String urlPre = url.substring(0, startIndex);
                LogUtils.i(TAG, "urlHead:" + urlPre);
                LogUtils.i(TAG, "jsonStr:" + jsonStr);
                HtmlDetailModel htmlDetail = mGson.fromJson(jsonStr, HtmlDetailModel.class);
                // Branches are tested in order and only the first matching one starts a screen; a
                // model matching none of them is ignored.
                if (htmlDetail.isShakeDetail() || htmlDetail.isLotteryDetail()) {
                    Intent intent = new Intent(getActivity(), ShakeAndLotteryWebActivity.class);
                    intent.putExtra("key_home_detail_url", urlPre + htmlDetail.getUrl());
                    startActivity(intent);
                } else if (htmlDetail.isCrazyBuyList()) {
                    //开启疯抢商品列表界面
                    Intent intent = new Intent(getActivity(), CrazyBuyProductListWebActivity.class);
                    // Passes the model's tab index along as a tabIndex parameter appended after
                    // the url.
                    intent.putExtra("key_home_detail_url", urlPre + htmlDetail.getUrl() + "&tabIndex=" + htmlDetail.getTabIndex());
                    startActivityForResult(intent, REQUEST_CODE_CRAZY_BUY);
                } else if (htmlDetail.isGroupOnList()) {
                    //开启团购商品列表界面
                    Intent intent = new Intent(getActivity(), GroupOnProductWebActivity.class);
                    intent.putExtra("key_home_detail_url", urlPre + htmlDetail.getUrl());
                    startActivityForResult(intent, REQUEST_CODE_GROUP_ON);
                } else if (htmlDetail.isFoodProduct()) {
                    //打开美食点餐界面
                    CompanyProductModel mCurrentProductModel = new CompanyProductModel(0);
                    mCurrentProductModel.setId(htmlDetail.getId());
                    Intent intent = new Intent(getActivity(), FoodDetailsActivity.class);
                    intent.putExtra("key_food_detail", mCurrentProductModel);
                    intent.putExtra("key_food_company_info", htmlDetail.getCompanyInfo());
                    startActivityForResult(intent, REQUEST_CODE_NORMAL_BUY);
                } else if (htmlDetail.isGoVR()) {
                    //看房
                    if (Utils.isNetworkConnected(getContext())) {
                        WelfareBean welfareBean = new WelfareBean();
                        welfareBean.setUrl(HtmlUtils.getVRUrl(htmlDetail.getUrl()));
                        welfareBean.setName("VR看房");
                        welfareBean.setOpentype("2");
                        Intent intent = new Intent(getActivity(), WelfareWebActivity.class);
                        intent.putExtra("key_model_parameters_detail", welfareBean);
                        intent.putExtra("key_html_show_action_bar", false);
                        startActivity(intent);
                    } else {
                        ToastUtil.shwoBottomToast(getContext(), R.string.error_load_failed);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CRAZY_BUY || requestCode == REQUEST_CODE_GROUP_ON) {
            LogUtils.i(TAG, "onActivityResult:刷新webview");
            reloadWebView();
        } else if (requestCode == REQUEST_CODE_NORMAL_BUY) {
            if (data != null && data.hasExtra("result_pay_complete")) {
                reloadWebView();
            }
        }
    }

    /**
     * 延迟300毫秒后通知网页重新加载推荐内容
     */
    private void reloadWebView() {
        // Both guards are needed: a pending reload blocks a second one, and before the first
        // successful load there is no web view to reload.
        if (!isRefreshWeb && mWebView != null) {
            LogUtils.i(TAG, "reloadWebView,刷新推荐内容");
            isRefreshWeb = true;
            refreshWebviewSubscriber = new DefaultObserver<Long>() {
                @Override
                public void onComplete() {
                    isRefreshWeb = false;
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e(TAG, "onError:" + e.toString());
                    isRefreshWeb = false;
                }

                @Override
                public void onNext(Long tick) {
                    // The flag is cleared before the call so the next reload can be scheduled even
                    // if the page never answers.
                    isRefreshWeb = false;
                    if (mWebView != null) {
                        // Calls the page's "reloadHtml" handler with empty data; the reply is only
                        // logged.
                        mWebView.callHandler("reloadHtml", "", new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                LogUtils.i(TAG, "reloadWebView:onCallBack:data" + data);
                            }
                        });
                    }
                }
            };
            // The timer emits one tick after 300 ms on the main thread, which is where onNext
            // touches the web view.
            Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(refreshWebviewSubscriber);
        }
    }

    /**
     * 获取福利数据
     */
    private void getWelfareInfo() {
        // Cancels any earlier list request first, so only the newest response updates the screen.
        MyApplication.getInstance().cancelPendingRequests(mServiceListElement);
        loadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mServiceListElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A parse error or a null result throws in this block and lands in the
                            // catch, which ends the pull refresh and shows the failure state.
                            List<WelfareBean> mWelfareBeanList = mGson.fromJson(response,
                                    new TypeToken<List<WelfareBean>>() {
                                    }.getType());
                            LogUtils.i(TAG, "总集合" + mWelfareBeanList.size());
                            // Splitting into pages runs on SetWelfarePageTask's background thread;
                            // the screen is updated in its onPostExecute.
                            new SetWelfarePageTask().execute(mWelfareBeanList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mPullToRefreshScrollView.onRefreshComplete();
                            loadStateView.loadDataFail();
                        }
                    }


                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network error ends the pull refresh and shows the failure state, from
                        // which a tap on the status view retries.
                        mPullToRefreshScrollView.onRefreshComplete();
                        loadStateView.loadDataFail();

                    }
                }
        ));
    }

    private void loadWeb() {
        LogUtils.e(TAG, "loadWeb");
        // Removes the previous web view so the container holds exactly one, built fresh on each
        // successful load.
        rlContainerWebview.removeAllViews();
        mWebView = new BridgeWebView(getActivity());
        // Caching is turned off so each load fetches the page again.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebViewClient = new GoodWelfareBridgeWebViewClient(mWebView, mIGotoGoodwelfare);
        mWebView.setWebViewClient(mWebViewClient);
        rlContainerWebview.addView(mWebView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        LogUtils.e(TAG, "rlContainerWebview.getChildCount():" + rlContainerWebview.getChildCount());
        mWebView.loadUrl(HtmlUtils.getWelfareUrl());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for a reload on every resume; it has no effect until a web view exists or while one
        // is already pending.
        reloadWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records when the fragment stopped; onSaveInstanceState and onDestroyView carry this
        // value forward.
        lastOnStopMillis = System.currentTimeMillis();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Teardown mirrors onCreateView: cancels the list request, unregisters from EventBus and
        // removes the web view.
        MyApplication.getInstance().cancelPendingRequests(mServiceListElement);
        EventBus.getDefault().unregister(this);

        if (rlContainerWebview != null) {
            rlContainerWebview.removeAllViews();
        }
        // A stop time of 0 means none was recorded, so no bundle is created and an earlier
        // mSaveBundle is left unchanged.
        if (lastOnStopMillis > 0) {
            mSaveBundle = new Bundle();
            mSaveBundle.putLong(KEY_RELOAD_WEB_TIME, lastOnStopMillis);
        }

        // Disposing the pending timer stops its tick from calling into a web view that has been
        // removed.
        if (refreshWebviewSubscriber != null) {
            refreshWebviewSubscriber.dispose();
        }
    }

    /**
     * Turns the parsed list into pages off the main thread and then fills the pager and web view
     * on it.
     */
    private class SetWelfarePageTask extends AsyncTask<List<WelfareBean>, Void, List<List<WelfareBean>>> {

        @Override
        protected List<List<WelfareBean>> doInBackground(List<WelfareBean>... params) {
            List<WelfareBean> welfareBeanList = params[0];
            List<List<WelfareBean>> welLists = null;
            // A null or empty list yields null, which onPostExecute shows as the empty state.
            if (welfareBeanList != null && !welfareBeanList.isEmpty()) {
                //获取新数据,刷新首页UI数据
                welLists = Utils.subList(welfareBeanList, 8);
            }
            return welLists;
        }

        @Override
        protected void onPostExecute(List<List<WelfareBean>> welfareBeans) {
            super.onPostExecute(welfareBeans);
            // The task may finish after the view is gone; a null loadStateView means the view was
            // unbound, so nothing is touched.
            if (loadStateView != null) {
                mPullToRefreshScrollView.onRefreshComplete();
                if (welfareBeans != null && !welfareBeans.isEmpty()) {
                    ViewUtil.gone(loadStateView);
                    ViewUtil.visiable(uiContainer);
                    LogUtils.i(TAG, "new GoodWelfareFragmentAdapter");
                    // A new adapter is built on every load instead of updating the old one.
                    adapter = new GoodWelfareFragmentAdapter(getChildFragmentManager(), welfareBeans);
                    viewpager.setAdapter(adapter);
                    circleIndicator.setViewPager(viewpager);
                    //将数据发送到GoodWelfareTopFragment
                    for (int i = 0; i < welfareBeans.size(); i++) {
                        HomeRefreshEvent event = new HomeRefreshEvent("", "type_refresh_good_welfare_top_fragment");
                        event.setGoodWelfarePosition(i);
                        event.setWelfareBeanList(welfareBeans.get(i));
                        EventBus.getDefault().post(event);
                    }
                    // The web view is rebuilt only after a non-empty load, which is what first
                    // makes mWebView non-null.
                    loadWeb();
                } else {
                    // Empty or missing data leaves the pager as it was and shows the empty state.
                    loadStateView.loadEmptyData();
                }
            }
        }
    }

}
