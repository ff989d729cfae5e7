/*
 * Shows one food shop's header (logo, rating, price, address, cuisine and delivery time) from a
 * FoodCompanyModel passed in the launching Intent, with a two-column paged grid of the shop's
 * products below it, fetched over Volley. onCreate must run initData before initView and
 * initEvent, because both read companyModel and initEvent attaches listeners to the adapter that
 * initView creates. getProductList sends the request for the current pageIndex, and its callbacks
 * parse the JSON and pass the outcome to loadComplete. loadComplete sets the pull modes, feeds the
 * adapter and swaps the loading view for the content. The pull listeners set isRefresh and
 * pageIndex before each request, and the response callbacks read them back.
 */
package com.evritor.community.food;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.FoodListRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.FoodCompanyModel;
import com.evritor.community.download.CompanyProductListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.glide.GlideCircleTransform;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FoodShopDetailsActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.iv_shop_logo)
    ImageView                            ivShopLogo;
    @BindView(R.id.rb_shop_rating)
    RatingBar                            rbShopRating;
    @BindView(R.id.tv_shop_name)
    TextView                             tvShopName;
    @BindView(R.id.tv_shop_price)
    TextView                             tvShopPrice;
    @BindView(R.id.tv_shop_addr)
    TextView                             tvShopAddr;
    @BindView(R.id.tv_shop_cuisine)
    TextView                             tvShopCuisine;
    @BindView(R.id.tv_shop_time)
    TextView                             tvShopTime;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView            pullToRefreshRecyclerView;
    @BindView(R.id.tv_title)
    TextView                             tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView                        mLoadStateView;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    private FoodListRecyclerViewAdapter  mAdapter;
    private RecyclerView                 mRecyclerView;
    private Gson                         mGson;
    /**
     * Backing list for the adapter. It starts as the company's own product list, is replaced on
     * refresh and is appended to on load-more.
     */
    private List<CompanyProductModel>    productModelList;
    private CompanyProductListElement    productListElement;
    private FoodCompanyModel             companyModel;
    private String classify;
    /**
     * True for the first load or a pull-down, which replace the list; false for a pull-up, which
     * appends. It is read when the response arrives, not when the request is sent.
     */
    private boolean isRefresh = true;

    /**
     * The 1-based page requested next. A pull-up increments it before the request, and a failed
     * pull-up decrements it back.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size, and also compared in loadComplete with the number of items returned
     * to decide whether more pages exist.
     */
    private int pageSize  = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_shop_details);
        // Must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initView();
        initEvent();
        //主动刷新加载状态
        getProductList();
    }

    private void initTitleBar() {
        Button btn_back          = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    private void initData() {
        if (getIntent().hasExtra("key_food_company_info")) {
            companyModel = (FoodCompanyModel) getIntent().getSerializableExtra("key_food_company_info");
        }
        // classify stays null when the extra is absent, and it is sent unchanged with every
        // request.
        classify= getIntent().getStringExtra("key_food_type");
        productListElement = new CompanyProductListElement();
        // The first response replaces this initial list, because isRefresh starts as true.
        productModelList = companyModel.getProduct();
        mGson = new Gson();
    }

    private void initView() {

        tvTitle.setText(companyModel.getCompanyName());

        tvShopName.setText(companyModel.getCompanyName());
        // The logo loads asynchronously and is cropped to a circle; the transformed result is
        // cached on disk, and a placeholder shows in the meantime.
        Glide.with(this)
                .load(companyModel.getEnterImgPath())
                .placeholder(R.drawable.pic_smallpicplaceholder)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .transform(new GlideCircleTransform(this))
                .into(ivShopLogo);

        // A score that is null or not a number shows as a rating of 0.
        rbShopRating.setRating(companyModel.getAverageScore() == null ? 0 : Utils.getFloatPrice(companyModel.getAverageScore()));
        tvShopPrice.setText(getString(R.string.money_unit_rmb) + companyModel.getAverageConsume() + "/人");
        tvShopAddr.setText(companyModel.getProjectName());
        tvShopCuisine.setText(companyModel.getCuisineName());
        tvShopTime.setText(companyModel.getAverageTime() + "分钟送餐");

        // The pull-to-refresh widget wraps the real RecyclerView, so the layout manager and
        // adapter go on the inner view.
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new FoodListRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Retries only when no request is in flight; getProductList sets the loading state first,
        // so repeated taps don't stack requests.
        if (!mLoadStateView.isLoading()) {
            getProductList();
        }
    }

    private void initEvent() {
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while Utils.isFastDoubleClick reports a fast repeat.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(FoodShopDetailsActivity.this, FoodDetailsActivity.class);
                    // Each item view carries its product in its tag, and a view whose tag is null
                    // starts nothing.
                    CompanyProductModel productDetailModel = (CompanyProductModel) v.getTag();
                    if (productDetailModel != null) {
                        intent.putExtra("key_food_detail", productDetailModel);
                        intent.putExtra("key_food_company_info", companyModel);
                        // Started for a result so that a payment completed further on can also
                        // close this screen (see onActivityResult).
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });

        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down restarts from page 1 in replace mode.
                isRefresh = true;
                pageIndex = 1;
                getProductList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                pageIndex++;
                getProductList();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent carrying result_pay_complete closes this screen, whatever the
        // request or result code.
        if (data != null && data.hasExtra("result_pay_complete")) {
            finish();
        }
    }

    private void getProductList() {
        mLoadStateView.loading();
        // The same request element is reused for every page, and each field is overwritten here.
        // onDestroy passes the same object to cancelPendingRequests.
        productListElement.setCompanyId(companyModel.getCompanyId());
        productListElement.setProjectId(CacheUtils.getProjectId());
        productListElement.setmToken(CacheUtils.getToken());
        productListElement.setPageNo(pageIndex);
        productListElement.setPageSize(pageSize);
        productListElement.setClassify(classify);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(productListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                List<CompanyProductModel> productModels;

                try {
                    // The TypeToken keeps the generic element type, so Gson builds
                    // CompanyProductModel objects rather than maps.
                    Type listType = new TypeToken<List<CompanyProductModel>>() {
                    }.getType();
                    productModels = mGson.fromJson(s, listType);
                    // Gson returns null for an empty body, and that case is treated as an empty
                    // page, not a failure.
                    if (productModels == null) {
                        productModels = new ArrayList<>();
                    }
                    // On refresh the old entries are cleared and the list is swapped for the new
                    // page; otherwise the page is appended to what is already shown.
                    if (isRefresh) {
                        if (!productModelList.isEmpty()) {
                            productModelList.clear();
                        }
                        productModelList = productModels;
                    } else {
                        productModelList.addAll(productModels);
                    }
                    // Malformed JSON is logged and reported as a failed load.
                    loadComplete(true, productModels.size());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The failure state is set first; VolleyErrorHelper then handles the error itself.
                loadComplete(false, 0);
                VolleyErrorHelper.handleError(volleyError, FoodShopDetailsActivity.this);
            }
        }));
    }

    private void loadComplete(boolean loadSuccess, final int loadCount) {
        // Stops the refresh indicator on both success and failure.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (loadSuccess) {
            if (productModelList != null && !productModelList.isEmpty()) {
                // A page shorter than pageSize is taken as the last one. For example, with
                // pageSize 8, a refresh that returns 5 items disables pull-up and appends a
                // CompanyProductModel(1) after the 5, while a full page of 8 keeps both pull
                // directions on.
                if (loadCount < pageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    productModelList.add(new CompanyProductModel(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(productModelList);
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadStateView);
            } else {
                // A successful load that leaves the list empty shows the empty state, not the
                // grid.
                mLoadStateView.loadEmptyFoodCompanyDetails();
            }
        } else {
            // A failed refresh leaves only pull-down enabled. A failed pull-up undoes its
            // increment, so with pageIndex 3 failing it drops back to 2, and the next pull-up asks
            // for 3 again.
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pageIndex--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            mLoadStateView.loadDataFail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still queued for this screen, so no callback touches the views after
        // destruction.
        MyApplication.getInstance().cancelPendingRequests(productListElement);
    }

}
