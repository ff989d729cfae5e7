/*
 * Shows the details of one personal coupon. The coupon arrives either as a serialized model in the
 * launching Intent or as a coupon id that is fetched from the server through Volley; both paths
 * end in fillViewWithData, which fills the bound views. The loading-status view also works as a
 * retry button once loading has failed. onCreate's order matters: views are bound, then extras are
 * read, then initView fills the screen only if a model came with the Intent, and only then is a
 * network request started.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CouponBaseModel;
import com.evritor.community.data.ProductCouponPersonalBaseModel;
import com.evritor.community.download.GetCouponElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

/**
 * 优惠券详情
 */
public class CouponDetailActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.layout_ui_container)
    LinearLayout mLayoutUiContainer;
    @BindView(R.id.iv_company_logo)
    ImageView mIvCompanyLogo;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_deductible_amount_coupon)
    TextView mTvDeductibleAmountCoupon;
    @BindView(R.id.tv_card_code_titel)
    TextView mTvDeductibleCodeTitel;
    @BindView(R.id.tv_money_unit)
    TextView mTvMoneyUnit;
    @BindView(R.id.tv_discount_unit)
    TextView mTvDiscountUnit;
    @BindView(R.id.tv_type_discount)
    TextView mTvTypeDiscount;
    @BindView(R.id.tv_card_code)
    TextView mTvCardCode;
    @BindView(R.id.tv_coupon_name)
    TextView mTvCouponName;
    @BindView(R.id.tv_use_limit)
    TextView mTvUseLimit;
    @BindView(R.id.tv_effective_time)
    TextView mTvEffectiveTime;
    @BindView(R.id.tv_product_limit)
    TextView mTvProductLimit;
    @BindView(R.id.tv_coupon_name_titel)
    TextView mTvCompanyNameTitel;
    @BindView(R.id.tv_use_limit_titel)
    TextView mTvDiscountUnitTitel;
    @BindView(R.id.tv_effective_time_titel)
    TextView mTvEffectiveTimeTitel;
    @BindView(R.id.tv_product_limit_titel)
    TextView mTvProductLimitTitel;
    /**
     * Coupon currently shown, taken from the Intent or from a successful response; null means
     * nothing has been loaded yet.
     */
    private ProductCouponPersonalBaseModel mCouponPersonalBaseModel;
    /**
     * push传过来的优惠券id
     */
    private String id = "";
    private Intent getIntent;
    /**
     * Created only when an id is present, so a null value here also tells onClick that there is
     * nothing to retry.
     */
    private GetCouponElement mCouponElement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);

        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)     //状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)           // 解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor(),不然状态栏为透明色，还有一些重载方法
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();

        // Must run before initView and fillViewWithData, which both dereference the bound view
        // fields.
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        // A model passed in the Intent takes priority: if both extras are present, no request is
        // made and the id is ignored.
        if (null == mCouponPersonalBaseModel) {
            // An empty id covers both a missing extra and an empty string passed in it.
            if (TextUtils.isEmpty(id)) {
                //无数据，直接显示页面加载失败错误页
                mLayoutLoadingStatus.loadDataFail();
            } else {
                // Built once, so every retry from the failure page reuses this element and only
                // its id is set again.
                mCouponElement = new GetCouponElement("type_coupon_get_detail");
                getCouponDetail();
            }
        }
    }

    private void initData() {
        getIntent = getIntent();
        if (getIntent.hasExtra("key_coupon_model_to_detail")) {
            // The model is read as a Serializable, so the sender must put a
            // ProductCouponPersonalBaseModel under this key.
            mCouponPersonalBaseModel = (ProductCouponPersonalBaseModel) getIntent.getSerializableExtra("key_coupon_model_to_detail");
        }
        if (getIntent.hasExtra("key_coupon_detail_push_id")) {
            id = getIntent.getStringExtra("key_coupon_detail_push_id");
        }
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.title_coupon_detail));
        if (null != mCouponPersonalBaseModel) {
            fillViewWithData(mCouponPersonalBaseModel);
        }
    }

    private void initEvent() {

    }

    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top://返回
                finish();
                break;
            case R.id.layout_loading_status://重新加载
                // isLoading stops a tap from queueing a second request while one is in flight; a
                // null element means there was no id to fetch, so taps do nothing.
                if (!mLayoutLoadingStatus.isLoading() && mCouponElement != null) {
                    getCouponDetail();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取优惠券详情
     */
    private void getCouponDetail() {
        // Switches to the loading state before queueing, so the isLoading guard in onClick holds
        // for the whole request.
        mLayoutLoadingStatus.loading();
        mCouponElement.setId(id);
        Request mRequest = new GsonRequest<>(mCouponElement, ProductCouponPersonalBaseModel.class,
                new Response.Listener<ProductCouponPersonalBaseModel>() {
                    @Override
                    public void onResponse(ProductCouponPersonalBaseModel couponPersonalBaseModel) {
                        // A null body is treated as a failure, so the failure page stays up and
                        // can be tapped to retry.
                        if (null == couponPersonalBaseModel) {
                            mLayoutLoadingStatus.loadDataFail();
                        } else {
                            mCouponPersonalBaseModel = couponPersonalBaseModel;
                            fillViewWithData(mCouponPersonalBaseModel);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure page is shown first, and the helper then reports the error in the
                // context of this activity.
                mLayoutLoadingStatus.loadDataFail();
                VolleyErrorHelper.handleError(error, CouponDetailActivity.this);
            }
        });
        // Requests go through the application-wide queue instead of a queue owned by this
        // activity.
        MyApplication.getInstance().addToRequestQueue(mRequest);
    }

    /**
     * 填充数据
     */
    private void fillViewWithData(ProductCouponPersonalBaseModel mCouponPersonalBaseModel) {
        // Hides the loading view and shows the content container, whether the model came from the
        // Intent or from the network.
        ViewUtil.gone(mLayoutLoadingStatus);
        ViewUtil.visiable(mLayoutUiContainer);
        // Forces software rendering for the whole content container.
        mLayoutUiContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // If the card bean is null, only the card code below is filled and the other views keep
        // their layout defaults.
        CouponBaseModel couponBaseModel = mCouponPersonalBaseModel.getCourtesyCardBean();
        if (null != couponBaseModel) {
            GlideUtil.loadPic(this, couponBaseModel.getImgUrl(), mIvCompanyLogo, R.drawable.pic_smallpicplaceholder);
            mTvCompanyName.setText(couponBaseModel.getTitle());
            mTvCompanyName.getPaint().setFakeBoldText(true);
            mTvDeductibleAmountCoupon.setText(couponBaseModel.getDeductibleAmount());
            mTvDeductibleAmountCoupon.getPaint().setFakeBoldText(true);
            mTvCouponName.setText(couponBaseModel.getTitle());
            mTvDeductibleCodeTitel.getPaint().setFakeBoldText(true);
            mTvCompanyNameTitel.getPaint().setFakeBoldText(true);
            mTvDiscountUnitTitel.getPaint().setFakeBoldText(true);
            mTvEffectiveTimeTitel.getPaint().setFakeBoldText(true);
            mTvProductLimitTitel.getPaint().setFakeBoldText(true);

            mTvCouponName.setText(couponBaseModel.getTitle());
            mTvUseLimit.setText(couponBaseModel.getPurchaseAmountString());
            mTvEffectiveTime.setText(String.format(getString(R.string.tv_effective_date_coupon_detail), couponBaseModel.getEffectiveTime(), couponBaseModel.getIneffectiveTime()));
            mTvProductLimit.setText(couponBaseModel.getDescribeContent());
            //是否折扣券
            if (couponBaseModel.isDiscountCoupon()) {
                ViewUtil.gone(mTvMoneyUnit);
                ViewUtil.visiable(mTvDiscountUnit);
                ViewUtil.visiable(mTvTypeDiscount);
            } else {
                ViewUtil.visiable(mTvMoneyUnit);
                ViewUtil.gone(mTvDiscountUnit);
                ViewUtil.gone(mTvTypeDiscount);
            }
        }
        // Read from the outer model, outside the null check, so the card code is shown even when
        // the card bean is missing.
        mTvCardCode.setText(mCouponPersonalBaseModel.getCourtesyCardCode());
        mTvCardCode.getPaint().setFakeBoldText(true);

    }
}
