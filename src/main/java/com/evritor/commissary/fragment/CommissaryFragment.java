/*
 * Shows a paged list in a pull-to-refresh RecyclerView and switches between the list container and
 * a LoadStateView for the loading, empty and failed states. Each page is fetched by a Volley
 * request built from CommissaryListModel. onViewCreated registers with EventBus, picks a date
 * string from the position argument, wires the pull listeners and fetches page 1. Pull-down, a tap
 * on the state view, a StationEvent at position 2 and an unpaid activity result restart at page 1,
 * while pull-up advances pageIndex. The isRefresh and pageIndex fields are shared by the request
 * callbacks and loadComplete.
 */
package com.evritor.commissary.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.commissary.adapter.CommissaryAdapter;
import com.evritor.commissary.model.CommissaryList;
import com.evritor.commissary.model.CommissaryListModel;
import com.evritor.community.BaseFragment;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework2.station.StationEvent;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class CommissaryFragment extends BaseFragment {

    private static final String TAG = "CommissaryFragment";

    /**
     * Argument key read in initData: 0 selects today, 1 tomorrow, and 2 a date restored from saved
     * state or taken from a StationEvent.
     */
    public static final String POSITION = "_position";
    /**
     * Key under which dateString is stored, both in onSaveInstanceState and in saveBundle.
     */
    private final String DATE = "_date";
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mLayoutUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.tv_title)
    TextView mTitleTextView;

    private Unbinder mUnbinder;
    private RecyclerView mRecyclerView;
    private CommissaryAdapter mAdapter;
    private List<CommissaryList.CommissaryInfo> mCommissaryList;
    private DateFormat mDateFormat;
    private CommissaryListModel mCommissaryListModel;

    private int position;
    private String dateString;
    /**
     * 1-based page sent with the next request. Load-more increments it before sending, and
     * loadComplete decrements it when that load fails, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size. loadComplete treats fewer than 10 returned items as the last page.
     */
    private final int pageSize = 10;
    /**
     * Holds dateString after onDestroyView while this fragment instance lives on. initData reads
     * it when no savedInstanceState is given.
     */
    private Bundle saveBundle;

    /**
     * True for a load that replaces the list from page 1, false for a load-more that appends. The
     * callbacks read it only after the response arrives.
     */
    private boolean isRefresh = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_list, container, false);
        //初始化沉浸式
        ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).
                navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true)
                .init();
        mUnbinder = ButterKnife.bind(this, view);
        mTitleTextView.setText("福利社");
        return view;
    }

    /**
     * EventBus callback, active between onViewCreated and onDestroyView. Only the position-2 page
     * reacts: it takes the event's date and reloads from page 1. A refresh already in progress is
     * completed before the indicator is set again.
     */
    public void onEvent(StationEvent event) {
        if (position == 2) {
            dateString = mDateFormat.format(event.getDate());
            if (pullToRefreshRecyclerView.isRefreshing()) {
                pullToRefreshRecyclerView.onRefreshComplete();
            }
            pullToRefreshRecyclerView.setRefreshing(true);
            isRefresh = true;
            pageIndex = 1;
            getCommissaryList();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        initData(getArguments(), savedInstanceState);
        initView();
        initEvent();
        getCommissaryList();
    }

    /**
     * Derives dateString from position. For position 1, Calendar adds one day to today, which
     * rolls over into the next month on its last day.
     */
    private void initData(Bundle bundle, Bundle savedInstanceState) {
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        mCommissaryListModel = new CommissaryListModel();
        position = bundle.getInt(POSITION, 0);
        Date date = new Date();
        switch (position) {
            case 0:
                dateString = mDateFormat.format(date);
                break;
            case 1:
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                dateString = mDateFormat.format(calendar.getTime());
                break;
            case 2:
                // Prefers the system-saved state, then the bundle kept by onDestroyView, and falls
                // back to an empty string.
                if (savedInstanceState != null) {
                    dateString = savedInstanceState.getString(DATE);
                } else if (saveBundle != null) {
                    dateString = saveBundle.getString(DATE);
                } else {
                    dateString = "";
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * A tap on the state view retries from page 1, but is ignored while a load is already shown.
     */
    @OnClick(R.id.layout_loading_status)
    public void onClick() {
        if (!mLoadStateView.isLoading()) {
            isRefresh = true;
            pageIndex = 1;
            getCommissaryList();
        }
    }

    private void initEvent() {
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getCommissaryList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Load-more: the next page is appended to the current list instead of replacing
                // it.
                isRefresh = false;
                pageIndex++;
                getCommissaryList();
            }
        });
    }

    /**
     * 福利社列表
     **/
    private void getCommissaryList() {
        // Shows the loading state, then sends the current page and size. The same model object is
        // passed to cancelPendingRequests in onDestroyView.
        mLoadStateView.loading();
        mCommissaryListModel.setParams("" + pageIndex, "" + pageSize);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCommissaryListModel, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    CommissaryList result = mCommissaryListModel.parseListResponse(s);
                    // A refresh empties the old list and swaps in the parsed page. A load-more
                    // appends the page to the existing list.
                    if (isRefresh) {
                        if (mCommissaryList != null && !mCommissaryList.isEmpty())
                            mCommissaryList.clear();
                        mCommissaryList = result.getList();
                    } else
                        mCommissaryList.addAll(result.getList());
                    // An empty merged list only shows the empty state. The non-empty branch
                    // rebuilds the adapter and passes this page's size to loadComplete, which
                    // decides whether more pages exist.
                    if (mCommissaryList.isEmpty())
                        mLoadStateView.loadEmptyMeetingRoom();
                    else {
                        initRclData();
                        loadComplete(true, result.getList().size());
                        if (isRefresh)
                            mRecyclerView.scrollToPosition(0);
                    }
                } catch (JSONException e) {
                    // A parse failure counts as a failed load, so a failed load-more has its
                    // pageIndex rolled back.
                    e.printStackTrace();
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed refresh while the state view is visible is handled without a toast,
                // because loadComplete shows the failure in that view. Other failures show the
                // error_failed message.
                if (isRefresh && mLoadStateView.getVisibility() == View.VISIBLE)
                    VolleyErrorHelper.handleErrorWithoutToast(error, getActivity());
                else
                    VolleyErrorHelper.handleError(error, getActivity(), getString(R.string.error_failed));
                loadComplete(false, 0);
            }
        }));
    }

    /**
     * Marks every loaded item as type 1 with span 1 and builds a new adapter over mCommissaryList
     * on each successful load. The span lookup reads each item's size from that same list by
     * position.
     */
    private void initRclData() {
        for (CommissaryList.CommissaryInfo commissaryInfo : mCommissaryList) {
            commissaryInfo.setItemType(1);
            commissaryInfo.setSpanSize(1);
        }
        mAdapter = new CommissaryAdapter(mCommissaryList);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return mCommissaryList.get(i).getSpanSize();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        initRclListener();
    }

    /**
     * Ends the pull indicator, then sets the views and pull mode. Success with fewer than 10 items
     * (e.g. 7) counts as the last page: only pull-down stays enabled and a type-2 item is appended
     * after the data, while 10 items enable both directions. After a failure, a refresh keeps
     * pull-down only. A failed load-more drops pageIndex from 3 back to 2, so the next pull-up
     * asks for page 3 again.
     */
    private void loadComplete(boolean isSuccess, int size) {
        pullToRefreshRecyclerView.onRefreshComplete();
        if (isSuccess) {
            if (mCommissaryList == null || mCommissaryList.isEmpty()) {
                mLoadStateView.loadEmptyStation();
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mLayoutUiContainer);
            } else {
                ViewUtil.visiable(mLayoutUiContainer);
                ViewUtil.gone(mLoadStateView);
                if (size < 10) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    CommissaryList.CommissaryInfo commissaryInfo = new CommissaryList.CommissaryInfo();
                    commissaryInfo.setItemType(2);
                    commissaryInfo.setSpanSize(1);
                    mCommissaryList.add(commissaryInfo);
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
        } else {
            mLoadStateView.loadDataFail();
            if (isRefresh)
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            else {
                pageIndex--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    private void initRclListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results that carry result_pay_complete. A true value finishes the host
        // activity; false reloads from page 1 with the refresh indicator shown.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("result_pay_complete")) {
            boolean isPaySuccess = data.getBooleanExtra("result_pay_complete", false);
            if (isPaySuccess) {
                getActivity().finish();
            } else {
                isRefresh = true;
                pageIndex = 1;
                pullToRefreshRecyclerView.setRefreshing(true);
                getCommissaryList();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that initData can restore the position-2 date after the fragment is recreated.
        outState.putString(DATE, dateString);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // dateString is copied here because a view recreated without savedInstanceState reads
        // saveBundle in initData. Unregistering pairs with the register call in onViewCreated.
        // Cancelling pending requests stops their callbacks from touching views that have just
        // been unbound.
        saveBundle = new Bundle();
        saveBundle.putString(DATE, dateString);
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null)
            mUnbinder.unbind();
        MyApplication.getInstance().cancelPendingRequests(mCommissaryListModel);
    }
}
