/*
 * Shows a product's coupons in a bottom sheet and lets the user claim one. The coupon data arrives
 * ready in the fragment arguments, so nothing is fetched at start: onViewCreated builds the list
 * from it. Only after a successful claim does getProductCoupon reload the coupons for productId
 * and refill the same list. A SpinKitView serves as the busy indicator during a claim and its
 * reload. The complete button cancels pending requests and posts a HomeRefreshEvent with a dismiss
 * type.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.adapter.ProductCouponRecycleAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CouponBaseModel;
import com.evritor.community.data.CouponProductModel;
import com.evritor.community.download.GetCouponElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.flipboard.bottomsheet.commons.BottomSheetFragment;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.ChasingDots;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 以底部弹层展示商品的优惠券,并可领取
 */

public class ProductCouponFragment extends BottomSheetFragment {

    @BindView(R.id.spin_kit)
    SpinKitView spinKitView;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    /**
     * Argument key for the serialized CouponProductModel. Without it, no list or adapter is set
     * up.
     */
    public static final String KEY_COUPON_PRODUCT_MODEL = "key_coupon_product_model";

    private CouponProductModel mCouponProductModel;
    private ProductCouponRecycleAdapter mAdapter;
    /**
     * The coupons shown, achievable ones first. It is created only when the model argument is
     * present, and is refilled in place on each reload.
     */
    private List<CouponBaseModel> mCouponBaseModelList;
    /**
     * Shared by the claim and reload requests, each of which sets its coupon type on it before
     * queueing; the complete button also passes it to cancelPendingRequests.
     */
    private GetCouponElement mProductCouponElement;
    private Unbinder mUnbinder;
    private String productId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_coupon, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initEvent must follow initView because it attaches the claim listener to the adapter
        // made there. initView creates that adapter only when the model argument was given, so
        // initEvent relies on that argument.
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        mProductCouponElement = new GetCouponElement("type_coupon_product");
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(KEY_COUPON_PRODUCT_MODEL)) {
                mCouponProductModel = (CouponProductModel) bundle.getSerializable(KEY_COUPON_PRODUCT_MODEL);
                mCouponBaseModelList = new ArrayList<>();
                // type1 is marked achievable (0) and type2 not (1), and they are appended in that
                // order.
                List<CouponBaseModel> achievableModelList = mCouponProductModel.getType1();
                List<CouponBaseModel> unachievableModelList = mCouponProductModel.getType2();
                setCouponStatus(achievableModelList, 0);
                setCouponStatus(unachievableModelList, 1);
            }
            // productId is optional; if absent it stays null and is passed to setProductId on
            // reload.
            if (bundle.containsKey("key_product_id_to_coupon")) {
                productId = bundle.getString("key_product_id_to_coupon");
            }
        }
    }

    private void initView() {
        ChasingDots chasingDots = new ChasingDots();
        chasingDots.setColor(getResources().getColor(R.color.home_yellow));
        spinKitView.setIndeterminateDrawable(chasingDots);
        if (mCouponProductModel != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerview.setLayoutManager(linearLayoutManager);
            mAdapter = new ProductCouponRecycleAdapter(getActivity());
            mAdapter.setList(mCouponBaseModelList);
            mRecyclerview.setAdapter(mAdapter);
        }
    }

    /**
     * Hides the spinner and cancels any pending request, then posts a HomeRefreshEvent with the
     * type "type_dismiss_fragment_in_detail" for its subscriber to act on.
     */
    @OnClick(R.id.btn_complete)
    public void onClick() {
        dissmissLoadingDialog();
        MyApplication.getInstance().cancelPendingRequests(mProductCouponElement);
        EventBus.getDefault().post(new HomeRefreshEvent("", "type_dismiss_fragment_in_detail"));
    }

    private void initEvent() {
        mAdapter.setAchieveCouponListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as in the activity: fast repeats are ignored, and only rows with
                // status 0 start a claim.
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

    /**
     * 领取商品的优惠券
     *
     * @param cardCode 卡券号
     */
    private void achieveProductCoupon(String cardCode) {
        // Switches the shared element to the claim type; getProductCoupon switches it back before
        // the reload.
        mProductCouponElement.setCouponType("type_coupon_code");
        mProductCouponElement.setCourtesyCardId(cardCode);
        ListStringRequest gsonRequest = new ListStringRequest(mProductCouponElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                // The response may arrive after the fragment has been detached, and getActivity
                // and getString need it attached, so a detached fragment drops the result. The
                // spinner stays visible until the reload below answers.
                if (!isAdded()) {
                    return;
                }
                ToastUtil.shwoBottomToast(getActivity(), getString(R.string.achieve_coupon_success));
                getProductCoupon();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (isAdded()) {
                    VolleyErrorHelper.handleError(volleyError, getActivity(), getString(R.string.error_network));
                    ToastUtil.shwoBottomToast(getActivity(), getString(R.string.achieve_coupon_fail));
                }
                // The spinner is hidden in every failure case, attached or not.
                dissmissLoadingDialog();
            }
        });
        MyApplication.getInstance().addToRequestQueue(gsonRequest);
    }

    /**
     * 拿到商品对应的优惠券
     */
    private void getProductCoupon() {
        // Resets the type changed by achieveProductCoupon and reuses productId from the arguments.
        mProductCouponElement.setCouponType("type_coupon_product");
        mProductCouponElement.setProductId(productId);
        GsonRequest<CouponProductModel> gsonRequest = new GsonRequest<>(mProductCouponElement, CouponProductModel.class, new Response.Listener<CouponProductModel>() {
            @Override
            public void onResponse(CouponProductModel couponProductModel) {
                dissmissLoadingDialog();
                if (couponProductModel != null) {
                    List<CouponBaseModel> achievableModelList = couponProductModel.getType1();
                    List<CouponBaseModel> unachievableModelList = couponProductModel.getType2();
                    // Clears and refills the same list object, then hands it to the adapter again
                    // so the rows show the statuses from this response.
                    mCouponBaseModelList.clear();
                    setCouponStatus(achievableModelList, 0);
                    setCouponStatus(unachievableModelList, 1);
                    mAdapter.setList(mCouponBaseModelList);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (isAdded()) {
                    VolleyErrorHelper.handleError(volleyError, getActivity(), getString(R.string.error_network));
                }
                dissmissLoadingDialog();
            }
        });
        MyApplication.getInstance().addToRequestQueue(gsonRequest);
    }

    /**
     * 给优惠券设置领取状态并加入列表
     *
     * @param modelList 产品优惠券的集合
     * @param status    0:可以直接领取的优惠券
     *                  1:不可领取的优惠券
     */
    private void setCouponStatus(List<CouponBaseModel> modelList, int status) {
        // Null or empty groups are skipped. The status is written into the models themselves,
        // which are appended to mCouponBaseModelList; that list is created in initData only when
        // the model argument is present.
        if (modelList != null && !modelList.isEmpty()) {
            for (CouponBaseModel baseModel :
                    modelList) {
                baseModel.setAchievableStatus(status);
            }
            mCouponBaseModelList.addAll(modelList);
        }
    }

    /**
     * Shows the SpinKitView set up in initView as the busy indicator; no dialog is created.
     */
    private void showLoadingDialog() {
        ViewUtil.visiable(spinKitView);
    }

    private void dissmissLoadingDialog() {
        ViewUtil.gone(spinKitView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null if onCreateView never bound the views. Unbinding after the view is
        // gone releases the bound view references.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
