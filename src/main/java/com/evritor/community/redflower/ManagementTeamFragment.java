/*
 * Shows one paged, pull-to-refresh list of subscription entries fetched over Volley, with the list
 * type taken from the "key_type_subscribe" argument and defaulting to "ALL". onViewCreated sets up
 * the request element, the RecyclerView and its listeners, then fires the first request. Every
 * fetch goes through getSubscribeList, which reads the shared mPageNo and isRefresh fields its
 * caller set just before. The response either replaces mList on refresh or appends to it on
 * load-more, and loadComplete then decides which pull directions stay enabled and whether the list
 * or the LoadStateView is shown. Pending requests are cancelled in onDestroyView using the request
 * element.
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
import com.evritor.community.adapter.SubscribeRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetSubScribeList;
import com.evritor.community.download.SubscribeListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.RecycleViewAnimatorUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ManagementTeamFragment extends BaseFragment {
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;

    private SubscribeRecyclerViewAdapter mAdapter;
    private SubscribeListElement mSubscribeListElement;
    /**
     * Page to request next, counting from 1; pull-down and reload reset it to 1, pull-up
     * increments it, and a failed pull-up rolls it back.
     */
    private int mPageNo = 1;
    /**
     * Page size sent with each request and also compared with the returned count to detect the
     * last page.
     */
    private int mPageSize = 10;
    private List<RetSubScribeList.SubScribeInfo> mList = new ArrayList<>();
    private String subscribeType = "ALL";
    /**
     * True when the pending request should replace the list, false when it should append; each
     * caller sets it just before calling getSubscribeList.
     */
    private boolean isRefresh = true;
    private Unbinder mUnBinder;

    public static ManagementTeamFragment newInstance() {
        ManagementTeamFragment fragment = new ManagementTeamFragment();
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe, container, false);
        mUnBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        initEvent();
        getSubscribeList();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without the argument the fragment keeps the "ALL" default.
        if (bundle != null && bundle.containsKey("key_type_subscribe")) {
            subscribeType = bundle.getString("key_type_subscribe");
        }
        mSubscribeListElement = new SubscribeListElement();
        // User id and token come from the cached login and are set once; only the paging values
        // and the list type change per request.
        mSubscribeListElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        mSubscribeListElement.setParams(Integer.toString(mPageNo), Integer.toString(mPageSize));
    }

    private void initView() {
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        RecyclerView mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        mAdapter = new SubscribeRecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // add cute animator
        mRecyclerView.setItemAnimator(RecycleViewAnimatorUtils.getSlideInRightAnimator());
        // Item add and remove animations each last 500 ms.
        mRecyclerView.getItemAnimator().setAddDuration(500);
        mRecyclerView.getItemAnimator().setRemoveDuration(500);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Tapping the status view retries from page 1, but only when no load is already running,
        // so repeated taps do not pile up requests.
        if (!mLoadingStatus.isLoading()) {
            isRefresh = true;
            mPageNo = 1;
            getSubscribeList();
        }
    }

    private void initEvent() {
        mAdapter.setItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks for which Utils.isFastDoubleClick returns true are ignored, so a quick
                // double tap opens the detail screen once.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(ManagementTeamFragment.this.getContext(),RedFlowerPersonalDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                mPageNo = 1;
                getSubscribeList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // Load-more asks for the following page; if that request fails, loadComplete steps
                // mPageNo back.
                mPageNo += 1;
                getSubscribeList();
            }
        });
    }

    private void getSubscribeList() {
        mLoadingStatus.loading();
        // Params are set again on every call because mPageNo and subscribeType live in this
        // fragment and may have changed since the last request.
        mSubscribeListElement.setParams(Integer.toString(mPageNo), Integer.toString(mPageSize));
        mSubscribeListElement.setSubscribeStatus(subscribeType);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSubscribeListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    RetSubScribeList retObject = mSubscribeListElement.parseListResponse(response);
                    List<RetSubScribeList.SubScribeInfo> list = retObject.getList();
                    if (isRefresh) {
                        if (mList != null && !mList.isEmpty()) {
                            mList.clear();
                        }
                        // On refresh the parsed list itself becomes mList, so any extra entry
                        // added later by loadComplete goes into that list.
                        mList = list;
                    } else {
                        // Load-more appends; for example, 10 items already shown plus a 4-item
                        // page gives 14 before the last-page check.
                        mList.addAll(list);
                    }
                    loadComplete(true, list.size());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is reported through the same path as a network failure.
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // During a refresh with the status view showing, the error goes to
                // handleErrorWithoutToast, since loadComplete will show the failure in that view;
                // in every other case handleError is used.
                if (isRefresh && mLoadingStatus.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(error,
                            ManagementTeamFragment.this.getActivity());
                } else {
                    VolleyErrorHelper.handleError(error,
                            ManagementTeamFragment.this.getActivity());
                }
                loadComplete(false, 0);
            }
        }));
    }

    private void loadComplete(boolean isSuccess, int requestSize) {
        // The pull indicator is stopped first, whatever the outcome.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (isSuccess) {
            if (mList != null && !mList.isEmpty()) {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadingStatus);
                // A short page means there is no more data. With 4 items and mPageSize 10, only
                // pull-down stays enabled and one extra SubScribeInfo built with 1 is appended
                // after the last item; a full page of 10 keeps both directions.
                if (requestSize < mPageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                    mList.add(new RetSubScribeList.SubScribeInfo(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mList);
            } else {
                // An empty result swaps the list container for the empty state in the status view.
                mLoadingStatus.loadEmptyOrder();
                ViewUtil.visiable(mLoadingStatus);
                ViewUtil.gone(mUiContainer);
            }
        } else {
            mLoadingStatus.loadDataFail();
            // A failed refresh leaves only pull-down enabled. A failed load-more undoes the page
            // increment, so if page 3 fails mPageNo returns to 2 and the next pull-up asks for
            // page 3 again.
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
        // When an activity returns with request code 1 and result code 1, the list is reloaded
        // from the start.
        if (requestCode == 1
                && resultCode == 1) {
            // 刷新
            onRefreshing();
        }
    }

    /**
     * 刷新
     */
    private void onRefreshing() {
        // Shows the refresh indicator, then reloads from page 1 in replace mode.
        pullToRefreshRecyclerView.setRefreshing(true);
        isRefresh = true;
        mPageNo = 1;
        mSubscribeListElement.setParams(Integer.toString(mPageNo), Integer.toString(mPageSize));
        getSubscribeList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        // Cancelling here keeps a late response from reaching views that were just unbound.
        MyApplication.getInstance().cancelPendingRequests(mSubscribeListElement);
    }
}
