/*
 * Shows a paged, filterable list of flats and opens a detail screen for a tapped item. Creation
 * first fetches the filter options, parses them off the main thread, and builds up to three
 * drop-down popups from them; only after that succeeds does it request page one of the list. Every
 * list request copies the current selection fields and the paging pair, pageIndex and pageSize,
 * into one reused request element. Pull-down, a popup choice, a confirm tap or a retry tap resets
 * to page one with isRefresh set, while pull-up asks for the next page and appends it.
 * loadComplete turns each answer into an empty, list or failure state and switches pull-up on or
 * off by how full the page was.
 */
package com.evritor.community.goodwelfare.flat;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.FlatListRecyclerAdapter;
import com.evritor.community.adapter.PopFlatAreaRecycleViewAdapter;
import com.evritor.community.adapter.PopFlatCityRecycleViewAdapter;
import com.evritor.community.adapter.PopFlatDetailFilterRecycleViewAdapter;
import com.evritor.community.adapter.PopFlatRentalRecycleViewAdapter;
import com.evritor.community.adapter.PopFlatRoomConfigRecycleViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.WelfareFlatDetailFilterBean;
import com.evritor.community.data.WelfareFlatFilterAreaBean;
import com.evritor.community.data.WelfareFlatFilterBean;
import com.evritor.community.data.WelfareFlatFilterCityBean;
import com.evritor.community.data.WelfareFlatListBean;
import com.evritor.community.download.WelfareFlatFilterElement;
import com.evritor.community.download.WelfareFlatListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps all paging and filter state in instance fields, which the popup listeners change and
 * getFlatList reads. A choice therefore takes effect on the next list request, whichever action
 * triggers it.
 */
public class WelfareFlatActivity extends BaseSwipBackAppCompatActivity {
    private final String TAG = WelfareFlatActivity.class.getSimpleName();

    /**
     * ButterKnife.bind in onCreate assigns these views, so they are null before that call.
     * ButterKnife writes the fields directly, which is why they are not private.
     */
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.iv_arraw_position)
    ImageView mIvArrawPosition;
    @BindView(R.id.tv_rental_price)
    TextView mTvRentalPrice;
    @BindView(R.id.iv_arraw_rental_price)
    ImageView mIvArrawRentalPrice;
    @BindView(R.id.tv_detail_fliter)
    TextView mTvDetailFliter;
    @BindView(R.id.iv_arraw_more_filter)
    ImageView mIvArrawMoreFilter;
    @BindView(R.id.ll_filter_container)
    LinearLayout mLlFilterContainer;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView mListviewPullToRefresh;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mLayoutUiContainer;

    /**
     * The server page number, starting at 1. Pull-up raises it before the request is sent, and
     * loadComplete lowers it again if that request fails.
     */
    private int pageIndex = 1;
    /**
     * The page size sent with every list request. loadComplete also uses it as the threshold for
     * deciding that the last page has arrived.
     */
    private int pageSize = 10;
    /**
     * Tells the list callback whether to replace the shown items (true) or append to them (false).
     * Each caller sets it just before calling getFlatList.
     */
    private boolean isRefresh = true;
    /**
     * Set only when the filter options have parsed. The retry tap reads it to choose between
     * reloading the filters and reloading the list.
     */
    private boolean loadFilterSuccess = false;

    /**
     * Holds every parsing subscription so that onDestroy can dispose them together.
     */
    private CompositeDisposable mCompositeSubscription;
    /**
     * The request element for the filter options. The same object is passed again in onDestroy to
     * cancel pending requests.
     */
    private WelfareFlatFilterElement mFlatFilterElement;
    /**
     * One request element reused for every list request; getFlatList overwrites all of its
     * selection and paging values before each send.
     */
    private WelfareFlatListElement mFlatListElement;
    private Gson mGson;
    private RecyclerView mRecyclerView;
    private FlatListRecyclerAdapter mAdapter;
    /**
     * The adapter is given this same list instance. Refresh clears it, load-more appends to it,
     * and the end-of-list marker is added to it.
     */
    private List<WelfareFlatListBean> mWelfareFlatList;
    /**
     * The city whose towns the area list shows. It is set to the first city when the location
     * popup is built, so it is not null inside the city tap handler.
     */
    private WelfareFlatFilterCityBean selectCity;
    private WelfareFlatFilterAreaBean selectArea;
    /**
     * These three popups stay null until the filter options load. The location and price popups
     * also stay null when their option lists are empty.
     */
    private PopupWindow flatLocationWindow;
    private PopupWindow flatRentalPriceWindow;
    private PopupWindow flatDetailFilterWindow;
    /**
     * The single chosen option in each group, or null if none was chosen. An option can stay
     * referenced here after its checked flag is cleared.
     */
    private WelfareFlatDetailFilterBean selectRentPriceBean;
    private WelfareFlatDetailFilterBean selectRentType;
    private WelfareFlatDetailFilterBean selectHouseType;
    private WelfareFlatDetailFilterBean selectHouseArea;
    /**
     * Multi-select amenity choices. The list is created on the first amenity tap, so getFlatList
     * passes null until then.
     */
    private List<WelfareFlatDetailFilterBean> selectRoomConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in this order because binding must finish before initView touches views.
        // initEvent needs the adapter that initView creates, and getFilterInfo needs the request
        // elements from initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfate_flat_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, which keeps the subscription tied to this
        // activity's lifetime.
        EventBus.getDefault().register(this);

        initData();
        initView();
        initEvent();
        getFilterInfo();
    }

    private void initData() {
        mCompositeSubscription = new CompositeDisposable();
        mGson = new Gson();
        mFlatFilterElement = new WelfareFlatFilterElement();
        mFlatListElement = new WelfareFlatListElement();
        mWelfareFlatList = new ArrayList<>();
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        ViewUtil.visiable(mTvTitleActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.welfare_flat));

        // The pull-to-refresh widget wraps the RecyclerView. The layout manager and adapter go on
        // the inner view it returns.
        mRecyclerView = mListviewPullToRefresh.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FlatListRecyclerAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status,
            R.id.rl_position, R.id.rl_rental_price, R.id.rl_detail_fliter})
    public void onClick(View view) {
        // One handler serves the back button, the load-state view (which also works as a retry
        // button) and the three filter bars.
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // Ignores taps while a request is in progress, so repeated taps on the status view
                // cannot queue duplicate requests.
                if (!mLayoutLoadingStatus.isLoading()) {
                    // If the filters never loaded, the list cannot be requested yet, so the retry
                    // goes back to the filter fetch. Otherwise it reloads page one of the list.
                    if (loadFilterSuccess) {
                        isRefresh = true;
                        pageIndex = 1;
                        getFlatList();
                    } else {
                        getFilterInfo();
                    }
                }
                break;
            case R.id.rl_detail_fliter:
                // Before the filters load, or when a popup was not built, tapping its bar does
                // nothing. The arrow turns down while the popup is open, and the dismiss listener
                // set in initPopView turns it back up.
                if (flatDetailFilterWindow != null) {
                    flatDetailFilterWindow.showAsDropDown(mLlFilterContainer);
                    mIvArrawMoreFilter.setImageResource(R.drawable.btn_arrow_down);
                }
                break;
            case R.id.rl_position:
                if (flatLocationWindow != null) {
                    flatLocationWindow.showAsDropDown(mLlFilterContainer);
                    mIvArrawPosition.setImageResource(R.drawable.btn_arrow_down);
                }
                break;
            case R.id.rl_rental_price:
                if (flatRentalPriceWindow != null) {
                    flatRentalPriceWindow.showAsDropDown(mLlFilterContainer);
                    mIvArrawRentalPrice.setImageResource(R.drawable.btn_arrow_down);
                }
                break;
            default:
                break;
        }
    }

    private void initEvent() {
        mListviewPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down always restarts from page one and replaces the list.
                isRefresh = true;
                pageIndex = 1;
                getFlatList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up asks for the next page and appends to the list. Example: after page 2
                // has loaded, pageIndex becomes 3; if that request fails, loadComplete puts it
                // back to 2.
                isRefresh = false;
                pageIndex++;
                getFlatList();
            }
        });
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each row's bean under the tag_pic_detail key. A null tag
                // means there is nothing to open.
                WelfareFlatListBean welfareFlatListBean = (WelfareFlatListBean) v.getTag(R.id.tag_pic_detail);
                // isFastDoubleClick stops a quick double tap from opening the detail screen twice.
                // putExtra accepts the bean only because it is Serializable or Parcelable.
                if (welfareFlatListBean != null && !Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(WelfareFlatActivity.this, WelfareFlatDetailActivity.class);
                    intent.putExtra("key_welfare_flat_detail", welfareFlatListBean);
                    startActivity(intent);
                }
            }
        });
    }


    public void onEvent(FlatFliterEvent event) {

    }

    private void getFilterInfo() {
        // Puts the status view into its loading state. This also makes the retry tap ignore clicks
        // until a result arrives.
        mLayoutLoadingStatus.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mFlatFilterElement, new Response.Listener<String>() {
            @Override
            public void onResponse(final String s) {
                // An empty body shows the empty-data state and leaves loadFilterSuccess false, so
                // a retry tap fetches the filters again.
                if (TextUtils.isEmpty(s)) {
                    mLayoutLoadingStatus.loadEmptyData();
                } else {
                    // Gson parsing runs on the io scheduler and the result comes back on the main
                    // thread, because onNext builds views. If parsing throws inside subscribe,
                    // RxJava routes the exception to onError, which shows the failure state.
                    Disposable disposable = Observable.create(new ObservableOnSubscribe<WelfareFlatFilterBean>() {
                        @Override
                        public void subscribe(ObservableEmitter<WelfareFlatFilterBean> emitter) throws Exception {
                            WelfareFlatFilterBean welfareFlatFilterBean = mGson.fromJson(s, WelfareFlatFilterBean.class);
                            emitter.onNext(welfareFlatFilterBean);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DefaultObserver<WelfareFlatFilterBean>() {
                        @Override
                        public void onNext(WelfareFlatFilterBean welfareFlatFilterBean) {
                            super.onNext(welfareFlatFilterBean);
                            // Set before the popups are built and the first page is requested, so
                            // later retry taps reload the list rather than the filters.
                            loadFilterSuccess = true;
                            initPopView(welfareFlatFilterBean);
                            getFlatList();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mLayoutLoadingStatus.loadDataFail();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
                    // Kept so that onDestroy can dispose it and stop a late result from touching a
                    // destroyed activity.
                    mCompositeSubscription.add(disposable);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure leaves loadFilterSuccess false, so the next retry tap fetches
                // the filters again.
                mLayoutLoadingStatus.loadDataFail();
                VolleyErrorHelper.handleError(volleyError, WelfareFlatActivity.this);
            }
        }));
    }

    private void getFlatList() {
        // Shows the loading state at the start of every list request, whether it is a refresh or a
        // load-more.
        mLayoutLoadingStatus.loading();
        // The current selections are read at send time. Any choice made before this call is
        // included, even one made in a popup that was closed without confirming.
        mFlatListElement.setHouseRegion(selectArea);
        mFlatListElement.setRoomType(selectRentType);
        mFlatListElement.setHouseType(selectHouseType);
        mFlatListElement.setRoomConfig(selectRoomConfig);
        mFlatListElement.setArea(selectHouseArea);
        mFlatListElement.setPrice(selectRentPriceBean);
        mFlatListElement.setPageIndex(pageIndex);
        mFlatListElement.setPageSize(pageSize);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mFlatListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(final String s) {
                // Parses the body on the io thread and delivers the list on the main thread, the
                // same pattern as the filter request.
                Disposable disposable = Observable.create(new ObservableOnSubscribe<List<WelfareFlatListBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<WelfareFlatListBean>> emitter) throws Exception {
                        // Java erases generic types at runtime, so a TypeToken is needed to give
                        // Gson the element type of the list.
                        List<WelfareFlatListBean> flatListBeen = mGson.fromJson(s, new TypeToken<List<WelfareFlatListBean>>() {
                        }.getType());
                        emitter.onNext(flatListBeen);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DefaultObserver<List<WelfareFlatListBean>>() {
                    @Override
                    public void onNext(List<WelfareFlatListBean> flatListBeen) {
                        super.onNext(flatListBeen);
                        // A refresh clears the old rows before the new ones are added. A load-more
                        // keeps them and appends the new page after them.
                        if (isRefresh) {
                            mWelfareFlatList.clear();
                        }
                        if (flatListBeen != null) {
                            mWelfareFlatList.addAll(flatListBeen);
                        }
                        loadComplete(true, flatListBeen.size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A parse failure is handled like a network failure, which includes
                        // undoing the page increment for a load-more.
                        loadComplete(false, 0);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
                mCompositeSubscription.add(disposable);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError, WelfareFlatActivity.this);
                // The error helper reports the failure first, then loadComplete resets the pull
                // mode and the page index.
                loadComplete(false, 0);
            }
        }));
    }

    private void loadComplete(boolean success, int loadCount) {
        // Ends the pull-to-refresh indicator first so that it stops whatever the outcome.
        mListviewPullToRefresh.onRefreshComplete();
        if (success) {
            // After a successful load with no rows, the list area is hidden and the empty-flat
            // state is shown instead.
            if (mWelfareFlatList == null || mWelfareFlatList.isEmpty()) {
                mLayoutLoadingStatus.loadEmptyFlat();
                ViewUtil.visiable(mLayoutLoadingStatus);
                ViewUtil.gone(mLayoutUiContainer);
            } else {
                ViewUtil.visiable(mLayoutUiContainer);
                ViewUtil.gone(mLayoutLoadingStatus);
                // A short page means the server has no more rows. Example: with pageSize 10, a
                // page of 4 rows turns pull-up off and appends the end marker. A full page of 10
                // keeps pull-up on; if the next pull then returns 0 rows, the marker is added
                // then.
                if (loadCount < pageSize) {
                    mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    // The bean built with 1 is an extra row appended to the list after the real
                    // items. Pull-up is off from this point, and the next refresh clears the row.
                    mWelfareFlatList.add(new WelfareFlatListBean(1));
                } else {
                    mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Gives the adapter the same list instance again after each change.
                mAdapter.setWelfareFlatListBeen(mWelfareFlatList);
            }
        } else {
            // On failure only the status view's state changes. The visibility of the list area and
            // the status view is left as it was.
            mLayoutLoadingStatus.loadDataFail();
            if (isRefresh) {
                mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                // Takes back the increment made by pull-up, so the next pull-up asks for the same
                // page again.
                pageIndex--;
                mListviewPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    private void initPopView(WelfareFlatFilterBean welfareFlatFilterBean) {
        // The location and price windows come back null when their option lists are empty, so the
        // dismiss listener is only attached when a window exists.
        flatLocationWindow = initLocationPopWindow(welfareFlatFilterBean.getCityList());
        if (flatLocationWindow != null) {
            flatLocationWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mIvArrawPosition.setImageResource(R.drawable.btn_arrow_up);
                }
            });
        }
        flatRentalPriceWindow = initRentalPricePopWindow(welfareFlatFilterBean.getOptions());
        if (flatRentalPriceWindow != null) {
            flatRentalPriceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mIvArrawRentalPrice.setImageResource(R.drawable.btn_arrow_up);
                }
            });
        }
        // The detail-filter window is built even when all its option groups are empty; in that
        // case it holds only the dismiss and confirm controls.
        flatDetailFilterWindow = initDetailFilterPopWindow(welfareFlatFilterBean);
        flatDetailFilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvArrawMoreFilter.setImageResource(R.drawable.btn_arrow_up);
            }
        });
    }

    private PopupWindow initDetailFilterPopWindow(WelfareFlatFilterBean welfareFlatFilterBean) {
        View contentView = getLayoutInflater().inflate(R.layout.layout_pop_flat_detail_filter, null);
        TextView tvPopDismiss = (TextView) contentView.findViewById(R.id.tv_pop_dismiss);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.btn_confirm);
        LinearLayout container = (LinearLayout) contentView.findViewById(R.id.ll_container);
        fillContainer(container, welfareFlatFilterBean);
        // Full-screen and focusable. The transparent background means the layout's own content
        // supplies everything that is drawn.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        // Closing without confirming sends no request. The choices stay in the selection fields,
        // so the next list load of any kind applies them.
        tvPopDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // Confirm closes the popup and reloads page one using every selection made so far.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                isRefresh = true;
                pageIndex = 1;
                getFlatList();
            }
        });
        return popupWindow;
    }

    private void fillContainer(LinearLayout container, WelfareFlatFilterBean welfareFlatFilterBean) {
        List<WelfareFlatDetailFilterBean> housRentTypeBeanList = welfareFlatFilterBean.getHouseTypeList();
        // Each group adds a section only when its list is non-empty. The sections appear in this
        // order: rent type, layout, area, amenities.
        if (!housRentTypeBeanList.isEmpty()) {
            container.addView(creatOptionLinearLayout("租房类型", housRentTypeBeanList), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        List<WelfareFlatDetailFilterBean> housHouseTypeBeanList = welfareFlatFilterBean.getHouseHoldList();
        if (!housHouseTypeBeanList.isEmpty()) {
            container.addView(creatOptionLinearLayout("户型", housHouseTypeBeanList), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        List<WelfareFlatDetailFilterBean> housAreaBeanList = welfareFlatFilterBean.getHouseAreaList();
        if (!housAreaBeanList.isEmpty()) {
            container.addView(creatOptionLinearLayout("面积", housAreaBeanList), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        List<WelfareFlatDetailFilterBean> housConfiBeanList = welfareFlatFilterBean.getRoomConfigList();
        if (!housConfiBeanList.isEmpty()) {
            // The amenities section is built here rather than in creatOptionLinearLayout because
            // it is multi-select and uses a horizontal list.
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView tvName = new TextView(this);
            tvName.setTextColor(getResources().getColor(R.color.theme_black));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvName.setText("配套");
            tvName.setPadding(Utils.getDip(8, this), 0, 0, 0);
            linearLayout.addView(tvName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            final PopFlatRoomConfigRecycleViewAdapter detailFilterRecycleViewAdapter = new PopFlatRoomConfigRecycleViewAdapter(this);
            recyclerView.setAdapter(detailFilterRecycleViewAdapter);
            detailFilterRecycleViewAdapter.setDetailFilterList(housConfiBeanList);
            detailFilterRecycleViewAdapter.setSelectDetailFilterListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WelfareFlatDetailFilterBean welfareFlatDetailFilterBean = (WelfareFlatDetailFilterBean) v.getTag();
                    // Created on the first tap, so before any amenity is touched, getFlatList
                    // receives null rather than an empty list.
                    if (selectRoomConfig == null) {
                        selectRoomConfig = new ArrayList<>();
                    }
                    if (welfareFlatDetailFilterBean != null) {
                        // Each tap flips the bean's checked flag and keeps the list in step with
                        // it. The contains checks use equals, and they stop the list from holding
                        // the same bean twice or removing one that is absent.
                        if (welfareFlatDetailFilterBean.isSelect()) {
                            welfareFlatDetailFilterBean.setSelect(false);
                            if (selectRoomConfig.contains(welfareFlatDetailFilterBean)) {
                                selectRoomConfig.remove(welfareFlatDetailFilterBean);
                            }
                        } else {
                            welfareFlatDetailFilterBean.setSelect(true);
                            if (!selectRoomConfig.contains(welfareFlatDetailFilterBean)) {
                                selectRoomConfig.add(welfareFlatDetailFilterBean);
                            }
                        }
                        // Redraws the whole list because the checked state lives in the beans and
                        // has just changed.
                        detailFilterRecycleViewAdapter.notifyDataSetChanged();
                    }
                }
            });
            linearLayout.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Builds a titled section for one single-select group. The label chooses both the grid width
     * and which selection field the taps update.
     */
    private View creatOptionLinearLayout(String optionName, List<WelfareFlatDetailFilterBean> welfareFlatFilterDetailBeanList) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView tvName = new TextView(this);
        tvName.setTextColor(getResources().getColor(R.color.theme_black));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvName.setText(optionName);
        tvName.setPadding(Utils.getDip(8, this), 0, 0, 0);
        linearLayout.addView(tvName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView recyclerView = new RecyclerView(this);
        // The grid has 3 columns for rent type, 4 for layout and 2 for area. The labels must match
        // the strings fillContainer passes exactly; a label that matches none gets no layout
        // manager and no tap listener.
        if (optionName.equals("租房类型")) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        } else if (optionName.equals("户型")) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        } else if (optionName.equals("面积")) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        }
        final PopFlatDetailFilterRecycleViewAdapter detailFilterRecycleViewAdapter = new PopFlatDetailFilterRecycleViewAdapter(this);
        recyclerView.setAdapter(detailFilterRecycleViewAdapter);
        detailFilterRecycleViewAdapter.setDetailFilterList(welfareFlatFilterDetailBeanList);
        // Each group keeps at most one chosen option. Choosing a different one clears the flag on
        // the previous bean before the field moves to the new one.
        if (optionName.equals("租房类型")) {
            detailFilterRecycleViewAdapter.setSelectDetailFilterListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WelfareFlatDetailFilterBean welfareFlatDetailFilterBean = (WelfareFlatDetailFilterBean) v.getTag();
                    if (welfareFlatDetailFilterBean != null) {
                        // A tap on the option that is already chosen only flips its checked flag.
                        // The field still refers to it, but the list request sends only a checked
                        // option, so an unchecked one is left out. The same rule is used for the
                        // two blocks below.
                        if (selectRentType != null && (welfareFlatDetailFilterBean == selectRentType)) {
                            selectRentType.setSelect(!selectRentType.isSelect());
                        } else {
                            if (selectRentType != null) {
                                selectRentType.setSelect(false);
                            }
                            welfareFlatDetailFilterBean.setSelect(true);
                            selectRentType = welfareFlatDetailFilterBean;
                        }
                        detailFilterRecycleViewAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else if (optionName.equals("户型")) {
            detailFilterRecycleViewAdapter.setSelectDetailFilterListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WelfareFlatDetailFilterBean welfareFlatDetailFilterBean = (WelfareFlatDetailFilterBean) v.getTag();
                    if (welfareFlatDetailFilterBean != null) {
                        if (selectHouseType != null && (welfareFlatDetailFilterBean == selectHouseType)) {
                            selectHouseType.setSelect(!selectHouseType.isSelect());
                        } else {
                            if (selectHouseType != null) {
                                selectHouseType.setSelect(false);
                            }
                            welfareFlatDetailFilterBean.setSelect(true);
                            selectHouseType = welfareFlatDetailFilterBean;
                        }
                        detailFilterRecycleViewAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else if (optionName.equals("面积")) {
            detailFilterRecycleViewAdapter.setSelectDetailFilterListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WelfareFlatDetailFilterBean welfareFlatDetailFilterBean = (WelfareFlatDetailFilterBean) v.getTag();
                    if (welfareFlatDetailFilterBean != null) {
                        if (selectHouseArea != null && (welfareFlatDetailFilterBean == selectHouseArea)) {
                            selectHouseArea.setSelect(!selectHouseArea.isSelect());
                        } else {
                            if (selectHouseArea != null) {
                                selectHouseArea.setSelect(false);
                            }
                            welfareFlatDetailFilterBean.setSelect(true);
                            selectHouseArea = welfareFlatDetailFilterBean;
                        }
                        detailFilterRecycleViewAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // MATCH_PARENT width lets the staggered grid spread its columns across the popup.
        linearLayout.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return linearLayout;
    }

    private PopupWindow initRentalPricePopWindow(List<WelfareFlatDetailFilterBean> options) {
        // Stays null when there are no price options; onClick and initPopView both check for that.
        PopupWindow popupWindow = null;
        if (!options.isEmpty()) {
            View contentView = getLayoutInflater().inflate(R.layout.layout_pop_flat_rental, null);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
            TextView tvPopDismiss = (TextView) contentView.findViewById(R.id.tv_pop_dismiss);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            final PopFlatRentalRecycleViewAdapter popRentalAdapter = new PopFlatRentalRecycleViewAdapter(this);
            recyclerView.setAdapter(popRentalAdapter);
            // The final copy is what the anonymous listeners below capture, because popupWindow
            // itself is reassigned from null and cannot be captured.
            final PopupWindow window = popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
            ColorDrawable dw = new ColorDrawable(0x00000000);
            popupWindow.setBackgroundDrawable(dw);
            popRentalAdapter.setHouseRentPriceList(options);
            popRentalAdapter.setSelectRentalListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A price choice takes effect at once: it clears the previous flag, shows the
                    // chosen value on the bar, closes the window and reloads page one.
                    WelfareFlatDetailFilterBean priceBean = (WelfareFlatDetailFilterBean) v.getTag();
                    if (priceBean != null) {
                        if (selectRentPriceBean != null) {
                            selectRentPriceBean.setSelect(false);
                        }
                        priceBean.setSelect(true);
                        selectRentPriceBean = priceBean;
                        mTvRentalPrice.setText(selectRentPriceBean.getVal());
                        popRentalAdapter.notifyDataSetChanged();
                    }
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                    // The reload runs after every tap on a row, even when its tag is null.
                    isRefresh = true;
                    pageIndex = 1;
                    getFlatList();
                }
            });
            tvPopDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                }
            });
        }
        return popupWindow;
    }

    private PopupWindow initLocationPopWindow(List<WelfareFlatFilterCityBean> cityList) {
        PopupWindow locationWindow = null;
        // cityList.get(0) below relies on this check; with no cities, no location window is built.
        if (!cityList.isEmpty()) {
            View contentView = getLayoutInflater().inflate(R.layout.layout_pop_flat_location, null);

            RecyclerView popCityRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview_city);
            RecyclerView popAreaRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview_area);
            TextView tvPopDismiss = (TextView) contentView.findViewById(R.id.tv_pop_dismiss);

            popCityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            popAreaRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            PopFlatCityRecycleViewAdapter popCityAdapter = new PopFlatCityRecycleViewAdapter(this);
            // The first city starts out selected, so the area list opens showing its towns.
            selectCity = cityList.get(0);
            selectCity.setSelect(true);
            popCityAdapter.setCityList(cityList);
            popCityRecyclerView.setAdapter(popCityAdapter);

            final PopFlatAreaRecycleViewAdapter popAreaAdapter = new PopFlatAreaRecycleViewAdapter(this);
            popAreaAdapter.setAreaList(selectCity.getTownList());
            popAreaRecyclerView.setAdapter(popAreaAdapter);

            final PopupWindow window = locationWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            locationWindow.setFocusable(true);
            locationWindow.setOutsideTouchable(true);
            locationWindow.update();
            ColorDrawable dw = new ColorDrawable(0x00000000);
            locationWindow.setBackgroundDrawable(dw);

            popCityAdapter.setSelectCityListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WelfareFlatFilterCityBean welfareFlatFilterCityBean = (WelfareFlatFilterCityBean) v.getTag();
                    if (welfareFlatFilterCityBean != null) {
                        // Switches the city and refills the area list with the new city's towns.
                        // The previous area loses its checked flag, but selectArea still refers to
                        // it, and this tap sends no request.
                        selectCity.setSelect(false);
                        welfareFlatFilterCityBean.setSelect(true);
                        selectCity = welfareFlatFilterCityBean;
                        popAreaAdapter.setAreaList(selectCity.getTownList());
                        if (selectArea != null) {
                            selectArea.setSelect(false);
                        }
                    }
                }
            });
            popAreaAdapter.setSelectAreaListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WelfareFlatFilterAreaBean welfareFlatFilterAreaBean = (WelfareFlatFilterAreaBean) v.getTag();
                    // Choosing an area updates the position label, reloads page one and closes the
                    // window. A null tag only closes the window.
                    if (welfareFlatFilterAreaBean != null) {
                        if (selectArea != null) {
                            selectArea.setSelect(false);
                        }
                        welfareFlatFilterAreaBean.setSelect(true);
                        selectArea = welfareFlatFilterAreaBean;
                        popAreaAdapter.notifyDataSetChanged();
                        mTvPosition.setText(selectArea.getRegionSubsort());
                        isRefresh = true;
                        pageIndex = 1;
                        getFlatList();
                    }
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                }
            });

            tvPopDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                }
            });
        }
        return locationWindow;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().cancelPendingRequests(mFlatFilterElement);
        MyApplication.getInstance().cancelPendingRequests(mFlatListElement);
        mCompositeSubscription.dispose();
    }
}
