/*
 * Lets the user pick a visit address from a paged server list and hands the chosen item back to
 * the caller as the activity result. onCreate runs a fixed order: views are bound, the request
 * element is created, the list and adapter are set up, listeners are attached, then the first page
 * is requested. Every load goes through loadContent, whose Volley callbacks parse the JSON into
 * beans and funnel into loadComplete, which updates the list, the pull modes and the status view.
 * The fields mPageNo and isRefresh are shared by the pull listeners, the retry tap and these
 * callbacks, and decide which page is requested and whether results replace or extend the list.
 */
package com.evritor.community.supero.sharespace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：预约访客，选择
 */
public class ReserveVisitAddrActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "ReserveVisitAddrActivity";
    @BindView(R.id.tv_title_action_bar_top) TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top) ImageView imgBack;
    @BindView(R.id.ll_container_list) LinearLayout mLlContainer;
    @BindView(R.id.layout_loading_status) LoadStateView mLoadingStatus;
    @BindView(R.id.listview_pull_to_refresh) PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private ElementReserveVisit mElementReserveVisit;
    /**
     * 1-based page requested next; pull-down resets it to 1, pull-up increments it, and a failed
     * pull-up undoes the increment.
     */
    private int mPageNo = 1;
    /**
     * Rows per page; also the threshold loadComplete uses to decide that the last page has been
     * reached.
     */
    private int mPageSize = 10;
    /**
     * True when the current load should replace the list (first load, pull-down, retry tap), false
     * when it appends a further page.
     */
    private boolean isRefresh = true;

    private ReserveVisitAddrAdapter mReserveVisitAddrAdapter;
    private List<ReserveVisitBean> mList = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_space_choose_desk);
        ButterKnife.bind(this);
        // initData must precede loadContent, which fills the request element, and initView must
        // precede initEvent, which attaches a listener to the adapter created there.
        initData();
        initView();
        initEvent();
        loadContent();
    }

    private void initData() {
        mElementReserveVisit = new ElementReserveVisit();
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.reserve_visit_addr));

        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts on the same list object as mList; after a refresh mList points to a
        // new list, and loadComplete hands that list to the adapter through setNewData.
        mReserveVisitAddrAdapter = new ReserveVisitAddrAdapter(mList);
        mRecyclerView.setAdapter(mReserveVisitAddrAdapter);
    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                mPageNo = 1;
                loadContent();
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                mPageNo++;
                loadContent();
            }
        });

        mReserveVisitAddrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter tags only address rows with their bean, so a tap on the footer row
                // finds no bean and does nothing.
                ReserveVisitBean reserveVisitBean = (ReserveVisitBean) view.getTag();
                if (reserveVisitBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key_code_choose_desk_bean", reserveVisitBean);
                    // Result code 1 with the bean under this key is what the calling screen
                    // receives.
                    setResult(1, intent);
                    finish();
                }
            }
        });

        mLoadingStatus.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Tapping the status view reloads from the first page.
                isRefresh = true;
                mPageNo = 1;
                loadContent();
            }
        });
    }

    private void loadContent() {
        // The status view is shown on every load, so on an error during a refresh it is still
        // visible, which selects the quieter error handling below.
        ViewUtil.visiable(mLoadingStatus);
        mLoadingStatus.loading();
        // Page number and size are sent as strings; for example page 3 with size 10 asks for "3"
        // and "10".
        mElementReserveVisit.setParams(String.valueOf(mPageNo), String.valueOf(mPageSize));
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mElementReserveVisit, new Response.Listener<String>() {
                            @Override public void onResponse(String response) {
                                try {
                                    Gson gson = new Gson();
                                    List<ReserveVisitBean> list = gson.fromJson(response, new TypeToken<List<ReserveVisitBean>>() {
                                    }.getType());
                                    if (list == null) {
                                        loadComplete(false, 0);
                                        return;
                                    }
                                    // On a refresh the parsed list itself becomes mList, so
                                    // earlier rows and any footer row are dropped.
                                    if (isRefresh) {
                                        if (!mList.isEmpty()) {
                                            mList.clear();
                                        }
                                        mList = list;
                                    } else {
                                        mList.addAll(list);
                                    }
                                    LogUtils.i(TAG, "数据" + String.valueOf(mList));

                                    // An empty body (null list) above, and any parse error in the
                                    // catch, report a failed load.
                                    loadComplete(true, list.size());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    loadComplete(false, 0);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override public void onErrorResponse(VolleyError volleyError) {
                                // A pull-up error goes through handleError instead, while the list
                                // stays on screen.
                                if (isRefresh && mLoadingStatus.getVisibility() == View.VISIBLE) {
                                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, ReserveVisitAddrActivity.this);
                                } else {
                                    VolleyErrorHelper.handleError(volleyError, ReserveVisitAddrActivity.this);
                                }
                                loadComplete(false, 0);
                            }
                        }

                ));
    }

    private void loadComplete(boolean success, int loadCount) {
        pullToRefreshRecyclerView.onRefreshComplete();
        if (success) {
            if (mList != null && !mList.isEmpty()) {
                ViewUtil.visiable(mLlContainer);
                ViewUtil.gone(mLoadingStatus);
                // A short page means no more data: with a page size of 10, a page of 4 rows
                // disables pull-up and appends a footer item of type 1, while a full page of 10
                // keeps both directions enabled.
                if (loadCount < mPageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new ReserveVisitBean(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mReserveVisitAddrAdapter.setNewData(mList);
            } else {
                // A successful but empty result shows the status view's empty-address state
                // instead of the list.
                mLoadingStatus.loadVisitAddrDesk();
                ViewUtil.visiable(mLoadingStatus);
                ViewUtil.gone(mLlContainer);
            }
        } else {
            mLoadingStatus.loadDataFail();
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // Rolling back the page keeps the next pull-up on the same page: if page 2 fails,
                // mPageNo returns to 1 and the next pull-up requests page 2 again.
                mPageNo--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels requests queued under this request element when the screen is destroyed.
        MyApplication.getInstance().cancelPendingRequests(mElementReserveVisit);
    }
}
