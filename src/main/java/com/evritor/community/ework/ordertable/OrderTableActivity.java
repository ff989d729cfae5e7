/*
 * Shows a paged, pull-to-refresh list of tables for the area passed in the launching intent. Each
 * fetch sends area, page index and page size through one shared TableListElement. mRefreshType
 * records whether a fetch is a first load or reload (0), a pull-down (1) or a pull-up (2), and the
 * callbacks read it to decide how to update the list, the refresh view and the page index. Pull-up
 * loading is switched on only after a full page arrives. If the details screen opened from a row
 * returns RESULT_OK, this screen returns RESULT_OK and closes too.
 */
package com.evritor.community.ework.ordertable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.evritor.community.ework.adapter.OrderTableRecyclerViewAdapter;
import com.evritor.community.ework.data.RetTableList;
import com.evritor.community.ework.download.TableListElement;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class OrderTableActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.id_container)
    View v_container;
    @BindView(R.id.listview_table)
    PullToRefreshRecyclerView mPullToRefresh;
    @BindView(R.id.tv_tenancy)
    TextView tv_tenancy;
    private String mArea;
    private String mTenancy;
    private String mBeginTime;
    /**
     * One-based page number sent with each request; pull-down resets it to 1 and pull-up advances
     * it.
     */
    private int mPageIndex = 1;
    /**
     * Serves as both the requested page size and the test for a full page; a page with fewer rows
     * is taken as the last one.
     */
    private int mPageSize = 10;
    private int mRefreshType = 0;//0：刷新 1：下拉刷新 2：向上拉加载更多
    private TableListElement mTableListElement;
    private RecyclerView mRecyclerView;
    private OrderTableRecyclerViewAdapter mAdapter;
    /**
     * The rows handed to the adapter, including the trailing TableInfo(1) entry appended once the
     * last page has arrived.
     */
    private List<RetTableList.TableInfo> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_table);
        ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();


        // Binding has to follow setContentView so the annotated views exist, and has to precede
        // initView, which reads mPullToRefresh.
        ButterKnife.bind(this);
        // These extras are forwarded to the details screen; mArea also filters the list request,
        // and getTenancy reads the other two.
        mArea = getIntent().getStringExtra("key_order_choose_area");
        mTenancy = getIntent().getStringExtra("key_order_choose_tenancy");//租约
        mBeginTime = getIntent().getStringExtra("key_order_choose_begin_time");//入住时间
        initTitleBar();
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(R.string.order_table);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mTableListElement = new TableListElement();
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(v_container);
        mLoadStateView.loading();
        mRefreshType = 0;
        getTableList();
    }

    private void initView() {
        mRecyclerView = mPullToRefresh.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with pull-down only; pull-up is enabled just after a full page arrives on
        // the initial load or on pull-down.
        mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mAdapter = new OrderTableRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * A tap on the state view repeats the load as type 0 and keeps the current page index.
     */
    @OnClick(R.id.layout_loading_status)
    public void reload() {
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(v_container);
        mLoadStateView.loading();
        mRefreshType = 0;
        getTableList();
    }

    private void initEvent() {
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row view carries its TableInfo in its tag; a view whose tag is null opens
                // nothing.
                RetTableList.TableInfo tabelInfo = (RetTableList.TableInfo) v.getTag();
                if (tabelInfo != null) {
                    String id = tabelInfo.getId();
                    Intent intent = new Intent(OrderTableActivity.this, OrderTableDetailsActivity.class);
                    intent.putExtra("key_order_table_id", id);
                    intent.putExtra("key_order_choose_area", mArea);
                    intent.putExtra("key_order_choose_tenancy", mTenancy);//租约
                    intent.putExtra("key_order_choose_begin_time", mBeginTime);//入住时间
                    // onActivityResult matches request code 6 so this screen closes as well once
                    // the details screen reports success.
                    startActivityForResult(intent, 6);
                }
            }
        });
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mRefreshType = 1;
                mPageIndex = 1;
                getTableList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mRefreshType = 2;
                // The index is raised before the request and is rolled back when it fails, so
                // the next pull-up asks for the same page again.
                mPageIndex++;
                getTableList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().cancelPendingRequests(mTableListElement);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void getTableList() {
        mTableListElement.setParams(mArea, "" + mPageIndex, "" + mPageSize);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mTableListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mTableListElement.parseResponseData(response);
                RetTableList ret = mTableListElement.getRet();
                refreshView(ret.getList());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed first load or reload shows the failure state, which can be tapped to
                // reload. A failed pull only ends the refresh animation, reverts a pull-up's page
                // advance and reports the error.
                if (mRefreshType == 0) {
                    mLoadStateView.loadDataFail();
                } else {
                    mPullToRefresh.onRefreshComplete();
                    if (mRefreshType == 2) {
                        mPageIndex--;
                    }
                    VolleyErrorHelper.handleError(error, OrderTableActivity.this);
                }
            }
        }));

    }

    private void refreshView(List<RetTableList.TableInfo> list) {
        // A first load or reload with no rows shows table_empty on the state view and keeps
        // v_container hidden.
        if (mRefreshType == 0) {
            if (list == null || list.size() == 0) {
                mLoadStateView.loadEmpty(R.string.table_empty);
            } else {
                mList = list;
                // Example with mPageSize 10: if 7 rows come back, an extra TableInfo(1) makes 8
                // entries and pull-up stays off. If 10 rows come back, the mode switches to BOTH
                // so a pull-up can ask for page 2.
                if (list.size() < mPageSize) {
                    mList.add(new RetTableList.TableInfo(1));
                    mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mList);
                mAdapter.notifyDataSetChanged();
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(v_container);
            }
        } else if (mRefreshType == 1) {
            mPullToRefresh.onRefreshComplete();
            // An empty pull-down leaves exactly one entry, the TableInfo(1) end entry, and turns
            // pull-up off.
            if (list == null || list.size() == 0) {
                if (mList != null) {
                    mList.clear();
                } else {
                    mList = new ArrayList<>();
                }
                mList.add(new RetTableList.TableInfo(1));
                mAdapter.setList(mList);
                mAdapter.notifyDataSetChanged();
                mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // Clearing the old list first empties the object the adapter still holds until
                // setList hands it the new one.
                if (mList != null) {
                    mList.clear();
                }
                mList = list;
                if (list.size() < mPageSize) {
                    mList.add(new RetTableList.TableInfo(1));
                    mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mList);
                mAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
            }
        } else if (mRefreshType == 2) {
            // Pull-up is reachable only in BOTH mode, which is set only after mList holds a full
            // page, so mList is non-null here.
            mPullToRefresh.onRefreshComplete();
            if (list == null || list.size() == 0) {
                // With no more rows, the end entry is appended after the existing rows and pull-up
                // is switched off.
                mList.add(new RetTableList.TableInfo(1));
                mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mAdapter.setList(mList);
                mAdapter.notifyDataSetChanged();
            } else {
                // Example: after two full pages (20 rows), a page 3 of 4 rows gives 24 rows plus
                // the end entry and turns pull-up off; a full page 3 leaves the mode at BOTH.
                mList.addAll(list);
                if (list.size() < mPageSize) {
                    mList.add(new RetTableList.TableInfo(1));
                    mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                mAdapter.setList(mList);
                mAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Builds the stay-period text for tv_tenancy as mBeginTime, then 至, then a trailing ~ unless
     * mTenancy is exactly 1年 or 2年; a null mBeginTime prints as null.
     */
    private void getTenancy() {
        String tenancy = mBeginTime;
        tenancy += "至";
        if ("1年".equals(mTenancy) || "2年".equals(mTenancy)) {
        } else if ("2年以上".equals(mTenancy)) {
            tenancy += "~";
        } else {
            tenancy += "~";
        }
        tv_tenancy.setText(tenancy);
    }
}
