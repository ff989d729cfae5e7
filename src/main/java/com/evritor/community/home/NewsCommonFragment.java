/*
 * Shows a paged, pull-to-refresh list of news or activity items for the one function module passed
 * in the fragment arguments. At startup it shows any cached JSON array for that module at once and
 * schedules an automatic refresh; with no cache it shows the loading state and requests page 1.
 * Each response is turned into HomeListDataBean entries tagged "NEWS" or "ACT". These are merged
 * into fillHomeDataList (replaced on pull-down, appended on load-more), passed through
 * loadComplete to HomeContentAdapter, and written back to the cache on a worker thread. Item
 * clicks open detail screens or send like requests, and results returned with request code 2
 * refresh one item's apply status.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.evritor.community.data.HomeDataMapBean;
import com.evritor.community.data.HomeListDataBean;
import com.evritor.community.data.HomeRefreshBean;
import com.evritor.community.data.HomeShowDataBean;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.ServiceActivityBean;
import com.evritor.community.download.HomeListByIdElement;
import com.evritor.community.download.HomeListIsLikeElement;
import com.evritor.community.download.ServiceActivityListNewElement;
import com.evritor.community.download.ServiceListNewElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.ACache;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.GsonUtil;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Hosts the module list, its refresh and load-more gestures, and the click handling for each row;
 * all callbacks run against the shared lists and flags declared here.
 */
public class NewsCommonFragment extends Fragment {
    private static final String TAG = "NewsCommonFragment";
    @BindView(R.id.listview_pull_to_refresh)
    RecyclerView mRefreshableView;
    @BindView(R.id.refresh_view)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;
    /**
     * One-based page number sent with every list request: reset to 1 before a pull-down or reload,
     * raised before a load-more.
     */
    private int mPageIndex = 1;//请求服务器数据需要传入的参数
    /**
     * Sent to the server as the page size and also used as the end-of-data threshold: a response
     * with fewer items than this is taken as the last page.
     */
    private int mPageSize = 10;
    /**
     * Created only when the end of data is first reached, then kept so it can be removed again
     * when a full page arrives.
     */
    private View mFootView;
    private boolean isAlreadyHaveFootView = false;
    /**
     * Read from the arguments in initView. Its code picks the request type and ends the cache key,
     * and its name becomes the title.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mMFunctionModuleInfo;
    private HomeContentAdapter mHomeContentAdapter;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    private HomeListByIdElement mHomeListByIdElement;
    private ServiceListNewElement mServiceListNewElement;
    private HomeListIsLikeElement mHomeListIsLikeElement;
    private ServiceActivityListNewElement mServiceActivityListNewElement;
    /**
     * Cached array read once in loadSaveData; loadComplete falls back to it whenever a response
     * leaves the merged list empty.
     */
    private JSONArray mResult;
    private ACache mCache;
    /**
     * Kept across view recreation, so onCreateView inflates the layout only the first time and
     * rebinds the same root afterwards.
     */
    private View mRoot;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    private Unbinder mUnbinder;

    /**
     * 获取fragment实例
     *
     * @return
     */
    public static NewsCommonFragment newInstance() {
        NewsCommonFragment newsSelectedFragment = new NewsCommonFragment();
        return newsSelectedFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView()");
        // Reuses the earlier root when the view is created again, for example after a back-stack
        // return.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_news_skip_new, container, false);
        }
        // Binding runs on every view creation against the reused root; onDestroy releases the
        // binder.
        mUnbinder = ButterKnife.bind(this, mRoot);
        // The cache must be set before initView, since initView leads through initData to
        // loadSaveData, which reads it.
        mCache = ACache.get(getActivity());
        initView();
        return mRoot;
    }

    public void initView() {
        LogUtils.i(TAG, "initView");
        mLoadStateView.setType(1);
        LinearLayoutManager mLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRefreshableView.setLayoutManager(mLayout);
        // Header settings: 1.7 resistance makes the pull slower than the finger, and a pull of 1.2
        // header heights is needed to trigger a refresh.
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setResistance(1.7f);
        mPtrClassicFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrameLayout.setDurationToClose(200);
        mPtrClassicFrameLayout.setDurationToCloseHeader(800);
        // With pull-to-refresh off, the refresh starts on release past the threshold rather than
        // the moment the threshold is reached.
        mPtrClassicFrameLayout.setPullToRefresh(false);
        mPtrClassicFrameLayout.setKeepHeaderWhenRefresh(true);
        // Everything below depends on this value: the title, the request dispatch and the cache
        // key all read it.
        mMFunctionModuleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) getArguments().getSerializable("module_info_state");

        ViewUtil.visiable(imgBack);
        tvTitle.setText(mMFunctionModuleInfo.getName());
        initEvent();
        // Listeners are installed before initData, so the autoRefresh that loadSaveData may post
        // already finds the refresh handler in place.
        initData();
    }

    private void initEvent() {
        //返回上一页
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //点击重新加载
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps while a load is running, so repeated taps don't queue duplicate
                // requests.
                if (!mLoadStateView.isLoading()) {
                    ViewUtil.visiable(mLoadStateView);
                    mLoadStateView.loading();
                    // A reload starts again from page 1 and passes pull as true, so the list is
                    // replaced rather than appended to.
                    mPageIndex = 1;
                    getHomeListData(true, mMFunctionModuleInfo.getCode());
                    LogUtils.i(TAG, "重新加载");
                }
            }
        });
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                LogUtils.i(TAG, "下拉刷新");
                if (Utils.isNetworkConnected(getContext())) {
                    mPageIndex = 1;
                    // Passes pull as true, so the response handler clears fillHomeDataList before
                    // adding page 1.
                    getHomeListData(true, mMFunctionModuleInfo.getCode());
                } else {
                    // When offline, no request is sent. The thread only posts a delayed message,
                    // and because mHandler is bound to the looper of the thread that built the
                    // fragment, refreshComplete later runs there after one second.
                    new Thread() {

                        @Override
                        public void run() {
                            super.run();
                            mHandler.sendEmptyMessageDelayed(RETURN_PULL_TO_REFRESH_COMPLETE_CODE, 1000);
                        }
                    }.start();
                }
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                if (Utils.isNetworkConnected(getContext())) {
                    // The page index is raised before the request. On a failed load-more it is
                    // lowered again, so the next attempt asks for the same page.
                    mPageIndex++;
                    getHomeListData(false, mMFunctionModuleInfo.getCode());
                } else {
                    // The offline load-more path leaves mPageIndex unchanged and only closes the
                    // footer spinner after one second through mHandler.
                    new Thread() {

                        @Override
                        public void run() {
                            super.run();
                            mHandler.sendEmptyMessageDelayed(RETURN_LOAD_MORE_COMPLETE_CODE, 1000);
                        }
                    }.start();
                }
            }
        });
    }

    /**
     * The request elements must exist before any request is built, so loadSaveData, which may
     * request at once, is called last.
     */
    private void initData() {
        mHomeListByIdElement = new HomeListByIdElement();
        mServiceListNewElement = new ServiceListNewElement();
        mHomeListIsLikeElement = new HomeListIsLikeElement();
        mServiceActivityListNewElement = new ServiceActivityListNewElement();
        loadSaveData();
    }

    private void loadSaveData() {
        ViewUtil.visiable(mUiContainer);
        ViewUtil.gone(mLoadStateView);
        LogUtils.i(TAG, CacheUtils.getProjectName());
        // Cache key is the project name followed by the module code; both response handlers write
        // under the same key, so each module has its own cached list.
        mResult = mCache.getAsJSONArray(CacheUtils.getProjectName() + mMFunctionModuleInfo.getCode());
        if (JsonArrayIsNotNull(mResult)) {
            // The refresh is posted 100 ms later instead of being started at once, and is skipped
            // if one is already running.
            mPtrClassicFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mPtrClassicFrameLayout.isRefreshing()) {
                        mPtrClassicFrameLayout.autoRefresh();
                    }
                }
            }, 100);
            Type mType = new TypeToken<List<HomeListDataBean>>() {
            }.getType();
            //将缓存中的数据填充进去
            List<HomeListDataBean> homeBeanList = GsonUtil.getGson().fromJson(mResult.toString(), mType);
            // Cached items are shown as a pull-down result with their own count as the page size.
            // For example, 7 cached items is fewer than 10, so the end footer appears and
            // load-more is turned off until the refresh returns a full page.
            initHomeList(homeBeanList, true, homeBeanList.size());
            LogUtils.i(TAG, "有缓存,加载缓存数据,并执行下拉刷新");
        } else {
            LogUtils.i(TAG, "无缓存,请求数据");
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
            getHomeListData(true, mMFunctionModuleInfo.getCode());
        }

    }

    /**
     * True only for a non-null array that has at least one element.
     */
    private boolean JsonArrayIsNotNull(JSONArray mResult) {
        return mResult != null && mResult.length() > 0 && !"".equals(mResult.toString());
    }

    /**
     * Maps the module code to a request type: three codes go to getNewsList, one to
     * getActivityList. An empty or unknown code sends nothing, so a loading state or refresh
     * header already shown is left as is.
     */
    public void getHomeListData(boolean pull, String code) {
        LogUtils.i(TAG, code + pull);
        String type;
        if (!TextUtils.isEmpty(code)) {
            switch (code) {
                case "M040201":
                    type = "NEWS001";
                    getNewsList(pull, type);
                    break;
                case "M040103":
                    type = "NEWS002";
                    getNewsList(pull, type);
                    break;
                case "M040111":
                    type = "NEWS003";
                    getNewsList(pull, type);
                    break;
                case "M040202":
                    type = "ACT001";
                    getActivityList(pull, type);
                    break;
            }
        }
    }

    /**
     * 获取活动列表
     *
     * @param isPullDownRefresh
     * @param type
     */
    private void getActivityList(final boolean isPullDownRefresh, String type) {
        // Parameters are read from mPageIndex at call time, so callers must set the page before
        // calling.
        mServiceActivityListNewElement.setParams(String.valueOf(mPageIndex), String.valueOf(mPageSize), type);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mServiceActivityListNewElement
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                List<ServiceActivityBean> mActivityList = gson.fromJson(response,
                        new TypeToken<List<ServiceActivityBean>>() {
                        }.getType());
                // Each converted item keeps only the showData and is tagged "ACT"; initHomeList
                // later turns that tag into item type 5.
                for (int i = 0; i < mActivityList.size(); i++) {//构造HomeListDataBean的类型集合数据
                    HomeListDataBean homeListDataBean = new HomeListDataBean();//将ServiceActivityBean转化为HomeListDataBean
                    HomeDataMapBean homeDataMapBean = new HomeDataMapBean();
                    homeDataMapBean.setShowData(mActivityList.get(i).getShowData());
                    homeListDataBean.setDataMap(homeDataMapBean);
                    homeListDataBean.setTempletType("ACT");
                    // mHomeBeanList is a scratch buffer shared by both list handlers; it is
                    // emptied after each merge so the next response starts from zero.
                    mHomeBeanList.add(homeListDataBean);
                }
                // Pull-down replaces the whole list, load-more appends. For example, page 1 with
                // 10 items and then page 2 with 10 items gives 20 in fillHomeDataList.
                if (isPullDownRefresh) {//清除数据集合
                    fillHomeDataList.clear();
                }
                if (mHomeBeanList != null) {//加载更多
                    fillHomeDataList.addAll(mHomeBeanList);
                }
                // The raw response list is passed so its size, not the merged total, decides
                // whether more pages exist.
                loadComplete(fillHomeDataList, isPullDownRefresh, mActivityList);
                if (!mHomeBeanList.isEmpty()) {
                    mHomeBeanList.clear();
                }
                // The list is turned into a string on this thread before the worker starts, so the
                // cached text matches the list as it is now even if a later response changes it.
                final String cacheString = GsonUtil.getGson().toJson(fillHomeDataList);
                // Disk write runs off the main thread; nothing waits for it, so a quick restart
                // may still read the previous cache.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        mCache.put(CacheUtils.getProjectName() + mMFunctionModuleInfo.getCode(), cacheString);
                    }
                }.start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A null wrapper adapter means no list has been shown yet, so there is no header
                // or footer to close.
                if (mPtrClassicFrameLayout != null && mRecyclerAdapterWithHF != null) {
                    if (isPullDownRefresh) {
                        mPtrClassicFrameLayout.refreshComplete();
                        LogUtils.i(TAG, "网络错误,下拉刷新完成");
                    } else {
                        mPtrClassicFrameLayout.loadMoreComplete(true);
                        LogUtils.i(TAG, "网络错误,上拉加载完成");
                        // Undoes the increment made in loadMore.
                        mPageIndex--;
                    }
                }
                // In the activity handler the failure view is shown on every error, whether or not
                // a list is already on screen.
                ViewUtil.visiable(mLoadStateView);
                if (mLoadStateView != null) {
                    mLoadStateView.loadDataFail();
                }
            }
        }));
    }

    /**
     * 获取新闻列表
     *
     * @param isPullDownRefresh
     * @param type
     */
    private void getNewsList(final boolean isPullDownRefresh, String type) {
        // Same flow as getActivityList, but the items are tagged "NEWS" and the failure view is
        // shown only when no list exists yet.
        mServiceListNewElement.setParams(String.valueOf(mPageIndex), String.valueOf(mPageSize), type);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mServiceListNewElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //将获取的数据构造成HomeListDataBean的类型集合数据
                Gson gson = new Gson();
                List<ServiceActivityBean> newRefreshList = gson.fromJson(response,
                        new TypeToken<List<ServiceActivityBean>>() {
                        }.getType());
                for (int i = 0; i < newRefreshList.size(); i++) {//构造HomeListDataBean的类型集合数据
                    HomeListDataBean homeListDataBean = new HomeListDataBean();//将ServiceActivityBean转化为HomeListDataBean
                    HomeDataMapBean homeDataMapBean = new HomeDataMapBean();
                    homeDataMapBean.setShowData(newRefreshList.get(i).getShowData());
                    homeListDataBean.setDataMap(homeDataMapBean);
                    // Tag "NEWS" becomes item type 6 in initHomeList, which the click handlers
                    // switch on.
                    homeListDataBean.setTempletType("NEWS");
                    mHomeBeanList.add(homeListDataBean);
                }
                LogUtils.i(TAG, "获取的数据1" + newRefreshList);
                LogUtils.i(TAG, "获取的数据2" + mHomeBeanList);
                if (isPullDownRefresh) {//清除数据集合
                    fillHomeDataList.clear();
                }
                if (mHomeBeanList != null) {//加载更多
                    fillHomeDataList.addAll(mHomeBeanList);
                }
                LogUtils.i(TAG, "获取的数据3" + fillHomeDataList);
                loadComplete(fillHomeDataList, isPullDownRefresh, newRefreshList);
                if (!mHomeBeanList.isEmpty()) {
                    mHomeBeanList.clear();
                }
                //将数据存入缓存
                final String cacheString = GsonUtil.getGson().toJson(fillHomeDataList);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        mCache.put(CacheUtils.getProjectName() + mMFunctionModuleInfo.getCode(), cacheString);
                    }
                }.start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // When a list is already shown, an error only closes the active indicator, so the
                // items stay visible; the failure view is used only before the first list.
                if (mPtrClassicFrameLayout != null && mRecyclerAdapterWithHF != null) {
                    if (isPullDownRefresh) {
                        mPtrClassicFrameLayout.refreshComplete();
                        LogUtils.i(TAG, "网络错误,下拉刷新完成");
                    } else {
                        mPtrClassicFrameLayout.loadMoreComplete(true);
                        LogUtils.i(TAG, "网络错误,上拉加载完成");
                        // Restores the page number that loadMore raised, so the next load-more
                        // asks for the same page again.
                        mPageIndex--;
                    }
                } else {
                    ViewUtil.visiable(mLoadStateView);
                    if (mLoadStateView != null) {
                        mLoadStateView.loadDataFail();
                    }
                }
            }
        }));
    }

    /**
     * 视图更新
     *
     * @param homeBeanList
     * @param isPullDownRefresh
     * @param mActivityList
     */
    private void loadComplete(List<HomeListDataBean> homeBeanList, boolean isPullDownRefresh, List<ServiceActivityBean> mActivityList) {
        // An empty merged list after a response means neither the server nor earlier pages gave
        // any items.
        if (homeBeanList == null || homeBeanList.isEmpty()) {//所有数据为空
            if (mResult != null && mResult.length() != 0) {//如果缓存不为空
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadStateView);
                Type mType = new TypeToken<List<HomeListDataBean>>() {
                }.getType();
                //将缓存中的数据填充进去
                List<HomeListDataBean> list = GsonUtil.getGson().fromJson(mResult.toString(), mType);
                // Falls back to the startup cache and passes the response size, which is 0 here,
                // so the end footer is added and load-more is turned off.
                initHomeList(list, isPullDownRefresh, mActivityList.size());
                LogUtils.i(TAG, "网络请求为空,缓存不为空");
            } else {//缓存为空,显示缺省页
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mUiContainer);
                // Shows the empty-data view only when both the response and the startup cache gave
                // nothing.
                mLoadStateView.loadEmptyData();
                LogUtils.i(TAG, "网络请求获取数据为空,缓存也为空");
            }
        } else {//所有数据不为空，执行更新视图操作
            ViewUtil.visiable(mUiContainer);
            ViewUtil.gone(mLoadStateView);
            // Hands over the merged list but uses only this page's size for the end-of-data check.
            initHomeList(homeBeanList, isPullDownRefresh, mActivityList.size());
        }
    }

    /**
     * 初始化首页列表
     *
     * @param homeBeanList      数据bean
     * @param isPullDownRefresh 是否下拉刷新
     * @param refreshListSize   下拉刷新获取的数据列表大小
     */
    private void initHomeList(List<HomeListDataBean> homeBeanList, boolean isPullDownRefresh, int refreshListSize) {
        // Sets the item type from the tag: "ACT" becomes 5 and "NEWS" becomes 6. Other or empty
        // tags keep whatever item type they already had, and the click handlers ignore them.
        for (HomeListDataBean homeListDataBean : homeBeanList) {
            if (!TextUtils.isEmpty(homeListDataBean.getTempletType())) {
                switch (homeListDataBean.getTempletType()) {
                    case "ACT":
                        homeListDataBean.setItemType(5);
                        break;
                    case "NEWS":
                        homeListDataBean.setItemType(6);
                        break;
                    default:
                        break;
                }
            }
        }
        initHomeListContent(homeBeanList, isPullDownRefresh, refreshListSize);
    }

    /**
     * 初始化列表内容
     *
     * @param homeBeanList      数据bean
     * @param isPullDownRefresh 是否下拉刷新
     * @param refreshListSize   下拉刷新获取的数据列表大小
     */
    private void initHomeListContent(List<HomeListDataBean> homeBeanList, boolean isPullDownRefresh, int refreshListSize) {
        if (mRefreshableView != null) {
            // The first call builds the adapter and the header/footer wrapper. Later calls only
            // swap the data, so the wrapper's non-null state also tells the error paths and
            // mHandler that a list exists.
            if (mHomeContentAdapter == null) {
                mHomeContentAdapter = new HomeContentAdapter(homeBeanList);
                mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(mHomeContentAdapter);
                mRefreshableView.setAdapter(mRecyclerAdapterWithHF);
            } else {
                mHomeContentAdapter.setNewData(homeBeanList);
            }
            if (mPtrClassicFrameLayout != null && mHomeContentAdapter != null && mRecyclerAdapterWithHF != null) {
                // Example: a page of 10 with size 10 keeps load-more on; a page of 4 adds the end
                // footer once and turns load-more off.
                if (refreshListSize < mPageSize) {//判断是否是加载全部
                    // Stops a second footer being added. The flag is reset when the footer is
                    // removed below.
                    if (!isAlreadyHaveFootView) {
                        mFootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_foot_recyclerview, null, false);
                        mHomeContentAdapter.addFooterView(mFootView);
                        LogUtils.i(TAG, "隐藏加载更多,显示全部加载完毕");
                        mPtrClassicFrameLayout.setLoadMoreEnable(false);
                        isAlreadyHaveFootView = true;
                    }
                } else {
                    // A full page removes any end footer and turns load-more back on, so a
                    // pull-down after reaching the end allows paging again.
                    if (mFootView != null) {
                        mHomeContentAdapter.removeFooterView(mFootView);
                    }
                    isAlreadyHaveFootView = false;
                    mPtrClassicFrameLayout.setLoadMoreEnable(true);
                    LogUtils.i(TAG, "显示加载更多");
                }
                // Closes only the indicator that started this load: the header for pull-down, the
                // footer for load-more.
                if (isPullDownRefresh) {
                    LogUtils.i(TAG, "下拉刷新完成");
                    mHomeContentAdapter.notifyDataSetChanged();
                    mPtrClassicFrameLayout.refreshComplete();
                } else {
                    LogUtils.i(TAG, "上拉加载完成");
                    mHomeContentAdapter.notifyDataSetChanged();
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }
            }
            // Listeners are set again on every call and each replaces the last, so only one
            // handler is ever active.
            mHomeContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (!Utils.isFastDoubleClick()) {
                        // The row's bean is taken from the view tag, so the adapter must tag each
                        // row with it. It is also stored in mHomeListDataBean, which getDataById
                        // later updates.
                        mHomeListDataBean = (HomeListDataBean) view.getTag();
                        HomeShowDataBean showData = mHomeListDataBean.getDataMap().getShowData();
                        LogUtils.i(TAG, "item的点击事件");
                        switch (mHomeListDataBean.getItemType()) {
                            case 5://活动
                                if (!TextUtils.isEmpty(showData.getId())) {
                                    if (!Utils.isFastDoubleClick()) {
                                        Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                                        intent.putExtra("key_html_show_action_bar", false);
                                        intent.putExtra("key_home_detail_url", HtmlUtils.getActUrl(showData.getId()));
                                        // Activities pass the bean with request code 2 so
                                        // onActivityResult can refresh the apply status; news uses
                                        // code 0, which onActivityResult ignores.
                                        intent.putExtra("HOME_DATA", mHomeListDataBean);
                                        startActivityForResult(intent, 2);
                                    }
                                }
                                break;
                            case 6://新闻
                                if (!TextUtils.isEmpty(showData.getId())) {
                                    if (!Utils.isFastDoubleClick()) {
                                        Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                                        intent.putExtra("key_html_show_action_bar", false);
                                        intent.putExtra("key_home_detail_url", HtmlUtils.getNewsUrl(showData.getId()));
                                        startActivityForResult(intent, 0);
                                    }
                                }
                                break;

                        }
                    }
                }
            });
            mHomeContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Child clicks also store the row in mHomeListDataBean, so a later result with
                    // code 2 updates this row.
                    mHomeListDataBean = (HomeListDataBean) view.getTag();
                    HomeShowDataBean showData = mHomeListDataBean.getDataMap().getShowData();
                    switch (mHomeListDataBean.getItemType()) {
                        case 5://活动
                            switch (view.getId()) {
                                case R.id.ll_act_like://活动点赞
                                    if (!TextUtils.isEmpty(showData.getId())) {
                                        if (!Utils.isFastDoubleClick()) {
                                            // Sends the opposite of the current state: isLike "0"
                                            // sends "1", any other value sends "0".
                                            getIsLike(showData.getId(), "0".equals(showData.getIsLike()) ? "1" : "0", mHomeListDataBean.getTempletType(), showData);
                                        }
                                    }
                                    break;
                                case R.id.ll_act_apply://活动点击立即报名
                                    // The cost is compared as text, so only the exact string
                                    // "0.00" takes the free join page; a differently formatted
                                    // zero takes the charged page.
                                    if ("0.00".equals(showData.getActCost())) {//如果费用为0元
                                        goToActDetail(mHomeListDataBean, "Pages/NewIndex/Activity/join.html");
                                    } else {
                                        // A non-free activity whose apply status is "3" opens the
                                        // subscription detail screen instead of the join page.
                                        if ("3".equals(showData.getApplyStatus())) {//跳转到订单详情
                                            goToSubDetailActivity(showData);
                                        } else {//如果费用不为0元
                                            goToActDetail(mHomeListDataBean, "Pages/NewIndex/Activity/joinCharge.html");
                                        }
                                    }
                                    break;
                            }
                            break;
                        case 6://新闻
                            switch (view.getId()) {
                                case R.id.ll_news_like://新闻点赞
                                    if (!TextUtils.isEmpty(showData.getId())) {
                                        if (!Utils.isFastDoubleClick()) {
                                            getIsLike(showData.getId(), "0".equals(showData.getIsLike()) ? "1" : "0", mHomeListDataBean.getTempletType(), showData);
                                        }
                                    }
                                    break;
                                case R.id.ll_news_comment://新闻点击进入评论
                                    if (!TextUtils.isEmpty(showData.getId())) {
                                        if (!Utils.isFastDoubleClick()) {
                                            Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                                            intent.putExtra("key_html_show_action_bar", false);
                                            intent.putExtra("key_home_detail_url", HtmlUtils.getComment(showData.getId()));
                                            startActivityForResult(intent, 0);
                                        }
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
     * Builds the join URL from the id, the given page path, cover, title and cost, and returns
     * with request code 2 so the row's status can be refreshed.
     */
    private void goToActDetail(HomeListDataBean homeListDataBean, String url) {
        HomeShowDataBean showData = homeListDataBean.getDataMap().getShowData();
        if (!TextUtils.isEmpty(showData.getId())) {
            if (!Utils.isFastDoubleClick()) {
                Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                intent.putExtra("key_html_show_action_bar", false);
                intent.putExtra("HOME_DATA", homeListDataBean);
                intent.putExtra("key_home_detail_url", HtmlUtils.getAct(showData.getId(), url, showData.getConver(), showData.getTitle(), showData.getActCost()));
                startActivityForResult(intent, 2);
            }
        }
    }

    /**
     * 跳转到订单详情
     *
     * @param showData
     */
    private void goToSubDetailActivity(HomeShowDataBean showData) {
        // Opens SubscribeDetailsNewActivity with request code 2; onActivityResult still needs
        // result code 1 and data before it refreshes anything.
        LogUtils.i(TAG, showData.getSubId() + "");
        Intent intent = new Intent(getContext(), SubscribeDetailsNewActivity.class);
        intent.putExtra("key_id_subscribe_detail", showData.getSubId());
        startActivityForResult(intent, 2);
    }

    /**
     * 获取点赞接口信息
     *
     * @param id          活动点赞id
     * @param operating   0代表取消点赞，1代表点赞
     * @param templetType 类型，使用同一个点赞接口根据类型区分
     */
    public void getIsLike(String id, final String operating, final String templetType, final HomeShowDataBean showData) {
        // The one element object is reused for every like request, and its parameters are
        // overwritten on each call.
        mHomeListIsLikeElement.setParams(id, operating, templetType);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHomeListIsLikeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i(TAG, "点赞结果" + response);
                LogUtils.i(TAG, showData.getIsLike());
                // The local state is flipped from the current isLike once any successful response
                // arrives; the response body is only logged. Example: like count "12" becomes "13"
                // on like and "11" on unlike. A count that isn't an integer makes parseInt throw.
                if ("0".equals(showData.getIsLike())) {//未点赞
                    showData.setIsLike("1");
                    showData.setLikeNum(String.valueOf(Integer.parseInt(showData.getLikeNum()) + 1));
                    mHomeContentAdapter.notifyDataSetChanged();
                    Toast.makeText(MyApplication.getInstance(), "已喜欢", Toast.LENGTH_SHORT).show();
                } else {//点赞
                    showData.setIsLike("0");
                    showData.setLikeNum(String.valueOf(Integer.parseInt(showData.getLikeNum()) - 1));
                    mHomeContentAdapter.notifyDataSetChanged();
                    Toast.makeText(MyApplication.getInstance(), "已取消", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(MyApplication.getInstance(), "操作失败", Toast.LENGTH_SHORT).show();
            }
        }));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 2 that also carry result code 1 and data lead to a
        // refresh.
        if (requestCode == 2) {
            if (resultCode == 1 && data != null) {//刷新该条数据状态
                LogUtils.i(TAG, "活动刷新状态");
                HomeListDataBean homeListDataBean = (HomeListDataBean) data.getSerializableExtra("HOME_DATA");
                // The returned bean only supplies the id and tag for the request; the new status
                // is applied to mHomeListDataBean, the row clicked last.
                getDataById(homeListDataBean);
            }
        }
    }

    /**
     * byid获取数据刷新
     */
    public void getDataById(HomeListDataBean homeListDataBean) {
        HomeShowDataBean showData = homeListDataBean.getDataMap().getShowData();
        String paramJson = "";
        // Builds the JSON by joining strings: id "42" with tag "ACT" gives
        // [{"id":"42","templetType":"ACT"}].
        paramJson += "[" + "{" + "\"" +
                "id" + "\"" + ":" + "\"" + showData.getId() +
                "\"" + "," + "\"" + "templetType" + "\"" +
                ":" + "\"" + homeListDataBean.getTempletType() + "\"" + "}" + "]";
        mHomeListByIdElement.setParams(paramJson);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHomeListByIdElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i(TAG, "刷新的数据" + response);
                Gson gson = new Gson();
                List<HomeRefreshBean> mRefreshList = gson.fromJson(response,
                        new TypeToken<List<HomeRefreshBean>>() {
                        }.getType());
                // Reads only the first element, so the response must hold at least one item, or
                // get(0) throws.
                String state = mRefreshList.get(0).getShowData().getApplyStatus();
                // Changes the bean that the list holds and redraws the list, so the new status
                // shows without reloading the page.
                if (mHomeListDataBean != null) {
                    mHomeListDataBean.getDataMap().getShowData().setApplyStatus(state);
                    mHomeContentAdapter.notifyDataSetChanged();
                    LogUtils.i(TAG, "申请状态" + mHomeListDataBean.getDataMap().getShowData().getApplyStatus());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.i(TAG, "加载刷新数据失败");
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateView.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Merged list shown by the adapter: page 1 replaces it, later pages append to it, and it is
     * serialized into the cache after every response.
     */
    private List<HomeListDataBean> fillHomeDataList = new ArrayList<>();//总数据集合
    /**
     * Scratch list for one response's converted items, emptied after each merge.
     */
    private List<HomeListDataBean> mHomeBeanList = new ArrayList<>();//封装数据
    /**
     * Row last clicked in the list; getDataById writes the refreshed apply status into it.
     */
    private HomeListDataBean mHomeListDataBean = new HomeListDataBean();//用于跳转回来后的点击状态刷新

    //用于结束下拉刷新
    private static final int RETURN_PULL_TO_REFRESH_COMPLETE_CODE = 0;
    //用于结束上拉加载
    private static final int RETURN_LOAD_MORE_COMPLETE_CODE = 1;
    /**
     * Closes the refresh header or the load-more footer after the one-second offline delay posted
     * from the gesture listeners.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are dropped when no list has been built yet, so in that case the offline
            // delay closes nothing.
            if (mPtrClassicFrameLayout == null || mRecyclerAdapterWithHF == null)
                return;
            switch (msg.what) {
                // Message 0 closes the pull-down header.
                case RETURN_PULL_TO_REFRESH_COMPLETE_CODE:
                    mPtrClassicFrameLayout.refreshComplete();
                    break;
                // Message 1 closes the load-more footer, passing true as the list was built with.
                case RETURN_LOAD_MORE_COMPLETE_CODE:
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                    break;
                default:
                    break;
            }

        }
    };
}
