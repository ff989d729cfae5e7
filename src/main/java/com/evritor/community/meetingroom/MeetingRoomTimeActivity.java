/*
 * Lets the user pick a meeting-room usage date, start time and duration, then returns them to the
 * calling activity as a result. onCreate reads the room id and any earlier choices from the
 * launching Intent, builds three pickers, and requests the room's available start times and
 * durations for the chosen date. setView fills the option lists from the reply and prefers the
 * earlier choices when the reply still offers them. Each pick sets one entry of a three-flag
 * array, and checkButton enables submit only when all three are set. Picking a different date
 * clears start and duration and fetches again.
 */
package com.evritor.community.meetingroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetMeetingRoomTime;
import com.evritor.community.download.MeetingRoomTimeElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 会议室使用时间选择
 */
public class MeetingRoomTimeActivity extends BaseSwipBackAppCompatActivity {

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
    @BindView(R.id.tv_user_date)
    TextView tv_user_date;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_user_duration)
    TextView tv_user_duration;
    /**
     * 使用日期选择框
     */
    private TimePickerView datePickerView;
    /**
     * 开始时间选择框
     */
    private OptionsPickerView startPickerView;
    /**
     * 使用时长选择框
     */
    private OptionsPickerView durationPickerView;

    /**
     * 会议室id
     */
    private String subId;

    /**
     * 使用日期
     */
    private String mDate;

    /**
     * Start time passed in by the caller; setView uses it once to preselect, then blanks it so
     * later reloads fall back to the first option.
     */
    private String mStartTime;

    /**
     * Duration passed in by the caller, used once by setView in the same way as mStartTime.
     */
    private String mDuration;

    /**
     * 会议室时间数据
     */
    private RetMeetingRoomTime mMeetingRoomTime;

    /**
     * Reused for every fetch and passed to cancelPendingRequests in onDestroy.
     */
    private MeetingRoomTimeElement mMeetingRoomTimeElement;

    /**
     * Start-time options, rebuilt from each reply; this list is only cleared, never replaced, so
     * the ArrayList cast in startTime holds.
     */
    private List<String> times = new ArrayList<>();
    /**
     * Duration options; unlike times, the reference is replaced by the reply's list and set to
     * null while a new date is loading, so readers check for null first.
     */
    private List<String> hours = new ArrayList<>();

    /**
     * currenYMDtDate is today at midnight and is used to reject past dates; currentDate is the
     * moment initData ran.
     */
    private Date currenYMDtDate, currentDate;
    private SimpleDateFormat ymdDateFormat;
    /**
     * Date string returned on submit; updated only when a picked date is not before today.
     */
    private String selectDate;

    /**
     * Raw duration value, without the hour suffix, returned on submit.
     */
    private String mUserDuration;

    /**
     * Completion flags for date, start time and duration, in that order.
     */
    private boolean[] mFlag = new boolean[]{false, false, false};

    /**
     * True until the first successful load; chooses between the full-screen LoadStateView and a
     * dialog for progress and errors.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_room_time);
        ButterKnife.bind(this);
        // initData must run before initView, which shows mDate, and before initEvent, which reads
        // currentDate.
        initData();
        initView();
        initEvent();
        getComplainDetail();
    }

    private void initData() {
        subId = getIntent().getStringExtra("key_meeting_room_id");
        mDate = getIntent().getStringExtra("key_meeting_room_date");
        mStartTime = getIntent().getStringExtra("key_meeting_room_start_time");
        mDuration = getIntent().getStringExtra("key_meeting_room_duration");
        mMeetingRoomTimeElement = new MeetingRoomTimeElement();

        // Uses the default locale and time zone for both formatting and parsing.
        ymdDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = new Date();
        String currentDateStr = ymdDateFormat.format(currentDate);

        try {
            // Formatting then reparsing drops the clock time, so onTimeSelect's before() check
            // still accepts any time on the current day.
            currenYMDtDate = ymdDateFormat.parse(currentDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // With no date from the caller, today's date is used, so mDate is never empty after this.
        if (mDate == null || mDate.equals("")) {
            mDate = currentDateStr;
        }
        selectDate = mDate;
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText("使用时间");
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(mUiContainer);
        // Submit stays disabled until setView or the pickers have set all three flags.
        btn_submit.setEnabled(false);
        tv_user_date.setText(mDate);
        // The date counts as chosen from the start because mDate always holds a value; the other
        // two flags wait for setView.
        mFlag[0] = true;
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps on the status view while a request is in flight are ignored, so a failure view
        // retries once per tap.
        if (!mLoadStateView.isLoading()) {
            getComplainDetail();
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // Taps are dropped whenever Utils.isFastDoubleClick returns true.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.putExtra("key_meeting_room_date", selectDate);
            // The start time is read from its label, which setView or the start picker fill from
            // times.
            intent.putExtra("key_meeting_room_start_time", tv_start.getText().toString().trim());
            intent.putExtra("key_meeting_room_duration", mUserDuration);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.id_user_date)
    public void userDate() {
        if (!Utils.isFastDoubleClick()) {
            datePickerView.show();
        }
    }

    @OnClick(R.id.id_start)
    public void startTime() {
        if (!Utils.isFastDoubleClick()) {
            if (times != null && times.size() > 0) {
                // The picker is reloaded with the current times each time it opens, so it reflects
                // the latest fetch.
                startPickerView.setPicker((ArrayList) times);
                startPickerView.setCyclic(false);
                startPickerView.setCancelable(true);
                startPickerView.show();
            } else {
                ToastUtil.shwoBottomToast(this, "暂无可选开始时间");
            }
        }
    }

    @OnClick(R.id.id_user_duration)
    public void userDuration() {
        if (!Utils.isFastDoubleClick()) {
            if (hours != null && hours.size() > 0) {
                // The raw cast requires the list returned by getHours to be an ArrayList.
                durationPickerView.setPicker((ArrayList) hours);
                durationPickerView.setCyclic(false);
                durationPickerView.setCancelable(true);
                durationPickerView.show();
            } else {
                ToastUtil.shwoBottomToast(this, "暂无可选时长");
            }
        }
    }

    private void initEvent() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);

        // index is the current hour minus 7, clamped at 0; at 09:30 it is 2.
        int index = calendar.get(Calendar.HOUR_OF_DAY) - 7;
        LogUtils.i("TAG", "index:" + index);
        if (index < 0) {
            index = 0;
        }
        //时间选择器
        datePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The selectable years run from the current year to the next one.
        datePickerView.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        datePickerView.setTitle("使用日期");
        if (index >= 17) {
            calendar.add(Calendar.DATE, 1);
            datePickerView.setTime(calendar.getTime());
        } else {
            datePickerView.setTime(currentDate);
        }

        datePickerView.setCyclic(false);
        datePickerView.setCancelable(true);
        datePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                LogUtils.i("TAG", "currenYMDtDate:" + currenYMDtDate + ",selectDate:" + date);
                // Earlier dates only show a toast and leave all state unchanged.
                if (date.before(currenYMDtDate)) {
                    ToastUtil.shwoBottomToast(MeetingRoomTimeActivity.this, R.string.order_meeting_room_must_after_current);
                } else {
                    selectDate = ymdDateFormat.format(date);
                    tv_user_date.setText(selectDate);
                    mFlag[0] = true;

                    // Only a different date invalidates start and duration: labels and flags are
                    // cleared, mDate is updated so the fetch uses it, and the lists are emptied so
                    // the pickers show a toast until the reply arrives.
                    if (!mDate.equals(selectDate)) {
                        tv_start.setText("");
                        mFlag[1] = false;
                        tv_user_duration.setText("");
                        mFlag[2] = false;
                        mDate = selectDate;
                        times.clear();
                        hours = null;
                        getComplainDetail();
                    }
                    // After a date change this disables submit until setView refills start and
                    // duration.
                    checkButton();
                }
            }
        });

        //开始时间选择器
        startPickerView = new OptionsPickerView(this);
        startPickerView.setTitle("开始时间");
        startPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The bounds check guards against times having changed since the picker was
                // filled.
                if (times != null && options1 < times.size()) {
                    tv_start.setText(times.get(options1));
                    mFlag[1] = true;
                    checkButton();
                }

            }
        });

        //时长选择器
        durationPickerView = new OptionsPickerView(this);
        durationPickerView.setTitle("使用时长");
        durationPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (hours != null && options1 < hours.size()) {
                    mUserDuration = hours.get(options1);
                    // The label adds the hour unit while mUserDuration keeps the raw value.
                    tv_user_duration.setText(mUserDuration + "小时");
                    mFlag[2] = true;
                    checkButton();
                }
            }
        });
    }

    /**
     * 获取会议室时间数据
     */
    private void getComplainDetail() {
        // The first load covers the hidden form with LoadStateView; later loads use a dialog so
        // the form stays visible.
        if (isFirst) {
            mLoadStateView.loading();
        } else {
            showLoadingDialog();
        }
        // Parameters are set on the shared element before queuing, so the request uses the current
        // mDate.
        mMeetingRoomTimeElement.setParams(subId, mDate);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mMeetingRoomTimeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A null result or a parse exception is handled like a network error.
                    mMeetingRoomTime = mMeetingRoomTimeElement.parseListResponse(response);
                    if (mMeetingRoomTime != null) {
                        if (isFirst) {
                            // After the first success, later failures only toast and keep the form
                            // shown.
                            isFirst = false;
                            ViewUtil.gone(mLoadStateView);
                            ViewUtil.visiable(mUiContainer);
                        } else {
                            dissmissLoadingDialog();
                        }
                        setView();
                    } else {
                        if (isFirst) {
                            mLoadStateView.loadDataFail();
                        } else {
                            dissmissLoadingDialog();
                            ToastUtil.shwoBottomToast(MeetingRoomTimeActivity.this, R.string.error_network);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isFirst) {
                        mLoadStateView.loadDataFail();
                    } else {
                        dissmissLoadingDialog();
                        ToastUtil.shwoBottomToast(MeetingRoomTimeActivity.this, R.string.error_network);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFirst) {
                    mLoadStateView.loadDataFail();
                } else {
                    dissmissLoadingDialog();
                    ToastUtil.shwoBottomToast(MeetingRoomTimeActivity.this, R.string.error_network);
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().cancelPendingRequests(mMeetingRoomTimeElement);
    }

    /**
     * 设置页面数据
     */
    private void setView() {
        // Lists are rebuilt from scratch on each reply; null time entries are skipped.
        times.clear();
        hours = null;

        if (mMeetingRoomTime != null) {
            List<RetMeetingRoomTime.TimeInfo> infos = mMeetingRoomTime.getTimes();
            if (infos != null) {
                for (int i = 0; i < infos.size(); i++) {
                    RetMeetingRoomTime.TimeInfo info = infos.get(i);
                    if (info != null) {
                        times.add(info.getContent());
                    }
                }
            }
            // hours points at the reply's own list and may be null.
            hours = mMeetingRoomTime.getHours();
        }

        if (times != null && times.size() > 0) {
            // The caller's start time wins only if still offered; if the reply lacks it,
            // times.get(0) is shown. Blanking mStartTime makes later date changes pick the first
            // option.
            if (mStartTime != null && !mStartTime.equals("")) {
                if (times.contains(mStartTime)) {
                    tv_start.setText(mStartTime);
                } else {
                    tv_start.setText(times.get(0));
                }
                mStartTime = "";
            } else {
                tv_start.setText(times.get(0));
            }
            mFlag[1] = true;
        } else {
            tv_start.setText("");
            mFlag[1] = false;
        }

        if (hours != null && hours.size() > 0) {
            // Duration defaults to the first option and is replaced by the caller's value when the
            // reply contains it; mDuration is then cleared.
            mUserDuration = hours.get(0);
            if (mDuration != null && !mDuration.equals("")) {
                if (hours.contains(mDuration)) {
                    mUserDuration = mDuration;
                }
                mDuration = "";
            }

            tv_user_duration.setText(mUserDuration + "小时");
            mFlag[2] = true;
        } else {
            tv_user_duration.setText("");
            mFlag[2] = false;
        }
        checkButton();
    }

    /**
     * Any false flag disables submit and returns; for {true, true, false} the button stays
     * disabled.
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
