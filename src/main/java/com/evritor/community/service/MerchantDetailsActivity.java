/*
 * Shows a service merchant's detail screen. On creation it reads the "P_ID" and "C_ID" intent
 * extras and sends one Volley request, built from CompanyDetailElement, through the application
 * queue. Gson parses the string response into EpProductDetailBean, and its vendors part fills the
 * header views, a banner slider and two fragments. LoadStateView shows progress and failure, and a
 * tap on it retries the same request. Two tab rows switch which fragment container is visible. The
 * order button opens ServiceMerchantActivity with the parsed bean, and a result code of 1 from it
 * closes this screen too.
 */
package com.evritor.community.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.EpProductDetailBean;
import com.evritor.community.data.VendorsDetailBean;
import com.evritor.community.download.CompanyDetailElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.home.HtmlFragment;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.upload.UploadAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 服务商家详情
 */

public class MerchantDetailsActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "MerchantDetailsActivity";
    /**
     * Key for the whole VendorsDetailBean, put as a Serializable into the HtmlFragment arguments;
     * despite the name, no URL string is stored under it.
     */
    public static final String HTML_DETAIL_URL = "html_detail_url";
    /**
     * Used in both fragment bundles with different values: HtmlFragment gets the intent's mP_id,
     * while CommentFragment gets the vendor's own productId.
     */
    public static final String PRODUCT_ID = "product_id";
    public static final String COMPANY_ID = "company_id";

    @BindView(R.id.tv_ep_name)
    TextView mTvEpName;
    @BindView(R.id.iv_ep_logo)
    ImageView mIvEpLogo;
    @BindView(R.id.btn_ep_order)
    Button mBtnEpOrder;
    @BindView(R.id.tv_ep_address)
    TextView mTvEpAddress;
    @BindView(R.id.rb_user_rating)
    RatingBar mRbUserRating;

    @BindView(R.id.slider_head)
    SliderLayout mFrameLayoutSlider;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.fl_fragment_container1)
    FrameLayout mFrameLayout1;
    @BindView(R.id.fl_fragment_container2)
    FrameLayout mFrameLayout2;

    /**
     * Both fragments are created once in initView and only get arguments and are attached after a
     * response parses successfully.
     */
    private HtmlFragment mHtmlFragment;
    private CommentFragment mCommentFragment;
    private CompanyDetailElement mCompanyDetailElement;
    private Unbinder mUnbinder;
    @BindView(R.id.rl_comment)
    RelativeLayout mRlComment;
    @BindView(R.id.rl_introduce)
    RelativeLayout mRlIntroduce;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_service_comment)
    TextView mTvComment;
    @BindView(R.id.view_introduce_line)
    View mIntroduceLine;
    @BindView(R.id.view_comment_line)
    View mCommentLine;
    /**
     * Read once from the intent in initData, then reused for every retry and for the HtmlFragment
     * arguments.
     */
    private String mP_id;
    private String mC_id;
    /**
     * Holds the latest parse result; it is set to null when Gson throws, and the order button
     * forwards whatever it currently holds.
     */
    private EpProductDetailBean mEpProductBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_detail);
        // Binding must come before initView, because initView and initEvent use the annotated view
        // fields. Those fields stay null until this call.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText(getString(R.string.ep_details));
        mHtmlFragment = HtmlFragment.newInstance();
        mCommentFragment = CommentFragment.newInstance();

    }

    /**
     * 在这里方法里获取数据
     */
    private void initData() {
        mCompanyDetailElement = new CompanyDetailElement();
        mP_id = getIntent().getStringExtra("P_ID");
        mC_id = getIntent().getStringExtra("C_ID");
        // Starts the first load; the result arrives later in the listeners below, after initEvent
        // has already attached the click handlers.
        getCompanyDetail(mP_id, mC_id);
    }

    /**
     * Puts the loading view into its loading state, sets the parameters on the shared element and
     * enqueues the request. Volley delivers either onResponse or onErrorResponse on the main
     * thread, so the listeners may touch views directly.
     */
    public void getCompanyDetail(final String p_id, final String c_id) {
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        // The same element object is passed to cancelPendingRequests in onDestroy, so parameters
        // are set on it rather than on a new instance per request.
        mCompanyDetailElement.setParams(p_id, c_id);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                mCompanyDetailElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i(TAG, "商家详情1" + response);

                Gson gson = new Gson();
                Type type = new TypeToken<EpProductDetailBean>() {
                }.getType();
                // If the response body is empty, Gson returns null here, so the failure view is shown;
                // the error listener only covers network failures.
                try {
                    mEpProductBean = gson.fromJson(response, type);//gson解析
                } catch (JsonSyntaxException e) {
                    mEpProductBean = null;
                }
                // A body that parses but has no vendors object is also treated as a failure, since
                // every view below is filled from vendors.
                if (mEpProductBean == null || mEpProductBean.getVendors() == null) {
                    mLoadStateView.loadDataFail();
                    return;
                }
                initDataView(mEpProductBean.getVendors());//vendors里取到了数据
                // The loading view is hidden only after the views and fragments are filled, so a
                // failure inside initDataView leaves it showing.
                ViewUtil.gone(mLoadStateView);
                LogUtils.i(TAG, "商家详情2" + mEpProductBean.getVendors());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The view stays visible in its failed state, and that is what lets its click
                // handler below run a retry.
                mLoadStateView.loadDataFail();
            }
        }
        ));

    }

    /*
   * 拿数据解析并显示
   */
    private void initDataView(VendorsDetailBean vendorsDetailBean) {
        LogUtils.i(TAG, "" + vendorsDetailBean);
        String headImg = vendorsDetailBean.getHeadImg();
        String averageScore = vendorsDetailBean.getAverageScore();
        String mCompanyName = vendorsDetailBean.getCompanyName();
        String imgUrls = vendorsDetailBean.getImgUrls();//轮播图

        //轮播图处理,接口返回多张图片,需要拆开图片
        String[] productImage = UploadAdapter.splitImage(imgUrls);
        initBanner(productImage);
        GlideUtil.loadPic(this, headImg, mIvEpLogo, R.drawable.pic_headplaceholder);
        mTvEpName.setText(mCompanyName);
        // An empty or "0" score shows a full five stars instead of zero. For example, "3.5" shows
        // 3.5 stars, while "" or "0" shows 5.
        if (TextUtils.isEmpty(averageScore) || "0".equals(averageScore)) {
            mRbUserRating.setRating(5);
        } else {
            mRbUserRating.setRating(Float.parseFloat(averageScore));
        }
        mTvEpAddress.setText(vendorsDetailBean.getAddress());


        // The introduction fragment receives the whole vendor bean plus both intent ids.
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable(HTML_DETAIL_URL, vendorsDetailBean);
        bundle1.putString(PRODUCT_ID, mP_id);
        bundle1.putString(COMPANY_ID, mC_id);
        mHtmlFragment.setArguments(bundle1);
        addFragment(R.id.fl_fragment_container1, mHtmlFragment);


        // The comment fragment is keyed by the vendor's productId from the response, not by the
        // "P_ID" extra.
        String productId = vendorsDetailBean.getProductId();
        Bundle bundle2 = new Bundle();
        bundle2.putString(PRODUCT_ID, productId);
        mCommentFragment.setArguments(bundle2);
        addFragment(R.id.fl_fragment_container2, mCommentFragment);
    }

    /**
     * 加载网络图片
     */
    private void initBanner(String[] imgArr) {
        // Copies the array into an ArrayList, because SliderLayoutUtils takes a list; an empty
        // array gives an empty slider list.
        ArrayList<String> imgs = new ArrayList<>();
        for (String s : imgArr) {
            imgs.add(s);
        }
        SliderLayoutUtils.initFoodsliderLayout(mFrameLayoutSlider, imgs, this);
    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isLoading check stops repeated taps from enqueueing a second request while
                // one is still in flight.
                if (!mLoadStateView.isLoading()) {
                    ViewUtil.visiable(mLoadStateView);
                    mLoadStateView.loading();
                    LogUtils.i(TAG, "重新加载");
                    getCompanyDetail(mP_id, mC_id);
                }
            }
        });
        mBtnEpOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MerchantDetailsActivity.this, ServiceMerchantActivity.class);
                // Two extras are forwarded unchanged from this activity's own intent, and the
                // parsed bean goes under "key_payment_pay_money".
                intent.putExtra("key_code_bus_code", (getIntent().getStringExtra("key_code_bus_code")));
                intent.putExtra("key_payment_pay_money", mEpProductBean);
                intent.putExtra("key_moduel_code", getIntent().getStringExtra("key_moduel_code"));
                // Request code 2 is the one onActivityResult checks before closing this screen.
                startActivityForResult(intent, 2);
            }
        });
        //查看详情
        mRlIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the introduction container and hides the comments. The tab text colors and
                // underline swap exactly opposite to the comment tab handler below.
                ViewUtil.gone(mFrameLayout2);
                ViewUtil.visiable(mFrameLayout1);
                mTvIntroduce.setTextColor(0xe1e6b53e);
                mTvComment.setTextColor(0x88888888);
                ViewUtil.visiable(mIntroduceLine);
                ViewUtil.gone(mCommentLine);
            }
        });
        // Mirror of the introduction handler: it shows the comments container and gives the
        // comment tab the selected color and underline.
        mRlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtil.gone(mFrameLayout1);
                ViewUtil.visiable(mFrameLayout2);
                mTvComment.setTextColor(0xe1e6b53e);
                mTvIntroduce.setTextColor(0x88888888);
                ViewUtil.gone(mIntroduceLine);
                ViewUtil.visiable(mCommentLine);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "请求码" + requestCode + "返回码" + resultCode);
        // Only request code 2 with result code 1 closes this screen; any other result, including a
        // cancel, keeps it open.
        if (requestCode == 2 && resultCode == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every view field, and the following cancel stops a late response from
        // running listeners that would use those nulled fields.
        mUnbinder.unbind();
        MyApplication.getInstance().cancelPendingRequests(mCompanyDetailElement);
    }
}
