/*
 * Shows a paged list of meeting rooms in a pull-to-refresh RecyclerView and fetches each page
 * through Volley. onViewCreated registers with EventBus, reads the tab position and date, wires
 * the pull listeners and sends the first request. Pull-down, retry taps, StationEvent and a failed
 * pay result all reset to page 1 with isRefresh true, while pull-up moves to the next page and
 * appends. The response handler replaces or extends mMeetList and rebuilds the adapter, then
 * loadComplete picks the visible layer and the pull mode. onDestroyView keeps the date,
 * unregisters, unbinds the views and cancels pending requests.
 */
package com.evritor.community.meet;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseFragment;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetMeetingRoomList;
import com.evritor.community.download.MeetingRoomListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework2.station.StationEvent;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * 会议室
 */
public class MeetRoomFragment extends BaseFragment {
    private static final String TAG = "MeetRoomFragment";
    /**
     * Argument key for the tab index: 0 shows today, 1 shows tomorrow, and 2 takes its date from
     * saved state or from StationEvent.
     */
    public static final String POSITION = "_position";
    /**
     * Key under which dateString is written both to outState and to saveBundle.
     */
    private final String DATE = "_date";
    @BindView(R.id.layout_ui_container)
    RelativeLayout mLayoutUiContainer;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    private MeetRoomAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * On a refresh this is reassigned to the parsed page's list; on load-more the page is appended
     * to it. A new adapter is built from it after each non-empty load.
     */
    private List<RetMeetingRoomList.MeetingRoomInfo> mMeetList;
    private MeetingRoomListElement mMeetingRoomListElement;
    private String dateString;
    private Unbinder mUnbinder;
    /**
     * One-based page number sent with the request; a failed load-more rolls it back by one.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * True means the next response replaces the list and scrolls to the top; false means it is
     * appended.
     */
    private boolean isRefresh = true;
    private int position;
    private DateFormat mDateFormat;
    /**
     * Holds dateString from onDestroyView, so a view recreated without savedInstanceState while
     * this instance survives gets the date back in initData.
     */
    private Bundle saveBundle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_station_list, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Every registered instance receives the event, but only the position-2 tab reacts. A refresh
     * already running is completed first, then the indicator is shown again and page 1 is
     * reloaded.
     */
    public void onEvent(StationEvent stationEvent) {
        if (position == 2) {
            dateString = mDateFormat.format(stationEvent.getDate());
            if (pullToRefreshRecyclerView.isRefreshing()) {
                pullToRefreshRecyclerView.onRefreshComplete();
            }
            pullToRefreshRecyclerView.setRefreshing(true);
            isRefresh = true;
            pageIndex = 1;
            getMeetRoomList();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so events arrive only while a view exists.
        EventBus.getDefault().register(this);
        // Must run before getMeetRoomList, which uses the element and the list created here.
        initData(getArguments(), savedInstanceState);
        initView();
        initEvent();
        getMeetRoomList();
    }

    private void initData(Bundle bundle, Bundle savedInstanceState) {
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        mMeetingRoomListElement = new MeetingRoomListElement();
        mMeetList = new ArrayList<>();
        // getArguments() must not be null here; the fragment has to be created with an arguments
        // bundle.
        position = bundle.getInt(POSITION, 0);
        Date current = new Date();
        Calendar calendar;
        switch (position) {
            case 0:
                dateString = mDateFormat.format(current);
                break;
            case 1:
                calendar = Calendar.getInstance();
                calendar.setTime(current);
                //incrementing date by 1
                calendar.add(Calendar.DATE, 1);
                dateString = mDateFormat.format(calendar.getTime());
                break;
            case 2:
                // System-saved state takes priority, then the bundle kept by an earlier
                // onDestroyView, otherwise an empty date.
                if (savedInstanceState != null) {
                    dateString = savedInstanceState.getString(DATE);
                } else {
                    if (saveBundle != null)
                        dateString = saveBundle.getString(DATE);
                    else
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

    @OnClick(R.id.layout_loading_status)
    public void onClick() {
        // A tap on the status view retries from page 1, but not while a load is in progress.
        if (!mLoadStateView.isLoading()) {
            isRefresh = true;
            pageIndex = 1;
            getMeetRoomList();
        }
    }

    private void initEvent() {
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getMeetRoomList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up asks for the following page and appends it; loadComplete undoes the
                // increment if that load fails.
                isRefresh = false;
                pageIndex++;
                getMeetRoomList();
            }
        });


    }

    /**
     * Shows the loading state and sets the project id, page index and page size as strings, then
     * queues the request. onDestroyView cancels it through the same element.
     */
    private void getMeetRoomList() {
        mLoadStateView.loading();
        mMeetingRoomListElement.setParams(CacheUtils.getProjectId(), pageIndex + "", pageSize + "");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mMeetingRoomListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    RetMeetingRoomList meetingRoomList = mMeetingRoomListElement.parseListResponse(response);
                    // On refresh the old list is emptied before the reference moves to the parsed
                    // page.
                    if (isRefresh) {
                        if (!mMeetList.isEmpty()) {
                            mMeetList.clear();
                        }
                        mMeetList = meetingRoomList.getList();
                    } else {
                        mMeetList.addAll(meetingRoomList.getList());
                    }
                    // The list is empty only when no rows exist at all. loadComplete is skipped
                    // here, so the pull mode and layer visibility stay as they were.
                    if (mMeetList.isEmpty()) {
                        pullToRefreshRecyclerView.onRefreshComplete();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        mLoadStateView.loadEmptyMeetingRoom();
                    } else {
                        // loadComplete gets this page's size, not the total. For example, with
                        // pageSize 10 a page of 7 rows means no further page, and 10 rows keeps
                        // pull-up enabled.
                        initRclData();
                        loadComplete(true, meetingRoomList.getList().size());
                        if (isRefresh) {
                            // Only a refresh jumps to the top, so load-more keeps the user's
                            // scroll position.
                            mRecyclerView.scrollToPosition(0);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure counts as a failed load, which also rolls back pageIndex on
                    // load-more.
                    e.printStackTrace();
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A refresh error while the status view is showing gets no toast, because
                // loadComplete shows the failure state there. Other errors show the error_failed
                // message.
                if (isRefresh && mLoadStateView.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, getActivity());
                } else {
                    VolleyErrorHelper.handleError(volleyError, getActivity(), getString(R.string.error_failed));
                }
                loadComplete(false, 0);
            }
        }));
    }

    /**
     * Marks every row as item type 1 with span 1, builds a new MeetRoomAdapter, and answers span
     * lookups from the same list.
     */
    private void initRclData() {

        for (RetMeetingRoomList.MeetingRoomInfo meetingRoomInfo : mMeetList) {
            meetingRoomInfo.setItemType(1);
            meetingRoomInfo.setSpanSize(1);
        }
        mAdapter = new MeetRoomAdapter(mMeetList);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return mMeetList.get(i).getSpanSize();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        initRclListener();
    }

    /**
     * On success with an empty list the status view replaces the content. With rows, a short page
     * disables pull-up and appends a type-2 footer item. On failure, a refresh allows only
     * pull-down, while load-more steps pageIndex back and keeps both modes. For example, if page 3
     * fails, pageIndex returns to 2 and the next pull-up requests 3 again.
     */
    private void loadComplete(boolean isSuccess, int size) {
        pullToRefreshRecyclerView.onRefreshComplete();
        if (isSuccess) {
            if (mMeetList == null || mMeetList.isEmpty()) {
                mLoadStateView.loadEmptyStation();
                ViewUtil.visiable(mLoadStateView);
                ViewUtil.gone(mLayoutUiContainer);
            } else {

                ViewUtil.visiable(mLayoutUiContainer);
                ViewUtil.gone(mLoadStateView);

                if (size < pageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    // footer item marking the end of the list
                    RetMeetingRoomList.MeetingRoomInfo meetingRoomInfo = new RetMeetingRoomList.MeetingRoomInfo();
                    meetingRoomInfo.setItemType(2);
                    meetingRoomInfo.setSpanSize(1);
                    mMeetList.add(meetingRoomInfo);
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
        } else {
            mLoadStateView.loadDataFail();
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                //加载更多失败重新将页号减一
                --pageIndex;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }

    }

    private void initRclListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The room is read from the clicked view's tag, not from the position; a view
                // without a tag does nothing.
                RetMeetingRoomList.MeetingRoomInfo meetingRoomInfo = (RetMeetingRoomList.MeetingRoomInfo) view.getTag();
                if (meetingRoomInfo != null) {
                    Intent intent = new Intent(getContext(), MeetRoomDetailActivity.class);
                    intent.putExtra("key_meeting_room_id", meetingRoomInfo.getId());
                    // Request code 0; the result is handled in onActivityResult.
                    startActivityForResult(intent, 0);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A true pay-complete flag closes the host activity and false reloads page 1 with the
        // indicator shown. Results without that extra are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("result_pay_complete")) {
                boolean isSuccess = data.getBooleanExtra("result_pay_complete", false);
                if (isSuccess) {
                    getActivity().finish();
                } else {
                    isRefresh = true;
                    pageIndex = 1;
                    pullToRefreshRecyclerView.setRefreshing(true);
                    getMeetRoomList();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored by initData for the position-2 tab.
        outState.putString(DATE, dateString);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The instance can outlive its view, so the date is also kept in a field for the next
        // onViewCreated.
        saveBundle = new Bundle();
        saveBundle.putString(DATE, dateString);
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null)
            mUnbinder.unbind();
        // Stops a pending callback from touching views that unbind has just cleared.
        MyApplication.getInstance().cancelPendingRequests(mMeetingRoomListElement);
    }
}
