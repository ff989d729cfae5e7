/*
 * Shows one page of bookable stations for a single date and loads them in pages over a Volley
 * request that Gson parses. The date comes from the POSITION argument (today, tomorrow, or a date
 * chosen elsewhere and delivered through EventBus), and it is kept across view rebuilds. Pull
 * down, a retry tap and a finished detail screen all reset to page 1 and clear the list; pull up
 * appends the next page. loadComplete is the single place that ends a refresh, picks the pull mode
 * and switches between the list and the loading-state view. onViewCreated registers with EventBus,
 * and onDestroyView unregisters and cancels pending requests.
 */
package com.evritor.community.ework2.station;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework2.adapter.StationRecyclerAdapter;
import com.evritor.community.ework2.data.StationBean;
import com.evritor.community.ework2.download.HouseListElement;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StationListFragment extends BaseFragment {

    /**
     * Argument key for the tab position, and DATE below is the key for the date string in both the
     * saved state and saveBundle.
     */
    public static final String POSITION = "_position";
    private final String DATE = "_date";
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;

    @BindView(R.id.layout_ui_container)
    RelativeLayout mLayoutUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;

    private RecyclerView mRecyclerView;
    private StationRecyclerAdapter mAdapter;
    private Unbinder mUnbinder;
    private DateFormat mDateFormat;
    private List<StationBean> mStationList;
    private String dateString;
    private int position;//0今天，1明天，2自选
    private HouseListElement stationListElement;//工位查询请求对象
    /**
     * Page numbers start at 1. The request always asks for pageSize rows, and a page with fewer
     * rows counts as the last one.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private boolean isRefresh = true;
    /**
     * Holds the custom date once the view is destroyed, for a later view rebuilt on the same
     * fragment instance, where savedInstanceState is null.
     */
    private Bundle saveBundle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // The order matters: iniData creates mStationList and the request element; initView passes
        // that list to the adapter; initEvent needs mAdapter; and the first request needs
        // dateString.
        iniData(getArguments(), savedInstanceState);
        initView();
        initEvent();
        getStationList();
    }

    /**
     * 初始化数据
     *
     * @param bundle
     */
    private void iniData(Bundle bundle, Bundle savedInstanceState) {
        // The formatter produces the date string sent as the ordered time and passed on to the
        // detail screen.
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        stationListElement = new HouseListElement();
        // The rank value is set once here, and each request reuses this same element.
        stationListElement.setHouseRank("3");
        mStationList = new ArrayList<>();

        // Reading from the argument bundle assumes the fragment was created with arguments.
        position = bundle.getInt(POSITION, 0);
        Date date = new Date();
        switch (position) {
            case 0://今天
                dateString = mDateFormat.format(date);
                break;
            case 1://明天
                // Adding one day through Calendar takes care of month and year rollover.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                dateString = mDateFormat.format(calendar.getTime());
                break;
            case 2:
                // Saved state from a process restore comes first, then the date kept from an
                // earlier view. With neither, the date is empty, and getStationList shows the
                // empty state until a StationEvent arrives.
                if (savedInstanceState != null) {
                    dateString = savedInstanceState.getString(DATE);
                } else if (saveBundle != null) {
                    dateString = saveBundle.getString(DATE);
                } else {
                    dateString = "";
                }
                break;
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new StationRecyclerAdapter(mStationList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.layout_loading_status)
    public void onClick() {
        //错误重试
        if (!mLayoutLoadingStatus.isLoading()) {
            isRefresh = true;
            pageIndex = 1;
            getStationList();
        }
    }

    /**
     * 初始化事件方法
     */
    private void initEvent() {
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {//刷新
                isRefresh = true;
                pageIndex = 1;
                getStationList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {//加载
                isRefresh = false;
                // The page number moves ahead before the request is sent, and loadComplete moves
                // it back if the request fails.
                pageIndex++;
                getStationList();
            }
        });

        mAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is expected to tag each row view with its StationBean; a view
                // without a tag does nothing.
                StationBean stationBean = (StationBean) v.getTag();
                if (stationBean != null) {
                    Intent intent = new Intent(getContext(), StationDetailActivity.class);
                    intent.putExtra("key_station_detail", stationBean);
                    intent.putExtra("key_station_detail_date", dateString);
                    // Request code 0; the result comes back in onActivityResult.
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    /**
     * 获取工位列表
     */
    private void getStationList() {
        // TextUtils.isEmpty is true for both null and "". A position outside 0 to 2 leaves
        // dateString null, so it too shows the empty state without sending a request.
        if (TextUtils.isEmpty(dateString)) {
            mLayoutLoadingStatus.loadEmptyStation();
            pullToRefreshRecyclerView.onRefreshComplete();
        } else {
            mLayoutLoadingStatus.loading();
            stationListElement.setOrderedTime(dateString);
            stationListElement.setPageIndex(pageIndex);
            stationListElement.setPageSize(pageSize);
            // The callbacks run on the main thread and change mStationList directly.
            ListStringRequest request = new ListStringRequest(stationListElement
                    , new Response.Listener<String>() {
                @Override
                public void onResponse(String json) {
                    try {
                        Gson gson = new Gson();
                        // A body that does not parse, or one Gson reads as null, throws inside
                        // this try, and the load is then reported as a failure.
                        List<StationBean> stationList = gson.fromJson(json, new TypeToken<List<StationBean>>() {
                        }.getType());
                        if (isRefresh) {
                            mStationList.clear();
                        }
                        // On refresh the list has just been cleared, so the new page replaces the
                        // old one; on load-more it is added to the end.
                        mStationList.addAll(stationList);
                        loadComplete(true, stationList.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadComplete(false, 0);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyErrorHelper.handleError(error, getActivity());
                    loadComplete(false, 0);
                }
            });
            MyApplication.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * 加载完成,更新界面
     *
     * @param isSuccess
     * @param loadCount 本次加载数据量
     */
    private void loadComplete(boolean isSuccess, int loadCount) {
        pullToRefreshRecyclerView.onRefreshComplete();
        if (isSuccess) {
            // Both a refresh that returns nothing and a load-more whose earlier rows are all gone
            // reach the empty branch.
            if (mStationList != null && !mStationList.isEmpty()) {
                ViewUtil.visiable(mLayoutUiContainer);
                ViewUtil.gone(mLayoutLoadingStatus);
                //根据加载量设置Footer
                if (loadCount < pageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mStationList.add(new StationBean(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setStationList(mStationList);
            } else {//无数据
                mLayoutLoadingStatus.loadEmptyStation();
                ViewUtil.visiable(mLayoutLoadingStatus);
                ViewUtil.gone(mLayoutUiContainer);
            }
        } else {//请求出错
            mLayoutLoadingStatus.loadDataFail();
            // A failed refresh allows only pull-down; a failed load-more allows both.
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {//上拉加载时，网络出错，页序减一
                // For example, pull-up raised pageIndex from 2 to 3 and the request failed, so it
                // goes back to 2 and the next pull-up asks for page 3 again.
                pageIndex--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    /**
     * 刷新当前列表
     *
     * @param stationEvent
     */
    public void onEvent(StationEvent stationEvent) {
        if (position == 2) {
            dateString = mDateFormat.format(stationEvent.getDate());
            // Any refresh that is showing is closed first, so setRefreshing(true) starts a new one
            // for the new date.
            if (pullToRefreshRecyclerView.isRefreshing()) {
                pullToRefreshRecyclerView.onRefreshComplete();
            }
            pullToRefreshRecyclerView.setRefreshing(true);
            isRefresh = true;
            pageIndex = 1;
            getStationList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK with the pay-complete extra present. true closes the whole host
        // activity; false reloads page 1.
        if(resultCode == Activity.RESULT_OK){
            if (data != null && data.hasExtra("result_pay_complete")) {
                boolean isComplete = data.getBooleanExtra("result_pay_complete", false);
                if (isComplete) {
                    getActivity().finish();
                } else {
                    isRefresh = true;
                    pageIndex = 1;
                    pullToRefreshRecyclerView.setRefreshing(true);
                    getStationList();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a restored fragment find the custom date again in iniData.
        outState.putString(DATE, dateString);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // The date is copied here because the fragment instance can outlive its view.
        saveBundle = new Bundle();
        saveBundle.putString(DATE, dateString);
        // Cancels pending requests tied to stationListElement, because after unbind the callbacks
        // would reach view fields that are now null.
        MyApplication.getInstance().cancelPendingRequests(stationListElement);
        EventBus.getDefault().unregister(this);
    }

}
