/*
 * Shows a paged, pull-to-refresh list of meeting answer records fetched with Volley, filtered by a
 * type taken from the fragment arguments. onViewCreated reads the arguments, builds the
 * RecyclerView and its listeners, then sends the first request. Pull-down, a tap on the status
 * view and a result code of 1 from the detail screen all restart at page 1 with isRefresh set,
 * while pull-up moves to the next page. Every response or error ends in loadComplete, which
 * switches between the list container and the full-screen status view and picks the pull mode from
 * the size of the last page.
 */
package com.evritor.community.meetingroom;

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
import com.evritor.community.adapter.MeetAnswerRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.MeetAnswerStateBean;
import com.evritor.community.download.MeetAnswerListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.RecycleViewAnimatorUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class MeetAnswerFragment extends BaseFragment {
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;

    private RecyclerView mRecyclerView;
    private MeetAnswerRecyclerViewAdapter mAdapter;

    /**
     * One-based page counter: reset to 1 on every refresh, and decremented again when a load-more
     * fails.
     */
    private int mPageNo = 1;    //页码
    /**
     * Also the threshold for the last page: a page with fewer rows than this is treated as the end
     * of the data.
     */
    private int mPageSize = 10; //每页加载数量
    /**
     * On refresh this field is replaced by the parsed page's own list object, and later load-more
     * pages are appended to that object.
     */
    private List<MeetAnswerStateBean> mList = new ArrayList<>();   //集合
    /**
     * A single request element serves every page; its status and page fields are overwritten
     * before each send, and it is the object passed to cancelPendingRequests in onDestroyView.
     */
    private MeetAnswerListElement mMeetAnswerListElement;   //请求

    /**
     * Kept as "1" when the arguments have no "key_type_meet_answer" entry.
     */
    private String meetAnswerType = "1";   //类型
    /**
     * Tells onResponse whether to replace or append rows, and tells loadComplete which pull mode a
     * failure needs and whether the page must be rolled back.
     */
    private boolean isRefresh = true;

    private String meetId;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_subscribe, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData creates the request element and initView the adapter, and both
        // must exist before initEvent attaches listeners and getSubscrileList sends the first
        // request.
        initData();
        initView();
        initEvent();
        getSubscrileList();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null
                && bundle.containsKey("key_type_meet_answer")) {
            meetAnswerType = bundle.getString("key_type_meet_answer");
        }
        // meetId stays null when the argument is absent.
        if (bundle != null && bundle.containsKey("meet_id")){
            meetId = bundle.getString("meet_id");
        }

        mMeetAnswerListElement = new MeetAnswerListElement();
    }

    private void initView() {
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(getActivity(), 1));
        mAdapter = new MeetAnswerRecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(RecycleViewAnimatorUtils.getSlideInRightAnimator());
        // Rows slide in from the right, with 500 ms add and remove animations.
        mRecyclerView.getItemAnimator().setAddDuration(500);
        mRecyclerView.getItemAnimator().setRemoveDuration(500);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while a load is running, so repeated taps don't queue duplicate page-1
        // requests.
        if (!mLoadingStatus.isLoading()) {
            isRefresh = true;
            mPageNo = 1;
            getSubscrileList();
        }
    }

    private void initEvent() {
        mAdapter.setItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so the detail screen doesn't open twice.
                if (!Utils.isFastDoubleClick()) {
                    // The clicked row's bean is read back from the view's tag.
                    MeetAnswerStateBean item = (MeetAnswerStateBean) v.getTag();
                    Intent intent = new Intent(getActivity(), SubscribeDetailsNewActivity.class);
                    intent.putExtra("key_id_subscribe_detail", item.getId());
                    intent.putExtra("key_order_number_subscribe_detail", item.getSubId());
                    // Request code 1 pairs with the check in onActivityResult, which reloads page
                    // 1 when the detail screen returns result code 1.
                    startActivityForResult(intent, 1);
                }
            }
        });
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                mPageNo = 1;
                getSubscrileList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // The page is advanced before the request is sent; if it fails, loadComplete steps
                // it back, so a failed page 3 leaves mPageNo at 2.
                mPageNo++;
                getSubscrileList();
            }
        });
    }

    private void getSubscrileList() {
        mLoadingStatus.loading();
        mMeetAnswerListElement.setSubscribeStatus(meetAnswerType);
        // Page parameters are sent as strings, for example page "2" and size "10".
        mMeetAnswerListElement.setPage("" + mPageNo, "" + mPageSize);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mMeetAnswerListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Any exception from parsing falls into the catch below and is reported as a
                    // failure with count 0.
                    List<MeetAnswerStateBean> subscribeBeenList = mMeetAnswerListElement.parseListResponse(response);
                    if (isRefresh) {
                        if (!mList.isEmpty()) {
                            mList.clear();
                        }
                        mList = subscribeBeenList;
                    } else {
                        mList.addAll(subscribeBeenList);
                    }
                    // count is the size of the parsed page before any footer row is added, so
                    // loadComplete can tell a full page from the last one.
                    loadComplete(true, subscribeBeenList.size());
                } catch (Exception e) {
                    e.printStackTrace();
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The page number is stepped back in loadComplete on each failed page load.
                // A first load or refresh whose error already shows in the full-screen status view
                // skips the toast; otherwise the error is toasted.
                if (isRefresh && mLoadingStatus.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                } else {
                    VolleyErrorHelper.handleError(volleyError, getActivity());
                }
                loadComplete(false, 0);
            }
        }));
    }

    private void loadComplete(boolean isSuccess, int count) {
        // The pull indicator is stopped on every outcome.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (isSuccess) {
            // An empty result shows the empty-order state in the status view and hides the list
            // container.
            if (mList == null || mList.isEmpty()) {
                mLoadingStatus.loadEmptyOrder();
                ViewUtil.visiable(mLoadingStatus);
                ViewUtil.gone(mUiContainer);
            } else {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadingStatus);
                // A short page means there is no more data: pull-up is turned off and one
                // MeetAnswerStateBean(1) row is appended, so 7 rows with a page size of 10 leave 8
                // entries in the list.
                if (count < mPageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new MeetAnswerStateBean(1));
                } else {
                    // A full page of 10 keeps pull-up enabled so the next page can be requested.
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mList);
            }
        } else {
            mLoadingStatus.loadDataFail();
            // A failed refresh leaves only pull-down; a failed load-more rolls back the page and
            // keeps both directions so the user can retry.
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
        if (requestCode == 1 && resultCode == 1) {
            onRefreshing();
        }
    }

    private void onRefreshing() {
        // Shows the pull-to-refresh header while page 1 is reloaded.
        pullToRefreshRecyclerView.setRefreshing(true);
        isRefresh = true;
        mPageNo = 1;
        getSubscrileList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Passes the same element used to build every request, so pending list requests are
        // cancelled once the views are gone.
        MyApplication.getInstance().cancelPendingRequests(mMeetAnswerListElement);
    }
}
