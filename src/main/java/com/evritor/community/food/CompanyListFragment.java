/*
 * Shows one product classification's items, fetched page by page over the network, either as a
 * linear list of companies or as a one-column staggered list of products, as chosen by
 * isLinearManager. onViewCreated restores or derives that choice, attaches the matching layout
 * manager and adapter, and calls getCompanyList. Pull-down resets the active layout's page number
 * to 1 and pull-up increments it before making the same call. Each response is parsed with Gson
 * into the active list, and loadComplete then sets the pull mode and switches between the content
 * container and the load-state view. Arguments live in fields and are copied into saveBundle in
 * onDestroyView so that a re-created view can restore them.
 */
package com.evritor.community.food;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.GetProductSpecListAdapter;
import com.evritor.community.adapter.ProductCompanyListAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.BusProductClassifyBean;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.FoodCompanyModel;
import com.evritor.community.data.ProductStaggeredModel;
import com.evritor.community.download.GetProductSpecListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CompanyListFragment extends BaseFragment {
    private static final String TAG = CompanyListFragment.class.getSimpleName();//日志输出

    public static final String KEY_ARGES_DATA = "key_args_data_company_list";
    public static final String KEY_VIEW_TYPE = "key_view_type";
    public static final String KEY_PARENT_BUSINESS_ID = "key_parent_business_id";

    private boolean loadFirstPageSuccess = false;//是否第一页网络加载成功(解决网络切换重新加载)
    private static final String KEY_PRODUCT_CLASSIFY_BEAN = "key_product_classify_bean";
    private static final String KEY_BUSINESS_ID = "key_business_id";
    private static final String KEY_IS_LINEAR_MANAGER = "key_is_linear_manager";

    private Gson mGson;
    private boolean isLinearManager = true;//是否是线性布局(true为线性布局，false为交错瀑布流布局)
    private int linearPageNo = 1;//线性布局当前页码
    private int staggeredPageNo = 1;//瀑布流布局当前页码
    /**
     * Sent as the page size with every request, and compared in loadComplete with the size of each
     * returned page to decide whether pull-up stays enabled.
     */
    private int pageSize = 10;
    /**
     * Decides whether a response replaces the list or is appended to it, and, on failure, whether
     * loadComplete rolls the page number back.
     */
    private boolean isRefresh = true;//是否刷新请求

    private GetProductSpecListElement productSpecListElement;
    private List<FoodCompanyModel> linearModelList;//线性布局list
    private ProductCompanyListAdapter linearAdapter;//线性布局适配器

    private BusProductClassifyBean productClassifyBean;
    private String businessId;

    private List<ProductStaggeredModel> staggeredModelList;//交错瀑布流布局list
    private GetProductSpecListAdapter staggeredAdapter;//交错瀑布流布局adapter

    /**
     * One shared instance each is reused for every staggered item click: the clicked item's fields
     * overwrite the previous values before both objects are put into the intent.
     */
    private CompanyProductModel productModel;//商品实体
    private FoodCompanyModel companyModel;//商家实体

    /**
     * Filled in onDestroyView and read by getSaveStade when the view is re-created on this same
     * instance with no savedInstanceState.
     */
    private Bundle saveBundle;

    private RecyclerView recyclerView;//瀑布流与线性布局都用该recycleview


    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecycleview;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    private LinearLayoutManager linearLayoutManager;//根据key_product_classify_bean trueIsLItem
    private StaggeredGridLayoutManager staggeredGridLayoutManager;//key_product_classify_bean falseIsLItem

    /**
     * The values are put straight into fields rather than arguments, so onSaveInstanceState and
     * saveBundle are what carry them across re-creation. productClassifyBean must be non-null,
     * because isLinearManager() is called on it here.
     */
    public static CompanyListFragment instance(BusProductClassifyBean productClassifyBean, String businessId, String layoutType) {
        CompanyListFragment fragment = new CompanyListFragment();
        fragment.productClassifyBean = productClassifyBean;
        fragment.businessId = businessId;
        fragment.isLinearManager = productClassifyBean.isLinearManager();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists, the request element and the shared models are created once per fragment, so
        // they persist while the view is destroyed and re-created.
        productSpecListElement = new GetProductSpecListElement();
        mGson = new Gson();
        linearModelList = new ArrayList<>();
        staggeredModelList = new ArrayList<>();
        productModel = new CompanyProductModel(0);
        companyModel = new FoodCompanyModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_list, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so the subscription lasts exactly as long
        // as the view.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // initView must run before initEvent, because initEvent attaches listeners to the adapters
        // that initView creates. The page counters and flags below are reset every time a view is
        // created.
        initView();
        initEvent();
        linearPageNo = 1;
        staggeredPageNo = 1;
        isRefresh = true;
        loadFirstPageSuccess = false;
        return view;
    }

    private void initView() {
        pullToRefreshRecycleview.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView = pullToRefreshRecycleview.getRefreshableView();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // A single span makes the staggered layout a single vertical column. GAP_HANDLING_NONE
        // stops it from moving items to fill gaps.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        linearAdapter = new ProductCompanyListAdapter(this);
        staggeredAdapter = new GetProductSpecListAdapter(this);
    }

    @OnClick(R.id.layout_loading_status)
    public void onClick() {
        // Taps on the state view are ignored while a request is in progress, so a retry cannot
        // queue a second request.
        if (!mLoadStateView.isLoading()) {
            getCompanyList();
        }
    }

    private void initEvent() {
        linearAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    // The adapter stores the row's company model as the view tag; a click on a
                    // view without a tag opens nothing.
                    FoodCompanyModel model = (FoodCompanyModel) v.getTag();
                    if (model != null) {
                        Intent intent = new Intent(getActivity(), FoodShopDetailsActivity.class);
                        intent.putExtra("key_food_company_info", model);
                        intent.putExtra("key_food_type", productClassifyBean.getId());
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });
        // Opens the same shop screen as a row click, taking the company from the tag_pic_company
        // tag.
        linearAdapter.setFoodOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    CompanyProductModel mModel = (CompanyProductModel) v.getTag(R.id.tag_pic_detail);
                    FoodCompanyModel cModel = (FoodCompanyModel) v.getTag(R.id.tag_pic_company);
                    Intent intent = new Intent(getActivity(), FoodShopDetailsActivity.class);
                    intent.putExtra("key_food_company_info", cModel);
                    intent.putExtra("key_food_type", productClassifyBean.getId());
                    startActivityForResult(intent, 0);
                }
            }
        });
        staggeredAdapter.setDetailListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    ProductStaggeredModel model = (ProductStaggeredModel) v.getTag();
                    if (model != null) {
                        // Copies only the fields that the detail screen receives from the
                        // staggered item onto the shared product and company models.
                        productModel.setId(model.getId());
                        companyModel.setCompanyId(model.getCompanyId());
                        companyModel.setDeliveryList(model.getDeliveryList());
                        companyModel.setCompanyName(model.getEnterpriseName());
                        companyModel.setEnterImgPath(model.getEnterImgPath());
                        companyModel.setIsInvoice(model.getIsInvoice());
                        Intent intent = new Intent(getActivity(), FoodDetailsActivity.class);
                        intent.putExtra("key_food_detail", productModel);
                        intent.putExtra("key_food_company_info", companyModel);
                        startActivity(intent);
                    }
                }
            }
        });
        pullToRefreshRecycleview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                if (isLinearManager) {
                    linearPageNo = 1;
                } else {
                    staggeredPageNo = 1;
                }
                getCompanyList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up moves to the next page of the active layout. If that request fails,
                // loadComplete decrements it again: with page 2 loaded, a pull-up asks for 3, and
                // a failure sets the counter back to 2.
                isRefresh = false;
                if (isLinearManager) {
                    linearPageNo++;
                } else {
                    staggeredPageNo++;
                }
                getCompanyList();
            }
        });
    }

    /**
     * Acts only on a network-connect event, only while the state view is bound, and only while
     * loadFirstPageSuccess is false. It then re-attaches the layout and adapter and reloads page
     * 1.
     */
    public void onEvent(HomeRefreshEvent event) {
        LogUtils.i(TAG, "id:" + productClassifyBean.getId());
        if (event.isRefreshFoodListNetworConnectEvent() && mLoadStateView != null && !loadFirstPageSuccess) {
            isRefresh = true;
            if (isLinearManager) {
                linearPageNo = 1;
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(linearAdapter);
            } else {
                staggeredPageNo = 1;
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                recyclerView.setAdapter(staggeredAdapter);
            }
            getCompanyList();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only values that are present are written. Absent keys come back as null in getSaveStade,
        // and the layout flag defaults to true there.
        if (productClassifyBean != null) {
            outState.putSerializable(KEY_PRODUCT_CLASSIFY_BEAN, productClassifyBean);
        }
        if (!TextUtils.isEmpty(businessId)) {
            outState.putString(KEY_BUSINESS_ID, businessId);
        }
        outState.putBoolean(KEY_IS_LINEAR_MANAGER, isLinearManager);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getSaveStade must run first because it can change isLinearManager, which picks the
        // layout manager and adapter below.
        getSaveStade(savedInstanceState);
        isRefresh = true;
        if (isLinearManager) {
            linearPageNo = 1;
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(linearAdapter);
        } else {
            staggeredPageNo = 1;
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            recyclerView.setAdapter(staggeredAdapter);
        }
        // Without a classification no request can be built, so the empty state is shown instead.
        if (productClassifyBean != null) {
            getCompanyList();
        } else {
            mLoadStateView.loadEmptyFoodCompany();
        }
    }

    /**
     * Restores state in order of precedence: savedInstanceState first, then saveBundle from the
     * previous view, otherwise the classification's own layout flag. That last branch requires
     * productClassifyBean to be set by instance.
     */
    private void getSaveStade(Bundle bundle) {
        if (bundle != null) {
            productClassifyBean = (BusProductClassifyBean) bundle.getSerializable(KEY_PRODUCT_CLASSIFY_BEAN);
            businessId = bundle.getString(KEY_BUSINESS_ID);
            isLinearManager = bundle.getBoolean(KEY_IS_LINEAR_MANAGER, true);
            LogUtils.i(TAG, "缓存布局(savedInstanceState),isLinearManager:" + isLinearManager);
        } else if (saveBundle != null) {
            productClassifyBean = (BusProductClassifyBean) saveBundle.getSerializable(KEY_PRODUCT_CLASSIFY_BEAN);
            businessId = saveBundle.getString(KEY_BUSINESS_ID);
            isLinearManager = saveBundle.getBoolean(KEY_IS_LINEAR_MANAGER, true);
            LogUtils.i(TAG, "缓存布局(saveBundle),isLinearManager:" + isLinearManager);
        } else {
            isLinearManager = productClassifyBean.isLinearManager();
            LogUtils.i(TAG, "默认布局,isLinearManager:" + isLinearManager);
        }
    }

    /**
     * Does nothing when there is no classification. The request's page number comes from the
     * counter of whichever layout is active.
     */
    private void getCompanyList() {
        if (productClassifyBean != null) {
            // Putting the state view into loading also makes onClick ignore taps until
            // loadComplete runs.
            mLoadStateView.loading();
            productSpecListElement.setBusinessID(businessId);
            productSpecListElement.setClassify(productClassifyBean.getId());
            productSpecListElement.setIsLinearLayout(isLinearManager);
            productSpecListElement.setPageSize(pageSize);
            if (isLinearManager) {
                productSpecListElement.setPageNo(linearPageNo);
            } else {
                productSpecListElement.setPageNo(staggeredPageNo);
            }
            // The classification id passed here is the same one given to cancelPendingRequests in
            // onDestroyView.
            MyApplication.getInstance().addToRequestQueue(new ListStringRequest(productSpecListElement, productClassifyBean.getId(), new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        // isLinearManager is read when the response arrives, not when the request
                        // was sent, so the parse type and the target list follow the current
                        // layout.
                        if (isLinearManager) {
                            List<FoodCompanyModel> linearList = mGson.fromJson(s, new TypeToken<List<FoodCompanyModel>>() {
                            }.getType());
                            // A refresh clears the list only after parsing succeeds. A
                            // JsonSyntaxException leaves the old rows and ends the load as a
                            // failure.
                            if (isRefresh) {
                                if (!linearModelList.isEmpty()) {
                                    linearModelList.clear();
                                }
                            }
                            // A body of JSON null is taken as an empty page.
                            if (linearList == null) {
                                linearList = new ArrayList<>();
                            }
                            linearModelList.addAll(linearList);
                            loadComplete(true, linearList.size());
                        } else {
                            List<ProductStaggeredModel> staggeredList = mGson.fromJson(s, new TypeToken<List<ProductStaggeredModel>>() {
                            }.getType());
                            if (isRefresh) {
                                if (!staggeredModelList.isEmpty()) {
                                    staggeredModelList.clear();
                                }
                            }
                            if (staggeredList == null) {
                                staggeredList = new ArrayList<>();
                            }
                            staggeredModelList.addAll(staggeredList);
                            loadComplete(true, staggeredList.size());
                            loadFirstPageSuccess = true;
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        // Malformed JSON is treated like a network failure, so a failed pull-up
                        // still rolls its page number back.
                        loadComplete(false, 0);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A refresh that fails while the state view is visible goes through
                    // handleErrorWithoutToast, because that view already shows the failure; every
                    // other failure goes through handleError.
                    if (isRefresh && mLoadStateView.getVisibility() == View.VISIBLE) {
                        VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                    } else {
                        VolleyErrorHelper.handleError(volleyError, getActivity());
                    }
                    loadComplete(false, 0);
                }
            }));
        }
    }

    /**
     * 根据返回条目个数和pageSize作比较，确定是否隐藏脚部提示
     */

    private void loadComplete(boolean isSuccess, int currentSize) {
        // Ends the pull indicator on every outcome, including failure.
        pullToRefreshRecycleview.onRefreshComplete();
        if (isLinearManager) {
            if (isSuccess) {
                if (linearModelList != null && !linearModelList.isEmpty()) {
                    // A page shorter than pageSize is taken as the last one: pull-up is disabled
                    // and a footer model is appended. With pageSize 10, 7 rows give
                    // PULL_FROM_START plus a footer, while 10 rows keep BOTH. If the total is an
                    // exact multiple of 10, the next pull-up returns 0 rows and only then adds the
                    // footer.
                    if (currentSize < pageSize) {
                        pullToRefreshRecycleview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        linearModelList.add(new FoodCompanyModel(1));
                    } else {
                        pullToRefreshRecycleview.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    linearAdapter.setList(linearModelList);
                    ViewUtil.visiable(mUiContainer);
                    ViewUtil.gone(mLoadStateView);
                } else {
                    // A successful load that leaves the list empty hides the container and shows
                    // the empty state.
                    mLoadStateView.loadEmptyFoodCompany();
                    ViewUtil.visiable(mLoadStateView);
                    ViewUtil.gone(mUiContainer);
                }
            } else {
                // A failed refresh leaves only pull-down enabled. A failed pull-up undoes its
                // increment and keeps both directions so the same page can be retried.
                mLoadStateView.loadDataFail();
                if (isRefresh) {
                    pullToRefreshRecycleview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    linearPageNo--;
                    pullToRefreshRecycleview.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
        } else {
            if (isSuccess) {
                if (staggeredModelList != null && !staggeredModelList.isEmpty()) {
                    if (currentSize < pageSize) {
                        pullToRefreshRecycleview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        staggeredModelList.add(new ProductStaggeredModel(1));
                    } else {
                        pullToRefreshRecycleview.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    staggeredAdapter.setList(staggeredModelList);
                    ViewUtil.visiable(mUiContainer);
                    ViewUtil.gone(mLoadStateView);
                } else {
                    // The staggered layout uses a different empty state from the linear one.
                    mLoadStateView.loadEmptyFoodCompanyDetails();
                    ViewUtil.visiable(mLoadStateView);
                    ViewUtil.gone(mUiContainer);
                }
            } else {
                mLoadStateView.loadDataFail();
                if (isRefresh) {
                    pullToRefreshRecycleview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    staggeredPageNo--;
                    pullToRefreshRecycleview.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels requests that are still queued under this classification id, so their listeners
        // do not run after the view is gone.
        if (productClassifyBean != null && productClassifyBean.getId() != null) {
            MyApplication.getInstance().cancelPendingRequests(productClassifyBean.getId());
        }
        if (productClassifyBean != null) {
            // Keeps the arguments on this instance for getSaveStade, for when the view is rebuilt
            // without a savedInstanceState.
            saveBundle = new Bundle();
            saveBundle.putSerializable(KEY_PRODUCT_CLASSIFY_BEAN, productClassifyBean);
            saveBundle.putString(KEY_BUSINESS_ID, businessId);
            saveBundle.putBoolean(KEY_IS_LINEAR_MANAGER, isLinearManager);
        }
    }
}
