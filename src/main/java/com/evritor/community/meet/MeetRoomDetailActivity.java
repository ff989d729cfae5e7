/*
 * Shows one meeting room's details and collects a booking for it. The booking needs a date, start
 * time and duration from a time screen, a typed subject, and a reminder picked from a list the
 * server sends. onCreate reads the room id, hides the content behind a loading view and requests
 * the details; the content appears only after the response parses. Each input sets its slot in
 * mFlag and calls checkButton, so submit is enabled only when all five slots are set. Submitting
 * passes everything to an order screen, and a successful order closes this screen with that
 * screen's result.
 */
package com.evritor.community.meet;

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
import com.evritor.community.meetingroom.MeetingRoomOrderActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class MeetRoomDetailActivity extends BaseSwipBackAppCompatActivity {

    private static final String TAG = "MeetRoomDetailActivity";

    /**
     * One request description is reused for every load, and the same object is the key for
     * cancelling pending requests in onDestroy.
     */
    private MeetingRoomDetailElement mMeetingRoomDetailElement;
    /**
     * Null until a detail response parses; every click handler returns early while it is null.
     */
    private RetMeetingRoomDetail mMeetingRoomDetail;
    private String subId;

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


    private OptionsPickerView personPickerView;

    private Intent resultIntent;
    /**
     * Date, start time and duration as returned by the time screen, each null until that screen
     * first returns with RESULT_OK.
     */
    private String mDate;
    private String mStartTime;
    private String mDuration;
    /**
     * The chosen reminder value, shown in tv_remind with a minutes suffix.
     */
    private String mRemind;

    // 选择获取条件
    // true已选择
    // 0-2是时间是否选择了，3是选择了主题，4是提醒时间
    private boolean[] mFlag = {false, false, false, false, false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_room_detail);
        ButterKnife.bind(this);
        // initData must run first so subId and the request element exist when getComplainDetail
        // runs, and initEvent creates personPickerView, which remind() needs.
        initData();
        initView();
        initEvent();
        getComplainDetail();
    }

    private void initData() {
        subId = getIntent().getStringExtra("key_meeting_room_id");
        resultIntent = new Intent();
        mMeetingRoomDetailElement = new MeetingRoomDetailElement();
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("会议室预订");
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(mUiContainer);
        // Stays disabled until checkButton finds all five flags set.
        btn_submit.setEnabled(false);
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Ignores taps while a request is in flight, so tapping a failed load retries it without
        // stacking requests.
        if (!mLoadStateView.isLoading()) {
            getComplainDetail();
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (mMeetingRoomDetail == null) {
            return;
        }

        // The cost is sent exactly as displayed, which is the value onActivityResult last
        // computed, and the subject is sent trimmed.
        Intent intent = new Intent(MeetRoomDetailActivity.this, MeetingRoomOrderActivity.class);
        intent.putExtra("key_meeting_room_info", mMeetingRoomDetail.getBoardroom());
        intent.putExtra("key_meeting_room_date", mDate);
        intent.putExtra("key_meeting_room_start_time", mStartTime);
        intent.putExtra("key_meeting_room_duration", mDuration);
        intent.putExtra("key_meeting_room_cost", tv_cost.getText().toString().trim());
        intent.putExtra("key_meeting_room_subject", et_subject.getText().toString().trim());
        intent.putExtra("key_meeting_room_remind", mRemind);
        startActivityForResult(intent, IntentUtil.REQUEST_MEETING_ROOM_ORDER);
    }

    /**
     * 选择日期，时间
     */
    @OnClick(R.id.id_user_date)
    public void userDate() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (mMeetingRoomDetail == null) {
            return;
        }
        RetMeetingRoomDetail.BoardRoomInfo info = mMeetingRoomDetail.getBoardroom();
        if (info == null) {
            return;
        }
        Intent intent = new Intent(MeetRoomDetailActivity.this, MeetRoomTimeActivity.class);
        intent.putExtra("key_meeting_room_id", info.getId());
        intent.putExtra("key_meeting_room_date", mDate);
        intent.putExtra("key_meeting_room_start_time", mStartTime);
        intent.putExtra("key_meeting_room_duration", mDuration);
        // The current choice is passed along so the time screen can start from it.
        startActivityForResult(intent, IntentUtil.REQUEST_MEETING_ROOM_TIME);
    }

    @OnClick(R.id.id_remind)
    public void remind() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (mMeetingRoomDetail == null) {
            return;
        }
        // The reminder list from the detail response fills the picker's single column.
        // onOptionsSelect maps the chosen index back into the same list.
        personPickerView.setPicker((ArrayList<String>) mMeetingRoomDetail.getReminds());
        personPickerView.setCyclic(false);
        personPickerView.setCancelable(true);
        personPickerView.show();
    }

    private void initEvent() {
        et_subject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty subject clears its flag, so deleting the text disables submit again.
                if (TextUtils.isEmpty(s.toString())) {
                    mFlag[3] = false;
                } else {
                    mFlag[3] = true;
                }
                checkButton();
            }
        });

        personPickerView = new OptionsPickerView(this);
        personPickerView.setTitle("会议开始前提醒");
        personPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (mMeetingRoomDetail == null) {
                    return;
                }
                List<String> reminds = mMeetingRoomDetail.getReminds();
                // A missing list or out-of-range index returns early and keeps the previous
                // reminder.
                if (reminds == null || options1 >= reminds.size()) {
                    return;
                }
                mRemind = reminds.get(options1);
                tv_remind.setText(mRemind + "分钟");
                mFlag[4] = true;
                checkButton();
            }
        });
    }

    /**
     * Loads the detail for subId using the cached token. A parsed response swaps the loading view
     * for the content and fills it. A null parse, a thrown exception or a network error leaves the
     * loading view in its failed state, and tapping it retries through reload().
     */
    private void getComplainDetail() {
        //非下拉刷新的loading过程
        mLoadStateView.loading();
        mMeetingRoomDetailElement.setFixedParams(CacheUtils.getToken());
        mMeetingRoomDetailElement.setParams(subId);

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mMeetingRoomDetailElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    dissmissLoadingDialog();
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
                VolleyErrorHelper.handleErrorWithoutToast(error, MeetRoomDetailActivity.this);
                mLoadStateView.loadDataFail();
                dissmissLoadingDialog();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the time screen that carries data updates the choice.
        // Cancelling keeps the earlier values and flags.
        if (requestCode == IntentUtil.REQUEST_MEETING_ROOM_TIME && resultCode == RESULT_OK) {
            if (data != null) {
                // 开会日期
                // 开始时间
                // 用时
                mDate = data.getStringExtra("key_meeting_room_date");
                mStartTime = data.getStringExtra("key_meeting_room_start_time");
                mDuration = data.getStringExtra("key_meeting_room_duration");

                String userDate = mDate;
                userDate += " ";
                // Builds the "date weekday start" text, reading mDate in yyyy-MM-dd form to find
                // the weekday.
                userDate += Utils.getWeek(mDate, "yyyy-MM-dd", "星期");
                userDate += " ";
                userDate += mStartTime;
                tv_user_date.setText(userDate);
                tv_user_duration.setText(mDuration + "小时");

                if (mMeetingRoomDetail != null) {
                    RetMeetingRoomDetail.BoardRoomInfo info = mMeetingRoomDetail.getBoardroom();
                    if (info != null) {
                        // Cost is the room price times the duration in hours. If they parse to 50
                        // and 2, the total is 100.0, shown as "100.0" because the float is turned
                        // straight into text. Without room info the cost text is left as it was.
                        float u = Utils.getFloatPrice(mDuration);
                        float p = Utils.getFloatPrice(info.getPrice());
                        float total = p * u;
                        tv_cost.setText(total + "");
                    }
                }

                // Date, start time and duration are read together here, so one result sets all
                // three time flags.
                mFlag[0] = true;
                mFlag[1] = true;
                mFlag[2] = true;
                checkButton();
            }

        } else if (requestCode == IntentUtil.REQUEST_MEETING_ROOM_ORDER && resultCode == RESULT_OK) {
            // 提交成功之后，回到会议室列表
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the outstanding detail request keyed by this element, so its response is not
        // handled after the screen is gone.
        MyApplication.getInstance().cancelPendingRequests(mMeetingRoomDetailElement);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 设置页面数据
     */
    private void setView() {
        // Called only after a successful parse. The null check keeps later callers from failing.
        if (mMeetingRoomDetail == null) {
            return;
        }
        RetMeetingRoomDetail.BoardRoomInfo info = mMeetingRoomDetail.getBoardroom();
        if (info != null) {
            tv_name.setText(info.getName());
            tv_desc.setText(info.getDetail());
        }
        // Defaults the reminder to the first option and sets its flag. checkButton is not called
        // here, so the button state next changes on a subject or time update.
        List<String> reminds = mMeetingRoomDetail.getReminds();
        if (reminds != null && reminds.size() > 0) {
            mRemind = reminds.get(0);
            tv_remind.setText(mRemind + "分钟");
            mFlag[4] = true;
        }
    }

    /**
     * Enables submit only when every flag is true; the first false flag disables it and ends the
     * scan. For example, with a time chosen and the default reminder but an empty subject, flag 3
     * is false and the button stays disabled.
     */
    private void checkButton() {
        for (int i = 0; i < mFlag.length; i++) {
            if (!mFlag[i]) {
                btn_submit.setEnabled(false);
                return;
            }
        }
        btn_submit.setEnabled(true);
    }
}
