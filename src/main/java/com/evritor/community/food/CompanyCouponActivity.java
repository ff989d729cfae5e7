/*
 * Shows a paged list of order coupons for a company purchase and returns the coupon the user
 * picks, or one added by code, to the caller as the "result_selected_coupon" extra with RESULT_OK.
 * onCreate reads the intent extras, sets up the adapter and listeners, then loads page 1. Each
 * response page is appended to mModelList, and loadComplete then shows the empty state, adds a
 * footer row, or turns on pull-up paging. The list load and the add-by-code request share one
 * mCouponElement, and each request sets its coupon type and parameters before it is sent.
 */
package com.evritor.community.food;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.CompanyOrderCouponRecycleAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.PayRequestCompanyModel;
import com.evritor.community.data.ProductCouponPersonalBaseModel;
import com.evritor.community.download.GetCouponElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：订单优惠券列表
 */
public class CompanyCouponActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView mListviewPullToRefresh;
    @BindView(R.id.layout_ui_container)
    PercentRelativeLayout mLayoutUiContainer;

    private CompanyOrderCouponRecycleAdapter mAdapter;

    private RecyclerView mRecyclerView;

    private GetCouponElement mCouponElement;

    private Gson mGson;

    /**
     * Starts with a single ProductCouponPersonalBaseModel(2) row, so a size of 1 means no coupon
     * has arrived yet. Received pages are appended after that row, and a type-1 footer row may
     * follow them.
     */
    private List<ProductCouponPersonalBaseModel> mModelList;

    /**
     * Serialized to JSON into every request. Read from the "key_coupon_company_model" extra and
     * may be null if the caller did not pass it.
     */
    private PayRequestCompanyModel companyModel;

    private boolean useIntegral = false;

    /**
     * Stays true until the first pull-up load and is never set back. On a failed load,
     * loadComplete uses it to choose between disabling paging and rolling pageIndex back.
     */
    private boolean isRefresh = true;

    /**
     * A page that returns fewer than this many items is treated as the last page.
     */
    private int pageSize = 20;
    /**
     * One-based. It is raised before each pull-up load and lowered again if that load fails.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_coupon);

        // 设置状态栏主题色
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)     //状态栏颜色，不写默认透明色
                .fitsSystemWindows(true) //有导航栏的情况下，activity全屏显示，也就是activity最下面被导航栏覆盖，不写默认非全屏
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true) //导航栏图标是深色，不写默认为亮色
                .autoDarkModeEnable(true) //自动状态栏字体和导航栏图标变色，必须指定状态栏颜色和导航栏颜色才可以自动变色哦
                .init();
        // Binding has to happen before initView, because the @BindView fields are null until then.
        ButterKnife.bind(this);

        // The order of these calls matters. initData creates mModelList and mCouponElement, which
        // initView and the first load use, and initView creates mAdapter, which initEvent attaches
        // listeners to.
        initData();
        initView();
        initEvent();
        getCompanyCouponList();
    }

    private void initData() {
        companyModel = (PayRequestCompanyModel) getIntent().getSerializableExtra("key_coupon_company_model");
        if (companyModel != null) {
            // Blanks the courtesy code on the model before it is serialized into the requests.
            companyModel.setCourtesyCode("");
        }
        useIntegral = getIntent().getBooleanExtra("key_coupon_use_integral", false);
        mCouponElement = new GetCouponElement("type_coupon_order");
        mGson = new Gson();
        mModelList = new ArrayList<ProductCouponPersonalBaseModel>();
        mModelList.add(new ProductCouponPersonalBaseModel(2));
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.tv_order_coupon));
        mRecyclerView = mListviewPullToRefresh.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CompanyOrderCouponRecycleAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setList(mModelList);
        // Paging stays off until loadComplete receives a full page.
        mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    private void initEvent() {
        mAdapter.setAddCouponListener(new CompanyOrderCouponRecycleAdapter.IAddCompanyCoupon() {
            @Override
            public void addCoupon(String couponCode) {
                addCompnayCoupon(couponCode);
            }
        });
        mAdapter.setSelectCouponListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's model is carried in the view tag. A click on a view without a tag does
                // nothing.
                final ProductCouponPersonalBaseModel baseModel = (ProductCouponPersonalBaseModel) v.getTag();
                if (baseModel != null) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("result_selected_coupon", baseModel);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        });
        mListviewPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Marks the load as a paging load, so a failure restores pageIndex instead of only
                // disabling paging.
                isRefresh = false;
                pageIndex++;
                getCompanyCouponList();
            }
        });
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // Tapping the overlay retries the current page, but only when no load is already
                // running.
                if (!mLayoutLoadingStatus.isLoading()) {
                    getCompanyCouponList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拉取商家代金卷数据
     */
    private void getCompanyCouponList() {
        // Shows the loading overlay; loadComplete replaces or hides it whatever the outcome.
        mLayoutLoadingStatus.loading();

        mCouponElement.setUseIntegral(useIntegral);
        mCouponElement.setProductId(CacheUtils.getProjectId());
        mCouponElement.setCompanyProduct(mGson.toJson(companyModel));
        // Sets the list type again on each load, because addCompnayCoupon changes the coupon type
        // on the same shared element.
        mCouponElement.setCouponType("type_coupon_order");
        // Page index and size are sent as strings.
        mCouponElement.setParams("" + pageIndex, "" + pageSize);

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCouponElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The response is expected to be a JSON array of coupon models.
                    List<ProductCouponPersonalBaseModel> tempList = mGson.fromJson(response, new TypeToken<List<ProductCouponPersonalBaseModel>>() {
                    }.getType());
                    // A JSON null body makes tempList null and is treated as an empty page.
                    // A JsonSyntaxException ends the load as a failure.
                    if (tempList != null) {
                        mModelList.addAll(tempList);
                    }
                    loadComplete(true, tempList == null ? 0 : tempList.size());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Reports the error through VolleyErrorHelper, then ends the load as a failure.
                VolleyErrorHelper.handleError(volleyError, CompanyCouponActivity.this);
                loadComplete(false, 0);
            }
        }));
    }

    private void loadComplete(boolean success, int loadCount) {
        // Stops the pull indicator in every outcome.
        mListviewPullToRefresh.onRefreshComplete();
        if (success) {
            // Only the seeded row is present, so the empty-coupon state is shown and no footer is
            // added.
            if (mModelList.size() == 1) {
                mLayoutLoadingStatus.loadEmptyCoupon();
            } else {
                //当数据加载成功时，隐藏遮罩层
                ViewUtil.gone(mLayoutLoadingStatus);
                // For example, a full page of 20 items turns on PULL_FROM_END so the next page can
                // be pulled. A page of 7 disables paging and appends a footer row.
                if (loadCount < pageSize) {
                    mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
                    if (mModelList.size() != 1) {
                        //添加一个标脚(脚)
                        mModelList.add(new ProductCouponPersonalBaseModel(1));
                    }
                } else {
                    mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
                // Passes the same list instance back to the adapter so the appended rows are
                // displayed.
                mAdapter.setList(mModelList);
            }
        } else {
            //当数据加载失败时，显示网络连接错误图片
            mLayoutLoadingStatus.loadDataFail();
            // A failed first load just disables paging. A failed page load lowers pageIndex, so if
            // page 3 fails it goes back to 2 and the next pull-up asks for page 3 again.
            if (isRefresh) {
                mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);

            } else {
                pageIndex--;
                mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        }
    }


    /**
     * 激活代金卷/兑换码
     */
    private void addCompnayCoupon(String couponCode) {
        // The dialog is dismissed in both callbacks before any parsing starts.
        showLoadingDialog();

        mCouponElement.setUseIntegral(useIntegral);
        mCouponElement.setProductId(CacheUtils.getProjectId());
        mCouponElement.setCompanyProduct(mGson.toJson(companyModel));
        // Switches the shared element to the add-coupon request type and attaches the entered
        // code.
        mCouponElement.setCouponType("type_coupon_oeder_add");
        mCouponElement.setCourtesyCode(couponCode);

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCouponElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                try {
                    // The response is expected to be a single coupon model, which is returned to
                    // the caller in the same way as a tapped row. A null result or malformed JSON
                    // leaves the screen open and shows no message.
                    final ProductCouponPersonalBaseModel couponPersonalBaseModel = mGson.fromJson(response, ProductCouponPersonalBaseModel.class);
                    if (couponPersonalBaseModel != null) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("result_selected_coupon", couponPersonalBaseModel);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // Passes a coupon-code error string resource along with the error.
                VolleyErrorHelper.handleError(volleyError, CompanyCouponActivity.this, R.string.error_coupon_code);
            }
        }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the shared request element to cancelPendingRequests so outstanding requests are
        // cancelled when the screen goes away.
        MyApplication.getInstance().cancelPendingRequests(mCouponElement);
    }
}
