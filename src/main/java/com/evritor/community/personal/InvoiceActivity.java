/*
 * Lists the user's invoice titles in a pull-to-refresh list, 20 per page. From this screen the
 * user can add or edit a title and, when the screen is opened for picking, choose one. onCreate
 * wires the title bar, views and listeners, and initData then loads page 1. getInvoiceList sends
 * the current page. refreshView reads mRefreshType (0 first load, 1 pull-down, 2 pull-up) to
 * decide whether to replace the list or append to it. refreshList appends an end-marker item once
 * a short page arrives. Returning from InvoiceAddActivity with RESULT_OK reloads from page 1.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.InvoiceRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetInvoice;
import com.evritor.community.download.InvoiceElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 发票抬头
 */
public class InvoiceActivity extends BaseSwipBackAppCompatActivity {
    /**
     * User id and token are set once in initView; the page parameters are overwritten before each
     * request.
     */
    private InvoiceElement mInvoiceElement;
    private PullToRefreshRecyclerView mPullToRefresh;
    private RecyclerView mRecyclerView;
    private InvoiceRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Page numbering starts at 1; pull-down and initData reset it and pull-up advances it.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    /**
     * 0 for the first load, 1 for pull-down, 2 for pull-up; both response listeners read it to
     * choose how to update the views.
     */
    private int mRefreshType = 0;
    /**
     * The adapter is given this same list object, so addAll on a pull-up changes the adapter's
     * data directly.
     */
    private List<RetInvoice.InvoiceInfo> mList;
    /**
     * Set from the key_pick_invoice extra. When true, tapping a row or the none view returns a
     * result and finishes.
     */
    private boolean isPick = false;
    private View mNone, mContainer;
    private TextView tv_add;
    private View mEmptyView;
    private LoadStateView mLoadStateView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        initTitleBar();
        initView();
        initEvent();
        initData();
        // Reading this after initData does no harm, because only the click handlers use it.
        isPick = getIntent().getBooleanExtra("key_pick_invoice", false);
    }

    private void initTitleBar() {
        final TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);

        tv_title.setText("发票抬头");


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        tv_add = (TextView) findViewById(R.id.tv_add);
        mNone = findViewById(R.id.id_none);
        mContainer = findViewById(R.id.id_container);
        mEmptyView = findViewById(R.id.id_empty_hint);
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        mPullToRefresh = (PullToRefreshRecyclerView) findViewById(R.id.listview_invoice);
        // Turns off the overscroll glow on the inner RecyclerView.
        mPullToRefresh.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView = mPullToRefresh.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewAdapter = new InvoiceRecyclerViewAdapter();
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mInvoiceElement = new InvoiceElement();
        mInvoiceElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
    }

    private void initEvent() {
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceActivity.this, InvoiceAddActivity.class);
                intent.putExtra("key_add_invoice", true);
                // The request code is matched in onActivityResult, which reloads from page 1 after
                // an add or edit.
                startActivityForResult(intent, IntentUtil.REQUEST_CODE_ADD_INVOICE);
            }
        });
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts at page 1, and refreshView replaces the current list.
                mRefreshType = 1;
                mPageIndex = 1;
                getInvoiceList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mRefreshType = 2;
                // The page is advanced before the request and is rolled back if the request
                // fails.
                mPageIndex++;
                getInvoiceList();
            }
        });


        mRecyclerViewAdapter.setOnEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag is expected to hold that row's InvoiceInfo; a view
                // without one is ignored.
                RetInvoice.InvoiceInfo info = (RetInvoice.InvoiceInfo) v.getTag();
                if (info != null) {
                    Intent intent = new Intent(InvoiceActivity.this, InvoiceAddActivity.class);
                    // No key_add_invoice is passed, so InvoiceAddActivity opens in modify mode for
                    // this info.
                    intent.putExtra("key_invoice_info", info);
                    startActivityForResult(intent, IntentUtil.REQUEST_CODE_ADD_INVOICE);
                }
            }
        });


        mRecyclerViewAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside pick mode a row tap does nothing here; editing goes through the edit
                // listener.
                if (isPick) {
                    RetInvoice.InvoiceInfo info = (RetInvoice.InvoiceInfo) v.getTag();
                    if (info != null) {
                        Intent intent = new Intent();
                        intent.putExtra("key_invoice_info", info);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        mNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPick) {
                    // Returns RESULT_OK without key_invoice_info, so the caller gets a result that
                    // carries no invoice.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void initData() {
        // Resets to the full-screen loading state, so a reload after returning from the add screen
        // hides the list and the empty hint until the response arrives.
        mLoadStateView.loading();
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(mContainer);
        ViewUtil.gone(mEmptyView);
        mRefreshType = 0;
        mPageIndex = 1;
        getInvoiceList();
    }

    private void getInvoiceList() {
        // Page and size are sent as strings; for example, a second pull-up after the first load
        // sends "3" and "20".
        mInvoiceElement.setParams(mPageIndex + "", mPageSize + "");
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mInvoiceElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The response must be parsed into the element before getRet
                                // returns this page's data.
                                mInvoiceElement.parseResponseData(response);
                                RetInvoice ret = mInvoiceElement.getRet();
                                refreshView(ret.getList());
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Only the first load shows the failure view; refresh errors end
                                // the spinner and report the error, and a failed pull-up restores
                                // the page index.
                                if (mRefreshType == 0) {
                                    mLoadStateView.loadDataFail();
                                } else {
                                    if (mRefreshType == 2) {
                                        mPageIndex--;
                                    }
                                    mPullToRefresh.onRefreshComplete();
                                    VolleyErrorHelper.handleError(error, InvoiceActivity.this);
                                }
                            }
                        }));
    }

    private void refreshView(List<RetInvoice.InvoiceInfo> list) {
        if (mRefreshType == 0) {
            // An empty first page shows the empty hint instead of the list.
            if (list == null || list.size() == 0) {
                ViewUtil.visiable(mEmptyView);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.gone(mContainer);
            } else {
                mList = list;
                // A page shorter than mPageSize means there are no more pages: 13 of 20 ends
                // paging. Exactly 20 keeps pull-up enabled, even if the next page turns out empty.
                refreshList(list.size() < mPageSize);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mContainer);
            }
        } else if (mRefreshType == 1) {
            mPullToRefresh.onRefreshComplete();
            if (mList != null) {
                // mList is also the adapter's list, so old rows are cleared before it is replaced.
                mList.clear();
            }
            if (list == null || list.size() == 0) {
                ViewUtil.visiable(mEmptyView);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.gone(mContainer);
            } else {
                mList = list;
                refreshList(list.size() < mPageSize);
                // After a refresh the list jumps back to its first row.
                mRecyclerView.scrollToPosition(0);
            }
        } else if (mRefreshType == 2) {
            mPullToRefresh.onRefreshComplete();
            if (list == null || list.size() == 0) {
                // An empty pull-up page still appends the end marker and disables pull-up;
                // mPageIndex keeps its advanced value.
                refreshList(true);
            } else {
                mList.addAll(list);
                refreshList(list.size() < mPageSize);
            }
        }
    }

    private void refreshList(boolean loadOver) {
        if (loadOver) {
            // Appends a marker item, constructed with the argument 1, after the real rows; the
            // adapter receives the list with it included.
            mList.add(new RetInvoice.InvoiceInfo(1));
            // Only pull-down stays enabled, so no page past the end is requested.
            mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        }
        mRecyclerViewAdapter.setList(mList);
        // The whole list is redrawn after every replace or append.
        mRecyclerViewAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add, edit and delete all return RESULT_OK, and any of them reloads from page 1, dropping
        // pages already loaded.
        if (requestCode == IntentUtil.REQUEST_CODE_ADD_INVOICE && resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending list requests are cancelled before teardown so their listeners do not update
        // destroyed views.
        MyApplication.getInstance().cancelPendingRequests(mInvoiceElement);
        super.onDestroy();
    }
}
