/*
 * Shows a paged, pull-to-refresh list of bookable meeting rooms for one day. The day is a base
 * date plus the POSITION argument as an offset of 0 to 3 days. onViewCreated derives the date
 * string, builds the list and starts the first load. Pulls, retry taps, StationEvent posts and
 * activity results all lead into getMeetRoomList after setting pageIndex and isRefresh. Each
 * response replaces or extends mList, and loadComplete then picks the empty, failed or list view
 * and the pull mode; a search filter is kept in shared preferences and read back on every request.
 */
package com.evritor.community.supero.sharespace;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseFragment;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.ework2.station.StationEvent;
import com.evritor.community.utils.GsonUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.SPUtils;
import com.evritor.community.utils.Utils;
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

public class ReserveMeetRoomFragment extends BaseFragment {
    private static final String TAG = "ReserveMeetRoomFragment";
    public static final String DATE = "_date";
    public static final String POSITION = "_position";
    private int position;//0为今天，1为明天，2为后天，3为大后天

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mLayoutUiContainer;// 内容布局容器
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;// 加载状态

    private Unbinder mUnBinder;
    private ReserveMeetRoomAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ElementReserveMeetRoom mElementReserveMeetRoom;
    /**
     * 1-based page number: reset to 1 for every refresh, raised by pull-up, and lowered again by
     * loadComplete when that load-more fails.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * True when the next response should replace mList, false when it should be appended after a
     * pull-up.
     */
    private boolean isRefresh = true;
    private String mSearchValJson;
    private List<ReserveMeetRoomBean> mList = new ArrayList<>();
    private boolean mToday = true;//默认传递的是今天的日期
    private DateFormat mDateFormat;
    /**
     * Holds yyyy-MM-dd text that is sent with each request and passed to the detail screen;
     * iniData leaves it unchanged for positions outside 0..3.
     */
    private String dateString;//当前进来的日期

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_meet_room_list, container, false);
        mUnBinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Called by EventBus for each posted StationEvent while registered, between onViewCreated and
     * onDestroyView. An event may carry a date, a search filter or both, and each part is handled
     * on its own. The date part uses the event's own position, not the fragment's argument.
     */
    public void onEvent(StationEvent event) {
        if (event.getDate() != null) {
            Date date = event.getDate();
            mToday = Utils.isToday(date) && event.getPosition() == 0;
            if (mAdapter != null) {
                mAdapter.setIsToday(mToday);
            }
            iniData(date, event.getPosition());
            // A refresh event resets to page 1 and scrolls to the top; otherwise the list reloads
            // with whatever pageIndex and isRefresh currently hold.
            if (event.isRefresh())
                onRefreshing();
            else
                getMeetRoomList();
        }
        if (event.getSearchValJsonBean() != null) {
            if (pullToRefreshRecyclerView.isRefreshing()) {
                pullToRefreshRecyclerView.onRefreshComplete();
            }
            // Ends any pull already in progress before showing the indicator again, then restarts
            // from page 1 so the filtered result replaces the list.
            pullToRefreshRecyclerView.setRefreshing(true);
            isRefresh = true;
            pageIndex = 1;
            // The filter object becomes a one-element JSON array, so an object {...} is stored as
            // [{...}]; getMeetRoomList reads it back from preferences, not from this field.
            mSearchValJson = "[" + GsonUtil.getGson().toJson(event.getSearchValJsonBean()) + "]";
            SPUtils.setPrefString("key_code_space_book_day", mSearchValJson);
            getMeetRoomList();
            LogUtils.i(TAG, "筛选字符串:" + mSearchValJson.substring(19, mSearchValJson.length() - 2));
        }

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration must come before any event can be delivered; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);
        position = this.getArguments().getInt(POSITION, 0);
        // The formatter must exist before iniData, which formats with it.
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        iniData(new Date(), position);
        // initView creates mAdapter, and initEvent attaches its item listener to it, so this order
        // is required.
        initView();
        initEvent();
        getMeetRoomList();
    }

    /**
     * Builds a fresh request element and sets dateString to the base date plus position days; the
     * cases differ only in that offset.
     */
    private void iniData(Date date, int position) {
        mElementReserveMeetRoom = new ElementReserveMeetRoom();
        switch (position) {
            case 0:
                dateString = mDateFormat.format(getSpecifiedDayAfter(date, 0));
                break;
            case 1:
                dateString = mDateFormat.format(getSpecifiedDayAfter(date, 1));
                break;
            case 2:
                dateString = mDateFormat.format(getSpecifiedDayAfter(date, 2));
                break;
            case 3:
                dateString = mDateFormat.format(getSpecifiedDayAfter(date, 3));
                break;
            default:
                break;
        }
    }

    //获取当前指定日期的后num日的日期
    private Date getSpecifiedDayAfter(Date date, int num) {
        // Calendar is lenient by default, so an out-of-range day rolls over: day 31 plus 1 sets
        // 32, which getTime normalizes to day 1 of the next month. The time of day is kept.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, day + num);
        return c.getTime();
    }


    private void initView() {
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ReserveMeetRoomAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setIsToday(mToday);
    }

    /**
     * Retry tap on the status view, ignored while a load is running; it reloads from page 1.
     */
    @OnClick(R.id.layout_loading_status)
    public void onClick() {//点击重新加载
        if (!mLayoutLoadingStatus.isLoading()) {
            isRefresh = true;
            pageIndex = 1;
            getMeetRoomList();
        }
    }

    private void initEvent() {
        // Pull-down restarts from page 1 and replaces the list; pull-up asks for the next page and
        // appends it.
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getMeetRoomList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                pageIndex++;
                getMeetRoomList();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's bean is read from the view tag, not from the adapter position;
                // a row without a tag does nothing.
                ReserveMeetRoomBean reserveMeetRoomBean = (ReserveMeetRoomBean) view.getTag();
                if (reserveMeetRoomBean == null)
                    return;
                Intent intent = new Intent(getActivity(), ReserveMeetRoomDetailActivity.class);
                intent.putExtra("key_code_space_id", reserveMeetRoomBean.getId());
                intent.putExtra("key_code_space_book_day", dateString);
                // Request code 2 is what onActivityResult checks before refreshing on result code
                // 1.
                startActivityForResult(intent, 2);

            }
        });
        // A view holds one click listener, so this replaces the one bound to onClick() in
        // onCreateView. Taps then reload with the current pageIndex and isRefresh, without the
        // isLoading check.
        mLayoutLoadingStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMeetRoomList();
            }
        });


    }

    private void getMeetRoomList() {
        ViewUtil.visiable(mLayoutLoadingStatus);//数据请求完成之前显示
        mLayoutLoadingStatus.loading();
        // Page, size and day are set on the element on every call. The filter is read back from
        // preferences, so one saved by any earlier search still applies.
        mElementReserveMeetRoom.setParams(String.valueOf(pageIndex), String.valueOf(pageSize), dateString, "SpaceType002");
        mSearchValJson = SPUtils.getPrefString("key_code_space_book_day");
        if (!TextUtils.isEmpty(mSearchValJson)) {
            // Sends the characters from index 19 up to two before the end; a saved string shorter
            // than 21 characters makes substring throw.
            mElementReserveMeetRoom.setSearchValJson(mSearchValJson.substring(19, mSearchValJson.length() - 2));
        }
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementReserveMeetRoom, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i(TAG, "会议室数据" + response);
                Gson gson = new Gson();
                // Gson returns null for an empty or "null" body, which is treated as an empty page.
                List<ReserveMeetRoomBean> meetRoomBeanList = gson.fromJson(response, new TypeToken<List<ReserveMeetRoomBean>>() {
                }.getType());
                if (meetRoomBeanList == null) {
                    meetRoomBeanList = new ArrayList<>();
                }
                // A refresh clears the old list object and then points mList at the parsed page,
                // while a load-more appends to the existing list. In both cases the adapter sees
                // the result only through setNewData in loadComplete.
                if (isRefresh) {
                    if (!mList.isEmpty())
                        mList.clear();
                    mList = meetRoomBeanList;
                } else {
                    mList.addAll(meetRoomBeanList);
                }
                // len is the size of this page alone, not of mList, so it tells whether more pages
                // may exist.
                loadComplete(true, meetRoomBeanList.size());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors go through loadComplete, which ends the pull indicator and undoes the
                // page increment of a failed load-more.
                ViewUtil.visiable(mLayoutLoadingStatus);
                loadComplete(false, 0);
            }
        }));
    }

    /**
     * Ends the pull indicator, then on success shows either the empty state or the list. On
     * failure it shows the failure state and, for a load-more, steps pageIndex back so the next
     * pull-up asks for the same page again.
     */
    private void loadComplete(boolean success, int len) {
        pullToRefreshRecyclerView.onRefreshComplete();
        if (success) {
            if (mList == null || mList.isEmpty()) {//提示空布局
                mLayoutLoadingStatus.loadEmptyMeetingRoom();
                ViewUtil.visiable(mLayoutLoadingStatus);
                ViewUtil.gone(mLayoutUiContainer);
            } else {
                ViewUtil.visiable(mLayoutUiContainer);
                ViewUtil.gone(mLayoutLoadingStatus);
                //判断返回数据的长度
                if (len < pageSize) {
                    // A short page means no more data: for example, 7 rows against a page size of
                    // 10 enables only pull-down and appends one extra bean built with 1 after the
                    // rows.
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mList.add(new ReserveMeetRoomBean(1));
                } else {
                    // A full page of 10 keeps pull-up on, even if the next page turns out empty.
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mAdapter.setNewData(mList);
            }
        } else {
            mLayoutLoadingStatus.loadDataFail();
            // A failed first page disables pull-up; a failed load-more keeps both directions so
            // the user can retry it.
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pageIndex--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch does not check requestCode. Any OK result carrying the pay flag either
        // closes the host activity on success or refreshes.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("result_pay_complete")) {
            boolean paySuccess = data.getBooleanExtra("result_pay_complete", false);
            if (paySuccess) {
                getActivity().finish();
            } else {
                onRefreshing();
            }
        } else if (requestCode == 2 && resultCode == 1) {
            onRefreshing();
        }
    }

    /**
     * Scrolls to the top and shows the indicator before reloading page 1 in replace mode.
     */
    private void onRefreshing() {
        mRecyclerView.scrollToPosition(0);
        pullToRefreshRecyclerView.setRefreshing(true);
        isRefresh = true;
        pageIndex = 1;
        getMeetRoomList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        // Unregistering stops further StationEvents from reaching a view whose bound fields are
        // now null; pending requests for the current element are cancelled too.
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().cancelPendingRequests(mElementReserveMeetRoom);
    }
}
