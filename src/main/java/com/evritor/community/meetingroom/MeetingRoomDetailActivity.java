/*
 * Shows a meeting room's details and collects the booking inputs before passing them to an order
 * screen. onCreate binds views, reads the room id, disables submit, and wires the subject watcher
 * and reminder picker. It then requests the details; the response fills mMeetingRoomDetail, which
 * every click handler needs before it acts. A time screen returns the date, start time and
 * duration, from which the cost is computed, and checkButton enables submit only when all five
 * flags in mFlag are set. An OK result from the order screen is handed back to this activity's
 * caller, and the activity closes.
 */
package com.evritor.community.meetingroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetMeetingRoomDetail;
import com.evritor.community.download.MeetingRoomDetailElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议室预订
 */

public class MeetingRoomDetailActivity extends BaseSwipBackAppCompatActivity {

	@BindView(R.id.img_back_action_bar_top)
	ImageView imgBack;
	@BindView(R.id.tv_title_action_bar_top)
	TextView tvTitle;

	@BindView(R.id.layout_loading_status)
	LoadStateView mLoadStateView;
	@BindView(R.id.layout_ui_container)
	View mUiContainer;

	@BindView(R.id.btn_submit)
	Button btn_submit;

	@BindView(R.id.tv_name)
	TextView tv_name;
	@BindView(R.id.tv_desc)
	TextView tv_desc;
	@BindView(R.id.tv_user_date)
	TextView tv_user_date;
	@BindView(R.id.tv_user_duration)
	TextView tv_user_duration;
	@BindView(R.id.tv_cost)
	TextView tv_cost;
	@BindView(R.id.et_subject)
	EditText et_subject;
	@BindView(R.id.tv_remind)
	TextView tv_remind;

	/** 会议室ID */
	private String subId;

	private Intent resultIntent;
	/** 会议室详情网络处理类 */
	private MeetingRoomDetailElement mMeetingRoomDetailElement;
	/** 会议室详情实体类 */
	private RetMeetingRoomDetail mMeetingRoomDetail;

	/**
	 * Picker for the reminder minutes, created in initEvent, so remind() depends on initEvent
	 * having run. Its options are reloaded from the detail each time it opens.
	 */
	private OptionsPickerView personPickerView;

	/**
	 * Date, start time and duration arrive as strings from the time screen's result and are
	 * forwarded unchanged to the time and order screens. They stay null until the first OK result.
	 */
	private String mDate;
	private String mStartTime;
	private String mDuration;
	private String mRemind;

	/**
	 * Readiness flags: indices 0 to 2 are date, start time and duration, set together by a time
	 * result; 3 is a non-empty subject; 4 is a chosen reminder. All start false, so submit starts
	 * disabled.
	 */
	private boolean[] mFlag = new boolean[]{false,false,false,false,false};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meeting_room_detail);
		// Binding must come before initView and initEvent, which use the bound views. initEvent
		// must create the picker before any reminder tap, and the request runs last, after the
		// element exists.
		ButterKnife.bind(this);
		initData();
		initView();
		initEvent();
		getComplainDetail();
	}

	private void initData() {
		// Room id from the launching intent, sent as the request parameter; it is null if the
		// extra is absent.
		subId = getIntent().getStringExtra("key_meeting_room_id");
		resultIntent = new Intent();
		// 会议室详情初始化
		mMeetingRoomDetailElement = new MeetingRoomDetailElement();
	}

	private void initView() {
		ViewUtil.visiable(imgBack);
		tvTitle.setText("会议室预订");

		// The loading view is shown and the content hidden until a detail arrives; the successful
		// response path reverses this.
		ViewUtil.visiable(mLoadStateView);
		ViewUtil.gone(mUiContainer);

		btn_submit.setEnabled(false);
	}

	/**
	 * 点击返回
	 */
	@OnClick(R.id.img_back_action_bar_top)
	public void back() {
		finish();
	}

	/**
	 * Reload
	 */
	@OnClick(R.id.layout_loading_status)
	public void reload() {
		// 如果正在加载
		if (mLoadStateView.isLoading()) {
			return;
		}
		// A tap on the loading view starts a new request only after the previous attempt has
		// finished.
		getComplainDetail();
	}
	/**
	 * 提交预订
	 */
	@OnClick(R.id.btn_submit)
	public void submit() {
		// Fast repeated taps are dropped, and a null detail means nothing has loaded, so there is
		// nothing to order.
		if(Utils.isFastDoubleClick()) {
			return;
		}
		if(mMeetingRoomDetail ==null){
			return;
		}
		Intent intent = new Intent(MeetingRoomDetailActivity.this, MeetingRoomOrderActivity.class);
		intent.putExtra("key_meeting_room_info", mMeetingRoomDetail.getBoardroom());
		intent.putExtra("key_meeting_room_date", mDate);
		intent.putExtra("key_meeting_room_start_time", mStartTime);
		intent.putExtra("key_meeting_room_duration", mDuration);
		// Cost and subject are taken, trimmed, from the views as displayed rather than from
		// fields.
		intent.putExtra("key_meeting_room_cost", tv_cost.getText().toString().trim());
		intent.putExtra("key_meeting_room_subject", et_subject.getText().toString().trim());
		intent.putExtra("key_meeting_room_remind", mRemind);

		// The outcome returns through onActivityResult under REQUEST_MEETING_ROOM_ORDER.
		startActivityForResult(intent,IntentUtil.REQUEST_MEETING_ROOM_ORDER);
	}

	/**
	 * 时段设置
	 */
	@OnClick(R.id.id_user_date)
	public void userDate() {
		if(Utils.isFastDoubleClick()) {
			return;
		}
		if(mMeetingRoomDetail ==null){
			return;
		}
		RetMeetingRoomDetail.BoardRoomInfo boardroom = mMeetingRoomDetail.getBoardroom();
		if(boardroom==null){
			return;
		}
		Intent intent = new Intent(MeetingRoomDetailActivity.this, MeetingRoomTimeActivity.class);
		// Current selections are passed so the time screen can start from them; on the first open
		// they are null.
		intent.putExtra("key_meeting_room_id", boardroom.getId());
		intent.putExtra("key_meeting_room_date", mDate);
		intent.putExtra("key_meeting_room_start_time", mStartTime);
		intent.putExtra("key_meeting_room_duration", mDuration);
		startActivityForResult(intent,IntentUtil.REQUEST_MEETING_ROOM_TIME);
	}

	/**
	 * 提醒设置
	 */
	@OnClick(R.id.id_remind)
	public void remind() {
		if(Utils.isFastDoubleClick()) {
			return;
		}
		if(mMeetingRoomDetail ==null){
			return;
		}
		// setPicker takes an ArrayList, so getReminds must return one for this cast to hold.
		personPickerView.setPicker((ArrayList<String>) mMeetingRoomDetail.getReminds());
		personPickerView.setCyclic(false);
		personPickerView.setCancelable(true);
		//弹出选择器
		personPickerView.show();
	}

	/**
	 * 初始化对象
	 */
	private void initEvent() {
		et_subject.addTextChangedListener( new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// isEmpty does not trim, so text of only spaces counts as filled here, while
				// submit sends the trimmed text.
				if(TextUtils.isEmpty(s.toString())){
					mFlag[3] = false;
				}else{
					mFlag[3] = true;
				}

				checkButton();
			}
		});

		//提醒选择器
		personPickerView = new OptionsPickerView(this);
		personPickerView.setTitle("会议开始前提醒");
		//提醒选择数据处理
		personPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				if(mMeetingRoomDetail ==null){
					return;
				}
				List<String> reminds = mMeetingRoomDetail.getReminds();
				// options1 is an index into the list shown by remind(). For example, reminds
				// ["15","30"] with options1 = 1 gives mRemind "30" and the label "30分钟"; a missing
				// list or an out-of-range index is ignored.
				if(reminds==null || options1>= reminds.size()){
					return;
				}

				mRemind = reminds.get(options1);
				tv_remind.setText(mRemind+"分钟");
				mFlag[4] = true;
				checkButton();
			}
		});
	}

	/**
	 * 去获取详情
	 */
	private void getComplainDetail() {

		mLoadStateView.loading();
		// 头部信息
		mMeetingRoomDetailElement.setFixedParams(CacheUtils.getToken());
		mMeetingRoomDetailElement.setParams(subId);
		// The element also serves as the tag that onDestroy uses to cancel this request.
		MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mMeetingRoomDetailElement, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					dissmissLoadingDialog();
					// 获取详情成功，返回JSON
					mMeetingRoomDetail = mMeetingRoomDetailElement.parseListResponse(response);
					if (mMeetingRoomDetail != null) {
						ViewUtil.gone(mLoadStateView);
						ViewUtil.visiable(mUiContainer);
						setView();
					} else {
						mLoadStateView.loadDataFail();
					}
				} catch (Exception e) {
					e.printStackTrace();
					mLoadStateView.loadDataFail();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyErrorHelper.handleErrorWithoutToast(error, MeetingRoomDetailActivity.this);
				mLoadStateView.loadDataFail();
				dissmissLoadingDialog();
			}
		}));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty time-picker result leaves the previous date, time and flags
		// unchanged.
		if(requestCode==IntentUtil.REQUEST_MEETING_ROOM_TIME && resultCode==RESULT_OK){
			if(data!=null){

				mDate = data.getStringExtra("key_meeting_room_date");
				mStartTime = data.getStringExtra("key_meeting_room_start_time");
				mDuration = data.getStringExtra("key_meeting_room_duration");

				String dateInfo = mDate;
				dateInfo += " ";
				// The label is the date, a space, the weekday that Utils.getWeek derives from
				// mDate read as yyyy-MM-dd, a space, then the start time.
				dateInfo += Utils.getWeek(mDate,"yyyy-MM-dd","星期");
				dateInfo += " ";
				dateInfo += mStartTime;
				tv_user_date.setText(dateInfo);
				tv_user_duration.setText(mDuration+"小时");

				if(mMeetingRoomDetail != null){
					RetMeetingRoomDetail.BoardRoomInfo boardroom = mMeetingRoomDetail.getBoardroom();
					if(boardroom!=null){
						// Cost is price times duration as floats. For example, values that convert
						// to 50 and 2 give 100.0, shown as "100.0" by string concatenation. If the
						// detail has not loaded, the cost text is left unchanged.
						float cost = Utils.getFloatPrice(boardroom.getPrice()) * Utils.getFloatPrice(mDuration);
						tv_cost.setText(""+cost);
					}
				}
				// Any OK result that carries data marks date, start time and duration as filled
				// together.
				mFlag[0] = true;
				mFlag[1] = true;
				mFlag[2] = true;
				checkButton();
			}
		}else if(requestCode==IntentUtil.REQUEST_MEETING_ROOM_ORDER && resultCode==RESULT_OK){
			// The order screen's result data goes straight to this activity's caller, and this
			// screen closes.
			setResult(RESULT_OK,data);
			finish();
		}


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending requests registered under the element.
		MyApplication.getInstance().cancelPendingRequests(mMeetingRoomDetailElement);


	}

	@Override
	public void finish() {
		super.finish();
	}


	/**
	 * 设置预约预约提交界面
	 */
	private void setView() {
		if(mMeetingRoomDetail==null){
			return;
		}
		RetMeetingRoomDetail.BoardRoomInfo boardroom = mMeetingRoomDetail.getBoardroom();
		if(boardroom!=null) {
			tv_name.setText(boardroom.getName());
			tv_desc.setText(boardroom.getDetail());
		}
		List<String> reminds = mMeetingRoomDetail.getReminds();
		if(reminds!=null && reminds.size()>0){
			// The first reminder is preselected and flag 4 is set, so only the time and subject
			// remain before submit. With an empty list, the user must pick a reminder.
			mRemind = reminds.get(0);
			tv_remind.setText(reminds.get(0)+"分钟");
			mFlag[4] = true;
		}
	}

	/**
	 * 所有项都已填写时才允许提交
	 */
	private void checkButton() {
		// The loop stops at the first unset flag, so submit is enabled only when all five flags
		// are true.
		for (int i = 0; i < mFlag.length; i++) {
			if(!mFlag[i]){
				btn_submit.setEnabled(false);
				return;
			}
		}
		btn_submit.setEnabled(true);
	}
}
