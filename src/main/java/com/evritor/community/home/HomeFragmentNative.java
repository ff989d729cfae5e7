/*
 * Shows the current project's home feed as a paged, pull-to-refresh RecyclerView. The list is
 * filled first from a per-project disk cache and then from the network. A refresh, a load-more or
 * a retry calls getHomeListData, whose response merges pages into fillHomeDataList. That list then
 * passes through loadComplete, initHomeList (which maps templetType to an item type) and
 * initHomeListContent (which sets the adapter, the end-of-list footer and the click handling), and
 * the merged list is written back to the cache under the project name. mPageIndex, the footer flag
 * and mCacheJsonArray are shared by these steps, so each caller sets mPageIndex before it
 * requests. Item taps open detail screens, and like buttons adjust counts in place. Results from
 * the project picker or a detail screen come back through onActivityResult to changeProject or
 * getDataById.
 */
package com.evritor.community.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.evritor.community.adapter.HomeContentAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.complain.ComplainDetailActivityNew;
import com.evritor.community.data.ActRefreshBean;
import com.evritor.community.data.HomeDataMapBean;
import com.evritor.community.data.HomeListDataBean;
import com.evritor.community.data.HomeRefreshBean;
import com.evritor.community.data.HomeShowDataBean;
import com.evritor.community.data.IsLikeBean;
import com.evritor.community.data.LocationProjectBean;
import com.evritor.community.data.RetLogin;
import com.evritor.community.download.CitySwitchElement;
import com.evritor.community.download.HomeListByIdElement;
import com.evritor.community.download.HomeListIsLikeElement;
import com.evritor.community.download.HomeListNewElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.invite.InviteDetailActivity;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.models.LoginCacheUtil;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.project.ChangeProjectActivity;
import com.evritor.community.repair.RepairDetailNewActivity;
import com.evritor.community.search.CompanyOrBuildingSearchActivity;
import com.evritor.community.search.CompanySearchActivity;
import com.evritor.community.utils.ACache;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.GsonUtil;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.LocationUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.CustomDialog;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.yunwang.GetIMLoginData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Setup runs through initView, which onRefreshing also calls after a project switch to rebuild
 * listeners, request elements and data for the new project.
 */
public class HomeFragmentNative extends BaseFragment {
    private static final String TAG = "HomeFragmentNative";
    /**
     * The ButterKnife fields are bound in onCreateView on every view creation and released by
     * mUnBinder in onDestroy; code that runs in delayed callbacks checks them for null.
     */
    @BindView(R.id.btn_search)
    EditText btn_search;
    @BindView(R.id.listview_pull_to_refresh)
    RecyclerView mRefreshableView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    @BindView(R.id.refresh_view)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.btn_change_project)
    Button btnChangeProject;

    private Unbinder mUnBinder;
    /**
     * Holds one JSON list per project keyed by the project name, plus a LAST_PROJECT_NAME entry
     * naming the project whose list serves as the fallback on network errors.
     */
    private ACache mCache;
    /**
     * The four request elements are reused: each request mutates one with setParams or setCName
     * just before queueing it, and onDestroy cancels pending requests by them.
     */
    private HomeListNewElement mHomeListNewElement;
    private HomeListByIdElement mHomeListByIdElement;
    private HomeListIsLikeElement mHomeListIsLikeElement;
    private CitySwitchElement mCitySwitchElement;
    /**
     * Kept across view recreation, so onCreateView inflates only once and EventBus registration
     * happens only once per fragment instance.
     */
    private View mRoot;
    /**
     * One-based page number sent with each list request; refreshes reset it to 1, and load-more
     * raises it.
     */
    private int mPageIndex = 1;
    /**
     * Page size sent to the server, and also the end-of-list test: a response shorter than this
     * disables load-more.
     */
    private int mPageSize = 10;
    /**
     * Cached list for the current project, read in loadHomeCacheData; whether it is non-empty
     * decides how the error and empty-response paths behave.
     */
    private JSONArray mCacheJsonArray;
    private boolean isAlreadyHaveFootView = false;
    /**
     * Only ever set to true in this class, so the fallback auto-refresh after a failed first load
     * fires at most once per fragment instance.
     */
    private boolean isFallbackRefreshStarted = false;
    private String LAST_PROJECT_NAME = "last_project_name";
    /**
     * Accumulated rows of every page loaded since the last pull-down refresh; it is the list given
     * to the adapter and written to the cache.
     */
    private List<HomeListDataBean> fillHomeDataList = new ArrayList<>();
    /**
     * The bean of the last tapped row, set from the view tag in both click listeners; getDataById
     * writes refreshed status into this bean.
     */
    private HomeListDataBean mHomeListDataBean = new HomeListDataBean();
    /**
     * Per-category gates for like requests: each is set false when a like request for that
     * category is sent and set true again in getIsLike's callbacks, so one request per category is
     * in flight at a time.
     */
    private boolean actIsLike = true;
    private boolean newsIsLike = true;
    private boolean vrIsLike = true;
    /**
     * The switch-city dialog; it is dismissed by changeProject, by its cancel button, or when the
     * project picker returns without data.
     */
    private CustomDialog mDialog;

    /**
     * Created on the first list display and reused afterwards through setNewData.
     */
    private HomeContentAdapter mHomeContentAdapter;
    /**
     * Wraps the content adapter for the pull-to-refresh layout; mHandler treats it being non-null
     * as the sign that a list is on screen.
     */
    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;
    private View mFootView;

    /**
     * Takes no arguments; all state is built in onCreateView and initView.
     */
    public static HomeFragmentNative newInstance() {
        HomeFragmentNative fragment = new HomeFragmentNative();
        return fragment;
    }

    /**
     * Closes the refresh indicator for what 0 and the load-more indicator for what 1, on the
     * thread whose looper this Handler was created with. Messages are ignored until the layout and
     * the adapter wrapper both exist.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mPtrClassicFrameLayout != null && mRecyclerAdapterWithHF != null) {
                switch (msg.what) {
                    case 0:
                        mPtrClassicFrameLayout.refreshComplete();
                        break;
                    case 1:
                        mPtrClassicFrameLayout.loadMoreComplete(true);
                        break;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView()");
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_home_new, container, false);
            EventBus.getDefault().register(this);
            mCache = ACache.get(getActivity());
            LogUtils.i(TAG, "重新创建视图");
        }
        mUnBinder = ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    /**
     * The order matters: views are configured and listeners set before initHomeData, because
     * loading cached data calls into initHomeList, which uses the layout, and the request elements
     * must exist before getHomeListData runs.
     */
    @Override
    public void initView() {
        initHomeView();
        initHomeEvent();
        initHomeData();
    }

    /**
     * 初始化控件的属性
     */
    private void initHomeView() {
        LogUtils.i(TAG, "initHomeView");
        // Not focusable, so a tap reaches the click listener and opens the search screen instead
        // of raising the keyboard here.
        btn_search.setFocusable(false);
        mLoadStateView.setType(1);
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        //控制下拉拉力阻尼
        mPtrClassicFrameLayout.setResistance(1.7f);
        //控制下拉的高度
        mPtrClassicFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        //加载更多出现到消失的动画时间
        mPtrClassicFrameLayout.setDurationToClose(200);
        //刷新完成时候停留的时间,等于出现的时间+动画完成的时间
        mPtrClassicFrameLayout.setDurationToCloseHeader(800);
        // With pull-to-refresh off, the refresh begins on release rather than as soon as the pull
        // passes the threshold, and the header stays shown while refreshing.
        mPtrClassicFrameLayout.setPullToRefresh(false);
        mPtrClassicFrameLayout.setKeepHeaderWhenRefresh(true);

        // A non-empty project name from CacheUtils wins and is saved to preferences. When it is
        // empty, the last saved name is shown instead, so the button still has text before a
        // project is known.
        String projectName = CacheUtils.getProjectName();
        if (!TextUtils.isEmpty(projectName)) {
            PreferencesUtils.putUserProjectName(getContext(), projectName);
        } else {
            projectName = PreferencesUtils.getUserProjectName(getActivity());
        }
        btnChangeProject.setText(projectName);
        mRefreshableView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The hint and the search screen opened by the click handler both follow the same
        // building-search flag, so they stay consistent.
        btn_search.setHint(ConfigUtils.isBuildingSearchEnabled() ? R.string.company_building_search_hint : R.string.company_search_hint_new);
    }

    /**
     * 设置首页的监听事件
     */
    private void initHomeEvent() {
        // Opens the combined company/building search when building search is enabled, else
        // company-only search; a fast second tap is ignored.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    if (ConfigUtils.isBuildingSearchEnabled()) {
                        Intent intent = new Intent(getActivity(), CompanyOrBuildingSearchActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CompanySearchActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // The state view works as a retry button: when it is not already loading it shows the
        // spinner and reloads the first page as a refresh, which replaces the whole list.
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLoadStateView.isLoading()) {
                    LogUtils.i(TAG, "重新加载");
                    mLoadStateView.loading();
                    mPageIndex = 1;
                    getHomeListData(true);
                }
            }
        });
        // A refresh always starts from page 1 so the response replaces fillHomeDataList instead of
        // appending to it.
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                LogUtils.i(TAG, "下拉刷新,加载新的数据");
                // When offline no request is sent; message 0, posted 1000 ms later, only closes
                // the refresh header.
                if (Utils.isNetworkConnected(getContext())) {
                    mPageIndex = 1;
                    getHomeListData(true);
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            //给Handler发送消息，这样结束加载就在主线程里面了，而不是线程里面
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }.start();
                }
            }
        });
        // The load-more counterpart of the refresh handler; offline it posts message 1 to close
        // the load-more footer after a second.
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                LogUtils.i(TAG, "上拉加载,加载更多数据");
                if (Utils.isNetworkConnected(getContext())) {
                    // The page index is raised before the request. It is lowered again when
                    // the request fails.
                    mPageIndex++;
                    getHomeListData(false);
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            //给Handler发送消息，这样结束加载就在主线程里面了，而不是线程里面
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }.start();
                }
            }
        });

        // Does nothing while offline. Before switching, the current project's name is saved under
        // LAST_PROJECT_NAME, but only if that project has a cached list. A later network failure
        // in the new project can then show that list instead of an error.
        btnChangeProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkConnected(getActivity())) {
                    Intent intent = new Intent(getActivity(), ChangeProjectActivity.class);
                    startActivityForResult(intent, IntentUtil.REQUEST_CODE_CHANGE_PROJECT);
                    if (JsonArrayIsNotNull(mCacheJsonArray)) {
                        mCache.put(LAST_PROJECT_NAME, CacheUtils.getProjectName());
                    }
                }
            }
        });
    }

    /**
     * Runs on every initView, so each project switch gets fresh request elements before the cache
     * is loaded.
     */
    private void initHomeData() {
        mHomeListNewElement = new HomeListNewElement();
        mHomeListByIdElement = new HomeListByIdElement();
        mHomeListIsLikeElement = new HomeListIsLikeElement();
        mCitySwitchElement = new CitySwitchElement();
        loadHomeCacheData();
    }

    /**
     * 加载及刷新缓存的数据的逻辑在于:显示正确的缓存,缓存有多个,每个项目都有一个缓存文件,以项目名称为key
     */
    private void loadHomeCacheData() {
        // There are two outcomes. When a project name exists and has a cached list, the cache is
        // shown at once and a network refresh is scheduled. Otherwise the loading spinner is shown
        // and page 1 is requested directly.
        LogUtils.i(TAG, CacheUtils.getProjectName());
        if (!TextUtils.isEmpty(CacheUtils.getProjectName())) {
            mCacheJsonArray = mCache.getAsJSONArray(CacheUtils.getProjectName());
            if (JsonArrayIsNotNull(mCacheJsonArray)) {
                LogUtils.i(TAG, "有缓存,加载缓存数据,并执行下拉刷新" + mCacheJsonArray);
                // Delayed 100 ms so the layout is ready; the null and isRefreshing checks keep a
                // destroyed view or an already running refresh from being touched again.
                mPtrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPtrClassicFrameLayout != null && !mPtrClassicFrameLayout.isRefreshing()) {
                            mPtrClassicFrameLayout.autoRefresh();
                        }

                    }
                }, 100);
                Type mType = new TypeToken<List<HomeListDataBean>>() {
                }.getType();
                List<HomeListDataBean> cacheBeanList = GsonUtil.getGson().fromJson(mCacheJsonArray.toString(), mType);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mUiContainer);
                // The cached list is passed as both the rows and the page, so the footer decision
                // uses its size: 7 cached rows (fewer than 10) show the end footer and disable
                // load-more, while 10 or more leave load-more on.
                initHomeList(cacheBeanList, true, cacheBeanList);
            } else {
                LogUtils.i(TAG, "项目名不为空,无缓存,请求数据");
                ViewUtil.visiable(mLoadStateView);
                mLoadStateView.loading();
                getHomeListData(true);
            }
        } else {
            LogUtils.i(TAG, "项目名为空,无缓存,请求数据");
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
            getHomeListData(true);
        }
    }

    /**
     * 判断数组是否为空或者长度为0
     *
     * @param mResult jsonArray
     * @return 是否JsonArray是否为空
     */
    private boolean JsonArrayIsNotNull(JSONArray mResult) {
        // Gives true only for an array with at least one element; for example null and [] both
        // give false.
        return mResult != null && mResult.length() > 0 && !"".equals(mResult.toString());
    }

    /**
     * 1,当用户第一次登陆的时候
     * 2,当用户手动更换项目的时候
     * 3,下拉刷新
     * 4,上拉加载
     */
    public void getHomeListData(final boolean isPullDownRefresh) {
        mHomeListNewElement.setParams(String.valueOf(mPageIndex), String.valueOf(mPageSize));
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                mHomeListNewElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {//返回的是数组List
                        LogUtils.i(TAG, "网络请求获取数据" + response);
                        // Gson yields null for an empty or "null" body, which the null check below
                        // turns into an empty page.
                        List<HomeListDataBean> newRefreshList = new Gson().fromJson(response, new TypeToken<List<HomeListDataBean>>() {
                        }.getType());

                        // Clearing before adding makes a refresh replace earlier pages: after
                        // three pages of 10 rows, a refresh leaves 10 rows.
                        if (isPullDownRefresh) {
                            fillHomeDataList.clear();
                        }

                        if (newRefreshList != null) {
                            fillHomeDataList.addAll(newRefreshList);
                        } else {
                            newRefreshList = new ArrayList<>();
                        }
                        // newRefreshList is never null here. Its size is read later in
                        // initHomeListContent.
                        loadComplete(fillHomeDataList, isPullDownRefresh, newRefreshList);

                        // The whole merged list is cached, not just this page, so the next launch
                        // shows every row loaded so far. The expiry is 30*24*60*60 = 2,592,000
                        // seconds, and the write runs off the main thread.
                        final String cacheString = GsonUtil.getGson().toJson(fillHomeDataList);
                        if (!TextUtils.isEmpty(cacheString)) {
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    mCache.put(CacheUtils.getProjectName(), cacheString, 30 * 24 * 60 * 60);
                                }
                            }.start();

                        }
                    }
                }
                ,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The check on mPageIndex > 1 keeps the page number from going below 1; a
                        // failed refresh leaves it unchanged.
                        if (!isPullDownRefresh && mPageIndex > 1) {
                            mPageIndex--;
                        }

                        // This branch runs when the current project has no cache of its own. It
                        // reads the list of the project named under LAST_PROJECT_NAME, or the
                        // current project's entry when no name was saved. For example, switching
                        // from a cached project A to an uncached project B while offline shows A's
                        // rows.
                        if (!JsonArrayIsNotNull(mCacheJsonArray) && mCache != null) {
                            //网络错误,显示上一条缓存的数据
                            String key = mCache.getAsString(LAST_PROJECT_NAME) != null ? mCache.getAsString(LAST_PROJECT_NAME) : CacheUtils.getProjectName();
                            JSONArray lastCacheJsonArray = mCache.getAsJSONArray(key);
                            LogUtils.i(TAG, "第一次加载数据,并且没有该项目的缓存,去拿上一个项目的缓存" + CacheUtils.getProjectName());
                            //如果最后一条缓存的数据不为空
                            if (JsonArrayIsNotNull(lastCacheJsonArray)) {
                                LogUtils.i(TAG, "默认项目缓存不为空" + lastCacheJsonArray);
                                Type mType = new TypeToken<List<HomeListDataBean>>() {
                                }.getType();
                                List<HomeListDataBean> cacheBeanList = GsonUtil.getGson().fromJson(lastCacheJsonArray.toString(), mType);
                                ViewUtil.visiable(mUiContainer);
                                ViewUtil.gone(mLoadStateView);
                                if (mPtrClassicFrameLayout != null && !isFallbackRefreshStarted) {
                                    // Showing the stored list also starts one pull-to-refresh, so
                                    // one more request is sent after the first failure.
                                    isFallbackRefreshStarted = true;
                                    mPtrClassicFrameLayout.autoRefresh();
                                }
                                // The stored rows go through the normal display path, which also
                                // closes the refresh or load-more indicator that started this
                                // request.
                                initHomeList(cacheBeanList, isPullDownRefresh, cacheBeanList);
                            } else {
                                LogUtils.i(TAG, "上一个项目缓存为空");
                                // Neither cache has rows, so the state view shows the failure
                                // screen, which can be tapped to retry.
                                mLoadStateView.loadDataFail();
                            }
                        } else {
                            // The current project's cached rows are already on screen, so only the
                            // active indicator is closed and the list stays as it was.
                            if (mPtrClassicFrameLayout != null && mRecyclerAdapterWithHF != null) {
                                if (isPullDownRefresh) {
                                    mPtrClassicFrameLayout.refreshComplete();
                                    LogUtils.i(TAG, "网络错误,已经加载了缓存数据,下拉刷新完成");
                                } else {
                                    mPtrClassicFrameLayout.loadMoreComplete(true);
                                    LogUtils.i(TAG, "网络错误,,已经加载了缓存数据,上拉加载完成");
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Picks what to show: the merged list when it has rows, else the current project's cached
     * list, else the empty view. After that it runs the city check once when
     * HomeActivity.isSwitchCity is set.
     */
    private void loadComplete(List<HomeListDataBean> fillDataList, boolean isPullDownRefresh, List<HomeListDataBean> newRefreshList) {
        if (fillDataList != null && !fillDataList.isEmpty()) {
            ViewUtil.visiable(mUiContainer);
            ViewUtil.gone(mLoadStateView);
            initHomeList(fillDataList, isPullDownRefresh, newRefreshList);
        } else {
            if (mCacheJsonArray != null && mCacheJsonArray.length() != 0) {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadStateView);
                Type mType = new TypeToken<List<HomeListDataBean>>() {
                }.getType();
                List<HomeListDataBean> cacheList = GsonUtil.getGson().fromJson(mCacheJsonArray.toString(), mType);
                LogUtils.i(TAG, "网络请求为空,缓存不为空");
                // Here the rows come from the cache but newRefreshList is the empty response, so
                // its size 0 is below mPageSize: the end footer appears and load-more is disabled.
                initHomeList(cacheList, isPullDownRefresh, newRefreshList);
            } else {
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mUiContainer);
                mLoadStateView.loadEmptyData();
                LogUtils.i(TAG, "网络请求获取数据为空,缓存也为空");
            }
        }
        // Only the first project in the login info is consulted; the flag is cleared only when
        // that project exists, so the check runs once per time the flag is set.
        if (HomeActivity.isSwitchCity) {
            RetLogin.LoginInfo loginInfo = LoginCacheUtil.getLoginInfo();
            if (loginInfo != null) {
                List<RetLogin.ProjectInfo> projectList = loginInfo.getProject();
                if (projectList != null && projectList.size() > 0) {
                    RetLogin.ProjectInfo projectInfo = projectList.get(0);
                    if (projectInfo != null) {
                        LogUtils.i(TAG, "认证:" + projectInfo);
                        getLocation(projectInfo.getRegionCode());
                        HomeActivity.isSwitchCity = false;
                    }
                }
            }
        }
    }

    /**
     * 根据各个templetType设置不同的type
     *
     * @param homeBeanList      返回的类型数据
     * @param isPullDownRefresh 是否下拉刷新
     * @param newRefreshList    刷新加载的数据
     */
    private void initHomeList(List<HomeListDataBean> homeBeanList, boolean isPullDownRefresh, List<HomeListDataBean> newRefreshList) {
        for (HomeListDataBean homeListDataBean : homeBeanList) {
            switch (homeListDataBean.getTempletType()) {
                case "INVITATION":
                    //请柬
                    homeListDataBean.setItemType(1);
                    break;
                case "SUB":
                    //订阅
                    homeListDataBean.setItemType(2);
                    break;
                case "CMPLAIN":
                    //投诉
                    homeListDataBean.setItemType(3);
                    break;
                case "REPAIR":
                    //报修
                    homeListDataBean.setItemType(4);
                    break;
                case "ACT":
                    //活动
                    homeListDataBean.setItemType(5);
                    break;
                case "NEWS":
                    //动态
                    homeListDataBean.setItemType(6);
                    break;
                case "VR":
                    //VR分类
                    homeListDataBean.setItemType(7);
                    break;
                default:
                    break;
            }
        }
        initHomeListContent(homeBeanList, isPullDownRefresh, newRefreshList);
    }

    /**
     * 1,设置RecyclerView监听事件
     * 2,设置加载尾巴
     * 3,显示下拉刷新的尾巴内容
     *
     * @param homeBeanList      数据集合
     * @param isPullDownRefresh 是否下拉刷新
     * @param newRefreshList    加载更多的界面
     */
    private void initHomeListContent(List<HomeListDataBean> homeBeanList, boolean isPullDownRefresh, List<HomeListDataBean> newRefreshList) {
        if (mRefreshableView != null) {
            // The wrapper is created together with the adapter, which is what lets mHandler start
            // acting on its messages.
            if (mHomeContentAdapter == null) {
                mHomeContentAdapter = new HomeContentAdapter(homeBeanList);
                mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(mHomeContentAdapter);
                mRefreshableView.setAdapter(mRecyclerAdapterWithHF);
            } else {
                mHomeContentAdapter.setNewData(homeBeanList);
            }
            //BaseQuickAdapter里面分页
		/*判断显示已全部加载完成,如果显示了加载完成的尾巴,就再也不显示加载的尾巴
                主要解决问题：当总数据量不足一页的时候，会不显示加载完成的view*/
            if (newRefreshList.size() < mPageSize) {
                // isAlreadyHaveFootView keeps the footer from being added twice when several short
                // pages or refreshes arrive in a row. It is cleared wherever the footer is
                // removed.
                if (!isAlreadyHaveFootView) {
                    mFootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_foot_recyclerview, null, false);
                    mHomeContentAdapter.addFooterView(mFootView);
                    isAlreadyHaveFootView = true;
                    LogUtils.i(TAG, "隐藏加载更多,显示全部加载完毕");
                }
                // Load-more is disabled on every short page, even when the footer was already
                // added earlier.
                mPtrClassicFrameLayout.setLoadMoreEnable(false);
            } else {
                if (mFootView != null) {
                    mHomeContentAdapter.removeFooterView(mFootView);
                }
                isAlreadyHaveFootView = false;
                mPtrClassicFrameLayout.setLoadMoreEnable(true);
                LogUtils.i(TAG, "显示加载更多");
            }

            // Both branches notify the adapter; they differ only in which indicator is closed, and
            // the argument true is passed for load-more.
            if (isPullDownRefresh) {
                LogUtils.i(TAG, "下拉刷新完成");
                mHomeContentAdapter.notifyDataSetChanged();
                mPtrClassicFrameLayout.refreshComplete();
            } else {
                LogUtils.i(TAG, "上拉加载完成");
                mHomeContentAdapter.notifyDataSetChanged();
                mPtrClassicFrameLayout.loadMoreComplete(true);
            }

            // Each call installs a new listener, replacing the previous one. The row's bean is
            // read from the tapped view's tag, not from the position i, and stored in
            // mHomeListDataBean for later use by getDataById.
            mHomeContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

				/*区分item最上层的包含内容，而不是带某一个条目中特定的控件
                * 所谓特定，是带有特有的不同于item类型的控件*/

                        mHomeListDataBean = (HomeListDataBean) view.getTag();
                        // dataMap is read only by the VR branch, which uses its data type to
                        // choose between the apply page and the detail page.
                        HomeDataMapBean dataMap = mHomeListDataBean.getDataMap();

                        HomeShowDataBean showData = mHomeListDataBean.getDataMap().getShowData();
                        LogUtils.i(TAG, "item的点击事件");
                        // Request codes differ: 1 for subscriptions, 2 for activities, 0 for the
                        // rest. onActivityResult acts only on results with request code 2 and
                        // result code 1, plus the project picker.
                        switch (mHomeListDataBean.getItemType()) {
                            case 1:
                                //请柬
                                if (!TextUtils.isEmpty(showData.getId()) && !Utils.isFastDoubleClick()) {
                                    Intent intent = new Intent(getActivity(), InviteDetailActivity.class);
                                    intent.putExtra("SUBID", showData.getId());
                                    startActivity(intent);
                                }
                                break;

                            case 2:
                                //订阅

                                if (!TextUtils.isEmpty(showData.getId()) && !Utils.isFastDoubleClick()) {
                                    Intent intent = new Intent(getActivity(), SubscribeDetailsNewActivity.class);
                                    intent.putExtra("key_id_subscribe_detail", showData.getId());
                                    startActivityForResult(intent, 1);
                                }
                                break;

                            case 3:
                                //投诉
                                if (!TextUtils.isEmpty(showData.getId()) && !Utils.isFastDoubleClick()) {
                                    Intent intent = new Intent(getActivity(), ComplainDetailActivityNew.class);
                                    intent.putExtra("key_incidentinfo_repair", showData.getId());
                                    startActivityForResult(intent, 0);
                                }
                                break;

                            case 4:
                                //报修
                                if (!TextUtils.isEmpty(showData.getId()) && !Utils.isFastDoubleClick()) {
                                    Intent intent = new Intent(getActivity(), RepairDetailNewActivity.class);
                                    intent.putExtra("key_incidentinfo_repair", showData.getId());
                                    startActivityForResult(intent, 0);
                                }
                                break;
                            case 5:
                                //活动
                                if (!TextUtils.isEmpty(showData.getId()) && !Utils.isFastDoubleClick()) {
                                    Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                                    intent.putExtra("key_html_show_action_bar", false);
                                    intent.putExtra("key_home_detail_url", HtmlUtils.getActUrl(showData.getId()));
                                    // The whole bean is passed so the detail screen can send it
                                    // back under HOME_DATA with result code 1, which makes
                                    // onActivityResult refresh that row through getDataById.
                                    intent.putExtra("HOME_DATA", mHomeListDataBean);
                                    startActivityForResult(intent, 2);
                                }
                                break;

                            case 6:
                                //动态
                                if (!TextUtils.isEmpty(showData.getId()) && !Utils.isFastDoubleClick()) {
                                    Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                                    intent.putExtra("key_html_show_action_bar", false);
                                    intent.putExtra("key_home_detail_url", HtmlUtils.getNewsUrl(showData.getId()));
                                    startActivityForResult(intent, 0);
                                }
                                break;

                            case 7:
                                //VR分类
                                if ("1".equals(dataMap.getDataType())) {
                                    //VR分类申请列表
                                    if (!Utils.isFastDoubleClick()) {
                                        Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                                        intent.putExtra("key_html_show_action_bar", false);
                                        intent.putExtra("key_home_detail_url", HtmlUtils.getApplyVr(showData.getId(), showData.getVrTempletTitle()));
                                        startActivityForResult(intent, 0);
                                    }
                                } else {
                                    if (!Utils.isFastDoubleClick() && !TextUtils.isEmpty(showData.getId()) && !TextUtils.isEmpty(showData.getVrId())) {
                                        Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                                        intent.putExtra("key_html_show_action_bar", false);
                                        intent.putExtra("key_home_detail_url", HtmlUtils.getADetails(showData.getId(), showData.getVrId(), showData.getVrTempletTitle()));
                                        startActivityForResult(intent, 0);
                                    }

                                }
                                break;
                        }
                }
            });

            // Handles taps on controls inside a row, such as like, apply and comment buttons. As
            // in the row listener, the bean comes from the view tag, and the tapped control's id
            // selects the action within each item type.
            mHomeContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    mHomeListDataBean = (HomeListDataBean) view.getTag();
                    HomeShowDataBean showData = mHomeListDataBean.getDataMap().getShowData();

                /*实现内部的item的eventClick,因为跟位置没有关系*/
                    switch (mHomeListDataBean.getItemType()) {
                        case 5:
                            //活动
                            switch (view.getId()) {
                                case R.id.ll_act_like:
                                    if (!TextUtils.isEmpty(showData.getId())) {
                                        if (actIsLike) {
                                            if (!Utils.isFastDoubleClick()) {
                                                // The operation is "0" (cancel) for a liked item and
                                                // "1" (like) otherwise. The server's isLike reply
                                                // decides whether the count goes up or down.
                                                getIsLike(showData.getId(), "1".equals(showData.getIsLike()) ? "0" : "1", mHomeListDataBean.getTempletType(), showData, "ACT");
                                                actIsLike = false;
                                            }
                                        }
                                    }
                                    break;

                                // The activity's cost is compared as the exact string "0.00" to
                                // choose the free join page; other costs go to the subscription
                                // screen when applyStatus is "3", else to the paid join page.
                                case R.id.ll_act_apply:
                                    if ("0.00".equals(showData.getActCost())) {
                                        goToActDetail(mHomeListDataBean, "Pages/NewIndex/Activity/join.html");
                                    } else {
                                        if ("3".equals(showData.getApplyStatus())) {
                                            goToSubDetailActivity(showData);
                                        } else {
                                            goToActDetail(mHomeListDataBean, "Pages/NewIndex/Activity/joinCharge.html");
                                        }
                                    }
                                    break;
                            }
                            break;

                        case 6:
                            //动态
                            switch (view.getId()) {
                                case R.id.ll_news_like:
                                    if (!TextUtils.isEmpty(showData.getId())) {
                                        // The news and VR like buttons follow the same pattern
                                        // with their own gate flag, so a like pending in one
                                        // category does not block the other categories.
                                        if (newsIsLike) {
                                            if (!Utils.isFastDoubleClick()) {
                                                getIsLike(showData.getId(), "1".equals(showData.getIsLike()) ? "0" : "1", mHomeListDataBean.getTempletType(), showData, "NEWS");
                                                newsIsLike = false;
                                            }
                                        }
                                    }
                                    break;

                                case R.id.ll_news_comment:
                                    if (!TextUtils.isEmpty(showData.getId()) && !Utils.isFastDoubleClick()) {
                                        Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                                        intent.putExtra("key_html_show_action_bar", false);
                                        intent.putExtra("key_home_detail_url", HtmlUtils.getComment(showData.getId()));
                                        startActivityForResult(intent, 0);
                                    }
                                    break;
                            }
                            break;

                        case 7:
                            //VR分类
                            switch (view.getId()) {
                                case R.id.ll_vr_like:
                                    if (!TextUtils.isEmpty(showData.getId())) {
                                        if (vrIsLike) {
                                            if (!Utils.isFastDoubleClick()) {
                                                getIsLike(showData.getId(), "1".equals(showData.getIsLike()) ? "0" : "1", mHomeListDataBean.getTempletType(), showData, "VR");
                                                vrIsLike = false;
                                            }
                                        }
                                    }
                                    break;

                                case R.id.ll_vr_go_to_detail:
                                    if (!TextUtils.isEmpty(showData.getId()) && !Utils.isFastDoubleClick()) {
                                        Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                                        intent.putExtra("key_html_show_action_bar", false);
                                        intent.putExtra("key_home_detail_url", HtmlUtils.getSeeVr(showData.getVrTempletTitle()));
                                        startActivityForResult(intent, 0);
                                    }
                                    break;

                                case R.id.ll_vr_comment:
                                    if (!TextUtils.isEmpty(showData.getId()) && !Utils.isFastDoubleClick()) {
                                        Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                                        intent.putExtra("key_html_show_action_bar", false);
                                        intent.putExtra("key_home_detail_url", HtmlUtils.getComment(showData.getId()));
                                        startActivityForResult(intent, 0);
                                    }
                                    break;
                            }
                            break;


                    }
                }
            });
        }
    }

    /**
     * 跳到活动详情页面
     *
     * @param homeListDataBean 首页返回的数据
     * @param url              HTML后台URL
     */
    private void goToActDetail(HomeListDataBean homeListDataBean, String url) {
        HomeShowDataBean showData = homeListDataBean.getDataMap().getShowData();
        if (!TextUtils.isEmpty(showData.getId()) && !Utils.isFastDoubleClick()) {
            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
            intent.putExtra("key_html_show_action_bar", false);
            intent.putExtra("HOME_DATA", homeListDataBean);
            intent.putExtra("key_home_detail_url", HtmlUtils.getAct(showData.getId(), url, showData.getConver(), showData.getTitle(), showData.getActCost()));
            startActivityForResult(intent, 2);
        }
    }


    /**
     * 跳到预约页面
     *
     * @param showData 首页返回的数据
     */
    private void goToSubDetailActivity(HomeShowDataBean showData) {
        LogUtils.i(TAG, "" + showData.getSubId());
        Intent intent = new Intent(getContext(), SubscribeDetailsNewActivity.class);
        intent.putExtra("key_id_subscribe_detail", showData.getSubId());
        startActivityForResult(intent, 2);
    }

    /**
     * 活动、动态、VR页面喜欢与取消的操作
     *
     * @param id          模板ID
     * @param operating   操作状态
     * @param templetType 模板类型
     * @param showData    显示的数据字段
     * @param type        请求类型
     */
    public void getIsLike(String id, String operating, String templetType, final HomeShowDataBean showData, final String type) {
        mHomeListIsLikeElement.setParams(id, operating, templetType);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                mHomeListIsLikeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                IsLikeBean isLikeBean = new Gson().fromJson(response, new TypeToken<IsLikeBean>() {
                }.getType());
                LogUtils.i(TAG, "获取结果" + isLikeBean);
                if (isLikeBean != null) {
                    if ("1".equals(isLikeBean.getIsLike())) {
                        showData.setIsLike("1");
                        showData.setLikeNum(String.valueOf(Integer.parseInt(showData.getLikeNum()) + 1));
                        mHomeContentAdapter.notifyDataSetChanged();
                        Toast.makeText(MyApplication.getInstance(), "已喜欢", Toast.LENGTH_SHORT).show();
                    } else {
                        showData.setIsLike("0");
                        showData.setLikeNum(String.valueOf(Integer.parseInt(showData.getLikeNum()) - 1));
                        mHomeContentAdapter.notifyDataSetChanged();
                        Toast.makeText(MyApplication.getInstance(), "已取消", Toast.LENGTH_SHORT).show();
                    }

                    // type selects which category's like gate to reopen, so later taps on that
                    // category's like button are accepted again.
                    switch (type) {
                        case "ACT":
                            //活动
                            actIsLike = true;
                            break;

                        case "NEWS":
                            //动态
                            newsIsLike = true;
                            break;

                        case "VR":
                            //VR分类
                            vrIsLike = true;
                            break;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // On failure the category's gate is reopened and the row's like state and count
                // are left unchanged.
                switch (type) {
                    case "ACT":
                        //活动
                        actIsLike = true;
                        break;

                    case "NEWS":
                        //动态
                        newsIsLike = true;
                        break;

                    case "VR":
                        //VR分类
                        vrIsLike = true;
                        break;
                }
                Toast.makeText(MyApplication.getInstance(), "操作失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Called by EventBus for HomeRefreshEvent. A food refresh reloads the list from the first
     * page. The login and default-project events only update the project button.
     */
    public void onEvent(final HomeRefreshEvent event) {
        // A food refresh resets to page 1 and replaces the list, just like a pull-down refresh.
        if (event.isHomeFoodRefresh()) {
            mPageIndex = 1;
            getHomeListData(true);
            LogUtils.d("HomeFragmentNative", "HomeFoodRefresh初始化");
        } else if (event.isGetLatestHomeNews()) {
            // The latest-news event only logs here.
            LogUtils.d("HomeFragmentNative", "GetLatestHomeNews初始化");
        } else if (event.isLoginSuccessByNetwokrReconnect()) {
            LogUtils.d("HomeFragmentNative", "LoginSuccessByNetwokrReconnect初始化");
            if (btnChangeProject != null) {
                btnChangeProject.setText(CacheUtils.getProjectName());
            }
        } else if (event.isGetDefaultProject()) {
            LogUtils.i(TAG, "isGetDefaultProject");
            if (btnChangeProject != null) {
                btnChangeProject.setText(CacheUtils.getProjectName());
            }
        }
    }

    /**
     * 获取定位地址
     *
     * @param myCity 小区所在城市中文名
     */
    private void getLocation(final String myCity) {
        LocationUtils.getInstance().startLocation(getContext(), new LocationUtils.OnLocationListener() {
            @Override
            public void onLocation(boolean ret, String city, double lat, double lon) {
                if (!TextUtils.isEmpty(city)) {
                    if (!TextUtils.isEmpty(myCity)) {
                        if (!city.contains(myCity)) {
                            LogUtils.i(TAG, "不在同一个城市");
                            getLocationCityProject(city);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取定位地址下的项目个数
     *
     * @param city 小区所在城市中文名
     */
    private void getLocationCityProject(final String city) {
        mCitySwitchElement.setCName(city);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                mCitySwitchElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        LocationProjectBean locationProjectBean = new Gson().fromJson(s, new TypeToken<LocationProjectBean>() {
                        }.getType());
                        LogUtils.i(TAG, "获取定位城市的项目个数" + locationProjectBean);
                        if (locationProjectBean != null) {
                            switch (locationProjectBean.getProjectNumType()) {
                                case "1":
                                    showSwitchCityDialog(locationProjectBean, city);
                                    break;

                                case "2":
                                    //没有项目
                                    LogUtils.i(TAG, "该城市没有项目,不用弹框提示");
                                    break;

                                default:
                                    showSwitchCityDialog(locationProjectBean, city);
                                    break;
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        LogUtils.i(TAG, "获取该城市的项目个数失败");
                    }
                }));
    }

    /**
     * Each call builds a new dialog and stores it in mDialog. The OK button opens the project
     * picker filtered by city for type "1" and switches straight to the returned project for type
     * "3". For other types OK does nothing and the dialog stays open until cancel.
     */
    private void showSwitchCityDialog(final LocationProjectBean locationProjectBean, final String city) {
        mDialog = new CustomDialog(getContext(), R.style.customDialog, R.layout.switch_city);
        mDialog.show();
        TextView tvCancel = (TextView) mDialog.findViewById(R.id.cancel);
        TextView tvOk = (TextView) mDialog.findViewById(R.id.ok);
        TextView content = (TextView) mDialog.findViewById(R.id.dialog_content);
        content.setText(Utils.getString(R.string.welcome) + city + Utils.getString(R.string.is_change_project));
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(locationProjectBean.getProjectNumType())) {
                    //切换城市
                    Intent intent = new Intent(getActivity(), ChangeProjectActivity.class);
                    intent.putExtra("key_code_location_city", city);
                    startActivityForResult(intent, IntentUtil.REQUEST_CODE_CHANGE_PROJECT);
                } else if ("3".equals(locationProjectBean.getProjectNumType())) {
                    //改变项目
                    changeProject(locationProjectBean.getProjectId(), locationProjectBean.getBuildName());
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

    }

    /**
     * Empty overrides of BaseFragment hooks; this fragment manages its own load state through
     * LoadStateView.
     */
    @Override
    public void showView(int status) {

    }

    @Override
    public void resetView() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "onActivityResult请求码" + requestCode + "返回码" + resultCode + "数据" + data);
        // A RESULT_OK result from the project picker with data switches project. Returning with
        // no data only closes the city dialog.
        if (requestCode == IntentUtil.REQUEST_CODE_CHANGE_PROJECT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String projectId = data.getStringExtra("key_project_id");
                String projectName = data.getStringExtra("key_project_name");
                changeProject(projectId, projectName);
            }
        } else {
            if (requestCode == IntentUtil.REQUEST_CODE_CHANGE_PROJECT && data == null) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            } else if (requestCode == 2 && resultCode == 1) {
                if (data != null) {
                    LogUtils.i(TAG, "订单刷新状态");
                    HomeListDataBean homeListDataBean = (HomeListDataBean) data.getSerializableExtra("HOME_DATA");
                    getDataById(homeListDataBean);
                }
            }
        }
    }

    /**
     * Saves the new project id and name and shows the name on the button. When the status is "0"
     * the id is saved at once, when it is "1" the id is saved only if the identity check reports
     * auditing, and for other statuses it is not saved. The list is then reloaded, a
     * HomeRefreshEvent is posted, and the nav icons and IM data are reloaded for the new project.
     */
    private void changeProject(final String projectId, final String projectName) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        CacheUtils.setProjectId(projectId);
        CacheUtils.setProjectName(projectName);
        PreferencesUtils.putUserProjectName(getContext(), projectName);
        if (CacheUtils.getStatus().equals("0")) {
            PreferencesUtils.putUserProjectId(getContext(), projectId);
        } else if (CacheUtils.getStatus().equals("1")) {
            CacheUtils.checkIdentityStatus(new IPassListener() {
                @Override
                public void onIdentityPass() {

                }

                @Override
                public void onIdentyAuditting() {
                    PreferencesUtils.putUserProjectId(getContext(), projectId);
                    PreferencesUtils.putUserProjectName(getContext(), projectName);
                }
            });
        }
        btnChangeProject.setText(CacheUtils.getProjectName());
        onRefreshing();

        EventBus.getDefault().post(new HomeRefreshEvent(projectId, "type_activity_get_project_picture"));
        /*切换项目以后获取导航栏的图标*/
        FunctionModel.getInstance().loadFuncNav();
		/*获取在线客服的数据*/
        GetIMLoginData.getInstance().loadIMData();
    }

    /**
     * 切换项目以后重新初始化数据
     */
    private void onRefreshing() {
        // The footer is removed and its flag cleared before reloading, because the new project's
        // first page may be full and must not keep the end-of-list footer.
        if (mFootView != null) {
            isAlreadyHaveFootView = false;
            mHomeContentAdapter.removeFooterView(mFootView);
        }
        mPageIndex = 1;
        // Rebuilding through initView reloads the new project's cache or first page, since
        // CacheUtils now holds the new project name.
        initView();
    }

    /**
     * 刷新单条数据的申请状态
     *
     * @param homeListDataBean 首页返回的数据
     */
    public void getDataById(final HomeListDataBean homeListDataBean) {
        HomeShowDataBean showData = homeListDataBean.getDataMap().getShowData();
        ActRefreshBean actRefreshBean = new ActRefreshBean();
        actRefreshBean.setId(showData.getId());
        actRefreshBean.setTempletType(homeListDataBean.getTempletType());
        mHomeListByIdElement.setParams("[" + GsonUtil.getGson().toJson(actRefreshBean) + "]");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                mHomeListByIdElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i(TAG, "获取首页单条刷新的数据" + response);
                Gson gson = new Gson();
                List<HomeRefreshBean> homeRefreshBeanList = gson.fromJson(response, new TypeToken<List<HomeRefreshBean>>() {
                }.getType());
                if (homeRefreshBeanList != null && !homeRefreshBeanList.isEmpty()) {
                    String applyStatus = homeRefreshBeanList.get(0).getShowData().getApplyStatus();
                    String subId = homeRefreshBeanList.get(0).getShowData().getSubId();

                    if (mHomeListDataBean != null) {
                        mHomeListDataBean.getDataMap().getShowData().setApplyStatus(applyStatus);
                        mHomeListDataBean.getDataMap().getShowData().setSubId(subId);
                        mHomeContentAdapter.notifyDataSetChanged();
                        LogUtils.i(TAG, "申请状态" + mHomeListDataBean.getDataMap().getShowData().getApplyStatus());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.i(TAG, "加载数据失败");
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root view is kept across recreation, so the footer is detached here and its flag
        // cleared; that lets initHomeListContent add it again when the view comes back.
        if (mFootView != null) {
            isAlreadyHaveFootView = false;
            mHomeContentAdapter.removeFooterView(mFootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in onCreateView; the pending requests for all four
        // elements are then cancelled so their callbacks do not update this destroyed fragment.
        EventBus.getDefault().unregister(this);

        if (mUnBinder != null) {
            mUnBinder.unbind();
        }

        MyApplication.getInstance().cancelPendingRequests(mHomeListNewElement);
        MyApplication.getInstance().cancelPendingRequests(mHomeListByIdElement);
        MyApplication.getInstance().cancelPendingRequests(mHomeListIsLikeElement);
        MyApplication.getInstance().cancelPendingRequests(mCitySwitchElement);
    }
}
