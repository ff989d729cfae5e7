package com.evritor.community.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.adapter.FlatRecyclerViewAdapter;
import com.evritor.community.adapter.FoodRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.FlatFilterInfo;
import com.evritor.community.data.RetFlatList;
import com.evritor.community.data.RetFoodList;
import com.evritor.community.data.RetHomeAd;
import com.evritor.community.download.FlatListElement;
import com.evritor.community.download.FoodListElement;
import com.evritor.community.download.HomeAdElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.callback.IRefreshFragment;
import com.evritor.community.most.flat.DividerItemDecoration;
import com.evritor.community.most.flat.FlatCollectionActivity;
import com.evritor.community.most.flat.FlatDetailsActivity;
import com.evritor.community.most.flat.FlatFilterActivity;
import com.evritor.community.most.flat.FlatIssueActivity;
import com.evritor.community.most.food.FoodDetailsActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;

/**
 * 福利：美食与房源
 */
@Deprecated
public class WelfareFragment extends Fragment implements IRefreshFragment, AdapterView.OnItemClickListener, HttpDownload.OnDownloadFinishedListener {
    /**
     * Host activity, set in onAttach only when it implements IRefreshFragment; onCreate registers
     * this fragment with it at position 1, and onCreateView asks it to select tab 0.
     */
    private IRefreshFragment homeActivity;
    @BindView(R.id.layout_flat_fragment_welfare)
    View flatView;
    @BindView(R.id.layout_food_fragment_welfare)
    View foodView;
    @BindView(R.id.layout_ui_container_food_fragment_welfare)
    View foodContainer;
    @BindView(R.id.layout_ui_container_flat_fragment_welfare)
    View flatContainer;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView foodPtr;
    @BindView(R.id.listview_flat)
    PullToRefreshRecyclerView flatPtr;
    @BindView(R.id.slider_food_fragment_welfare)
    SliderLayout foodSliderLayout;
    @BindView(R.id.slider_flat_fragment_welfare)
    SliderLayout flatSliderLayout;
    private FlatRecyclerViewAdapter mFlatListAdapter;
    private FoodRecyclerViewAdapter mFoodListAdapter;
    /**
     * Page to request next for food; pull-down resets it to 1, pull-up increments it, and a failed
     * load-more decrements it again.
     */
    private int foodPageIndex = 1;
    /**
     * Page of the last successful food response; it is what gets saved, so a restored fragment
     * resumes paging from a page that actually loaded rather than one still pending.
     */
    private int savFoodIndex = 1;
    private int saveFlatIndex = 1;
    /**
     * A response shorter than this page size marks the end of the food list in refreshFoodList;
     * the flat list uses flatPageSize the same way.
     */
    private int foodPageSize = 20;
    /**
     * Passed to FoodListElement.setSortType on every food request; changeFoodSortType replaces it,
     * and it survives recreation through the saved Bundle.
     */
    private int foodSortType = 1;
    private int flatPageIndex = 1;
    private int flatPageSize = 10;
    private ArrayList<String> flatImages = new ArrayList<>();
    /**
     * True means the next response replaces the list from page 1 and scrolls to the top; false
     * means it is appended below the current items.
     */
    private boolean isRefreshFood = true;
    private boolean isRefreshFlat = true;
    private Unbinder mUnbinder;
    private HttpDownload mHttpDownload; // http请求
    /**
     * Tab currently shown, 0 for food and 1 for flats; refreshUI compares it with the tab a result
     * belongs to.
     */
    private int viewIndex = 0;
    /**
     * True when the food list is held in memory and can be redrawn without a request; callers
     * clear it before any reload so loadWelfareData does not just redraw the cache.
     */
    private boolean loadFoodSuc = false;
    /**
     * Guards against a second food request while one is in flight; refreshUI and
     * onDownloadFinished clear it.
     */
    private boolean isLoadingFood = false;
    private boolean loadFlatSuc = false;
    private boolean isLoadingFlat = false;
    /**
     * Set when a pull gesture started the load; such loads keep the list on screen instead of
     * switching to the full-screen load-state view, and a failure leaves the list as it was.
     */
    private boolean isLoadByPull = false;
    /**
     * While true, loadAdPic sends no request; it becomes true only after a non-empty ad list is
     * received or restored.
     */
    private boolean loadAdSuc = false;
    /**
     * Request descriptors reused for every request; onDestroyView also passes the food and flat
     * ones to cancelPendingRequests.
     */
    private FlatListElement mFlatListElement;
    private FoodListElement mFoodListElement;
    private HomeAdElement mHomeAdElement;
    /**
     * Image paths for the food ad slider, shared with the food adapter and saved with the fragment
     * state.
     */
    private ArrayList<String> foodAdPaths = new ArrayList<>();
    private TextView tv_flat_collection;
    private TextView tv_flat_filter;
    private TextView tv_flat_issue;
    /**
     * Current flat filter; its fields become the flat request parameters and the filter label
     * text, and a FlatFilterActivity result replaces it.
     */
    private FlatFilterInfo mFlatFilterInfo;
    /**
     * Models whose lists are handed to the adapters; a refresh replaces them, a load-more appends
     * to them, and they are what gets saved.
     */
    private RetFlatList saveRetFlatList;
    private RetFoodList saveRetFoodList;
    /**
     * 0 means the last page was reached, so only pull-down is allowed and a footer item is
     * appended; 1 means more pages may follow and both pull directions are enabled.
     */
    private int foodPtrStatus = 0;
    private int flatPtrStatus = 0;
    /**
     * Snapshot written by onDestroyView; loadSavedData falls back to it when the view is rebuilt
     * without a saved-instance Bundle.
     */
    private Bundle saveBundle;
    @BindView(R.id.layout_loading_status_food_fragment_welfare)
    LoadStateView mFoodLoadStateView;
    @BindView(R.id.layout_loading_status_flat_fragment_welfare)
    LoadStateView mFlatLoadStateView;
    /**
     * Keys shared by onSaveInstanceState, saveDataBeforeDestroy and loadSavedData; the two writers
     * and the reader must use the same set.
     */
    private static final String CACHE_VALUE_RET_FOOD_LIST = "key_value_ret_food_list";
    private static final String CACHE_VALUE_RET_FLAT_LIST = "key_value_ret_flat_list";
    private static final String CACHE_STATUS_LOAD_FOOD = "key_status_load_food";
    private static final String CACHE_VALUE_FOOD_PTR_STATUS = "key_value_food_ptr_status";
    private static final String CACHE_STATUS_LOAD_FLAT = "key_status_load_flat";
    private static final String CACHE_VALUE_FLAT_PTR_STATUS = "key_value_flat_ptr_status";
    private static final String CACHE_STATUS_LOAD_AD = "key_status_load_ad";
    private static final String CACHE_SAVE_IMAGES = "key_save_images";
    private static final String CACHE_VALUE_FOOD_SORT_TYPE = "key_value_food_sort_type";
    private static final String CACHE_INDEX_FOOD = "key_page_index_food";
    private static final String CACHE_INDEX_FLAT = "key_page_index_flat";

    private RecyclerView flatRecyclerView;
    private RecyclerView foodRecyclerView;
    private static final String TAG = "WelfareFragment";

    /**
     * Returns a fragment with no arguments set, so every field starts from its declared default.
     */
    public static WelfareFragment newInstance(String title) {
        WelfareFragment fragment = new WelfareFragment();
        return fragment;
    }

    /**
     * Runs after onAttach in the fragment lifecycle, so homeActivity has already been set when the
     * host implements IRefreshFragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity.addFragmentListener(1, this);
        // 添加网络请求监听
        mHttpDownload = new HttpDownload(this);
        mFoodListElement = new FoodListElement();
        mHomeAdElement = new HomeAdElement();
        mFlatListElement = new FlatListElement();
        mFlatFilterInfo = new FlatFilterInfo();
        // Default filter city used until FlatFilterActivity returns another filter.
        mFlatFilterInfo.setCityName("深圳");

        // Stores the current project id under this fragment's key on first use, giving
        // loadSavedData a baseline to detect a project change.
        if (TextUtils.isEmpty(PreferencesUtils.getCurrentProjectId(getActivity(),TAG))){
            PreferencesUtils.putCurrentProjectId(getActivity(),TAG,CacheUtils.getProjectId());
        }
    }

    /**
     * Any host that does not implement IRefreshFragment leaves homeActivity null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            if (activity instanceof IRefreshFragment) {
                homeActivity = (IRefreshFragment) activity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the adapter's current list rather than the last response, so appended pages and the
     * inserted header and footer items are kept. loadFoodSuc and loadFlatSuc are recomputed from
     * whether the adapters hold items.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mFoodListAdapter != null && !mFoodListAdapter.getList().isEmpty()) {
            loadFoodSuc = true;
            saveRetFoodList.setList(mFoodListAdapter.getList());
            outState.putSerializable(CACHE_VALUE_RET_FOOD_LIST, saveRetFoodList);
        } else {
            loadFoodSuc = false;
        }
        if (mFlatListAdapter != null && !mFlatListAdapter.getList().isEmpty()) {
            loadFlatSuc = true;
            saveRetFlatList.setList(mFlatListAdapter.getList());
            outState.putSerializable(CACHE_VALUE_RET_FLAT_LIST, saveRetFlatList);
        } else {
            loadFlatSuc = false;
        }
        outState.putBoolean(CACHE_STATUS_LOAD_FOOD, loadFoodSuc);
        outState.putInt(CACHE_VALUE_FOOD_PTR_STATUS, foodPtrStatus);
        outState.putBoolean(CACHE_STATUS_LOAD_FLAT, loadFlatSuc);
        outState.putInt(CACHE_VALUE_FLAT_PTR_STATUS, flatPtrStatus);

        outState.putBoolean(CACHE_STATUS_LOAD_AD, loadAdSuc);
        // Ad paths are written even when loadAdSuc is false; loadSavedData reads them back only
        // when it is true.
        outState.putStringArrayList(CACHE_SAVE_IMAGES, foodAdPaths);
        outState.putInt(CACHE_VALUE_FOOD_SORT_TYPE, foodSortType);

        // The page index is stored only with a saved list, so a restore without a list falls back
        // to page 1 through the getInt default.
        if (loadFoodSuc) {
            outState.putInt(CACHE_INDEX_FOOD, savFoodIndex);
        }
        if (loadFlatSuc) {
            outState.putInt(CACHE_INDEX_FLAT, saveFlatIndex);
        }
    }

    /**
     * Binding must come first because initView reads the bound views, and initView must run before
     * initEvent, which attaches listeners to the adapters and text views it creates. loadSavedData
     * runs before loadAdPic so a restored loadAdSuc of true skips the ad request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView()");
        View root = inflater.inflate(R.layout.fragment_welfare, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        initView();
        initEvent();
        loadSavedData(savedInstanceState);
        homeActivity.changerWelfareFragment(0);
        loadAdPic();
        return root;
    }

    /**
     * Reads state from the system's saved-instance Bundle when present, otherwise from the
     * in-memory snapshot made in onDestroyView; both branches run the same steps.
     */
    private void loadSavedData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            loadAdSuc = savedInstanceState.getBoolean(CACHE_STATUS_LOAD_AD);
            loadFoodSuc = savedInstanceState.getBoolean(CACHE_STATUS_LOAD_FOOD);
            loadFlatSuc = savedInstanceState.getBoolean(CACHE_STATUS_LOAD_FLAT);
            // When the list was not saved, the index key is missing and the index starts at 1.
            foodPageIndex = savedInstanceState.getInt(CACHE_INDEX_FOOD, 1);
            flatPageIndex = savedInstanceState.getInt(CACHE_INDEX_FLAT, 1);

            // When the project id stored for this fragment differs from the current one, all load
            // flags are cleared and both pages reset to 1, so every list reloads. Example: state
            // saved under project A while project B is now current gives loadFoodSuc false, and
            // the next loadWelfareData(0) requests page 1. The new id is then stored so the reset
            // happens once.
            if (!PreferencesUtils.getCurrentProjectId(getActivity(),TAG).equals(CacheUtils.getProjectId())){
                loadAdSuc = false;
                loadFoodSuc = false;
                loadFlatSuc = false;
                foodPageIndex = 1;
                flatPageIndex = 1;
                PreferencesUtils.putCurrentProjectId(getActivity(),TAG,CacheUtils.getProjectId());
            }

            // Restored ad paths go straight into the slider, and loadAdSuc stays true so loadAdPic
            // sends no request.
            if (loadAdSuc) {
                foodAdPaths = savedInstanceState.getStringArrayList(CACHE_SAVE_IMAGES);
                SliderLayoutUtils.initFoodsliderLayout(foodSliderLayout, foodAdPaths, getActivity(), this);
            }
            // The restored list is drawn later by loadWelfareData through setFoodPtrStatus with
            // isLoadCache true, so the footer it already contains is not appended a second time.
            if (loadFoodSuc) {
                saveRetFoodList = (RetFoodList) savedInstanceState.getSerializable(CACHE_VALUE_RET_FOOD_LIST);
                foodPtrStatus = savedInstanceState.getInt(CACHE_VALUE_FOOD_PTR_STATUS, 0);
            }
            if (loadFlatSuc) {
                saveRetFlatList = (RetFlatList) savedInstanceState.getSerializable(CACHE_VALUE_RET_FLAT_LIST);
                flatPtrStatus = savedInstanceState.getInt(CACHE_VALUE_FLAT_PTR_STATUS, 0);
            }
            // Sort type is restored even when the list itself was discarded.
            foodSortType = savedInstanceState.getInt(CACHE_VALUE_FOOD_SORT_TYPE, 1);
        } else if (saveBundle != null) {
            loadAdSuc = saveBundle.getBoolean(CACHE_STATUS_LOAD_AD);
            loadFoodSuc = saveBundle.getBoolean(CACHE_STATUS_LOAD_FOOD);
            loadFlatSuc = saveBundle.getBoolean(CACHE_STATUS_LOAD_FLAT);
            foodPageIndex = saveBundle.getInt(CACHE_INDEX_FOOD, 1);
            flatPageIndex = saveBundle.getInt(CACHE_INDEX_FLAT, 1);
            if (!PreferencesUtils.getCurrentProjectId(getActivity(),TAG).equals(CacheUtils.getProjectId())){
                loadAdSuc = false;
                loadFoodSuc = false;
                loadFlatSuc = false;
                foodPageIndex = 1;
                flatPageIndex = 1;
                PreferencesUtils.putCurrentProjectId(getActivity(),TAG,CacheUtils.getProjectId());
            }
            if (loadAdSuc) {
                foodAdPaths = saveBundle.getStringArrayList(CACHE_SAVE_IMAGES);
                SliderLayoutUtils.initFoodsliderLayout(foodSliderLayout, foodAdPaths, getActivity(), this);
            }
            if (loadFoodSuc) {
                saveRetFoodList = (RetFoodList) saveBundle.getSerializable(CACHE_VALUE_RET_FOOD_LIST);
                foodPtrStatus = saveBundle.getInt(CACHE_VALUE_FOOD_PTR_STATUS, 0);
            }
            if (loadFlatSuc) {
                saveRetFlatList = (RetFlatList) saveBundle.getSerializable(CACHE_VALUE_RET_FLAT_LIST);
                flatPtrStatus = saveBundle.getInt(CACHE_VALUE_FLAT_PTR_STATUS, 0);
            }
            foodSortType = saveBundle.getInt(CACHE_VALUE_FOOD_SORT_TYPE, 1);
        }
    }

    private void initView() {
        initFoodView();
        initFlatView();
    }

    private void initFoodView() {
        // The pull-to-refresh wrapper owns the RecyclerView; layout manager and adapter are set on
        // that inner view.
        foodRecyclerView = foodPtr.getRefreshableView();
        foodRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        foodRecyclerView.setLayoutManager(manager);
        mFoodListAdapter = new FoodRecyclerViewAdapter(getActivity(), this);
        // The adapter receives the ad path list at creation; loadAdPic passes it again once new
        // paths arrive.
        mFoodListAdapter.setFoodAdPaths(foodAdPaths);
        foodRecyclerView.setAdapter(mFoodListAdapter);
    }

    private void initFlatView() {
        flatRecyclerView = flatPtr.getRefreshableView();
        flatRecyclerView.setHasFixedSize(true);
        flatRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        flatRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        mFlatListAdapter = new FlatRecyclerViewAdapter(this);
        flatRecyclerView.setAdapter(mFlatListAdapter);

        // These text views live inside flatView and are looked up by id rather than bound by
        // ButterKnife.
        tv_flat_collection = (TextView) flatView.findViewById(R.id.tv_collection);
        tv_flat_filter = (TextView) flatView.findViewById(R.id.tv_filter);
        tv_flat_issue = (TextView) flatView.findViewById(R.id.tv_issue);

        // Label reads as city, a dash, then the region text from the current filter.
        tv_flat_filter.setText(mFlatFilterInfo.getCityName() + " - " + mFlatFilterInfo.getHouseRegionStr());

    }

    // 错误时重新加载
    @OnClick(R.id.layout_loading_status_food_fragment_welfare)
    public void reloadFood() {
        if (!mFoodLoadStateView.isLoading()) {
            loadWelfareData(0);
        }
    }

    // 错误时重新加载
    @OnClick(R.id.layout_loading_status_flat_fragment_welfare)
    public void reloadFlat() {
        if (!mFlatLoadStateView.isLoading()) {
            loadWelfareData(1);
        }
    }

    private void initEvent() {
        mFoodListAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Food item views carry their FoodInfo as the tag; views without one are ignored,
                // and isFastDoubleClick drops repeated taps so the detail page opens once.
                RetFoodList.FoodInfo onClickItem = (RetFoodList.FoodInfo) v.getTag();
                if (onClickItem != null && !Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), FoodDetailsActivity.class);
                    intent.putExtra("key_id_food_detail", onClickItem.getId());
                    startActivityForResult(intent, 0);
                }
            }
        });

        foodPtr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadFoodSuc = false;
                isRefreshFood = true;
                isLoadByPull = true;
                foodPageIndex = 1;
                loadWelfareData(0);
                loadAdSuc = false;
                loadAdPic();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadFoodSuc = false;
                isRefreshFood = false;
                isLoadByPull = true;
                foodPageIndex++;
                loadWelfareData(0);

            }
        });

        flatPtr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefreshFlat = true;
                flatPageIndex = 1;
                loadFlatSuc = false;
                isLoadByPull = true;
                loadWelfareData(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefreshFlat = false;
                loadFlatSuc = false;
                flatPageIndex++;
                isLoadByPull = true;
                loadWelfareData(1);
            }
        });


        // Opened with REQUEST_CODE_FLAT_DETAILS so that a RESULT_OK return reloads the flat list
        // in onActivityResult.
        mFlatListAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    RetFlatList.FlatInfo info = (RetFlatList.FlatInfo) v.getTag();
                    if (info != null) {
                        LogUtils.e("FLAT","click:" + info.getId());
                        Intent intent = new Intent(getActivity(), FlatDetailsActivity.class);
                        intent.putExtra("key_flat_id", info.getId());
                        startActivityForResult(intent, IntentUtil.REQUEST_CODE_FLAT_DETAILS);
                    }
                }
            }
        });

        //房源收藏页
        tv_flat_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FlatCollectionActivity.class);
                startActivity(intent);

            }
        });

        //房源筛选页
        tv_flat_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the current filter under the same key that onActivityResult reads the
                // edited filter back from.
                Intent intent = new Intent(getActivity(), FlatFilterActivity.class);
                intent.putExtra("key_flat_filter_info", mFlatFilterInfo);
                startActivityForResult(intent, IntentUtil.REQUEST_CODE_FLAT_FILTER);
            }
        });

        //房源发布页
        tv_flat_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), FlatIssueActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Same navigation as the food adapter's click listener, but the FoodInfo comes from the
     * AdapterView's adapter at the clicked position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!Utils.isFastDoubleClick()) {
            RetFoodList.FoodInfo onClickItem = (RetFoodList.FoodInfo) parent.getAdapter().getItem(position);
            if (onClickItem != null) {
                Intent intent = new Intent(getActivity(), FoodDetailsActivity.class);
                intent.putExtra("key_id_food_detail", onClickItem.getId());
                startActivityForResult(intent, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen that reports a completed payment reloads the food list from page 1,
        // whatever the request code.
        if (null != data && data.hasExtra("result_pay_complete")) {
            boolean paySuccess = data.getBooleanExtra("result_pay_complete", false);
            if (paySuccess) {
                isRefreshFood = true;
                foodPageIndex = 1;
                loadFoodSuc = false;
                getFoodList(foodSortType);
            }
        }
        // FlatFilterActivity returns a new filter; the other result returns from the flat detail
        // page. Either result reloads the flat list from page 1.
        if (requestCode == IntentUtil.REQUEST_CODE_FLAT_FILTER && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The returned filter replaces the current one before the flat list is requested
                // with it.
                mFlatFilterInfo = (FlatFilterInfo) data.getSerializableExtra("key_flat_filter_info");
                mFlatFilterInfo.print();
                isRefreshFlat = true;
                flatPageIndex = 1;
                loadFlatSuc = false;
                loadWelfareData(1);
            }
        }else if (requestCode == IntentUtil.REQUEST_CODE_FLAT_DETAILS && resultCode == Activity.RESULT_OK) {
            isRefreshFlat = true;
            flatPageIndex = 1;
            loadFlatSuc = false;
            loadWelfareData(1);
        }
    }

    /**
     * Left empty; the IRefreshFragment interface requires it.
     */
    @Override
    public void addFragmentListener(int position, IRefreshFragment fragment) {

    }

    @Override
    public void refreshFragment(boolean success, Bundle data) {

    }

    /**
     * When the stored project-changed flag is set, all load flags are cleared so the switch that
     * follows refetches instead of redrawing old data. The flag is then reset so this happens once
     * per change.
     */
    @Override
    public void changerWelfareFragment(int index) {
        if (PreferencesUtils.getProjectIdIsChanged(getActivity(), "key_state_welfare_project_change")) {
            isLoadByPull = false;
            loadFoodSuc = false;
            loadFlatSuc = false;
            loadAdSuc = false;
            PreferencesUtils.putProjectIdIsChanged(getActivity(), "key_state_welfare_project_change", false);
            LogUtils.i(TAG, "刷新所有数据");
        }
        switchFragment(index);
    }


    /**
     * A new sort order restarts at page 1 with the full-screen loading view, since isLoadByPull is
     * cleared. getFoodList is called directly, without the isLoadingFood check in loadWelfareData.
     */
    @Override
    public void changeFoodSortType(int sortType) {
        isLoadByPull = false;
        loadFoodSuc = false;
        foodSortType = sortType;
        isRefreshFood = true;
        foodPageIndex = 1;
        getFoodList(foodSortType);
    }

    /**
     * Shows one tab's view, hides the other, then loads or redraws the chosen tab.
     */
    private void switchFragment(int index) {
        LogUtils.i(TAG, "switchFragment(" + index + ")");
        viewIndex = index;
        if (index == 0) {
            ViewUtil.visiable(foodView);
            ViewUtil.gone(flatView);
        } else {
            ViewUtil.gone(foodView);
            ViewUtil.visiable(flatView);
        }
        loadWelfareData(viewIndex);
    }

    /**
     * Refetches ads and the food list now; the flat list reloads on its next loadWelfareData(1),
     * because loadFlatSuc is cleared here.
     */
    @Override
    public void reloadFragment(int position) {
        loadAdSuc = false;
        loadFoodSuc = false;
        loadFlatSuc = false;
        loadAdPic();
        getFoodList(foodSortType);
    }

    @Override
    public void inviteVisitor() {
    }

    /**
     * With cached data the tab is redrawn from memory without a request, and setFoodPtrStatus or
     * setFlatPtrStatus is called with isLoadCache true. Otherwise a request is sent unless one is
     * already running for that list.
     */
    private void loadWelfareData(int viewIndex) {
        if (viewIndex == 0) {
            if (loadFoodSuc) {
                refreshUI(isRefreshFood, loadFoodSuc, viewIndex);
                setFoodPtrStatus(foodPtrStatus, true);
            } else {
                if (!isLoadingFood) {
                    isLoadingFood = true;
                    mFoodLoadStateView.loading();
                    // Pull-started loads leave the list visible; other loads swap it for the
                    // full-screen load-state view.
                    if (!isLoadByPull) {
                        ViewUtil.gone(foodContainer);
                        ViewUtil.visiable(mFoodLoadStateView);
                    }
                    getFoodList(foodSortType);
                }
            }
        } else if (viewIndex == 1) {
            if (loadFlatSuc) {
                // loadFlatSuc may be true while no flat model is held, and in that case the list
                // is requested again instead of drawn.
                if (saveRetFlatList != null) {
                    refreshUI(isRefreshFlat, loadFlatSuc, viewIndex);
                    setFlatPtrStatus(flatPtrStatus, true);
                } else {
                    isLoadingFlat = true;
                    if (!isLoadByPull) {
                        ViewUtil.gone(flatContainer);
                        ViewUtil.visiable(mFlatLoadStateView);
                    }
                    mFlatLoadStateView.loading();
                    getFlatList();
                }
            } else {
                if (!isLoadingFlat) {
                    isLoadingFlat = true;
                    if (!isLoadByPull) {
                        ViewUtil.gone(flatContainer);
                        ViewUtil.visiable(mFlatLoadStateView);
                    }
                    mFlatLoadStateView.loading();
                    getFlatList();
                }
            }
        }
    }

    /**
     * The ad request is tagged with TAG, which onDestroyView cancels. An empty or unparsable
     * response keeps the old paths and leaves loadAdSuc false, so the next call tries again.
     */
    private void loadAdPic() {
        if (!loadAdSuc) {
            mHomeAdElement.setFixedParams(CacheUtils.getToken());
            // 福利美食的广告位
            mHomeAdElement.setParams(CacheUtils.getProjectId(), "ADP002");
            MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHomeAdElement, TAG, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        RetHomeAd retHomeAd = mHomeAdElement.parseListResponse(s);
                        if (!retHomeAd.getList().isEmpty()) {
                            // Old paths are removed before the new ones are added, so the slider
                            // never shows a mix of both responses.
                            if (!foodAdPaths.isEmpty()) {
                                foodAdPaths.clear();
                            }
                            int size = retHomeAd.getList().size();
                            for (int i = 0; i < size; i++) {
                                String imgPath = retHomeAd.getList().get(i).getAdvertisingImg();
                                foodAdPaths.add(imgPath);
                            }
                            mFoodListAdapter.setFoodAdPaths(foodAdPaths);
                            loadAdSuc = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Ad failures are reported without a toast, and the food list is left
                    // untouched.
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                }
            }));
        }

    }

    /**
     * Callback from the HttpDownload created in onCreate. Any nonzero ret is treated as a failed
     * food load, whatever the action. Only a result whose action matches the food element is
     * parsed.
     */
    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.i(TAG, "onDownloadFinished:" + action + "," + ret + "," + describe);
        foodPtr.onRefreshComplete();
        if (ret != 0) {
            ToastUtil.shwoBottomToast(getActivity(), R.string.error_load_failed);
            loadFoodListFail();
        } else if (mFoodListElement.getAction().equals(action)) {
            RetFoodList retFoodList = mFoodListElement.getRet();
            // Code "000" is success, "10000" triggers the login-timeout flow, and any other code
            // shows a failure toast and redraws the tab in its current state.
            if (retFoodList.getCode().equals("000")) {
                loadFoodSuc = true;
                // Keeps the first successful model; refreshFoodList then replaces or extends it
                // according to isRefreshFood.
                if (saveRetFoodList == null) {
                    saveRetFoodList = retFoodList;
                }
                refreshFoodList(retFoodList);
                refreshUI(isRefreshFood, loadFoodSuc, viewIndex);
            } else if (retFoodList.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(getActivity(), R.string.error_login_timeout);
                Utils.loginTimeout(getActivity());
            } else {
                ToastUtil.shwoBottomToast(getActivity(), "获取美食列表失败!");
                refreshUI(isRefreshFood, loadFoodSuc, viewIndex);
            }
        }
        // Whatever the outcome, the pull and loading flags for both lists are cleared so later
        // loads can start.
        if (isLoadByPull) {
            isLoadByPull = false;
        }
        if (isLoadingFood) {
            isLoadingFood = false;
        }
        if (isLoadingFlat) {
            isLoadingFlat = false;
        }
    }

    /**
     * Page, size and sort type are read from fields at call time, so callers set foodPageIndex and
     * isRefreshFood before calling. Token and project id are fetched fresh for each request.
     */
    private void getFoodList(int sortType) {
        if (mFoodLoadStateView != null) {
            if (!isLoadByPull) {
                ViewUtil.visiable(mFoodLoadStateView);
                ViewUtil.gone(foodContainer);
            }
            mFoodLoadStateView.loading();
        }
        mFoodListElement.setParams("" + foodPageIndex, "" + foodPageSize);
        mFoodListElement.setSortType(sortType);
        mFoodListElement.setFixedParams(CacheUtils.getToken(), CacheUtils.getProjectId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mFoodListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                loadFoodSuc = true;
                // The page is recorded only once a response arrives, and that page is the value
                // saved in the state Bundles.
                savFoodIndex = foodPageIndex;
                try {
                    RetFoodList retFoodList = mFoodListElement.parseListResponse(s);
                    // The tab is shown first, then the parsed page is merged into the model and
                    // handed to the adapter.
                    refreshUI(isRefreshFood, loadFoodSuc, 0);
                    refreshFoodList(retFoodList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // When a full refresh fails while the load-state view is on screen, that view
                // shows the failure and no toast is added; other failures are reported with a
                // toast.
                if (isRefreshFood && mFoodLoadStateView.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                } else {
                    VolleyErrorHelper.handleError(volleyError, getActivity());
                }
                // Callers clear loadFoodSuc before requesting, so this normally takes refreshUI's
                // failure path, which also rolls back the page index for a failed load-more.
                refreshUI(isRefreshFood, loadFoodSuc, 0);
            }
        }));
    }

    private void getFlatList() {
        // Every filter field plus the page number and page size are sent as request parameters;
        // the page values are converted to strings.
        mFlatListElement.setParams(
                mFlatFilterInfo.getCityName(),
                mFlatFilterInfo.getHouseRegion(),
                mFlatFilterInfo.getRoomType(),
                mFlatFilterInfo.getPriceStart(),
                mFlatFilterInfo.getPriceEnd(),
                mFlatFilterInfo.getHouseType(),
                mFlatFilterInfo.getHouseArea(),
                mFlatFilterInfo.getRoomConfigStr(),
                "" + flatPageIndex,
                "" + flatPageSize
        );
        // Unlike the food request, the flat request sends only the token as a fixed parameter,
        // with no project id.
        mFlatListElement.setFixedParams(CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mFlatListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.i(TAG, "getFlatList:" + s);
                mFlatListElement.parseResponseList(s);
                RetFlatList retFlatList = mFlatListElement.getRet();
                loadFlatSuc = true;
                saveFlatIndex = flatPageIndex;
                refreshUI(isRefreshFlat, loadFlatSuc, 1);
                refreshFlatList(retFlatList);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Flat failures always show a toast through handleError.
                VolleyErrorHelper.handleError(volleyError, getActivity());
                refreshUI(isRefreshFlat, loadFlatSuc, 1);
            }
        }));
    }

    /**
     * In replace mode a null response becomes an empty model, and a non-empty page gets a
     * FoodInfo(2) item inserted at position 0. In append mode the new items are added after the
     * existing ones.
     */
    private void refreshFoodList(RetFoodList retFoodList) {
        foodPtr.onRefreshComplete();
        if (isRefreshFood) {
            if (retFoodList == null){
                retFoodList = new RetFoodList();
            }
            // 列表头部插入分隔项
            if (!retFoodList.getList().isEmpty()) {
                retFoodList.getList().add(0,new RetFoodList.FoodInfo(2));
            }
            saveRetFoodList = retFoodList;
        } else {
            saveRetFoodList.getList().addAll(retFoodList.getList());
        }
        // The count checked is the response list, which in replace mode already includes the
        // inserted item. Example: 5 food items become 6, 6 < 20 gives status 0, so pull-up is
        // disabled and a footer is appended; 20 items become 21 and give status 1.
        if (retFoodList.getList().size() < foodPageSize) {
            foodPtrStatus = 0;
        } else {
            foodPtrStatus = 1;
        }
        setFoodPtrStatus(foodPtrStatus, false);
    }

    /**
     * Same replace-or-append rule as the food list, without an inserted header item.
     */
    private void refreshFlatList(RetFlatList retFlatList) {
        if (isRefreshFlat) {
            if (retFlatList == null){
                retFlatList = new RetFlatList();
            }
            saveRetFlatList = retFlatList;
        } else {
            saveRetFlatList.getList().addAll(retFlatList.getList());
        }
        // Example: a full page of 10 flats gives status 1 and keeps pull-up enabled; 7 flats give
        // status 0 and end paging.
        if (retFlatList.getList().size() < flatPageSize) {
            flatPtrStatus = 0;
        } else {
            flatPtrStatus = 1;
        }
        setFlatPtrStatus(flatPtrStatus, false);
    }

    /**
     * Pull-up is disabled whenever the footer item is added, so no later page can be appended
     * after it. A list restored from the cache already holds its footer, which is why isLoadCache
     * skips adding one.
     */
    private void setFoodPtrStatus(int statusPtr, boolean isLoadCache) {
        // 没有更多数据时追加底部项
        if (statusPtr == 0) {
            foodPtr.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (!isLoadCache) {
                saveRetFoodList.getList().add(new RetFoodList.FoodInfo(1));
            }
        } else {
            foodPtr.setMode(PullToRefreshBase.Mode.BOTH);
        }
        mFoodListAdapter.setList(saveRetFoodList.getList());
        // Only replace-mode loads jump back to the top; appended pages keep the scroll position.
        if (isRefreshFood) {
            foodRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Same footer and mode rules as setFoodPtrStatus, using a FlatInfo(1) footer item.
     */
    private void setFlatPtrStatus(int statusPtr, boolean isLoadCache) {
        if (statusPtr == 0) {
            flatPtr.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (!isLoadCache) {
                saveRetFlatList.getList().add(new RetFlatList.FlatInfo(1));
            }
        } else {
            flatPtr.setMode(PullToRefreshBase.Mode.BOTH);
        }
        mFlatListAdapter.setList(saveRetFlatList.getList());
        if (isRefreshFlat) {
            flatRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * A failed refresh leaves only pull-down enabled. A failed load-more rolls the page index back
     * so the next pull-up asks for the same page again. Example: a failed page 4 sets the index to
     * 3, and the next pull-up requests 4.
     */
    private void loadFoodListFail() {
        if (isRefreshFood) {
            foodPtr.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            foodPageIndex--;
            foodPtr.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    private void loadFlatListFail() {
        if (isRefreshFlat) {
            flatPtr.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            flatPageIndex--;
            flatPtr.setMode(PullToRefreshBase.Mode.BOTH);
        }

    }

    /**
     * Ends the pull spinner, rolls back paging on failure, and clears the loading flag for that
     * list. On success the list container replaces the load-state view. On failure the load-state
     * view shows its failure state only for loads not started by a pull; a pull failure leaves the
     * list visible. Each case brings its own tab to the front, even when it is not the current
     * tab.
     */
    private void refreshUI(boolean isRefresh, boolean loadSuc, int viewIndex) {
        switch (viewIndex) {
            case 0:  //美食
                foodPtr.onRefreshComplete();
                if (!loadSuc) {
                    loadFoodListFail();
                }
                isLoadingFood = false;
                if (isRefresh) {
                    if (loadSuc) {
                        ViewUtil.gone(mFoodLoadStateView);
                        ViewUtil.gone(flatView);
                        ViewUtil.visiable(foodView);
                        ViewUtil.visiable(foodContainer);
                    } else {
                        if (!isLoadByPull) {
                            ViewUtil.visiable(mFoodLoadStateView);
                            ViewUtil.gone(flatView);
                            ViewUtil.visiable(foodView);
                            ViewUtil.gone(foodContainer);
                            mFoodLoadStateView.loadDataFail();
                        }
                    }
                } else {
                    if (loadSuc) {
                        ViewUtil.gone(mFoodLoadStateView);
                        ViewUtil.gone(flatView);
                        ViewUtil.visiable(foodView);
                        ViewUtil.visiable(foodContainer);
                    } else {
                        if (!isLoadByPull) {
                            ViewUtil.visiable(mFoodLoadStateView);
                            ViewUtil.gone(flatView);
                            ViewUtil.visiable(foodView);
                            ViewUtil.gone(foodContainer);
                            mFoodLoadStateView.loadDataFail();
                        }
                    }
                }
                break;
            case 1:  //房源
                flatPtr.onRefreshComplete();
                if (!loadSuc) {
                    loadFlatListFail();
                }
                isLoadingFlat = false;
                if (isRefresh) {
                    if (loadSuc) {
                        ViewUtil.gone(mFlatLoadStateView);
                        ViewUtil.gone(foodView);
                        ViewUtil.visiable(flatView);
                        ViewUtil.visiable(flatContainer);
                    } else {
                        if (!isLoadByPull) {
                            ViewUtil.visiable(mFlatLoadStateView);
                            ViewUtil.gone(foodView);
                            ViewUtil.visiable(flatView);
                            ViewUtil.gone(flatContainer);
                            mFlatLoadStateView.loadDataFail();
                        }
                    }
                } else {
                    if (loadSuc) {
                        ViewUtil.gone(mFlatLoadStateView);
                        ViewUtil.gone(foodView);
                        ViewUtil.visiable(flatView);
                        ViewUtil.visiable(flatContainer);
                    } else {
                        if (!isLoadByPull) {
                            ViewUtil.visiable(mFlatLoadStateView);
                            ViewUtil.gone(foodView);
                            ViewUtil.visiable(flatView);
                            ViewUtil.gone(flatContainer);
                            mFlatLoadStateView.loadDataFail();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // A load of the tab that is not shown leaves the shown tab in front.
        if (viewIndex != this.viewIndex) {
            ViewUtil.visiable(this.viewIndex == 0 ? foodView : flatView);
            ViewUtil.gone(this.viewIndex == 0 ? flatView : foodView);
        }
    }


    /**
     * Left empty; required by IRefreshFragment like the other empty overrides here.
     */
    @Override
    public void getLatestState(int requestCode) {
    }

    /**
     * Forwards page visibility to the adapter's onResume or onPause. The null check covers calls
     * that arrive before onCreateView has built the adapter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mFoodListAdapter != null) {
            if (isVisibleToUser) {
                mFoodListAdapter.onResume();
            } else {
                mFoodListAdapter.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFoodListAdapter != null) {
            // The adapter resumes only while this fragment is the page marked visible to the user.
            if (getUserVisibleHint()) {
                mFoodListAdapter.onResume();
            } else {
                mFoodListAdapter.onPause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i(TAG, "onPause()");
        mFoodListAdapter.onPause();
    }

    /**
     * Views are unbound first; saveDataBeforeDestroy reads only the adapters and fields, not bound
     * views, so it can still run afterward. Loading flags are cleared so the rebuilt view can send
     * new requests. Pending food, ad and flat requests are cancelled by their tags.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        saveDataBeforeDestroy();
        mFoodListAdapter.onDestroy();
        if (isLoadingFood) {
            isLoadingFood = false;
        }
        if (isLoadingFlat) {
            isLoadingFlat = false;
        }

        MyApplication.getInstance().cancelPendingRequests(mFoodListElement);
        MyApplication.getInstance().cancelPendingRequests(TAG);
        MyApplication.getInstance().cancelPendingRequests(mFlatListElement);

    }

    /**
     * Writes the same keys and values as onSaveInstanceState, but into saveBundle, which outlives
     * the view for loadSavedData to read when no saved-instance Bundle is passed.
     */
    private void saveDataBeforeDestroy() {
        saveBundle = new Bundle();
        if (!mFoodListAdapter.getList().isEmpty()) {
            loadFoodSuc = true;
            saveRetFoodList.setList(mFoodListAdapter.getList());
            saveBundle.putSerializable(CACHE_VALUE_RET_FOOD_LIST, saveRetFoodList);
        } else {
            loadFoodSuc = false;
        }
        if (!mFlatListAdapter.getList().isEmpty()) {
            loadFlatSuc = true;
            saveRetFlatList.setList(mFlatListAdapter.getList());
            saveBundle.putSerializable(CACHE_VALUE_RET_FLAT_LIST, saveRetFlatList);
        } else {
            loadFlatSuc = false;
        }
        saveBundle.putBoolean(CACHE_STATUS_LOAD_FOOD, loadFoodSuc);
        saveBundle.putInt(CACHE_VALUE_FOOD_PTR_STATUS, foodPtrStatus);
        saveBundle.putBoolean(CACHE_STATUS_LOAD_FLAT, loadFlatSuc);
        saveBundle.putInt(CACHE_VALUE_FLAT_PTR_STATUS, flatPtrStatus);

        saveBundle.putBoolean(CACHE_STATUS_LOAD_AD, loadAdSuc);
        saveBundle.putStringArrayList(CACHE_SAVE_IMAGES, foodAdPaths);
        saveBundle.putInt(CACHE_VALUE_FOOD_SORT_TYPE, foodSortType);

        if (loadFoodSuc) {
            saveBundle.putInt(CACHE_INDEX_FOOD, savFoodIndex);
        }
        if (loadFlatSuc) {
            saveBundle.putInt(CACHE_INDEX_FLAT, saveFlatIndex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
