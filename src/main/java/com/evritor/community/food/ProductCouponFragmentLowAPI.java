/*
 * Shows a product's coupons in a title-less dialog and lets the user claim one. The coupons arrive
 * as a CouponProductModel in the arguments. initData flattens its two groups into
 * mCouponBaseModelList and tags each coupon with a status, and initView hands that list to the
 * adapter. Tapping a claimable coupon shows the spinner and sends a claim request; on success the
 * same GetCouponElement is repointed to the product query, and the list is refetched, cleared and
 * refilled. Pending requests for that element are cancelled when the dialog is closed or its view
 * is destroyed.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.ChasingDots;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ProductCouponFragmentLowAPI extends DialogFragment {
  public static final String TAG = ProductCouponFragmentLowAPI.class.getSimpleName();
  @BindView(R.id.spin_kit)
  SpinKitView spinKitView;
  private Unbinder mUnbinder;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerview;
  @BindView(R.id.btn_complete)
  Button mBtnComplete;
  private String productId;
  /**
   * Request descriptor shared by the claim and the refresh requests, and also the key used to
   * cancel them. Its coupon type is switched before each request, so the setter calls must come
   * before the request is built.
   */
  private GetCouponElement mProductCouponElement;
  private ProductCouponRecycleAdapter mAdapter;
  /**
   * Flat list shown by the adapter, with achievable coupons first; status 0 marks the claimable
   * ones and 1 the rest.
   */
  private List<CouponBaseModel> mCouponBaseModelList;
  private CouponProductModel mCouponProductModel;


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.style_select_spec_dialog_appcompat);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_product_coupon_low_api, container, false);
    mUnbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Order matters: initView builds the adapter from the data initData reads, and initEvent
    // registers a listener on that adapter.
    initData();
    initView();
    initEvent();
  }

  private void initData() {
    mProductCouponElement = new GetCouponElement("type_coupon_product");
    Bundle bundle = getArguments();
    if (bundle != null) {
      if (bundle.containsKey("key_coupon_product_model")) {
        mCouponProductModel = (CouponProductModel) bundle.getSerializable("key_coupon_product_model");
        mCouponBaseModelList = new ArrayList<>();
        // type1 coupons get status 0 and type2 coupons status 1. For example, two type1 and one
        // type2 coupon give a three-item list whose first two entries are claimable.
        List<CouponBaseModel> achievableModelList = mCouponProductModel.getType1();
        List<CouponBaseModel> unachievableModelList = mCouponProductModel.getType2();

        setCouponStatus(achievableModelList, 0);
        setCouponStatus(unachievableModelList, 1);

      }

      if (bundle.containsKey("key_product_id_to_coupon")) {
        productId = bundle.getString("key_product_id_to_coupon");
      }

    }
  }


  private void initView() {
    ChasingDots circle = new ChasingDots();
    circle.setColor(getResources().getColor(R.color.home_yellow));
    spinKitView.setIndeterminateDrawable(circle);

    // Without the coupon model no layout manager or adapter is set, so the list stays empty.
    if (mCouponProductModel != null) {

      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
      mRecyclerview.setLayoutManager(linearLayoutManager);
      mAdapter = new ProductCouponRecycleAdapter(getActivity());
      mRecyclerview.setAdapter(mAdapter);
      mAdapter.setList(mCouponBaseModelList);
    }
  }

  @OnClick({R.id.btn_complete})
  public void onClick() {
    // Dismissing does not stop requests already in flight, so the spinner is hidden and the shared
    // element's pending requests are cancelled; no callback then updates a closed dialog.
    this.dismiss();
    dissmissLoadingDialog();
    MyApplication.getInstance().cancelPendingRequests(mProductCouponElement);
  }

  private void initEvent() {
    mAdapter.setAchieveCouponListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //重复点击事件监听
        if (!Utils.isFastDoubleClick()) {
          // The clicked view's tag carries the coupon bound to that row. A missing tag, or a
          // status other than 0, leaves the tap without effect.
          CouponBaseModel couponBaseModel = (CouponBaseModel) v.getTag();
          if (couponBaseModel != null) {
            if (couponBaseModel.getAchievableStatus() == 0) {
              showLoadingDialog();
              achieveProductCoupon(couponBaseModel.getId());
            }
          }

        }

      }
    });
  }

  /**
   * 使用领取优惠券接口
   *
   * @param cardCode 优惠券id
   */
  private void achieveProductCoupon(String cardCode) {
    // The element still holds the product query type from creation or from the last refresh, so it
    // is switched to the claim type here; getProductCoupon switches it back.
    mProductCouponElement.setCouponType("type_coupon_code");
    mProductCouponElement.setCourtesyCardId(cardCode);
    ListStringRequest listStringRequest = new ListStringRequest(mProductCouponElement, new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        ToastUtil.shwoBottomToast(getActivity(), getString(R.string.achieve_coupon_success));
        // The spinner stays visible on success because the refresh below hides it when its own
        // response or error arrives.
        getProductCoupon();
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        VolleyErrorHelper.handleError(error, getActivity(), getString(R.string.error_network));
        dissmissLoadingDialog();
        ToastUtil.shwoBottomToast(getActivity(), getString(R.string.achieve_coupon_fail));
      }
    });

    MyApplication.getInstance().addToRequestQueue(listStringRequest);
  }

  /**
   * 获取商品优惠券列表
   */
  private void getProductCoupon() {
    mProductCouponElement.setCouponType("type_coupon_product");
    mProductCouponElement.setProductId(productId);
    GsonRequest<CouponProductModel> couponProductGsonRequest = new GsonRequest<>(mProductCouponElement, CouponProductModel.class, new Response.Listener<CouponProductModel>() {
      @Override
      public void onResponse(CouponProductModel couponProductModel) {
        dissmissLoadingDialog();
        if (couponProductModel != null) {
          List<CouponBaseModel> achievableModelList = couponProductModel.getType1();
          List<CouponBaseModel> unachievableModelList = couponProductModel.getType2();
          // The list is cleared and refilled in place, so the adapter receives the same list
          // instance. A null response keeps the previous entries.
          mCouponBaseModelList.clear();
          setCouponStatus(achievableModelList, 0);
          setCouponStatus(unachievableModelList, 1);
          mAdapter.setList(mCouponBaseModelList);
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        VolleyErrorHelper.handleError(error, getActivity(), getString(R.string.error_network));
        dissmissLoadingDialog();
      }
    });
    MyApplication.getInstance().addToRequestQueue(couponProductGsonRequest);
  }

  private void setCouponStatus(List<CouponBaseModel> list, int status) {
    // A null or empty group adds nothing. Otherwise every coupon in the group is stamped with the
    // status and appended, so the order of the calls sets the order of the list.
    if (list != null && !list.isEmpty()) {
      for (CouponBaseModel couponModel : list) {
        couponModel.setAchievableStatus(status);
      }
      mCouponBaseModelList.addAll(list);
    }
  }


  /**
   * 显示加载对话框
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
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
    // Cancels any outstanding claim or refresh on the element so their callbacks do not touch
    // unbound views.
    MyApplication.getInstance().cancelPendingRequests(mProductCouponElement);
  }
}
