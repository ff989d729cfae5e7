/*
 * Shows a paged, pull-to-refresh list of reserve-desk cards and opens a detail or subscription
 * screen for a tapped card. Every load goes through getRedFlowerNewList, which requests page
 * mPageNo and passes the parsed result to loadComplete. The isRefresh flag, set by whichever
 * trigger started the load, decides whether the result replaces or extends mList and how a failure
 * is undone. Loads start on view creation, a click on the loading view, pull down, pull up, a
 * result of 1 from the detail screen, and an EventFinishActivity event.
 */
package com.evritor.community.supero.sharespace;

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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.RecycleViewAnimatorUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 工位共享fragment
 */

public class ReserveDeskFragment extends BaseFragment {
    private static final String TAG = "ReserveDeskFragment";
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;//加载状态
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;//ui容器

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RecyclerView mMRecyclerView;

    private String mProcess_status;
    /**
     * One-based page index; pull-up increments it before the request, and loadComplete decrements
     * it again if that request fails.
     */
    private int mPageNo = 1;
    /**
     * Also the threshold for the last page: a load returning fewer than this many cards disables
     * pull-up.
     */
    private int mPageSize = 10;
    private List<ReserveDeskBean.CardBean> mList = new ArrayList<>();
    private ReserveDeskAdapter mAdapter;//适配器
    private ElementReserveDesk mElementReserveDesk;
    private Unbinder mUnBinder;
    /**
     * True for a first-page load that replaces mList, false for a pull-up append. Each load
     * trigger sets it before calling getRedFlowerNewList, and the response, error and completion
     * handlers all read it.
     */
    private boolean isRefresh =true;
    public ReserveDeskFragment() {
    }
    public static ReserveDeskFragment newInstance() {
        ReserveDeskFragment fragment = new ReserveDeskFragment();
        // Supplies an empty Bundle so getArguments() is non-null in initData; with no
        // process_status key in it, getString returns null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe,container,false);
        mUnBinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so the onEvent handler below only
        // receives events while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView reads mProcess_status set by initData and creates mAdapter,
        // which initEvent needs for its click listener. The first page is requested only after all
        // three.
        initData();
        initView();
        initEvent();
        getRedFlowerNewList();
    }

    private void initData() {
        mProcess_status = getArguments().getString("process_status");
        mElementReserveDesk = new ElementReserveDesk();
    }

    private void initView() {
        setStatPageName("最新红花榜");//统计
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mMRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mMRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mMRecyclerView.setLayoutManager(layoutManager);
        mMRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(getActivity(), 1));
        mAdapter = new ReserveDeskAdapter(mList);
        // The adapter's show flag is on only when process_status is exactly "0"; a null status
        // turns it off.
        mAdapter.setIsShow("0".equals(mProcess_status));
        mMRecyclerView.setAdapter(mAdapter);

        mMRecyclerView.setItemAnimator(RecycleViewAnimatorUtils.getSlideInRightAnimator());
        mMRecyclerView.getItemAnimator().setAddDuration(500);
        mMRecyclerView.getItemAnimator().setRemoveDuration(500);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Ignores the click while a load is running, so tapping the status view cannot start a
        // second request in parallel.
        if (!mLoadingStatus.isLoading()) {
            isRefresh=true;
            mPageNo=1;
            getRedFlowerNewList();
        }
    }
    private void initEvent() {
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh=true;
                mPageNo=1;
                getRedFlowerNewList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up asks for the next page and appends; pull-down above restarts at page 1
                // and replaces.
                isRefresh=false;
                mPageNo++;
                getRedFlowerNewList();
            }
        });

        //item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The card comes from the clicked view's tag, not from position, and a view with
                // no tag does nothing. A card with a subId opens the subscription details;
                // otherwise the detail screen starts with request code 1, which onActivityResult
                // checks.
                ReserveDeskBean.CardBean cardBean = (ReserveDeskBean.CardBean) view.getTag();
                if (cardBean != null) {
                    if (!TextUtils.isEmpty(cardBean.getSubId())) {
                        Intent intent = new Intent(getContext(), SubscribeDetailsNewActivity.class);
                        intent.putExtra("key_id_subscribe_detail", cardBean.getSubId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(),ReserveDeskDetailActivity.class);
                        intent.putExtra("key_code_reserve_desk", cardBean);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });
    }

    /**
     * 获取工位列表数据
     */
    private void getRedFlowerNewList() {
        mLoadingStatus.loading();
        // Page number and size are sent as strings. The same element object is reused for every
        // request and is also what onDestroyView passes to cancelPendingRequests.
        mElementReserveDesk.setParams(Integer.toString(mPageNo),Integer.toString(mPageSize), mProcess_status);
        ListStringRequest listStringRequest = new ListStringRequest(mElementReserveDesk,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        try {
                            Gson gson = new Gson();
                            List<ReserveDeskBean.CardBean> list = gson.fromJson(json, new TypeToken<List<ReserveDeskBean.CardBean>>() {
                            }.getType());
                            // Gson yields null for an empty or "null" body; that is treated as a
                            // failed load rather than an empty one.
                            if (list == null) {
                                loadComplete(false, 0);
                                return;
                            }
                            if (isRefresh) {
                                if (!mList.isEmpty()) {
                                    mList.clear();
                                }
                                // On refresh the parsed list replaces mList outright; on append
                                // its cards are added to the current list. For example, after page
                                // 1 with 10 cards, page 2 with 4 leaves 14 before loadComplete
                                // runs.
                                mList = list;
                            } else{
                                mList.addAll(list);
                            }
                            // Any parse failure is printed and reported as a failed load.
                            loadComplete(true, list.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadComplete(false, 0);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // During a refresh with the status view showing, handleErrorWithoutToast is used
                // because that view then shows the failure through loadDataFail; otherwise
                // handleError is used.
                if (isRefresh && mLoadingStatus.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());

                } else {
                    VolleyErrorHelper.handleError(volleyError, getActivity());
                }

                loadComplete(false, 0);
            }
        });
        MyApplication.getInstance().addToRequestQueue(listStringRequest);
    }

    /**
     * 刷新完成
     *
     * @param status    status为true表示加载成功
     * @param loadCount 本次加载的条数
     */
    private void loadComplete(boolean status, int loadCount) {
        pullToRefreshRecyclerView.onRefreshComplete();
        if (status) {
            if (mList == null || mList.isEmpty()) {
                mLoadingStatus.loadEmptyDesk();
                ViewUtil.visiable(mLoadingStatus);
                ViewUtil.gone(mUiContainer);
            } else {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadingStatus);

                // A short page means no more data. With size 10, a load of 7 cards limits pulling
                // to the top and appends one extra CardBean built with 2 at the end. A full load
                // of 10 keeps pull-up enabled for page 2.
                if (loadCount < mPageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new ReserveDeskBean.CardBean(2));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setNewData(mList);
            }
        } else {
            mLoadingStatus.loadDataFail();
            // A failed refresh leaves only pull-down available. A failed append steps mPageNo back
            // so the next pull-up asks for the same page again; for example, a failed page 3
            // returns it to 2.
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
        // Refreshes only when the detail screen, started from the item click with request code 1,
        // finishes with result code 1.
        if (requestCode == 1 && resultCode == 1) {
            onRefreshing();
        }
    }
    private void onRefreshing() {
        mMRecyclerView.scrollToPosition(0);
        isRefresh=true;
        mPageNo=1;
        getRedFlowerNewList();
    }

    /**
     * Called by EventBus for posted EventFinishActivity events; a finish flag reloads the list
     * from page 1.
     */
    public void onEvent(EventFinishActivity event){
        if (event.isFinish()) {
            onRefreshing();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        // Cancellation is keyed by mElementReserveDesk, the element every request here is built
        // from.
        MyApplication.getInstance().cancelPendingRequests(mElementReserveDesk);
    }
}
