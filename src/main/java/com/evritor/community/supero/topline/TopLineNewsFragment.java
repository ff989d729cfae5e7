/*
 * Shows a paged news list for one category code, taken from the "title_code" fragment argument,
 * and reloads it by pull-down, by tapping the status view or when a detail screen returns result
 * 1. Each load goes through getTopLineNewsContent, which queues a Volley request and parses the
 * JSON array with Gson. It then hands off to loadComplete, which switches between the status view
 * and the list and sets which pull directions stay enabled. The fields isRefresh and mPageNo are
 * set by every trigger before the request and read again in the callbacks, so they must be set
 * first. Tapping a row opens a detail screen chosen by the row's template type.
 */
package com.evritor.community.supero.topline;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.wxlib.util.NetworkUtil;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeDetailActivity;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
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
 * 上新闻
 */
public class TopLineNewsFragment extends BaseFragment {
    private static final String TAG = "TopLineNewsFragment";
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;

    /**
     * Kept from onCreateView so onDestroyView can release the bound views.
     */
    private Unbinder mUnBinder;

    private TopLienNewsListAdapter mAdapter;
    /**
     * Category code sent with every request; read once in initData.
     */
    private String mNewsCode;
    private int mPageNo = 1;
    private int mPageSize = 10;
    private List<TopLineContentListBean> mList = new ArrayList<>();
    /**
     * True for first-page loads, which replace mList; false for load-more, which appends to it.
     */
    private boolean isRefresh = true;
    /**
     * One instance is reused for every request and also serves as the key when cancelling pending
     * requests in onDestroyView.
     */
    private TopLineContentElement mTopLineContentElement;

    public TopLineNewsFragment() {

    }

    public static TopLineNewsFragment newInstance() {
        return new TopLineNewsFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_subscribe, container, false);
        mUnBinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView creates mAdapter before initEvent attaches its click listener,
        // and mNewsCode must be read before the first request.
        initData();
        initView();
        initEvent();
        getTopLineNewsContent();
    }

    private void initData() {
        mTopLineContentElement = new TopLineContentElement();
        // Arguments must be set before the view is created and carry "title_code"; newInstance
        // sets none.
        mNewsCode = getArguments().getString("title_code");
    }

    private void initView() {
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(getActivity(), LinearLayout.VERTICAL));
        mAdapter = new TopLienNewsListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(RecycleViewAnimatorUtils.getSlideInRightAnimator());
        mRecyclerView.getItemAnimator().setAddDuration(500);
        mRecyclerView.getItemAnimator().setRemoveDuration(500);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while a request is in flight, so one tap cannot start a second
        // overlapping load.
        if (!mLoadingStatus.isLoading()) {
            isRefresh = true;
            mPageNo = 1;
            getTopLineNewsContent();
        }
    }

    private void initEvent() {
        mAdapter.setItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on each row view carrying its TopLineContentListBean as the view tag.
                TopLineContentListBean bean = (TopLineContentListBean) v.getTag();
                final TopLineContentListBean.ShowDataBean showDataBean = bean.getShowData();
                LogUtils.i(TAG, "type=" + bean.getTempletType());
                // NEWS opens with startActivity, so it never reaches onActivityResult; VR and EDU
                // use request code 0, so a result of 1 from them reloads the list.
                if ("NEWS".equals(bean.getTempletType())) {
                    Intent mIntent = new Intent(getActivity(), HomeDetailActivity.class);
                    mIntent.putExtra("key_html_show_action_bar", false);
                    mIntent.putExtra("key_home_detail_url", HtmlUtils.getNewsUrl(bean.getShowData().getId()));
                    startActivity(mIntent);

                } else if ("VR".equals(bean.getTempletType())) {
                    if (!Utils.isFastDoubleClick()) {
                        // A VR row opens only when both its id and its VR id are non-empty;
                        // otherwise the tap does nothing.
                        if (!TextUtils.isEmpty(showDataBean.getId()) && !TextUtils.isEmpty(showDataBean.getVrId())) {
                            Intent mIntent = new Intent(getActivity(), HomeDetailActivity.class);
                            mIntent.putExtra("key_html_show_action_bar", false);
                            mIntent.putExtra("key_home_detail_url", HtmlUtils.getADetails(showDataBean.getId(), showDataBean.getVrId(), showDataBean.getVrTempletTitle()));
                            startActivityForResult(mIntent,0);
                        }
                    }

                } else if ("EDU".equals(bean.getTempletType())) {
                    if (!Utils.isFastDoubleClick()) {
                        Intent mIntent = new Intent(getActivity(), HomeDetailActivity.class);
                        mIntent.putExtra("key_html_show_action_bar", false);
                        // The Wi-Fi state at tap time is passed into the EDU page URL.
                        boolean isWifiConnect = NetworkUtil.isWifi(getContext());
                        mIntent.putExtra("key_home_detail_url", HtmlUtils.getEdu(showDataBean.getId(),isWifiConnect));
                        startActivityForResult(mIntent,0);
                    }
                }

            }
        });


        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                mPageNo = 1;
                getTopLineNewsContent();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // Advances to the next page before the request; loadComplete steps it back if the
                // load fails.
                mPageNo += 1;
                getTopLineNewsContent();
            }
        });


    }


    /**
     * Page number and size go into the shared element as strings, so a page is selected only by
     * mPageNo at call time.
     */
    private void getTopLineNewsContent() {
        // 设置网络请求的状态
        mLoadingStatus.loading();
        // 请求数据
        mTopLineContentElement.setParams(Integer.toString(mPageNo), Integer.toString(mPageSize), mNewsCode);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                mTopLineContentElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            // The response must be a JSON array of beans; a parse failure is
                            // caught below and handled as a failed load.
                            List<TopLineContentListBean> list = gson.fromJson(response, new TypeToken<List<TopLineContentListBean>>() {
                            }.getType());
                            // Gson returns null for an empty or "null" body, which is treated as
                            // an empty page.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            if (isRefresh) {
                                if (!mList.isEmpty()) {
                                    mList.clear();
                                }
                                // On refresh the parsed list replaces mList outright, so no item
                                // from an earlier page remains.
                                mList = list;
                            } else {
                                mList.addAll(list);
                            }

                            loadComplete(true, list.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadComplete(false, 0);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // During a first-page load while the status view is showing, the error goes to the
                // handler named without a toast; otherwise the other handler is used.
                if (isRefresh && mLoadingStatus.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(error, getActivity());
                } else {
                    VolleyErrorHelper.handleError(error, getActivity());
                }
                loadComplete(false, 0);
            }
        }));
    }

    /**
     * 加载完成处理
     */
    private void loadComplete(boolean isSuccess, int loadCount) {
        // Called first on every outcome so the pull indicator always stops, whether the load
        // worked or failed.
        pullToRefreshRecyclerView.onRefreshComplete();

        if (isSuccess) {
            // Empty is judged on the whole mList, so a load-more that returns nothing still shows
            // the existing rows.
            if (mList == null || mList.isEmpty()) {
                // 设置网络连接的状态
                mLoadingStatus.loadEmptytopLineNewsList();

                ViewUtil.visiable(mLoadingStatus);
                ViewUtil.gone(mUiContainer);
            } else {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadingStatus);
                // Example with mPageSize 10: a page of 7 rows disables pull-up and appends one
                // extra bean built with 1 as the last row, while a full page of 10 keeps both
                // directions.
                if (loadCount < mPageSize) {//不够一页不显示上啦加载更多
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new TopLineContentListBean(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mList);
            }
        } else {
            // The failure state is set on the status view whether it is visible or hidden.
            mLoadingStatus.loadDataFail();
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // Undoes the increment from onPullUpToRefresh. Example: a failed request for page
                // 3 returns mPageNo to 2, so the next pull-up asks for page 3 again.
                mPageNo -= 1;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes when a detail screen opened above (request code 0) returns result 1.
        if (requestCode == 0 && resultCode == 1) {
            onRefreshing();
        }
    }

    private void onRefreshing() {
        // Shows the pull-down indicator for a reload that was not started by pulling; loadComplete
        // hides it again.
        pullToRefreshRecyclerView.setRefreshing(true);
        isRefresh = true;
        mPageNo = 1;
        getTopLineNewsContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        // Drops requests still queued under the shared element, so their callbacks should not
        // reach the views that were just unbound.
        MyApplication.getInstance().cancelPendingRequests(mTopLineContentElement);
    }
}
