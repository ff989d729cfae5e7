/*
 * Lists meeting rooms page by page and opens the booking screen for a tapped room.
 * getMeetinRoomList sends the current pageIndex and pageSize through a ListStringRequest on the
 * application's Volley queue and parses the JSON reply with Gson. loadComplete then shows the
 * list, the empty state or the failure state, and picks the pull mode. Pull-down resets to page 1
 * and replaces the list; pull-up asks for the next page and appends. When booking returns a
 * successful payment, a notice dialog offers to open the new order and the list reloads from page
 * 1.
 */
package com.evritor.community.ework.ordermeeting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.dialog.NoticeDialog;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework.adapter.OrderMeetingRoomRecyclerViewAdapter;
import com.evritor.community.ework.data.MeetingRoomListModel;
import com.evritor.community.ework.download.OrderMeetingRoomElement;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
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

import java.util.ArrayList;
import java.util.List;

public class OrderMeetingRoomActivity extends BaseSwipBackAppCompatActivity {

	@BindView(R.id.listview_pull_to_refresh)PullToRefreshRecyclerView mPullToRefresh;
	@BindView(R.id.layout_loading_status) LoadStateView mLayoutLoadingStatus;
	@BindView(R.id.layout_ui_container)LinearLayout mLayoutUiContainer;
	private RecyclerView mRecyclerView;
	/**
	 * True when the next reply should replace the list, false when it should be appended; the pull
	 * listeners set it before each request.
	 */
	private boolean isRefresh = true;
	/**
	 * One-based page number sent with the request; it is lowered again when a load-more fails.
	 */
	private int pageIndex = 1;
	/**
	 * Also the threshold in loadComplete: a page shorter than this is taken as the last one.
	 */
	private int pageSize = 20;

	private OrderMeetingRoomElement mOrderMeetingRoomElement;
	private List<MeetingRoomListModel> mRoomListModels;
	private Gson mGson;
	private OrderMeetingRoomRecyclerViewAdapter mAdapter;
	private String selectBeginTime;
	private String selectEndTime;
	private String personNumber;
	private boolean needProjector = false ;
	private NoticeDialog.INoticeConfirmListener mConfirmListener;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_meeting_room);
		ImmersionBar.with(this)
				.statusBarColor(R.color.theme_white)//状态栏颜色
				.fitsSystemWindows(true)//解决状态栏和布局重叠问题
				.navigationBarColor(R.color.theme_white) //设置导航栏颜色
				.navigationBarDarkIcon(true)
				.autoDarkModeEnable(true) //自动状态栏字体和导航栏图标变色
				.init();
		// Bound after setContentView so the annotated views exist. initView must precede
		// initEvent, which uses the adapter that initView creates.
		ButterKnife.bind(this);
		initTitleBar();
		initData();
		initView();
		initEvent();
		getMeetinRoomList();
	}


	private void initTitleBar() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		Button btn_back = (Button) findViewById(R.id.btn_back);
		tv_title.setText(R.string.order_meeting_room);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initData() {
		needProjector = getIntent().getBooleanExtra("key_order_meeting_need_projector",false);
		mOrderMeetingRoomElement = new OrderMeetingRoomElement();
		mRoomListModels = new ArrayList<>();
		mGson = new Gson();
	}

	private void initView() {
		mRecyclerView = mPullToRefresh.getRefreshableView();
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mAdapter = new OrderMeetingRoomRecyclerViewAdapter(this);
		mRecyclerView.setAdapter(mAdapter);
	}

	private void initEvent() {
		mAdapter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!Utils.isFastDoubleClick()) {
					// The adapter stores each row's model in the view tag; a tap on a view without
					// one does nothing.
					MeetingRoomListModel meetingRoomListModel = (MeetingRoomListModel) v.getTag();
					if(meetingRoomListModel != null){
						Intent intent = new Intent(OrderMeetingRoomActivity.this ,BookMeetingRoomOrderActivity.class);
						// Only the room id is sent here, under a different key from the one the
						// detail activity uses for the whole model.
						intent.putExtra("key_id_meeting_room_detail",meetingRoomListModel.getId());
						intent.putExtra("key_order_meeting_need_projector",needProjector);
						intent.putExtra("key_order_meeting_begin_time",selectBeginTime);
						intent.putExtra("key_order_meeting_end_time",selectEndTime);
						startActivityForResult(intent,0);
					}
				}
			}
		});
		mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				// Goes back to page 1 with isRefresh set, so the reply replaces the current list.
				pageIndex = 1;
				isRefresh = true;
				getMeetinRoomList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				// pageIndex is raised before the request, and loadComplete lowers it again if the
				// request fails.
				pageIndex++;
				isRefresh = false;
				getMeetinRoomList();
			}
		});

	}

	@OnClick(R.id.layout_loading_status)
	public void onClick() {
		// The retry reuses the current pageIndex and isRefresh, so it repeats whichever request
		// last ran.
		if(!mLayoutLoadingStatus.isLoading()){
			getMeetinRoomList();
		}
	}

	private void getMeetinRoomList() {
		// Puts the status view into its loading state, which the retry click checks through
		// isLoading.
		mLayoutLoadingStatus.loading();
		// Page values are sent as strings on the shared request element and overwrite the previous
		// request's values.
		mOrderMeetingRoomElement.setPageIndex(pageIndex+"");
		mOrderMeetingRoomElement.setPageSize(pageSize+"");
		ListStringRequest request = new ListStringRequest(mOrderMeetingRoomElement, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				try {
					// tempList can be null for an empty or JSON "null" body, so it is treated as
					// an empty page.
					List<MeetingRoomListModel> tempList = mGson.fromJson(s, new TypeToken<List<MeetingRoomListModel>>() {
					}.getType());
					if(tempList == null) {
						tempList = new ArrayList<>();
					}
					if(isRefresh) {
						// The list is cleared only after a successful parse, so a failed refresh
						// keeps the old rows.
						mRoomListModels.clear();
					}
					mRoomListModels.addAll(tempList);
					// loadCount is the size of this page alone, not of the whole list.
					loadComplete(true,tempList.size());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					loadComplete(false,0);
					mLayoutLoadingStatus.loadDataFail();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				loadComplete(false,0);
				mLayoutLoadingStatus.loadDataFail();
				VolleyErrorHelper.handleError(volleyError, OrderMeetingRoomActivity.this, R.string.error_network);
			}
		});
		MyApplication.getInstance().addToRequestQueue(request);
	}

	private void loadComplete(boolean success, int loadCount) {
		// Always ends the pull animation first, whatever the outcome.
		mPullToRefresh.onRefreshComplete();
		if(success) {
			// Checks the whole list, so a load-more that returns nothing still shows the rows
			// already held.
			if(mRoomListModels != null && !mRoomListModels.isEmpty()) {
				ViewUtil.visiable(mLayoutUiContainer);
				ViewUtil.gone(mLayoutLoadingStatus);
				// With pageSize 20, a page of 7 rows counts as the last one. Only pull-down is
				// left, and a MeetingRoomListModel built with 1 is appended as a trailing row. A
				// full page of 20 enables both directions so the next page can be pulled.
				if(loadCount<pageSize) { //当加载到最后一页的时候,回弹回去
					mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					mRoomListModels.add(new MeetingRoomListModel(1));
				} else {
					mPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
				}
				mAdapter.setList(mRoomListModels);
			} else {
				mLayoutLoadingStatus.loadEmptyMeetingRoom();
				ViewUtil.visiable(mLayoutLoadingStatus);
				ViewUtil.gone(mLayoutUiContainer);
			}
		} else {
			mLayoutLoadingStatus.loadDataFail();
			// A failed refresh leaves only pull-down. A failed load-more undoes its increment, for
			// example from 3 back to 2, so the next pull-up asks for page 3 again, and both
			// directions stay enabled.
			if(isRefresh) {
				mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				pageIndex--;
				mPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on RESULT_OK data whose pay-complete extra is true; other results leave the
		// screen as it is.
		if(resultCode == RESULT_OK && data != null){
			if(data.hasExtra("result_pay_complete")){
				final boolean  paysuccess =data.getBooleanExtra("result_pay_complete",false);
				if(paysuccess){
					// Captured as final so the confirm listener can open this order after the
					// dialog is dismissed.
					final String ordId = data.getStringExtra("key_id_subscribe_detail");
					String message = data.getStringExtra("result_book_success_message");
					NoticeDialog noticeDialog = new NoticeDialog();
					noticeDialog.setNotice(message);
					noticeDialog.setTitle(getString(R.string.title_dialog_book_meeting_room_success));
					// A new listener is created for each result so it opens the order just booked.
					mConfirmListener = new NoticeDialog.INoticeConfirmListener() {
						@Override
						public void onConfirm() {
							Intent intent = new Intent(OrderMeetingRoomActivity.this, SubscribeDetailsNewActivity.class);
							intent.putExtra("key_id_subscribe_detail",ordId);
							startActivity(intent);
						}
					};
					noticeDialog.setConfirmListener(mConfirmListener);
					noticeDialog.show(getSupportFragmentManager(),"NoticeDialog" );
					// After the dialog is shown, the list is fetched again from the first page
					// with the refresh indicator visible.
					mPullToRefresh.setRefreshing(true);
					isRefresh = true;
					pageIndex =1;
					getMeetinRoomList();
				}

			}
		}
	}

}
