/*
 * Shows the paged list of ratings for one product, whose id comes from the PRODUCTID intent extra.
 * onCreate binds views, builds the request element with the cached token, sets up the RecyclerView
 * and its listeners, then loads page 1. getRateList posts a Volley request through the application
 * queue; its callbacks merge the page into mList according to isRefresh and hand off to
 * loadComplete, which picks the pull mode and the empty or error state and updates the adapter.
 * Pull-down, reload taps and pull-up share pageIndex and isRefresh, which must be set before each
 * getRateList call.
 */
package com.evritor.community.most.food;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipeBackActivity;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.adapter.RateRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFoodDetails;
import com.evritor.community.data.RetFoodRate;
import com.evritor.community.download.FoodRateElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.RefreshListView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>商品详情显示---所有评论
 */
@Deprecated
public class AllRateActivity extends BaseSwipeBackActivity implements HttpDownload.OnDownloadFinishedListener, RefreshListView.OnListViewRefreshListener {
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private HttpDownload mHttpDownload;

    /**
     * 1-based page number sent with each request; reset to 1 on refresh, incremented on pull-up
     * and rolled back by loadComplete when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Page size sent to the server; a page with fewer items than this is taken as the last one.
     */
    private int pageSize = 20;
    /**
     * Set to 1 by onRefreshing and 2 by onLoading.
     */
    private int mType = 0;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    /**
     * 判断是否是刷新
     */
    private boolean isRefresh = true;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;

    private FoodRateElement mFoodRateElement;
    private RateRecyclerViewAdapter mAdapter;
    /**
     * Items handed to the adapter; replaced by the response list on refresh, appended to on
     * load-more.
     */
    private List<RetFoodDetails.EvaluationInfo> mList = new ArrayList<>();
    private String mProductId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_rate);
        // Must run before initView and initEvent, which use the injected
        // pullToRefreshRecyclerView, mLoadStateView and mUiContainer.
        ButterKnife.bind(this);
        mProductId = getIntent().getStringExtra("PRODUCTID");
        initTitleBar();
        // initData comes before getRateList so the request element exists with its token before
        // page params are set; initView comes before initEvent because initEvent attaches a
        // listener to mAdapter.
        initData();
        initView();
        initEvent();
        getRateList();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(getResources().getString(R.string.title_all_rate));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mHttpDownload = new HttpDownload(this);
        mFoodRateElement = new FoodRateElement();
        // The token is read once here; the same element is reused for every page request and is
        // passed to cancelPendingRequests in onDestroy.
        mFoodRateElement.setFixedParams(CacheUtils.getToken());
    }

    private void initView() {
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(this, 1));
        mAdapter = new RateRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 点击加载状态视图重新加载
     */
    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Ignores taps while a request is in flight, so a tap cannot start a second page-1 request
        // on top of it.
        if (!mLoadStateView.isLoading()) {
            isRefresh = true;
            pageIndex = 1;
            getRateList();
        }
    }

    private void initEvent() {
        //下拉刷新//上拉加载更多
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getRateList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // pageIndex is advanced before the request; if the load fails, loadComplete
                // decrements it back.
                isRefresh = false;
                pageIndex++;
                getRateList();
            }
        });
        mAdapter.setLookCommentPicListener(new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths, int index) {
                // Debounces taps so a quick double tap does not open the picture viewer twice.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(AllRateActivity.this, LookCommentPicActivity.class);
                    intent.putExtra("key_image_path_comment", paths);
                    intent.putExtra("key_image_index_comment", index);
                    startActivity(intent);
                }
            }
        });
    }


    //-----------------------------------所有评论-------------------------------------------------
    private void getRateList() {
        mLoadStateView.loading();
        // Params come from the current pageIndex, so callers must update pageIndex and isRefresh
        // first.
        mFoodRateElement.setParams(mProductId, Integer.toString(pageIndex), Integer.toString(pageSize));
        // 请求成功回调处理
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    RetFoodRate retFoodRate = mFoodRateElement.parseListResponse(s);
                    // isRefresh is read when the response arrives, so it reflects the latest pull
                    // direction, not necessarily the one that sent this request.
                    if (isRefresh) {
                        if (!mList.isEmpty()) {
                            mList.clear();
                        }
                        // On refresh mList becomes the response's own list object.
                        mList = retFoodRate.getEvaluationList();
                    } else {
                        mList.addAll(retFoodRate.getEvaluationList());
                    }
                    // Passes the size of this page only, e.g. 20 items on page 2 gives loadCount
                    // 20, so pull-up stays enabled.
                    loadComplete(true, retFoodRate.getEvaluationList().size());
                } catch (Exception e) {
                    e.printStackTrace();
                    loadComplete(false, 0);
                }
            }
        };
        // Set the error listener
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            // 响应错误回调处理
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // When a refresh fails while the loading-state view is showing, the error is
                // handled without a toast, since that view shows the failure itself.
                if (isRefresh && mLoadStateView.getVisibility() == View.VISIBLE) {//自定义刷新
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, AllRateActivity.this);
                } else {
                    VolleyErrorHelper.handleError(volleyError, AllRateActivity.this, getString(R.string.error_failed));
                }
                loadComplete(false, 0);
            }
        };
        // 向队列添加请求
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mFoodRateElement, listener, errorListener));
    }

    /**
     * 完成下拉刷新或上拉加载更多，并更新RecyclerView
     */
    private void loadComplete(boolean success, int loadCount) {
        // Stops the pull indicator whatever the outcome.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (success) {
            // Checks the whole list, so a load-more that returns nothing still shows the earlier
            // items.
            if (mList != null && !mList.isEmpty()) {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadStateView);
                // Fewer than pageSize items, e.g. 7 of 20, means no more pages: pull-up is turned
                // off and an extra EvaluationInfo built with 1 is appended after the items.
                if (loadCount < pageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new RetFoodDetails.EvaluationInfo(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mList);
            } else {
                mLoadStateView.loadEmptyData();
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mUiContainer);
            }
        } else {
            mLoadStateView.loadDataFail();

            // A failed refresh leaves only pull-down; a failed load-more restores pageIndex so the
            // next pull-up asks for the same page again.
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pageIndex--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }

    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {

    }

    @Override
    public void onRefreshing() {
        // This path goes through HttpDownload instead of the Volley queue, so its result arrives
        // in onDownloadFinished rather than in the listeners built in getRateList.
        mType = 1;
        pageIndex = 1;
        mFoodRateElement.setParams(mProductId, Integer.toString(pageIndex), Integer.toString(pageSize));
        mHttpDownload.downloadTask(mFoodRateElement);
    }

    @Override
    public void onLoading() {
        mType = 2;
        pageIndex++;
        mFoodRateElement.setParams(mProductId, Integer.toString(pageIndex), Integer.toString(pageSize));
        mHttpDownload.downloadTask(mFoodRateElement);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending queue requests for mFoodRateElement, so their callbacks do not reach
        // this activity after it is destroyed.
        MyApplication.getInstance().cancelPendingRequests(mFoodRateElement);
    }
}
