/*
 * Shows the user's gift coupons in a pull-to-refresh list. One request returns three groups of
 * coupons, each group is tagged with a use status, and the groups are merged into one list for the
 * adapter. onViewCreated runs initData, initView and initEvent in that order before the first
 * fetch, because initEvent registers listeners on the adapter built in initView and the fetch uses
 * the request object built in initData. The pull listeners set isRefresh and pageIndex, and
 * loadComplete reads both to decide which pull modes to allow and whether to step pageIndex back.
 * A delete goes from long-click to confirm dialog to delete request to adapter removal, with
 * deleteBaseModel carrying the chosen coupon across those steps.
 */
package com.evritor.community.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.MyGiftCouponRecycleAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.GiftCouponPersonalBaseModel;
import com.evritor.community.data.GiftCouponPersonalModel;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.DeleteSubscribeElement;
import com.evritor.community.download.GetCouponElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.RecycleViewAnimatorUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心的我的礼券列表
 */
public class GiftCouponFragment extends BaseFragment{

    /**
     * Status view for the loading, empty and failure states; tapping it retries through onClick.
     */
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    /**
     * Holds the list; loadComplete and the empty-after-delete callback show it and the status view
     * opposite to each other.
     */
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    private Unbinder mUnbinder;

    private MyGiftCouponRecycleAdapter mAdapter;
    private RecyclerView mRecyclerview;
    /**
     * Shared list handed to the adapter; only a pull-down refresh or the first load clears it, so
     * a load-more appends to it.
     */
    private List<GiftCouponPersonalBaseModel> mCouponPersonalBaseModels; //用于装载我的优惠券列表的列表~
    /**
     * Reused for every fetch and also used as the key for cancelPendingRequests in onDestroyView.
     */
    private GetCouponElement mCouponElement;   //获取我的免费礼券的请求bean
    /**
     * Reused for every delete: its id is overwritten before each request, and it is the cancel key
     * in onDestroyView.
     */
    private DeleteSubscribeElement mDeleteSubScribeelement;
    private Gson mGson;
    /**
     * Set by the long-click listener, then read both by the dialog's confirm callback and by the
     * delete success handler.
     */
    private GiftCouponPersonalBaseModel deleteBaseModel;
    private BaseConfirmDialog deleteConfirmDialog;
    /**
     * Read in the response to decide whether the shared list is cleared, and on failure whether
     * pageIndex is stepped back.
     */
    private boolean isRefresh = true; //判断是否是刷新列表
    private int pageSize = 20;  //页面一次加载的三量,这里是一次20个
    /**
     * Goes up on pull-up and back down in loadComplete when that load fails, for example 1 to 2
     * and back to 1.
     */
    private int pageIndex = 1;  //页面的页数
    /**
     * Scratch list rebuilt on each response from the three status groups before it is appended to
     * the shared list.
     */
    private List<GiftCouponPersonalBaseModel> tempList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment host adds the returned
        // view itself; ButterKnife then fills the bound fields and the Unbinder is kept for
        // onDestroyView.
        View inflate = inflater.inflate(R.layout.fragment_gift_my_coupon, container, false);
        mUnbinder = ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();
        initView();
        initEvent();
        getMyCouponList();
    }

    private void initData() {
        mCouponElement = new GetCouponElement("type_coupon_gift_personal"); //获取我的免费礼券的请求bean
        mDeleteSubScribeelement = new DeleteSubscribeElement("4");
        mGson = new Gson();
        mCouponPersonalBaseModels = new ArrayList<>();
        tempList = new ArrayList<>();
    }

    private void initView() {
        // The pull-to-refresh wrapper owns the RecyclerView, so all list setup is done on the
        // inner view it returns.
        mRecyclerview = mPullToRefreshRecyclerView.getRefreshableView();
        mAdapter = new MyGiftCouponRecycleAdapter(GiftCouponFragment.this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(manager);



        mRecyclerview.setAdapter(mAdapter);
        // Add and remove animations each last 500 ms, and this also covers the removal that
        // follows a delete.
        mRecyclerview.setItemAnimator(RecycleViewAnimatorUtils.getSlideInRightAnimator());
        mRecyclerview.getItemAnimator().setAddDuration(500);
        mRecyclerview.getItemAnimator().setRemoveDuration(500);
    }

    @OnClick(R.id.layout_loading_status)
    public void onClick() {
        // Starts another fetch only when the status view does not report that it is loading.
        if (!mLayoutLoadingStatus.isLoading()) {
            getMyCouponList();
        }
    }


    private void initEvent() {

        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //下拉刷新
                isRefresh = true;
                // Resetting to page 1 with isRefresh set makes the response replace the shared
                // list instead of extending it.
                pageIndex = 1;
                getMyCouponList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                //上拉加载更多
                isRefresh = false;
                // The next page; loadComplete undoes this increment if the load fails.
                pageIndex += 1;
                getMyCouponList();
            }
        });

        // The confirm dialog is built once here and reused for every delete.
        deleteConfirmDialog = new BaseConfirmDialog(getActivity());
        deleteConfirmDialog.setConfirmButton(getString(R.string.btn_cancel), getString(R.string.btn_confirm));
        deleteConfirmDialog.setConfirmInfo(getString(R.string.tv_delete_confirm));
        deleteConfirmDialog.setConfirmTitle("");

        deleteConfirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean isConfirm) {
                // Only a confirm starts the delete; on cancel, deleteBaseModel stays set until the
                // next long-click overwrites it.
                if (isConfirm) {
                    deletCoupon(deleteBaseModel.getId());
                }
            }
        });

        mAdapter.setDeleteListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The model comes from the view's tag; when there is none, returning false leaves
                // the long-click unconsumed and no dialog opens.
                deleteBaseModel = (GiftCouponPersonalBaseModel) v.getTag();
                if (deleteBaseModel != null) {
                    deleteConfirmDialog.show();
                    return true;
                }else {
                    return false;
                }
            }
        });

        mAdapter.setOnDeleteCompleteListener(new MyGiftCouponRecycleAdapter.OnDeleteCompleteListener() {
            @Override
            public void onDeleteCompleted(boolean isEmpty) {
                // When the adapter reports an empty list after a removal, the same empty screen as
                // an empty first load replaces the list.
                if (isEmpty){
                    mLayoutLoadingStatus.loadEmptyGift();
                    ViewUtil.visiable(mLayoutLoadingStatus);
                    ViewUtil.gone(mUiContainer);
                }
            }
        });

    }


    private void getMyCouponList() {
        // The status view switches to loading before the request is queued; loadComplete later
        // decides what replaces it.
        mLayoutLoadingStatus.loading();
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(mCouponElement, GiftCouponPersonalModel.class, new Response.Listener<GiftCouponPersonalModel>() {
            @Override
            public void onResponse(GiftCouponPersonalModel couponPersonalModel) {
                // A null body goes through the failure branch of loadComplete, including the
                // pageIndex step-back after a load-more.
                if (couponPersonalModel == null){
                    loadComplete(false,0);
                    return;
                }

                List<GiftCouponPersonalBaseModel> usefulModelList = couponPersonalModel.getType1();
                List<GiftCouponPersonalBaseModel> usedModelList = couponPersonalModel.getType2();
                List<GiftCouponPersonalBaseModel> outDateModelList = couponPersonalModel.getType3();

                // Groups are added in the order usable, used, expired, so the merged list keeps
                // that order; for example 2 usable, 0 used and 1 expired give a tempList of 3.
                tempList.clear();  //先清空
                setCouponStatus(usefulModelList,2);  //2:可用
                setCouponStatus(usedModelList,3);    //3:已使用
                setCouponStatus(outDateModelList,4);  //4:已过期

                // A load-more keeps the earlier coupons and appends the new ones after them.
                if (isRefresh){
                    mCouponPersonalBaseModels.clear();
                }

                mCouponPersonalBaseModels.addAll(tempList);
                // Success is reported even when all three groups are null or empty; loadComplete
                // shows the empty screen only if the shared list has nothing in it.
                loadComplete(true,tempList.size());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error goes to the shared helper first, then the failure branch of
                // loadComplete sets the status view and the pull mode.
                VolleyErrorHelper.handleError(volleyError, getActivity());
                loadComplete(false, 0);
            }
        }));
    }

    private void loadComplete(boolean sucessful, int loadCount) {
        // Ends the pull animation whether the load succeeded or failed.
        mPullToRefreshRecyclerView.onRefreshComplete();
        if (sucessful) {
            // Judged on the whole shared list rather than on this load, so an empty load-more
            // still shows the earlier coupons.
            if (mCouponPersonalBaseModels != null && !mCouponPersonalBaseModels.isEmpty()) {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLayoutLoadingStatus);
                    // After a successful load only pull-down is allowed, and the footer bean is
                    // appended to the shared list itself before the list goes to the adapter.
                    mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    //用一个空bean标记是底部,最后一条
                    mCouponPersonalBaseModels.add(new GiftCouponPersonalBaseModel(1));
                mAdapter.setList(mCouponPersonalBaseModels);
            }else{
                mLayoutLoadingStatus.loadEmptyGift();
                ViewUtil.visiable(mLayoutLoadingStatus);
                ViewUtil.gone(mUiContainer);
            }
        } else {
            // A failed refresh allows pull-down only; a failed load-more steps pageIndex back (for
            // example 3 to 2) and allows both directions again.
            mLayoutLoadingStatus.loadDataFail();
            if (isRefresh) {
                mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pageIndex--;
                mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }


    /**
     * 设置礼券的状态
     * @param modelList
     * @param status
     */
    private void setCouponStatus(List<GiftCouponPersonalBaseModel> modelList,int status){
        // Null or empty groups add nothing; each coupon's status is set in place on the response
        // objects before they are copied into tempList.
        if(modelList != null && !modelList.isEmpty()){
            for (GiftCouponPersonalBaseModel baseModel : modelList){
                baseModel.setUseStatus(status);
            }
            tempList.addAll(modelList);
        }
    }

    /**
     * 删除我获取的优惠券
     *
     * @param id
     */
    private void deletCoupon(String id) {
        // The loading dialog is shown before the request and dismissed first in both callbacks.
        showLoadingDialog();
        // The shared delete request object receives the id of the coupon picked by the last
        // long-click.
        mDeleteSubScribeelement.setId(id);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mDeleteSubScribeelement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                // Removes whatever deleteBaseModel holds when the response arrives; the adapter's
                // delete-complete callback may then show the empty screen.
                mAdapter.delete(deleteBaseModel);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // Only the two codes checked here get a toast with the server's description, or
                // with the network-error text when that description is empty; every other error
                // goes to VolleyErrorHelper with the network-error text.
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException unkonwStatusException = (UnkonwStatusException) volleyError;
                    if (unkonwStatusException.getCode().equals("001") || unkonwStatusException.getCode().equals("002")) {
                        if (TextUtils.isEmpty(unkonwStatusException.getDescribe())) {
                            ToastUtil.shwoBottomToast(getActivity(), R.string.error_network);
                        } else {
                            ToastUtil.shwoBottomToast(getActivity(), unkonwStatusException.getDescribe());
                        }
                    } else {
                        VolleyErrorHelper.handleError(volleyError, getActivity(), R.string.error_network);
                    }
                } else {
                    VolleyErrorHelper.handleError(volleyError, getActivity(), R.string.error_network);
                }
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending fetch and delete requests are cancelled by their request objects, so their
        // callbacks do not run against views that are unbound below.
        MyApplication.getInstance().cancelPendingRequests(mCouponElement);
        MyApplication.getInstance().cancelPendingRequests(mDeleteSubScribeelement);

        if (mUnbinder != null){
            mUnbinder.unbind();
        }
    }
}
