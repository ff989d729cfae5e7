/*
 * Shows the details of one space for a chosen day and lets the user go on to book it. onCreate
 * reads the space id and day from the launching intent, sets up a vertical RecyclerView, then
 * fetches the detail JSON through Volley. A non-null parsed bean is split into typed rows for the
 * adapter and kept in mMeetRoomDeatilBean for the submit button. Result code 1 coming back from
 * the booking screen is passed up and closes this screen, and onDestroy cancels the request if it
 * is still in flight.
 */
package com.evritor.community.supero.sharespace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议室详情界面
 * 点击提交按钮 进入ConfigSubscribeActivity 传入预约日期和会议室详情
 * 在ConfigSubscribeActivity中提交预约后会返回到此界面继续finish返回到上一界面
 */

public class ReserveMeetRoomDetailActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "ReserveMeetRoomDetailActivity";
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshView;
    /**
     * Inner list taken from the pull-to-refresh wrapper in initView; it is not a bound field, so
     * unbind does not clear it.
     */
    private RecyclerView mRecyclerView;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Filled from intent extras in initData and sent as the request parameters; mBookDay is also
     * forwarded to the booking screen.
     */
    private String mSpaceId;
    /**
     * Describes the detail request; the same instance is reused on every retry and is passed to
     * cancelPendingRequests in onDestroy.
     */
    private ElementReserveMeetRoomDetail mElementReserveMeetRoomDetail;
    /**
     * Full parsed response; it stays null until a load succeeds, and the submit button attaches
     * extras only once it is set.
     */
    private MeetRoomDeatilBean mMeetRoomDeatilBean;
    private String mBookDay;
    private List<MeetRoomDeatilBean> mList = new ArrayList<>();//会议室详情集合
    private MeetRoomDetailAdapter mMeetRoomDetailAdapter;//会议室详情适配器
    private Unbinder mUnBinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_meet_room_detail);
        mUnBinder= ButterKnife.bind(this);
        // Order matters: initView must set mRecyclerView before initData attaches the adapter to
        // it, and initData must fill mSpaceId, mBookDay and the request element before loadContent
        // uses them.
        initView();
        initData();
        initEvent();
        loadContent();
    }

    private void initView() {
        // Pull gestures are turned off, so the wrapper serves only as a list container.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecyclerView = pullToRefreshView.getRefreshableView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initData() {
        Intent intent = getIntent();
        mSpaceId = intent.getStringExtra("key_code_space_id");
        mBookDay = intent.getStringExtra("key_code_space_book_day");
        mElementReserveMeetRoomDetail = new ElementReserveMeetRoomDetail();
        mMeetRoomDetailAdapter = new MeetRoomDetailAdapter(mList);
        mRecyclerView.setAdapter(mMeetRoomDetailAdapter);
        mMeetRoomDetailAdapter.setActivity(this);
        // The adapter is told whether the booking day is today, found by normalising mBookDay with
        // ShareSpaceUtils.formartDay and checking the result with Utils.isToday.
        mMeetRoomDetailAdapter.setIsToday(Utils.isToday(ShareSpaceUtils.formartDay(mBookDay)));

    }

    private void loadContent() {
        // Shows the loading state on every call, including retries started by tapping the state
        // view.
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        // Parameters are set again on each call, so a retry sends the same space id and day.
        mElementReserveMeetRoomDetail.setParams(mSpaceId, mBookDay);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementReserveMeetRoomDetail, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.i(TAG, "会议室详情数据" + response);
                Gson gson = new Gson();
                // The whole body is parsed as one bean; a null result is shown as empty data
                // rather than as an error.
                mMeetRoomDeatilBean = gson.fromJson(response, new TypeToken<MeetRoomDeatilBean>() {
                }.getType());
                if (mMeetRoomDeatilBean != null) {
                    ViewUtil.gone(mLoadStateView);
                    setMeetRoomDetailContent(mMeetRoomDeatilBean);
                } else {
                    mLoadStateView.loadEmptyData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors show the failure state; the state view stays clickable,
                // so a tap calls loadContent again.
                mLoadStateView.loadDataFail();
            }
        }));

    }

    /**
     * Splits one response bean into separate row beans, each carrying only the fields its view
     * type needs and tagged with an item type: 1 images and VR link, 2 main info and price, 3 time
     * and booking lists, 4 use maps, 5 image-text detail, 7 appraisals. Rows are added in that
     * order, so a response with no appraisals yields five rows and one with appraisals yields six.
     */
    private void setMeetRoomDetailContent(MeetRoomDeatilBean meetRoomDeatilBean) {
        for (int i = 0; i < 8; i++) {
            switch (i) {
                case 0:
                    MeetRoomDeatilBean carouselBean = new MeetRoomDeatilBean();
                    carouselBean.setSpaceImgs(meetRoomDeatilBean.getSpaceImgs());
                    carouselBean.setVrUrl(meetRoomDeatilBean.getVrUrl());
                    carouselBean.setItemType(1);
                    mList.add(carouselBean);
                    break;
                case 1:
                    MeetRoomDeatilBean meetRoomContentBean = new MeetRoomDeatilBean();
                    meetRoomContentBean.setStartTime(meetRoomDeatilBean.getStartTime());
                    meetRoomContentBean.setSpaceName(meetRoomDeatilBean.getSpaceName());
                    meetRoomContentBean.setEndTime(meetRoomDeatilBean.getEndTime());
                    meetRoomContentBean.setContainPeopleName(meetRoomDeatilBean.getContainPeopleName());
                    meetRoomContentBean.setSpaceAreaSectionName(meetRoomDeatilBean.getSpaceAreaSectionName());
                    meetRoomContentBean.setUnitName(meetRoomDeatilBean.getUnitName());
                    meetRoomContentBean.setValuationType(meetRoomDeatilBean.getValuationType());
                    meetRoomContentBean.setChargeType(meetRoomDeatilBean.getChargeType());
                    meetRoomContentBean.setPrice(meetRoomDeatilBean.getPrice());
                    meetRoomContentBean.setCoin(meetRoomDeatilBean.getCoin());
                    meetRoomContentBean.setSpaceAddr(meetRoomDeatilBean.getSpaceAddr());
                    meetRoomContentBean.setLatitude(meetRoomDeatilBean.getLatitude());
                    meetRoomContentBean.setLongitude(meetRoomDeatilBean.getLongitude());
                    meetRoomContentBean.setSpaceAreaSection(meetRoomDeatilBean.getSpaceAreaSection());
                    meetRoomContentBean.setItemType(2);
                    mList.add(meetRoomContentBean);
                    break;
                case 2:
                    MeetRoomDeatilBean meetRoomCalenderBean = new MeetRoomDeatilBean();
                    meetRoomCalenderBean.setStartTime(meetRoomDeatilBean.getStartTime());
                    meetRoomCalenderBean.setEndTime(meetRoomDeatilBean.getEndTime());
                    meetRoomCalenderBean.setValuationType(meetRoomDeatilBean.getValuationType());
                    meetRoomCalenderBean.setSelectedTimeList(meetRoomDeatilBean.getSelectedTimeList());
                    meetRoomCalenderBean.setBookedDateList(meetRoomDeatilBean.getBookedDateList());
                    meetRoomCalenderBean.setUnBookDateList(meetRoomDeatilBean.getUnBookDateList());
                    meetRoomCalenderBean.setWeekCycleList(meetRoomDeatilBean.getWeekCycleList());
                    meetRoomCalenderBean.setItemType(3);
                    mList.add(meetRoomCalenderBean);
                    break;
                case 3:
                    MeetRoomDeatilBean meetRoomMapLayoutBean = new MeetRoomDeatilBean();
                    meetRoomMapLayoutBean.setUseMapList(meetRoomDeatilBean.getUseMapList());
                    meetRoomMapLayoutBean.setItemType(4);
                    mList.add(meetRoomMapLayoutBean);
                    break;
                case 4:
                    MeetRoomDeatilBean meetRoomWebView = new MeetRoomDeatilBean();
                    meetRoomWebView.setImageTextDetail(meetRoomDeatilBean.getImageTextDetail());
                    meetRoomWebView.setItemType(5);
                    mList.add(meetRoomWebView);
                    break;
                case 5:
                    //评论AppraisalNum字段和appraisalList字段,为空则不显示评论item
                    if(meetRoomDeatilBean.getAppraisalList()!=null&&meetRoomDeatilBean.getAppraisalList().size()>0){
                        MeetRoomDeatilBean apprailBean = new MeetRoomDeatilBean();
                        apprailBean.setAppraisalNum(meetRoomDeatilBean.getAppraisalNum());
                        apprailBean.setAppraisalList(meetRoomDeatilBean.getAppraisalList());
                        apprailBean.setId(meetRoomDeatilBean.getId());
                        apprailBean.setItemType(7);
                        mList.add(apprailBean);
                    }
                    break;
            }
        }
        // The adapter was built around mList, and the same list is handed back here to refresh the
        // rows.
        mMeetRoomDetailAdapter.setNewData(mList);
    }

    /**
     * 初始化点击事件
     */
    private void initEvent() {
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The booking screen opens even before the detail has loaded; in that case it
                // receives no extras.
                Intent intent = new Intent(ReserveMeetRoomDetailActivity.this, ConfigSubscribeActivity.class);
                if (mMeetRoomDeatilBean != null){
                    intent.putExtra("key_code_space_book_day", mBookDay);
                    intent.putExtra("key_code_meet_detail_bean", mMeetRoomDeatilBean);
                }
                // Request code 1 is the one matched in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });

        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadContent();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only result code 1 from the booking screen counts as a completed booking; the
                // same code is handed on to this screen's caller before finishing, and any other
                // result leaves this screen open.
                if (resultCode == 1) {
                    setResult(1);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnBinder != null){
            mUnBinder.unbind();
        }
        // Cancels pending requests for the detail element, so a late response does not update
        // views that unbind has already set to null.
        MyApplication.getInstance().cancelPendingRequests(mElementReserveMeetRoomDetail);
    }
}
