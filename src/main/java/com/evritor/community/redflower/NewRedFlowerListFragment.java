/*
 * Shows a paged, pull-to-refresh list of red flower entries, fetched with Volley and parsed with
 * Gson. After the views are bound, onViewCreated sets up the request element, the RecyclerView and
 * the listeners, then asks for the first page. Pull-down, a tap on the loading-status view and a
 * matching activity result all reset to page 1 with isRefresh true; pull-up moves to the next page
 * with isRefresh false. Each response either replaces or extends mList, and loadComplete then
 * picks which views are visible and whether pull-up stays enabled. onDestroyView unbinds the views
 * and passes the request element to cancelPendingRequests.
 */
package com.evritor.community.redflower;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.adapter.RedFlowerNewListAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RedFlowerNewListBean;
import com.evritor.community.download.RedFlowerNewListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.RecycleViewAnimatorUtils;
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
 * 最新
 */

public class NewRedFlowerListFragment extends BaseFragment {
    /**
     * Intent extra key under which a tapped row's user id is passed to
     * RedFlowerPersonalDetailActivity.
     */
    public static final String RED_FLOWER_USER_ID = "user_id";

    private Unbinder mUnBinder;

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;

    /**
     * One-based page number sent with each request; pull-up raises it before the request and a
     * failed append lowers it again.
     */
    private int mPageNo = 1;
    /**
     * Page size sent with each request; a response with fewer rows than this is treated as the
     * last page.
     */
    private int mPageSize = 10;

    /**
     * List handed to the adapter; a refresh swaps in the parsed list itself, while pull-up appends
     * to whatever list is current.
     */
    private List<RedFlowerNewListBean> mList = new ArrayList<RedFlowerNewListBean>();
    private RedFlowerNewListAdapter mAdapter;
    private RedFlowerNewListElement mRedFlowerNewListElement;

    /**
     * Set before every request, and read by both the response handling and loadComplete to choose
     * between replace and append behaviour.
     */
    private boolean isRefresh = true;

    public static NewRedFlowerListFragment newInstance() {
        NewRedFlowerListFragment fragment = new NewRedFlowerListFragment();
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_subscribe, container, false);
        mUnBinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData creates the element that getRedFlowerNewList fills, and initView
        // creates the adapter that initEvent attaches listeners to.
        initData();
        initView();
        initEvent();
        getRedFlowerNewList();
    }

    private void initData() {
        mRedFlowerNewListElement = new RedFlowerNewListElement();
    }

    private void initView() {
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(getActivity(), 1));
        mAdapter = new RedFlowerNewListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // Rows slide in from the right, and additions and removals each animate over 500 ms.
        mRecyclerView.setItemAnimator(RecycleViewAnimatorUtils.getSlideInRightAnimator());
        mRecyclerView.getItemAnimator().setAddDuration(500);
        mRecyclerView.getItemAnimator().setRemoveDuration(500);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while LoadStateView reports a load in progress, so a retry cannot queue
        // a second first-page request.
        if (!mLoadingStatus.isLoading()) {
            isRefresh = true;
            mPageNo = 1;
            getRedFlowerNewList();
        }
    }

    private void initEvent() {
        mAdapter.setItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag holds the row's bean, and its user id is forwarded; rapid
                // repeat taps are dropped.
                if (!Utils.isFastDoubleClick()) {
                    RedFlowerNewListBean info = (RedFlowerNewListBean) v.getTag();
                    Intent intent = new Intent(getContext(), RedFlowerPersonalDetailActivity.class);
                    intent.putExtra(RED_FLOWER_USER_ID, info.getUserId());
                    startActivity(intent);
                }
            }
        });

        mAdapter.setGiveOneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the send-flower page URL from the row's user id and "1", then opens it in
                // HtmlActivity with the action bar hidden.
                RedFlowerNewListBean redFlowerNewListBean = (RedFlowerNewListBean) view.getTag();
                Intent intent = new Intent(getContext(), HtmlActivity.class);
                String sendRedFlowerUrl = HtmlUtils.getSendRedFlower(redFlowerNewListBean.getUserId(),"1");
                intent.putExtra("key_home_detail_url", sendRedFlowerUrl);
                intent.putExtra("key_html_show_action_bar", false);
                startActivity(intent);
            }
        });

        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                mPageNo = 1;
                getRedFlowerNewList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // The page moves forward before the request; loadComplete moves it back if the
                // request fails.
                mPageNo++;
                getRedFlowerNewList();
            }
        });
    }

    private void getRedFlowerNewList() {
        // Parameters are set from the current page fields on every call, so the same element
        // object serves both refresh and pull-up.
        mLoadingStatus.loading();
        mRedFlowerNewListElement.setParams(Integer.toString(mPageNo), Integer.toString(mPageSize));
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRedFlowerNewListElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            // A parse failure is caught below and reported as a failed load.
                            List<RedFlowerNewListBean> list = gson.fromJson(response, new TypeToken<List<RedFlowerNewListBean>>() {
                            }.getType());
                            if (isRefresh) {// 下拉刷新
                                if (mList != null && !mList.isEmpty()) {
                                    mList.clear();
                                }
                                mList = list;
                            } else {// 上拉加载
                                // An append with a null parse result throws and the catch
                                // reports a failed load.
                                mList.addAll(list);
                            }
                            // The size of this page alone, not of mList, decides in loadComplete
                            // whether more pages remain.
                            loadComplete(true, list.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadComplete(false, 0);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // During a refresh with the status view still showing, the error goes to
                        // the helper without a toast, because the status view shows the failure;
                        // otherwise the toast-showing helper is used.
                        if (isRefresh && mLoadingStatus.getVisibility() == View.VISIBLE) {
                            VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                        } else {
                            VolleyErrorHelper.handleError(volleyError, getActivity());
                        }
                        loadComplete(false, 0);
                    }

                }
        ));

    }

    /**
     * Stops the pull indicator first in every case, then updates the views based on success and on
     * the list contents.
     */
    private void loadComplete(boolean success, int loadCount) {
        pullToRefreshRecyclerView.onRefreshComplete();
        if (success) {
            if (mList != null && !mList.isEmpty()) {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadingStatus);

                // For example, 10 rows keep mode BOTH so pull-up still works, while 4 rows limit
                // pulling to the start and append a RedFlowerNewListBean built with 1 as the last
                // list element.
                if (loadCount < mPageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new RedFlowerNewListBean(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mList);
            } else {
                // A successful load that leaves mList empty shows the empty state in place of the
                // list container.
                mLoadingStatus.loadEmptyRedFlowerNewList();
                ViewUtil.visiable(mLoadingStatus);
                ViewUtil.gone(mUiContainer);
            }
        } else {
            // After a failed append the page is moved back, so if page 3 fails, mPageNo returns to
            // 2 and the next pull-up asks for page 3 again.
            mLoadingStatus.loadDataFail();
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPageNo--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with result code 1 triggers a reload.
        if (requestCode == 1 && resultCode == 1) {
            onRefreshing();
        }
    }

    private void onRefreshing() {
        // Shows the refresh indicator from code, then repeats the same page-1 reset as a
        // pull-down.
        pullToRefreshRecyclerView.setRefreshing(true);
        isRefresh = true;
        mPageNo = 1;
        getRedFlowerNewList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        // Runs after unbinding so that queued responses tied to this element are dropped along
        // with the view.
        MyApplication.getInstance().cancelPendingRequests(mRedFlowerNewListElement);
    }
}
