/*
 * Lists the user's saved flats page by page with pull-to-refresh. The first load shows a
 * full-screen state view, a pull-down reloads page 1 and a pull-up fetches the next page.
 * mRefreshType records which of the three started the current request, and both refreshView and
 * the error handler branch on it. When a page returns fewer than mPageSize items, an extra
 * FlatCollectionInfo built with 1 is appended and the view is set to pull-down only, so no more
 * pages are requested until a full pull-down turns pull-up back on. Tapping an item opens
 * FlatDepositActivity for that room.
 */
package com.evritor.community.most.flat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.CollectionRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFlatCollectionList;
import com.evritor.community.download.FlatCollectionListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class FlatCollectionActivity extends BaseSwipBackAppCompatActivity {
    private FlatCollectionListElement mFlatCollectionListElement;
    private LoadStateView mLoadStateView;
    private PullToRefreshRecyclerView mPullToRefresh;
    private RecyclerView mCollectionRecyclerView;
    private CollectionRecyclerViewAdapter mCollectionRecyclerViewAdapter;

    /**
     * List shared with the adapter; after a load it may be the response's own list, which is then
     * changed in place.
     */
    private List<RetFlatCollectionList.FlatCollectionInfo> mList;

    /**
     * Page numbers start at 1 and are sent with each request.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;

    private int mRefreshType = 0; // 0 默认 1 下拉刷新 2 上拉

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flat_collection);

        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);

        tv_title.setText("我的收藏");

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        mPullToRefresh = (PullToRefreshRecyclerView) findViewById(R.id.listview_collection);

        // The layout manager, divider and adapter go on the inner RecyclerView that the
        // pull-to-refresh wrapper hosts.
        mCollectionRecyclerView = mPullToRefresh.getRefreshableView();
        mCollectionRecyclerView.setHasFixedSize(true);
        mCollectionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCollectionRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        mCollectionRecyclerViewAdapter = new CollectionRecyclerViewAdapter(this);
        mCollectionRecyclerView.setAdapter(mCollectionRecyclerViewAdapter);
        // The clicked view's tag carries its FlatCollectionInfo; a null tag is ignored.
        mCollectionRecyclerViewAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RetFlatCollectionList.FlatCollectionInfo info = (RetFlatCollectionList.FlatCollectionInfo) view.getTag();
                if (info != null) {
                    Intent intent = new Intent(FlatCollectionActivity.this, FlatDepositActivity.class);
                    intent.putExtra("key_flat_room_type", true);
                    intent.putExtra("key_flat_room_id", info.getRoomId());
                    intent.putExtra("key_flat_room_name", info.getRoomName());
                    intent.putExtra("key_flat_room_deposit", info.getDeposit());
                    startActivity(intent);
                }
            }
        });

        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mRefreshType = 1;
                // A pull-down always restarts from the first page.
                mPageIndex = 1;
                getCollectionList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mRefreshType = 2;
                // Page index is advanced before the request and stepped back if the request
                // fails.
                mPageIndex = mPageIndex + 1;
                getCollectionList();
            }
        });

    }

    private void initData() {
        mFlatCollectionListElement = new FlatCollectionListElement();
        // The user id and token are set once here; only the paging values change between requests.
        mFlatCollectionListElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());

        // Shows the full-screen loading state and hides the list until the first response.
        mLoadStateView.loading();
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(mPullToRefresh);

        mRefreshType = 0;
        getCollectionList();
    }

    private void getCollectionList() {

        // Paging values are sent as strings, for example page "2" with size "10".
        mFlatCollectionListElement.setParams(mPageIndex + "", mPageSize + "");

        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mFlatCollectionListElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                // The element parses the body and keeps the result, which getRet
                                // then returns.
                                mFlatCollectionListElement.parseResponseData(s);
                                RetFlatCollectionList ret = mFlatCollectionListElement.getRet();

                                refreshView(ret.getList());

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // The first load reports failure in the full-screen state view;
                                // refreshes stop the spinner and show the error, and a failed
                                // pull-up steps the page index back.
                                if (mRefreshType == 0) {
                                    mLoadStateView.loadDataFail();
                                } else {
                                    if (mRefreshType == 2) {
                                        mPageIndex = mPageIndex - 1;
                                    }
                                    mPullToRefresh.onRefreshComplete();
                                    VolleyErrorHelper.handleError(volleyError, FlatCollectionActivity.this);
                                }
                            }
                        }));
    }

    private void refreshView(List<RetFlatCollectionList.FlatCollectionInfo> list) {
        if (mRefreshType == 0) { // 默认
            // On the first load an empty result leaves the list hidden and shows the
            // empty-collection state instead.
            if (list == null || list.size() == 0) {
                mLoadStateView.loadEmptyFlatCollection();
            } else {
                mList = list;

                // A short page means no more data. Example: 7 items with page size 10 give 8
                // adapter entries, and pull-up is turned off.
                if (list.size() < mPageSize) {
                    mList.add(new RetFlatCollectionList.FlatCollectionInfo(1));

                    mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                mCollectionRecyclerViewAdapter.setList(mList);
                mCollectionRecyclerViewAdapter.notifyDataSetChanged();

                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mPullToRefresh);
            }
        } else if (mRefreshType == 1) { // 下拉刷新
            mPullToRefresh.onRefreshComplete();

            // A pull-down that returns nothing reduces the list to just the extra entry and leaves
            // pull-up off.
            if (list == null || list.size() == 0) {
                if (mList != null) {
                    mList.clear();
                } else {
                    mList = new ArrayList<>();
                }
                mList.add(new RetFlatCollectionList.FlatCollectionInfo(1));

                mCollectionRecyclerViewAdapter.setList(mList);
                mCollectionRecyclerViewAdapter.notifyDataSetChanged();

                mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // The old list is emptied before the response list replaces it; a full page of 10
                // turns pull-up back on with BOTH.
                if (mList != null) {
                    mList.clear();
                }
                mList = list;

                if (list.size() < mPageSize) {
                    mList.add(new RetFlatCollectionList.FlatCollectionInfo(1));
                    mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                }

                mCollectionRecyclerViewAdapter.setList(mList);
                mCollectionRecyclerViewAdapter.notifyDataSetChanged();

                // Scrolls back to the top after a reload.
                mCollectionRecyclerView.scrollToPosition(0);
            }
        } else if (mRefreshType == 2) { // 上拉加载
            mPullToRefresh.onRefreshComplete();

            // A pull-up that returns nothing appends the extra entry and stops further pull-ups;
            // mPageIndex keeps its advanced value.
            if (list == null || list.size() == 0) {
                mList.add(new RetFlatCollectionList.FlatCollectionInfo(1));
                mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                mCollectionRecyclerViewAdapter.setList(mList);
                mCollectionRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // The new page is added after the existing entries; a full page leaves the mode
                // unchanged, so pull-up stays available.
                mList.addAll(list);

                if (list.size() < mPageSize) {
                    mList.add(new RetFlatCollectionList.FlatCollectionInfo(1));

                    mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                mCollectionRecyclerViewAdapter.setList(mList);
                mCollectionRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }
}
