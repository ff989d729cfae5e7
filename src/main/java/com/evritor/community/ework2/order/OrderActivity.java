/*
 * Lists the user's house bookings page by page in a pull-to-refresh RecyclerView, with a
 * LoadStateView taking the list's place while loading, on failure or when empty. Each fetch sends
 * pageIndex and pageSize through HouseBookListElement; a pull-down resets to page 1 and replaces
 * the rows, a pull-up moves to the next page and appends. loadComplete then decides what is
 * visible and whether pulling up is still allowed, and rolls pageIndex back when a next-page fetch
 * fails. Tapping a row opens OrderDetailActivity for that booking.
 */
package com.evritor.community.ework2.order;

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
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework2.adapter.OrderListRecyclerAdapter;
import com.evritor.community.ework2.data.HouseBookBean;
import com.evritor.community.ework2.download.HouseBookListElement;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    private OrderListRecyclerAdapter mAdapter;
    /**
     * 1-based page number of the most recent request.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per page; a reply shorter than this counts as the last page.
     */
    private int pageSize = 10;
    /**
     * True for a first load or pull-down (replace rows), false for a pull-up (append rows).
     */
    private boolean isRefresh = true;
    private HouseBookListElement mHouseBookListElement;
    /**
     * Rows handed to the adapter; replaced on refresh and appended to on load-more.
     */
    private List<HouseBookBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initView();
        initEvent();
        // The first load shows only the loading state until loadComplete reveals the list.
        ViewUtil.gone(mUiContainer);
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        getMessageList();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText("我的预约");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mHouseBookListElement = new HouseBookListElement();
    }

    private void initView() {
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new OrderListRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Tapping the state view refetches page 1, ignoring taps while a request is running; isRefresh
     * keeps its current value.
     */
    @OnClick(R.id.layout_loading_status)
    public void reload() {
        if (!mLoadStateView.isLoading()) {
            pageIndex = 1;
            getMessageList();
        }
    }

    private void initEvent() {
        mAdapter.setItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.isFastDoubleClick filters repeated taps so one tap opens one detail
                // screen.
                if (!Utils.isFastDoubleClick()) {
                    // The bean comes from the clicked view's tag, set by the adapter; a view
                    // without one does nothing.
                    HouseBookBean houseBookBean = (HouseBookBean) v.getTag();
                    if (houseBookBean != null) {
                        Intent intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
                        intent.putExtra("key_house_id", houseBookBean.getId());
                        intent.putExtra("key_house_type", houseBookBean.getType());
                        startActivity(intent);
                    }
                }
            }
        });
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getMessageList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // Advanced before the request; loadComplete steps it back if the request fails.
                pageIndex++;
                getMessageList();
            }
        });
    }

    private void getMessageList() {
        mLoadStateView.loading();
        // Params stay empty; only page index and size change between requests.
        mHouseBookListElement.setParams("");
        mHouseBookListElement.setPageIndex(pageIndex);
        mHouseBookListElement.setPageSize(pageSize);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHouseBookListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    mHouseBookListElement.parseResponseData(s);
                    List<HouseBookBean> list = mHouseBookListElement.getRet().getList();
                    // On refresh the old rows are dropped and the reply's list becomes mList; on
                    // load-more the reply is added after the current rows.
                    if (isRefresh) {
                        if (!mList.isEmpty()) {
                            mList.clear();
                        }
                        mList = list;
                    } else {
                        mList.addAll(list);
                    }
                    // Parse failures in the try block are reported as a failed load, the same as a
                    // network error.
                    loadComplete(true, list != null ? list.size() : 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // During a refresh while the state view is showing, the error is handled without a
                // toast because the state view reports the failure; otherwise a toast with
                // error_failed is shown.
                if (isRefresh && mLoadStateView.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, OrderActivity.this);
                } else {
                    VolleyErrorHelper.handleError(volleyError, OrderActivity.this, getString(R.string.error_failed));
                }
                loadComplete(false, 0);
            }
        }));
    }

    /**
     * listSize counts the rows in this reply alone, not the whole list.
     */
    private void loadComplete(boolean isSuccess, int listSize) {
        pullToRefreshRecyclerView.onRefreshComplete();
        if (isSuccess) {
            if (mList != null && !mList.isEmpty()) {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadStateView);
                // A short page means no more data: with pageSize 10, a reply of 7 rows turns off
                // pull-up and appends HouseBookBean(1) after the rows, while a full reply of 10
                // keeps both directions.
                if (listSize < pageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new HouseBookBean(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mList);
            } else {
                // A successful but empty result shows the empty-booking state instead of the list.
                mLoadStateView.loadEmptyHouseBook();
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mUiContainer);
            }
        } else {
            mLoadStateView.loadDataFail();
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // Undoes the pull-up increment so the next pull-up asks for the same page: a
                // failed page 3 sets pageIndex back to 2.
                pageIndex--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mList != null) {
            mList.clear();
        }
        super.onDestroy();
        // Cancels requests still queued under this element once the screen is going away.
        MyApplication.getInstance().cancelPendingRequests(mHouseBookListElement);
    }
}
