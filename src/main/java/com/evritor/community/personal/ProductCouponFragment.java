/*
 * Shows the signed-in user's product coupons in a pull-to-refresh list and lets the user open or
 * delete them. A coupon-list request returns three lists; each item is stamped with a use status,
 * and the items are collected in tempList and then merged into mCouponPersonalBaseModels, which is
 * handed to the adapter. isRefresh and pageIndex carry the paging state between the pull listeners
 * and the response handlers, and loadComplete() switches between the list and the
 * loading/empty/failed status view. Deletion passes through shared state: a long press stores the
 * model in deleteBaseModel, the confirm dialog sends the delete request, and a successful reply
 * removes that model from the adapter. onViewCreated() must set up data, then the views, then the
 * listeners, before the first request.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.MyProdcutCouponRecycleAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.ProductCouponPersonalBaseModel;
import com.evritor.community.data.ProductCouponPersonalModel;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.DeleteSubscribeElement;
import com.evritor.community.download.GetCouponElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.RecycleViewAnimatorUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ProductCouponFragment extends BaseFragment {
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;

    private Unbinder mUnbinder;
    private Gson mGson;
    private GetCouponElement mCouponElement;
    private RecyclerView mRecyclerview;
    private MyProdcutCouponRecycleAdapter mAdapter;
    /**
     * True when the next successful response should replace the list (first load and pull-down); a
     * pull-up sets it false so the response is appended.
     */
    private boolean isRefresh = true;
    private int pageSize = 20;
    /**
     * Starts at 1 and is reset to 1 by pull-down. A pull-up raises it, and a failed pull-up lowers
     * it again.
     */
    private int pageIndex = 1;
    /**
     * Accumulated coupons across loads; this is the list given to the adapter.
     */
    private List<ProductCouponPersonalBaseModel> mCouponPersonalBaseModels;
    /**
     * Scratch list rebuilt from each response before it is merged into mCouponPersonalBaseModels.
     */
    private List<ProductCouponPersonalBaseModel> tempList;
    private DeleteSubscribeElement mDeleteSubScribeelement;
    private BaseConfirmDialog deleteConfirmDialog;
    /**
     * Set by the most recent long press, then read both when the delete is confirmed and when the
     * delete succeeds.
     */
    private ProductCouponPersonalBaseModel deleteBaseModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; container only supplies layout params, and the fragment
        // manager adds the view.
        View root = inflater.inflate(R.layout.fragment_product_my_coupon, container, false);
        // Kept so onDestroyView() can release the @BindView fields.
        mUnbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initEvent() uses mAdapter from initView(), and getMyCouponList() uses
        // mCouponElement and tempList from initData().
        initData();
        initView();
        initEvent();
        getMyCouponList();
    }

    private void initData() {
        // The same element instances are passed to cancelPendingRequests() in onDestroyView().
        mCouponElement = new GetCouponElement("type_coupon_product_personal");
        mDeleteSubScribeelement = new DeleteSubscribeElement("1");
        mGson = new Gson();
        mCouponPersonalBaseModels = new ArrayList<>();
        tempList = new ArrayList<ProductCouponPersonalBaseModel>();

    }

    private void initView() {
        mRecyclerview = mPullToRefreshRecyclerView.getRefreshableView();
        mAdapter = new MyProdcutCouponRecycleAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setAdapter(mAdapter);

        mRecyclerview.setItemAnimator(RecycleViewAnimatorUtils.getSlideInRightAnimator());
        // Insertions and removals both animate over 500 ms, so a deleted coupon slides out rather
        // than vanishing.
        mRecyclerview.getItemAnimator().setAddDuration(500);
        mRecyclerview.getItemAnimator().setRemoveDuration(500);
    }

    @OnClick(R.id.layout_loading_status)
    public void onClick() {
        // A tap on the status view while a request is running is ignored, so only one list request
        // is started per retry.
        if (!mLayoutLoadingStatus.isLoading()) {
            getMyCouponList();
        }
    }

    private void initEvent() {
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getMyCouponList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // Advanced before the request. loadComplete() rolls it back if the request fails.
                pageIndex++;
                getMyCouponList();
            }
        });

        mAdapter.setCheckCouponListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter puts each coupon's model in the clicked view's tag; a rapid second
                // tap is dropped so only one detail screen opens.
                if (!Utils.isFastDoubleClick()) {
                    ProductCouponPersonalBaseModel personalBaseModel = (ProductCouponPersonalBaseModel) v.getTag();
                    Intent intent = new Intent(getActivity(), CouponDetailActivity.class);
                    intent.putExtra("key_coupon_model_to_detail", personalBaseModel);
                    startActivity(intent);
                }
            }
        });

        // Built once and reused for every delete. Its confirm callback acts on whatever
        // deleteBaseModel holds at that moment.
        deleteConfirmDialog = new BaseConfirmDialog(getActivity());
        deleteConfirmDialog.setConfirmButton(getString(R.string.btn_cancel), getString(R.string.btn_confirm));
        deleteConfirmDialog.setConfirmInfo(getString(R.string.tv_delete_confirm));
        deleteConfirmDialog.setConfirmTitle("");
        deleteConfirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean isConfirm) {

                if (isConfirm) {

                    deletCoupon(deleteBaseModel.getId());


                }
            }
        });


        mAdapter.setDeleteListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                deleteBaseModel = (ProductCouponPersonalBaseModel) v.getTag();

                if (deleteBaseModel != null) {
                    deleteConfirmDialog.show();
                }

                // Returning true consumes the long press, so the short-click handler on the same
                // item does not fire as well.
                return true;
            }
        });

        mAdapter.setOnDeleteCompleteListener(new MyProdcutCouponRecycleAdapter.OnDeleteCompleteListener() {
            @Override
            public void onDeleteCompleted(boolean isEmpty) {

                // When the adapter reports that the last coupon was removed, the list area is
                // hidden and the empty-coupon state is shown in its place.
                if (isEmpty) {
                    ViewUtil.gone(mUiContainer);
                    ViewUtil.visiable(mLayoutLoadingStatus);
                    mLayoutLoadingStatus.loadEmptyCoupon();
                }
            }
        });
    }

    private void getMyCouponList() {
        // Shows the loading state at once; loadComplete() replaces it on both the success and
        // error paths.
        mLayoutLoadingStatus.loading();

        MyApplication.getInstance().addToRequestQueue(new GsonRequest<ProductCouponPersonalModel>(mCouponElement, ProductCouponPersonalModel.class, new Response.Listener<ProductCouponPersonalModel>() {
            @Override
            public void onResponse(ProductCouponPersonalModel couponPersonalModel) {

                // A null body is handled like a failed request.
                if (couponPersonalModel == null) {
                    loadComplete(false, 0);
                    return;
                }
                List<ProductCouponPersonalBaseModel> usefulModelList = couponPersonalModel.getType1();
                List<ProductCouponPersonalBaseModel> usedModelList = couponPersonalModel.getType2();
                List<ProductCouponPersonalBaseModel> outDateModelList = couponPersonalModel.getType3();

                // Cleared first so the three lists below are the only content of tempList.
                tempList.clear();

                // use status: 2 usable, 3 used, 4 out of date
                setCouponStatus(usefulModelList, 2);
                // tempList ends up ordered usable, then used, then expired. For example, 2 usable,
                // 1 used and 0 expired coupons give three entries with statuses 2, 2, 3.
                setCouponStatus(usedModelList, 3);
                setCouponStatus(outDateModelList, 4);

                // A refresh discards earlier items; a load-more keeps them and appends this
                // response after them.
                if (isRefresh) {

                    mCouponPersonalBaseModels.clear();
                }
                mCouponPersonalBaseModels.addAll(tempList);

                loadComplete(true, tempList.size());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, getActivity());
                loadComplete(false, 0);
            }
        }));
    }

    private void loadComplete(boolean isSuccess, int loadCount) {

        // Always stops the pull-to-refresh indicator, whatever the outcome.
        mPullToRefreshRecyclerView.onRefreshComplete();
        if (isSuccess) {
            // Success with nothing accumulated shows the empty-coupon state instead of the list.
            if (mCouponPersonalBaseModels == null || mCouponPersonalBaseModels.isEmpty()) {
                mLayoutLoadingStatus.loadEmptyCoupon();
                ViewUtil.visiable(mLayoutLoadingStatus);
                ViewUtil.gone(mUiContainer);
            } else {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLayoutLoadingStatus);
                // After a successful load only pull-down is enabled.
                mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mCouponPersonalBaseModels.add(new ProductCouponPersonalBaseModel(1));

                mAdapter.setList(mCouponPersonalBaseModels);

            }
        } else {
            mLayoutLoadingStatus.loadDataFail();
            if (isRefresh) {
                mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // Undoes the pull-up increment so the next pull-up asks for the same page again;
                // BOTH re-enables pull-up for that retry.
                pageIndex--;
                mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }


        }
    }

    /**
     * Changes the models in place, then appends the whole list to tempList. A null or empty list
     * adds nothing.
     */
    private void setCouponStatus(List<ProductCouponPersonalBaseModel> modelList, int status) {
        if (modelList != null && !modelList.isEmpty()) {
            for (ProductCouponPersonalBaseModel baseModel : modelList) {
                baseModel.setUseStatus(status);
            }

            tempList.addAll(modelList);
        }
    }

    private void deletCoupon(String courtesyCardUseId) {
        showLoadingDialog();
        // The id is written into the shared element before queuing, so the request carries the
        // coupon chosen by the last long press.
        mDeleteSubScribeelement.setCourtesyCardUseId(courtesyCardUseId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mDeleteSubScribeelement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();

                // On success the adapter removes the model still held in deleteBaseModel, which
                // brings the removal animation and the empty-state callback above.
                mAdapter.delete(deleteBaseModel);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();

                // A server status of "001" shows the server's own description, or the
                // network-error text when that description is empty; any other error goes to
                // VolleyErrorHelper with the network-error message.
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException statusException = (UnkonwStatusException) volleyError;
                    if (statusException.getCode().equals("001")) {
                        if (TextUtils.isEmpty(statusException.getDescribe())) {
                            ToastUtil.shwoBottomToast(getActivity(), R.string.error_network);
                        } else {
                            ToastUtil.shwoBottomToast(getActivity(), statusException.getDescribe());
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

        // Pending list and delete requests are cancelled before unbinding, so no response handler
        // touches views after they are released.
        MyApplication.getInstance().cancelPendingRequests(mCouponElement);
        MyApplication.getInstance().cancelPendingRequests(mDeleteSubScribeelement);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
