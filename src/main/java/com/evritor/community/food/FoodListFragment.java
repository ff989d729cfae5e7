/*
 * Shows one category of food shops in a pull-to-refresh list, loaded page by page from the server
 * with Volley and parsed with Gson. newInstance fixes the category code in the arguments, onCreate
 * reads it back, and onCreateView binds the views, registers for HomeRefreshEvent and starts the
 * first request. Every load goes through getCompanyList, which reads the shared isRefresh and
 * pageIndex fields. Pull gestures, home refresh events and a project change in onResume set those
 * two fields first. Each response lands in companyModelList, and loadComplete then decides whether
 * the list or the load-state view is shown and whether pull-up paging stays on.
 */
package com.evritor.community.food;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.FoodShopListRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.FoodCompanyModel;
import com.evritor.community.download.FoodCompanyListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.most.flat.DividerItemDecoration;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a deprecated class, Do not use this!
 */
@Deprecated
public class FoodListFragment extends BaseFragment {

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView ptrList;
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;

    /**
     * Inner RecyclerView of ptrList, obtained in initView.
     */
    private RecyclerView mRecyclerView;
    private FoodShopListRecyclerViewAdapter mAdapter;

    /**
     * True makes the next response replace companyModelList, false makes it append; each trigger
     * sets this together with pageIndex before requesting.
     */
    private boolean isRefresh = true;
    /**
     * One-based page number sent to the server; pull-up raises it and a failed pull-up lowers it
     * again.
     */
    private int pageIndex = 1;
    /**
     * Page length; loadComplete treats a response shorter than this as the last page.
     */
    private int pageSize = 10;
    private FoodCompanyListElement companyListElement;
    private List<FoodCompanyModel> companyModelList;
    // 标签
    private String classify;
    private Gson mGson;

    /**
     * Maps a tab position to a category code: 0 gives FC01, 1 gives FC02 and 2 gives FC03; any
     * other value, such as -1 or 5, falls back to FC01.
     */
    public static FoodListFragment newInstance(int pos) {
        FoodListFragment fragment = new FoodListFragment();
        switch (pos) {
            case 0:
                fragment.classify = "FC01";
                break;
            case 1:
                fragment.classify = "FC02";
                break;
            case 2:
                fragment.classify = "FC03";
                break;
            default:
                fragment.classify = "FC01";
                break;
        }

        // The code is also stored in the arguments because they survive the fragment being
        // recreated, while the field set above does not.
        Bundle args = new Bundle();
        args.putString("classify", fragment.classify);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * EventBus registration follows the view: it is made in onCreateView and undone in
     * onDestroyView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments restores the code chosen in newInstance when the system recreates
        // the fragment.
        if (getArguments() != null) {
            classify = getArguments().getString("classify");
        }
        companyListElement = new FoodCompanyListElement();
        mGson = new Gson();
        companyModelList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_food_list, container, false);
        // Binding must come before initView, which reads ptrList, and before getCompanyList, which
        // calls loadStateView.loading.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initView();
        initEvent();
        getCompanyList();
        return rootView;
    }

    /**
     * Acts only on events flagged for the home food list that carry non-empty data, and only while
     * loadStateView is non-null; it then shows the load-state view and reloads page 1 from
     * scratch.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isHomeFoodRefresh()) {
            if (!TextUtils.isEmpty(event.getEventData())) {
                if (loadStateView != null) {
                    ViewUtil.visiable(loadStateView);
                    ViewUtil.gone(mUiContainer);
                    isRefresh = true;
                    pageIndex = 1;
                    getCompanyList();
                }
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mRecyclerView = ptrList.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(), 1));
        // initEvent sets listeners on mAdapter, so the adapter must be created here first.
        mAdapter = new FoodShopListRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 重新加载
     */
    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // A tap during a running request is ignored, so taps cannot stack duplicate requests; the
        // current isRefresh and pageIndex are reused as they stand.
        if (!loadStateView.isLoading()) {
            getCompanyList();
        }
    }

    private void initEvent() {
        // Shop rows carry their FoodCompanyModel as the view tag; fast double taps are filtered
        // first, and a row without a model does nothing.
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    FoodCompanyModel companyModel = (FoodCompanyModel) v.getTag();
                    if (companyModel != null) {
                        Intent intent = new Intent(getActivity(), FoodShopDetailsActivity.class);
                        intent.putExtra("key_food_company_info", companyModel);
                        intent.putExtra("key_food_type", classify);
                        startActivity(intent);
                    }
                }
            }
        });

        mAdapter.setFoodOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    // Product items carry the product and its shop under two keyed tags, and both
                    // go into the intent with the category code.
                    CompanyProductModel productModel = (CompanyProductModel) v.getTag(R.id.tag_pic_detail);
                    FoodCompanyModel companyModel = (FoodCompanyModel) v.getTag(R.id.tag_pic_company);

                    Intent intent = new Intent(getActivity(), FoodDetailsActivity.class);
                    intent.putExtra("key_food_detail", productModel);
                    intent.putExtra("key_food_company_info", companyModel);
                    intent.putExtra("key_food_type", classify);
                    startActivity(intent);
                }
            }
        });

        // Pull-down restarts at page 1 and replaces the list; pull-up asks for the next page and
        // appends, for example moving from page 2 to page 3.
        ptrList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getCompanyList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                pageIndex++;
                getCompanyList();
            }
        });
    }

    /**
     * 请求餐饮店铺列表
     */
    private void getCompanyList() {
        // The single request element is reused, so every field is set again before each call.
        loadStateView.loading();
        companyListElement.setprojectId(CacheUtils.getProjectId());
        companyListElement.setmToken(CacheUtils.getToken());
        companyListElement.setPageNo(pageIndex);
        companyListElement.setPageSize(pageSize);
        companyListElement.setClassify(classify);
        // The category code is also passed as a second argument; onDestroyView cancels pending
        // requests by the same code.
        ListStringRequest listStringRequest = new ListStringRequest(companyListElement,
                companyListElement.getClassify(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    List<FoodCompanyModel> foodCompanyModels = mGson.fromJson(s, new TypeToken<List<FoodCompanyModel>>() {
                    }.getType());
                    // Gson yields null for an empty body; an empty list stands in so size() can be
                    // called below.
                    if (foodCompanyModels == null) {
                        foodCompanyModels = new ArrayList<>();
                    }
                    // On refresh the parsed list itself becomes companyModelList; on paging it is
                    // appended, so 10 held plus 7 received gives 17.
                    if (isRefresh) {
                        if (!companyModelList.isEmpty()) {
                            companyModelList.clear();
                        }
                        companyModelList = foodCompanyModels;
                    } else {
                        companyModelList.addAll(foodCompanyModels);
                    }
                    // A body that does not parse is logged and reported as a failed load.
                    loadComplete(true, foodCompanyModels.size());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed refresh while the full load-state view is showing uses the no-toast
                // handler, because loadComplete then reports the failure in that view; all other
                // failures use the other handler.
                if (isRefresh && loadStateView.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                } else {
                    VolleyErrorHelper.handleError(volleyError, getActivity());
                }
                loadComplete(false, 0);
            }
        });

        MyApplication.getInstance().addToRequestQueue(listStringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each category remembers in preferences the project ID it last loaded for. When the
        // current ID differs, the list reloads from page 1 if the views exist, and the new ID is
        // stored in either case.
        if (!PreferencesUtils.getCurrentProjectId(getActivity(), classify).equals(CacheUtils.getProjectId())) {
            if (mUiContainer != null && loadStateView != null) {
                ViewUtil.gone(mUiContainer);
                ViewUtil.visiable(loadStateView);
                isRefresh = true;
                pageIndex = 1;
                getCompanyList();
            }

            PreferencesUtils.putCurrentProjectId(getActivity(), classify, CacheUtils.getProjectId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests for this category are cancelled along with the view, so their callbacks
        // do not update views that are gone.
        MyApplication.getInstance().cancelPendingRequests(companyListElement.getClassify());
        EventBus.getDefault().unregister(this);
    }

    /**
     * 数据请求完成
     */
    private void loadComplete(boolean success, int loadCount) {
        // The pull indicator is reset on every outcome, success or failure.
        ptrList.onRefreshComplete();
        if (success) {
            if (companyModelList != null && !companyModelList.isEmpty()) {
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(loadStateView);
                // A short page, such as 7 of 10, is taken as the end: pull-up is turned off and
                // one extra FoodCompanyModel built with 1 is appended. A full page of 10 keeps
                // both pull directions on.
                if (loadCount < pageSize) {
                    ptrList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    companyModelList.add(new FoodCompanyModel(1));
                } else {
                    ptrList.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setList(companyModelList);
            } else {
                // A successful load with no shops at all shows the empty state instead of the
                // list.
                loadStateView.loadEmptyFoodCompany();
                ViewUtil.visiable(loadStateView);
                ViewUtil.gone(mUiContainer);
            }
        } else {
            loadStateView.loadDataFail();
            // After a failed refresh only pull-down remains. After a failed pull-up the page
            // number steps back, so the next pull-up asks for the same page again.
            if (isRefresh) {
                ptrList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pageIndex--;
                ptrList.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }
}
