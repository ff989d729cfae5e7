/*
 * Shows a paged, pull-to-refresh list of subscription records loaded over Volley. Tapping a row
 * opens a detail screen, and long-pressing a row deletes it after a confirmation. onViewCreated
 * reads the arguments, builds the list and delete request elements, sets up the RecyclerView and
 * its listeners, then loads page 1. Each load sends a request whose response handler either
 * replaces mList (refresh) or appends to it (pull-up); loadComplete then switches between the
 * status view and the list and chooses the pull mode. isRefresh and mPageNo are set by every
 * trigger before a load and read later when the asynchronous response arrives.
 */
package com.evritor.community.personal;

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
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.adapter.SubscribeRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetSubScribeList;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.DeleteSubscribeElement;
import com.evritor.community.download.SubscribeListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.RecycleViewAnimatorUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class SubscribeFragment extends BaseFragment {

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private SubscribeRecyclerViewAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Unbinder mUnbinder;
    /**
     * 1-based page number sent with each list request; reset to 1 on refresh, incremented on
     * pull-up, and decremented again by loadComplete when a pull-up load fails.
     */
    private int mPageNo = 1;
    /**
     * Also the end-of-data test: a returned page shorter than this is treated as the last one in
     * loadComplete.
     */
    private int mPageSize = 10;
    private SubscribeListElement mSubscribeListElement;
    private DeleteSubscribeElement mDeleteSubScribeElement;
    /**
     * Rows handed to the adapter; a refresh swaps in the parsed list object itself, while a
     * pull-up appends to it.
     */
    private List<RetSubScribeList.SubScribeInfo> mList = new ArrayList<>();
    private BaseConfirmDialog deleteConfirmDialog;
    /**
     * Row chosen by the last long-press; read when the dialog is confirmed and again when the
     * delete response arrives to remove it from the adapter.
     */
    private RetSubScribeList.SubScribeInfo deletesScribeInfo;
    /**
     * 订单状态筛选，所有的key为ALL
     */
    private String subscribeType = "ALL";
    /**
     * Optional business type from the arguments; stays null when absent and is passed both to the
     * list request and to the detail screens.
     */
    private String busType;

    /**
     * True when the pending load should replace the list rather than append; the response handlers
     * read it later, so it must be set before each getSubscrileList call.
     */
    private boolean isRefresh = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscribe, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initData creates the request elements, initView creates mAdapter for
        // initEvent to attach listeners to, and the first load needs both.
        initData();
        initView();
        initEvent();
        getSubscrileList();
    }

    /**
     * Each filter keeps its default ("ALL" or null) when its argument key is missing or there are
     * no arguments.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("key_type_subscribe")) {
            subscribeType = bundle.getString("key_type_subscribe");
        }

        if (bundle != null && bundle.containsKey("key_type_subscribe_type")) {
            busType = bundle.getString("key_type_subscribe_type");
        }

        mSubscribeListElement = new SubscribeListElement();
        mSubscribeListElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        // Paging values here are only initial, because getSubscrileList writes the current page
        // and size again before every request.
        mSubscribeListElement.setParams(Integer.toString(mPageNo), Integer.toString(mPageSize));

        mDeleteSubScribeElement = new DeleteSubscribeElement("3");
    }

    private void initView() {
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(getActivity(), 1));

        mAdapter = new SubscribeRecyclerViewAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Rows added or removed through the adapter animate by sliding from the right, with both
        // add and remove durations set to 500 ms.
        mRecyclerView.setItemAnimator(RecycleViewAnimatorUtils.getSlideInRightAnimator());
        mRecyclerView.getItemAnimator().setAddDuration(500L);
        mRecyclerView.getItemAnimator().setRemoveDuration(500L);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        if(!mLoadingStatus.isLoading()){
            isRefresh = true;
            mPageNo =1;
            getSubscrileList();
        }
    }

    private void initEvent() {

        // A single dialog is reused for every delete; confirming it deletes the row stored in
        // deletesScribeInfo by the last long-press.
        deleteConfirmDialog = new BaseConfirmDialog(getActivity());
        deleteConfirmDialog.setConfirmButton(getString(R.string.btn_cancel), getString(R.string.btn_confirm));
        deleteConfirmDialog.setConfirmInfo(getString(R.string.tv_delete_confirm));
        deleteConfirmDialog.setConfirmTitle("");
        deleteConfirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean isConfirm) {
                if (isConfirm) {
                    // 删除预约
                    deletSubScribe(deletesScribeInfo.getId());
                }
            }
        });
        // A tap opens one of two detail screens depending on whether isNewCreate is "1"; both
        // receive the record id, its source and busType. Request code 1 lets onActivityResult
        // refresh the list afterward, and isFastDoubleClick drops repeated taps.
        mAdapter.setItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    RetSubScribeList.SubScribeInfo subScribeInfo = (RetSubScribeList.SubScribeInfo) v.getTag();

                    if ("1".equals(subScribeInfo.getIsNewCreate())) {
                        Intent mIntent = new Intent(getActivity(), SubscribeDetailsNewActivity.class);
                        mIntent.putExtra("key_id_subscribe_detail", subScribeInfo.getId());
                        mIntent.putExtra("key_order_number_subscribe_detail", subScribeInfo.getSource());
                        mIntent.putExtra("key_type_subscribe_type", busType);
                        startActivityForResult(mIntent, 1);
                    } else {
                        Intent mIntent = new Intent(getActivity(), SubscribeDetailsYgxyActivity.class);
                        mIntent.putExtra("key_id_subscribe_detail", subScribeInfo.getId());
                        mIntent.putExtra("key_order_number_subscribe_detail", subScribeInfo.getSource());
                        mIntent.putExtra("key_type_subscribe_type", busType);
                        startActivityForResult(mIntent, 1);
                    }
                }
            }
        });

        mAdapter.setDeleteListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The row's record is read from the view tag; with a null tag no dialog appears,
                // but the long click is still consumed.
                deletesScribeInfo = (RetSubScribeList.SubScribeInfo) v.getTag();
                if(deletesScribeInfo != null){
                    deleteConfirmDialog.show();
                }
                return true;
            }
        });

        mAdapter.setOnDeleteCompletedListener(new SubscribeRecyclerViewAdapter.OnDeleteCompletedListener() {
            @Override
            public void onDeleteCompleted(boolean isEmpty) {
                // When a delete leaves the adapter empty, the empty state is shown and paging
                // resets so the next load starts from page 1.
                if(isEmpty){
                    ViewUtil.gone(mUiContainer);
                    ViewUtil.visiable(mLoadingStatus);
                    mLoadingStatus.loadEmptyOrder();
                    mPageNo =1;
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
                // Pull-up asks for the next page and appends it; if the load fails, loadComplete
                // undoes this increment.
                isRefresh = false;
                ++mPageNo;
                getSubscrileList();
            }
        });
    }

    private void getSubscrileList() {
        // Puts the status view into its loading state; that state also blocks reload() until
        // loadComplete runs.
        mLoadingStatus.loading();

        mSubscribeListElement.setParams(Integer.toString(mPageNo), Integer.toString(mPageSize));
        mSubscribeListElement.setSubscribeStatus(subscribeType);
        mSubscribeListElement.setBusType(busType);


        ListStringRequest request = new ListStringRequest(mSubscribeListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    RetSubScribeList scribeList = mSubscribeListElement.parseListResponse(response);
                    List<RetSubScribeList.SubScribeInfo> list = scribeList.getList();
                    // On refresh the old list is cleared and replaced by the parsed list; on
                    // pull-up the new page is appended to what is already shown.
                    if (isRefresh) {
                        // 下拉刷新
                        if (mList != null && !mList.isEmpty()) {
                            mList.clear();
                        }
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
                // On a refresh with the status view showing, the error goes through the no-toast
                // handler; otherwise the regular handler is used.
                if(isRefresh && mLoadingStatus.getVisibility() == View.VISIBLE){
                    VolleyErrorHelper.handleErrorWithoutToast(error,getActivity());
                }else{
                    VolleyErrorHelper.handleError(error,getActivity());
                }
                loadComplete(false, 0);
            }
        });

        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Stops the pull indicator, then shows the empty state, the list, or the failure state, and
     * decides whether pull-up stays enabled.
     */
    private void loadComplete(boolean isRequestSuccess, int loadSize) {
        pullToRefreshRecyclerView.onRefreshComplete();
        if (isRequestSuccess) {
            if (mList == null || mList.isEmpty()) {
                mLoadingStatus.loadEmptyOrder();
                ViewUtil.visiable(mLoadingStatus);
                ViewUtil.gone(mUiContainer);
            } else {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadingStatus);
                // A short page ends paging. With 23 records and a page size of 10, pages 1 and 2
                // return 10 rows each and keep mode BOTH; page 3 returns 3, so pull-up is disabled
                // and an extra SubScribeInfo(1) entry is added to the end of mList.
                if (loadSize < mPageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new RetSubScribeList.SubScribeInfo(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mList);
            }
        } else {
            // On failure the status view is set to its failure state; a failed pull-up rolls
            // mPageNo back so the next pull-up retries the same page.
            mLoadingStatus.loadDataFail();
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPageNo--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }

        }
    }

    /**
     * Sends a delete for subId behind a loading dialog; on success the stored row is removed from
     * the adapter directly, without reloading the list.
     */
    private void deletSubScribe(String subId){
        showLoadingDialog();

        mDeleteSubScribeElement.setSubscribeId(subId);
        ListStringRequest request = new ListStringRequest(mDeleteSubScribeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                mAdapter.delete(deletesScribeInfo);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();

                // An UnkonwStatusException with code "001" shows its description, or the generic
                // network message when the description is empty; every other error goes to
                // handleError with that same default message.
                if(error instanceof UnkonwStatusException){
                    UnkonwStatusException exception = (UnkonwStatusException) error;
                    if(exception.getCode().equals("001")){
                        if(TextUtils.isEmpty(exception.getDescribe())){
                            ToastUtil.shwoBottomToast(getActivity(),R.string.error_network);
                        }else{
                            ToastUtil.shwoBottomToast(getActivity(),exception.getDescribe());
                        }
                    }else {
                        VolleyErrorHelper.handleError(error, getActivity(),R.string.error_network);
                    }
                }else{
                    VolleyErrorHelper.handleError(error, getActivity(),R.string.error_network);
                }

            }
        });
        MyApplication.getInstance().addToRequestQueue(request);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Request code 1 matches both detail launches; a result code of 1 from the detail screen
       // reloads the list from page 1.
       if(requestCode == 1 && resultCode == 1){
           // 刷新列表
           onRefreshing();
       }
    }

    private void onRefreshing(){
        // Shows the pull indicator programmatically, so a reload started from code looks the same
        // as a manual pull-down.
        pullToRefreshRecyclerView.setRefreshing(true);

        isRefresh = true;
        mPageNo = 1;

        mSubscribeListElement.setParams(Integer.toString(mPageNo), Integer.toString(mPageSize));
        getSubscrileList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and cancels pending requests for both elements, so their
        // callbacks do not run against a destroyed view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        MyApplication.getInstance().cancelPendingRequests(mSubscribeListElement);
        MyApplication.getInstance().cancelPendingRequests(mDeleteSubScribeElement);
    }
}
