/*
 * Shows the coupons of one product in a pull-to-refresh list and lets the user claim a coupon from
 * it. onCreate binds the views, reads the product id from the intent, builds the list and its
 * listeners, then requests page 1. Pulling down reloads page 1 and pulling up asks for the next
 * page; both go through getProductCoupon, whose response is merged into mCouponBaseModelList and
 * passed to loadComplete. Claiming a coupon reuses the same GetCouponElement with a different
 * coupon type, and a successful claim restarts the list from page 1. isRefresh and pageIndex must
 * be set before each fetch, because the response handler reads them to decide whether to replace
 * or append.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ProductCouponRecycleAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CouponBaseModel;
import com.evritor.community.data.CouponProductModel;
import com.evritor.community.download.GetCouponElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ProductCouponActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView mListviewPullToRefresh;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mLayoutUiContainer;

    private RecyclerView mRecyclerView;
    /**
     * One request element shared by the fetch and the claim requests. Each request writes its
     * coupon type and ids onto it before being queued, and onDestroy passes it to
     * cancelPendingRequests.
     */
    private GetCouponElement mProductCouponElement;
    private String productId;
    private ProductCouponRecycleAdapter mAdapter;
    //是否是刷新
    private boolean isRefresh = true;
    /**
     * Sent as the page size with every fetch, and also used as the threshold in loadComplete: a
     * page shorter than this is taken as the last one.
     */
    private int pageSize = 20;
    //当前页码
    private int pageIndex = 1;
    /**
     * All coupons shown so far, across every loaded page; handed to the adapter after each
     * successful load.
     */
    private List<CouponBaseModel> mCouponBaseModelList;
    /**
     * Holds only the coupons of the latest response, achievable ones first, so that its size can
     * be checked against pageSize before they are merged into mCouponBaseModelList.
     */
    private List<CouponBaseModel> tempList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_coupon);
        ButterKnife.bind(this);
        // Order matters: initEvent attaches the claim listener to the adapter that initView
        // creates, so initView must run first.
        initData();
        initView();
        initEvent();
        getProductCoupon();
    }


    private void initData() {
        // getStringExtra returns null when the extra is absent, and that null is then passed to
        // setProductId on every fetch.
        productId = getIntent().getStringExtra("key_product_id_to_coupon");
        mProductCouponElement = new GetCouponElement("type_coupon_product");
        mCouponBaseModelList = new ArrayList<>();
        tempList = new ArrayList<>();
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.title_product_coupon));
        mRecyclerView = mListviewPullToRefresh.getRefreshableView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ProductCouponRecycleAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {
        mListviewPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getProductCoupon();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Moves to the next page before fetching. If this load fails, loadComplete steps
                // pageIndex back so the next pull-up asks for the same page again.
                isRefresh = false;
                ++pageIndex;
                getProductCoupon();
            }
        });
        mAdapter.setAchieveCouponListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a click that Utils.isFastDoubleClick flags. Otherwise it reads the
                // coupon from the row's tag and claims it only when its status is 0, the
                // achievable group set by setCouponStatus.
                if (!Utils.isFastDoubleClick()) {
                    CouponBaseModel baseModel = (CouponBaseModel) v.getTag();
                    if (baseModel != null && baseModel.getAchievableStatus() == 0) {
                        showLoadingDialog();
                        achieveProductCoupon(baseModel.getId());
                    }
                }
            }
        });
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status, R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // Retries the fetch from the load-state view, but not while a load is already
                // running, so a tap cannot queue a second request.
                if (!mLayoutLoadingStatus.isLoading()) {
                    getProductCoupon();
                }
                break;
            case R.id.btn_complete:
                finish();
                break;
        }
    }

    /**
     * 拿到商品对应的优惠券
     */
    private void getProductCoupon() {
        mLayoutLoadingStatus.loading();
        // The coupon type is reset here because achieveProductCoupon switches the shared element
        // to the claim type.
        mProductCouponElement.setCouponType("type_coupon_product");
        mProductCouponElement.setProductId(productId);
        // Page number and size are sent as strings. For example, the second pull-up after the
        // first page sends "3" and "20".
        mProductCouponElement.setParams("" + pageIndex, "" + pageSize);
        GsonRequest<CouponProductModel> gsonRequest = new GsonRequest<>(mProductCouponElement, CouponProductModel.class, new Response.Listener<CouponProductModel>() {
            @Override
            public void onResponse(CouponProductModel couponProductModel) {
                if (couponProductModel == null) {
                    loadComplete(false, 0);
                } else {
                    // setCouponStatus marks type1 with 0 and type2 with 1 and appends both, in
                    // that order, to tempList. tempList is cleared first so it holds only this
                    // response.
                    List<CouponBaseModel> achievableModelList = couponProductModel.getType1();
                    List<CouponBaseModel> unachievableModelList = couponProductModel.getType2();
                    tempList.clear();
                    setCouponStatus(achievableModelList, 0);
                    setCouponStatus(unachievableModelList, 1);
                    // A refresh replaces the whole list, while a load-more appends this page after
                    // the earlier ones.
                    if (isRefresh) {
                        mCouponBaseModelList.clear();
                    }
                    mCouponBaseModelList.addAll(tempList);
                    // The page count passed here drives the last-page test in loadComplete.
                    loadComplete(true, tempList.size());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, ProductCouponActivity.this);
                // Completes the pull-to-refresh header and marks the load as failed, as a null
                // response does.
                loadComplete(false, 0);
            }
        });
        MyApplication.getInstance().addToRequestQueue(gsonRequest);
    }

    /**
     * 领取商品的优惠券
     *
     * @param cardCode 卡券号
     */
    private void achieveProductCoupon(String cardCode) {
        // Switches the shared element to the claim type and sets the coupon id on it; the next
        // getProductCoupon switches it back.
        mProductCouponElement.setCouponType("type_coupon_code");
        mProductCouponElement.setCourtesyCardId(cardCode);
        ListStringRequest gsonRequest = new ListStringRequest(mProductCouponElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                dissmissLoadingDialog();
                // After a successful claim the list is reloaded from page 1 so the new coupon
                // states show. setRefreshing(true) shows the header while the fetch runs, and
                // loadComplete closes it.
                isRefresh = true;
                pageIndex = 1;
                mListviewPullToRefresh.setRefreshing(true);
                ToastUtil.shwoBottomToast(ProductCouponActivity.this, getString(R.string.achieve_coupon_success));
                getProductCoupon();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, ProductCouponActivity.this);
                dissmissLoadingDialog();
                // On failure the list is left as it was: only the dialog is closed and a toast is
                // shown.
                ToastUtil.shwoBottomToast(ProductCouponActivity.this, getString(R.string.achieve_coupon_fail));
            }
        });
        MyApplication.getInstance().addToRequestQueue(gsonRequest);
    }

    /**
     * 对list加载状态的校正
     */
    private void loadComplete(boolean isAchieveSuccessful, int loadCount) {
        // The refresh animation is always ended first. On success with an empty list, the
        // load-state view shows its empty notice in place of the list container.
        mListviewPullToRefresh.onRefreshComplete();
        if (isAchieveSuccessful) {
            if (mCouponBaseModelList == null || mCouponBaseModelList.isEmpty()) {
                mLayoutLoadingStatus.loadEmptyNotice();
                ViewUtil.visiable(mLayoutLoadingStatus);
                ViewUtil.gone(mLayoutUiContainer);
            } else {
                ViewUtil.visiable(mLayoutUiContainer);
                ViewUtil.gone(mLayoutLoadingStatus);
                // A page shorter than pageSize counts as the last one: pulling up is turned off
                // and a CouponBaseModel built with 1 is appended after the coupons. For example,
                // with pageSize 20, a page of 7 gives PULL_FROM_START, while a full page of 20
                // keeps BOTH so another page can be requested.
                if (loadCount < pageSize) {
                    mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mCouponBaseModelList.add(new CouponBaseModel(1));
                } else {
                    mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(mCouponBaseModelList);
            }
        } else {
            // A failed refresh leaves only pull-down enabled. A failed load-more undoes the
            // increment from onPullUpToRefresh: if page 3 fails, pageIndex goes back to 2, so the
            // next pull-up asks for 3 again.
            mLayoutLoadingStatus.loadDataFail();
            if (isRefresh) {
                mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                --pageIndex;
                mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }

    }

    /**
     * 给优惠券设置领取状态并加入临时列表
     *
     * @param modelList 产品优惠券的集合
     * @param status    0:可以直接领取的优惠券
     *                  1:不可领取的优惠券
     */
    private void setCouponStatus(List<CouponBaseModel> modelList, int status) {
        // Null or empty groups are skipped. The status is written into the model objects
        // themselves, and the same objects are then appended to tempList.
        if (modelList != null && !modelList.isEmpty()) {
            for (CouponBaseModel baseModel :
                    modelList) {
                baseModel.setAchievableStatus(status);
            }
            tempList.addAll(modelList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the application to cancel pending requests tied to the shared element, so their
        // callbacks do not run against the closed screen.
        MyApplication.getInstance().cancelPendingRequests(mProductCouponElement);
    }
}
