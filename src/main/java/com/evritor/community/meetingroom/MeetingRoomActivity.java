/*
 * Lists meeting rooms in a pull-to-refresh list, loaded page by page through Volley, and opens a
 * room's detail screen on tap. Pulling down resets to page 1 and replaces the list, while pulling
 * up moves to the next page and appends to it. isRefresh and pageIndex are shared state: the pull
 * listeners and onActivityResult set them before getRepairList runs, and its response callbacks
 * read them to choose between replacing and appending and to roll back a failed page. A detail
 * result flagged as paid finishes this screen with that result, while an unpaid one reloads from
 * page 1.
 */
package com.evritor.community.meetingroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.MeetingRoomRecycleViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetMeetingRoomList;
import com.evritor.community.download.MeetingRoomListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 会议室预订列表
 */

public class MeetingRoomActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_save_action_bar_top)
    TextView tvReportRepair;
    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;//自定义下拉刷新RecyclerView控件
    @BindView(R.id.layout_ui_container)
    LinearLayout layoutUiContainer;//数据容器
    private static final String TAG = "MeetingRoomActivity";
    private MeetingRoomRecycleViewAdapter adapter;
    /**
     * The list handed to the adapter. On refresh it is swapped for the list returned by the
     * response, so its identity can change between loads.
     */
    private List<RetMeetingRoomList.MeetingRoomInfo> mList = new ArrayList<>();
    /**
     * One request element is reused for every page. It holds the fixed user id and token, gets the
     * project and page parameters per request, and is also the key passed to cancelPendingRequests
     * in onDestroy.
     */
    private MeetingRoomListElement mMeetingRoomListElement;
    /**
     * true replaces the list with the response; false appends the response to the existing list.
     */
    private boolean isRefresh = true;
    private int pageIndex = 1;  //默认索引从1开始
    /**
     * Also the end-of-data threshold in loadComplete: a page with fewer than 10 rows counts as the
     * last one.
     */
    private int pageSize = 10;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_meeting_room);
        ButterKnife.bind(this);
        initTitleBar();
        // initData has to run before getRepairList because it creates the request element.
        // initView has to run before initEvent because it creates the adapter that initEvent uses.
        initData();
        initView();
        initEvent();
        getRepairList();
    }


    private void initTitleBar() {
        ViewUtil.visiable(imgBack);
        ViewUtil.gone(tvReportRepair);
        tvTitle.setText("会议室预订");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mMeetingRoomListElement = new MeetingRoomListElement();
        mMeetingRoomListElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
    }

    private void initView() {
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Both pull directions are enabled at start; loadComplete narrows this once it knows
        // whether more pages exist.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(MeetingRoomActivity.this);
        mRecyclerView.setLayoutManager(manager);
        adapter = new MeetingRoomRecycleViewAdapter(MeetingRoomActivity.this);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while a load is in progress, so a second request is not queued on top
        // of it.
        if (!loadStateView.isLoading()) {
            getRepairList();
        }
    }

    private void initEvent() {
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the room from the tapped view's tag. A fast double tap or a null tag does
                // nothing.
                if (!Utils.isFastDoubleClick()) {
                    RetMeetingRoomList.MeetingRoomInfo info = (RetMeetingRoomList.MeetingRoomInfo) v.getTag();
                    if (info != null) {
                        Intent intent = new Intent(MeetingRoomActivity.this, MeetingRoomDetailActivity.class);
                        intent.putExtra("key_meeting_room_id", info.getId());
                        // The detail screen's answer comes back through onActivityResult.
                        MeetingRoomActivity.this.startActivityForResult(intent, 0);
                    }
                }
            }
        });

        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = true;
                pageIndex = 1;
                getRepairList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                isRefresh = false;
                // The page number is advanced before the request. If that request fails,
                // loadComplete decrements it, so the next pull-up asks for the same page again.
                pageIndex += 1;
                getRepairList();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying "result_pay_complete" trigger any action; any other return leaves
        // the list untouched.
        if (data != null && data.hasExtra("result_pay_complete")) {
            boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
            if (paysuccess) {
                this.setResult(RESULT_OK, data);
                this.finish();
            } else {
                isRefresh = true;
                pageIndex = 1;
                // Hides the data container and shows the loading view, so the reload looks like
                // the first load.
                ViewUtil.gone(layoutUiContainer);
                ViewUtil.visiable(loadStateView);
                getRepairList();
            }
        }
    }

    private void getRepairList() {
        loadStateView.loading();
        // Page values are sent as strings. For example, after two pull-ups the request carries "3"
        // and "10".
        mMeetingRoomListElement.setParams(CacheUtils.getProjectId(), "" + pageIndex, "" + pageSize);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mMeetingRoomListElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            RetMeetingRoomList meetingRoomList = mMeetingRoomListElement.parseListResponse(s);
                            if (isRefresh) {
                                if (!mList.isEmpty()) {
                                    mList.clear();
                                }
                                mList = meetingRoomList.getList();
                            } else {
                                mList.addAll(meetingRoomList.getList());
                            }
                            // This is checked after the merge, so the empty state appears only
                            // when a refresh returns no rows. That path skips loadComplete, so the
                            // pull mode stays as it was.
                            if (mList.isEmpty()) {
                                loadStateView.loadEmptyMeetingRoom();
                                pullToRefreshRecyclerView.onRefreshComplete();
                                adapter.setList(mList);
                            } else {
                                // Passes the size of this page, not of the whole list, so
                                // loadComplete judges end-of-data from the newest page alone.
                                loadComplete(true, meetingRoomList.getList().size());
                                if (isRefresh) {
                                    // Only a refresh jumps back to the top; appended pages keep
                                    // the current scroll position.
                                    mRecyclerView.scrollToPosition(0);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure goes through the same failure path as a network
                            // error.
                            loadComplete(false, 0);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors on a refresh while the loading view is still visible go to
                // handleErrorWithoutToast. Pull-up errors, or errors once the list is already
                // shown, go to handleError with the error_failed text.
                if (isRefresh && loadStateView.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, MeetingRoomActivity.this);
                } else {
                    VolleyErrorHelper.handleError(volleyError, MeetingRoomActivity.this, getString(R.string.error_failed));
                }
                loadComplete(false, 0);
            }
        }));
    }

    /**
     * Always stops the pull indicator first, whether the load succeeded or failed.
     */
    private void loadComplete(boolean success, int loadCount) {
        pullToRefreshRecyclerView.onRefreshComplete();
        if (success) {
            ViewUtil.visiable(layoutUiContainer);
            ViewUtil.gone(loadStateView);
            // If a page returns 7 rows (fewer than 10), pull-up is turned off and an extra
            // MeetingRoomInfo built with 1 is added to the end of the list. A full page of 10 rows
            // keeps both pull directions enabled.
            if (loadCount < pageSize) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mList.add(new RetMeetingRoomList.MeetingRoomInfo(1));
            } else {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            adapter.setList(mList);
        } else {
            loadStateView.loadDataFail();
            // A failed refresh allows only pull-down. A failed pull-up rolls the page back (for
            // example 3 to 2) and keeps both directions.
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pageIndex--;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The element is cleared before super.onDestroy. After it, any queued requests keyed by
        // that element are cancelled, so none reaches the callbacks of the destroyed screen.
        mMeetingRoomListElement.clear();
        super.onDestroy();
        MyApplication.getInstance().cancelPendingRequests(mMeetingRoomListElement);
    }


}
