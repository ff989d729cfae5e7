/*
 * Lets the user pick a meeting date, begin and end hour, head count and whether a projector is
 * needed, then opens OrderMeetingRoomActivity with those choices as extras. onCreate fills the
 * option lists from string-array resources, builds one picker per field in initEvent and presets
 * each field so the form starts complete. Each picker listener checks its choice against the one
 * clock instant taken at start and against the other fields. A choice is stored only if it passes;
 * otherwise a bottom toast is shown and the old value stays. checkButton enables submit only when
 * the begin, end and person flags are all cleared.
 */
package com.evritor.community.ework.ordermeeting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.datepicker.WheelDatePickerDialog;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.onecloudmall.wende.client.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 会议室筛选
 */
public class OrderMeetingRoomFilterActivity extends BaseSwipBackAppCompatActivity implements WheelDatePickerDialog.OnDateTimePickListener {
    /**
     * Log tag used by every LogUtils call in this class.
     */
    private final String TAG = OrderMeetingRoomFilterActivity.class.getSimpleName();
    /**
     * ButterKnife fills these views in onCreate, so they are null until bind runs.
     */
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_date)
    TextView tv_order_date;
    @BindView(R.id.tv_order_begin_time)
    TextView tv_order_begin_time;
    @BindView(R.id.tv_order_end_time)
    TextView tv_order_end_time;
    @BindView(R.id.tv_order_projector)
    TextView tv_order_projector;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * 会议室预订人数
     */
    private ArrayList<String> personNumbers;
    /**
     * Replaced in initEvent by the first entry of personNumbers, so this default shows only if
     * initEvent is skipped.
     */
    private String personNumber="1";

    /**
     * 会议室预订开始时间
     */
    private ArrayList<String> beginHours;
    /**
     * Bare hour text taken from beginHours, without the date; joined with selectDate to build
     * selectBeginTime.
     */
    private String beginTime;
    /**
     * 会议室预订结束时间
     */
    private ArrayList<String> endHours;
    /**
     * Bare hour text from endHours, paired by index with the begin list when a begin hour is
     * chosen.
     */
    private String endTime;
    /**
     * 预订时间（年月日）
     */
    private String selectDate;
    /**
     * 预订开始时间
     */
    private String selectBeginTime;
    /**
     * 预订结束时间
     */
    private String selectEndTime;
    /**
     * 是否要投影仪
     */
    private boolean needProjector = false;


    /**
     * True means the field has no value; checkButton keeps submit disabled while any of these
     * three is true. initEvent clears all three by presetting each field.
     */
    private boolean isEmptyBeginTime = true;
    private boolean isEmptyEndTime = true;
    private boolean isEmptyPersonNumber = true;
    private OptionsPickerView timeBeginPickerView;
    private OptionsPickerView timeEndPickerView;
    private OptionsPickerView personPickerView;
    private TimePickerView datePickerView;
    /**
     * ymd holds the day part of a choice; hm parses "date hour" strings so they can be compared
     * with currentDate.
     */
    private SimpleDateFormat ymdDateFormat;
    private SimpleDateFormat hmDateFormat;
    /**
     * Taken once in initData; every "must be after now" check compares against this instant, not a
     * fresh clock reading.
     */
    private Date currentDate;
    private Date minData;
    /**
     * Midnight of the earliest bookable day: today, or tomorrow when initEvent moves the booking
     * forward. Picked dates before it are rejected.
     */
    private Date minYMDtDate;
    /**
     * Set when the current hour is too late for today; it only changes the wording of the
     * early-date toast.
     */
    private boolean isNextDay=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_meeting_room_filter);
        // Must run before the init methods because they write to the bound views.
        ButterKnife.bind(this);
        initTitleBar();
        // initData must come before initEvent, which reads the hour lists and currentDate that
        // initData sets up.
        initData();
        initView();
        initEvent();
        // Runs after initEvent has cleared all three empty flags, so submit starts enabled.
        checkButton();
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
        ymdDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        hmDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        currentDate = new Date();
        // Formatting and then parsing back the same day string drops the time of day, giving
        // today's midnight.
        selectDate = ymdDateFormat.format(currentDate);
        String currentDateStr=ymdDateFormat.format(currentDate);
        try {
            minYMDtDate=ymdDateFormat.parse(currentDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        personNumbers = new ArrayList<>();
        beginHours = new ArrayList<>();
        endHours = new ArrayList<>();
        //初始化人数
        String[] numbers = getResources().getStringArray(R.array.array_meeting_person_number);
        for (int i = 0; i < numbers.length; i++) {
            //设置人数
            personNumbers.add(numbers[i]);
        }

        //初始化选择的预约时间
        String[] beginHourStr = getResources().getStringArray(R.array.array_meeting_order_begin_hours);
        for (int i = 0; i < beginHourStr.length; i++) {
            beginHours.add(beginHourStr[i]);
        }
        String[] endHourStr = getResources().getStringArray(R.array.array_meeting_order_end_hours);
        for (int i = 0; i < endHourStr.length; i++) {
            endHours.add(endHourStr[i]);
        }
    }

    private void initView() {
        // Shows today; initEvent may overwrite this with tomorrow.
        tv_order_date.setText(selectDate);
    }

    @OnClick(R.id.id_order_date)
    public void orderDate() {
        datePickerView.show();//设置日期
    }

    @OnClick(R.id.btn_submit)
    public void submit()
    {
        // selectBeginTime and selectEndTime are sent as "date hour" strings, and personNumber as
        // the raw list entry without the "人" suffix.
        Intent intent=new Intent(this,OrderMeetingRoomActivity.class);
        intent.putExtra("key_order_meeting_person_number",personNumber);
        intent.putExtra("key_order_meeting_begin_time",selectBeginTime);
        intent.putExtra("key_order_meeting_end_time",selectEndTime);
        intent.putExtra("key_order_meeting_need_projector",needProjector);
        // Request code 0; onActivityResult only passes the result to the superclass.
        startActivityForResult(intent,0);
    }

    @OnClick({R.id.id_order_begin_time, R.id.id_order_end_time, R.id.id_order_number,R.id.id_order_projector})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_order_begin_time:
                timeBeginPickerView.show();
                break;
            case R.id.id_order_end_time:
                timeEndPickerView.show();
                break;
            case R.id.id_order_number:
                personPickerView.show();
                break;
            case R.id.id_order_projector:
                // Flips the flag on each tap, and the label follows it. The projector choice never
                // touches checkButton.
                if(needProjector)
                    needProjector=false;
                else
                    needProjector=true;
                tv_order_projector.setText(needProjector?"需要":"不需要");
                break;
        }
    }

    private void initEvent() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        // Index into the hour lists that lines up with the current hour, clamped at 0. For example
        // 10:40 gives 3, 06:15 gives -1 and then 0.
        int selectIndex = calendar.get(Calendar.HOUR_OF_DAY) - 7;
        LogUtils.i(TAG,"index:"+selectIndex);
        if (selectIndex < 0) {
            selectIndex = 0;
        }

        /**
         * 设置日期选择
         */
        datePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // Lets the date wheel show this year and next year only.
        datePickerView.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        datePickerView.setTitle(getString(R.string.book_date));
        // An index above 13 means the hour is 21 or later, e.g. 21:05 gives 14. The booking then
        // moves to tomorrow and the hour pickers restart at index 0. At 20:59 the index is 13 and
        // the booking stays on today.
        if (selectIndex > 13) {
            isNextDay=true;
            calendar.add(Calendar.DATE, 1);
            minData = calendar.getTime();
            String minDateStr=ymdDateFormat.format(minData);
            try {
                minYMDtDate=ymdDateFormat.parse(minDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            selectDate = ymdDateFormat.format(minData);
            datePickerView.setTime(minData);
            tv_order_date.setText(selectDate);
            selectIndex = 0;
        }else{
            minData = currentDate;
            datePickerView.setTime(currentDate);
        }

        datePickerView.setCyclic(false);
        datePickerView.setCancelable(true);
        datePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                LogUtils.i(TAG,"minYMDtDate:"+minYMDtDate+",selectDate:"+date);
                // Compared with midnight of the earliest day, so any time on an allowed day passes
                // this check.
                if (date.before(minYMDtDate)) {
                    if (isNextDay)
                        ToastUtil.shwoBottomToast(OrderMeetingRoomFilterActivity.this, "最早预订时间为:" +ymdDateFormat.format(minYMDtDate)+" 8:00");
                    else
                        ToastUtil.shwoBottomToast(OrderMeetingRoomFilterActivity.this,R.string.order_meeting_room_must_after_current);
                }else {
                    String pickedDate = ymdDateFormat.format(date);
                    try {
                        // Rebuilds the current begin hour on the new date, so moving to today can
                        // be refused when that hour has already passed. If parsing fails, the
                        // trace is printed and the date is still applied below.
                        if (hmDateFormat.parse(pickedDate + " " + beginTime).before(currentDate)) {
                            ToastUtil.shwoBottomToast(OrderMeetingRoomFilterActivity.this, R.string.begin_time_must_after_current);
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    selectDate = pickedDate;
                    tv_order_date.setText(selectDate);
                    // Both stored times are rebuilt on the new date, keeping the chosen hours.
                    selectBeginTime=selectDate+" "+beginTime;
                    selectEndTime=selectDate+" "+endTime;
                }
            }
        });

        /**
         * 设置开始时间选择
         */
        timeBeginPickerView = new OptionsPickerView(this);
        timeBeginPickerView.setTitle(getString(R.string.start_time));
        //加载数据
        timeBeginPickerView.setPicker(beginHours);
        timeBeginPickerView.setCyclic(false);
        // beginHours must have more than selectIndex entries, which can be up to 13 here, or the
        // get below throws.
        timeBeginPickerView.setSelectOptions(selectIndex);
        beginTime = beginHours.get(selectIndex);
        tv_order_begin_time.setText(beginTime);
        // Presetting begin, and end below, clears their empty flags without asking the user.
        selectBeginTime = selectDate + " " + beginTime;
        isEmptyBeginTime = false;
        timeBeginPickerView.setCancelable(true);
        // Fires only when the user confirms a choice on this picker.
        timeBeginPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // beginTime and selectBeginTime are updated only after validation, so a rejected
                // hour leaves the previous values in place.
                String pickedBegin = selectDate + " " + beginHours.get(options1);
                LogUtils.i(TAG,"selectBeginTime:"+pickedBegin);
                try {
                    // A begin hour earlier than the start instant is refused. For example, at
                    // 10:40 today a 10:00 choice is refused and 11:00 is accepted.
                    if (hmDateFormat.parse(pickedBegin).before(currentDate)) {
                        ToastUtil.shwoBottomToast(OrderMeetingRoomFilterActivity.this, R.string.begin_time_must_after_current);
                    } else {
                        beginTime = beginHours.get(options1);
                        selectBeginTime = pickedBegin;
                        tv_order_begin_time.setText(beginTime);
                        isEmptyBeginTime = false;
                        // A valid begin also moves the end picker to the same index and takes the
                        // end hour at that position. endHours therefore needs at least as many
                        // entries as beginHours.
                        timeEndPickerView.setSelectOptions(options1);
                        endTime = endHours.get(options1);
                        tv_order_end_time.setText(endTime);
                        selectEndTime = selectDate + " " + endTime;
                        isEmptyEndTime = false;
                        checkButton();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * 设置结束时间选择
         */
        timeEndPickerView = new OptionsPickerView(this);
        timeEndPickerView.setTitle(getString(R.string.end_time));
        //加载数据
        timeEndPickerView.setPicker(endHours);
        timeEndPickerView.setCyclic(false);
        // The end picker starts at the same index as the begin picker, giving a matching default
        // pair.
        timeEndPickerView.setSelectOptions(selectIndex);
        endTime = endHours.get(selectIndex);
        tv_order_end_time.setText(endTime);
        selectEndTime = selectDate + " " + endTime;
        isEmptyEndTime = false;
        timeEndPickerView.setCancelable(true);
        timeEndPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Like the begin picker, the end values are assigned only after the checks pass,
                // together with the label and the flag.
                String pickedEnd = selectDate + " " + endHours.get(options1);
                LogUtils.i(TAG,"selectEndTime:"+pickedEnd);
                try {
                    // beginTime is set in initEvent, so this branch runs unless the chosen begin
                    // entry is empty text.
                    if (!TextUtils.isEmpty(beginTime)) {
                        LogUtils.i(TAG,"selectBeginTime:"+selectBeginTime);
                        Date endDate = hmDateFormat.parse(pickedEnd);
                        Date beginDate = hmDateFormat.parse(selectBeginTime);
                        // Equal times are refused too, so the end must be strictly later than the
                        // begin.
                        if (beginDate.compareTo(endDate) >= 0) {
                            ToastUtil.shwoBottomToast(OrderMeetingRoomFilterActivity.this,R.string.end_time_must_after_begin_time);
                        } else if (hmDateFormat.parse(pickedEnd).before(currentDate)) {
                            ToastUtil.shwoBottomToast(OrderMeetingRoomFilterActivity.this,R.string.end_time_must_after_current);
                        } else {
                            endTime = endHours.get(options1);
                            selectEndTime = pickedEnd;
                            tv_order_end_time.setText(endTime);
                            isEmptyEndTime = false;
                            checkButton();
                        }
                    } else if (hmDateFormat.parse(pickedEnd).before(currentDate)) {
                        ToastUtil.shwoBottomToast(OrderMeetingRoomFilterActivity.this,R.string.end_time_must_after_current);
                    } else {
                        endTime = endHours.get(options1);
                        selectEndTime = pickedEnd;
                        tv_order_end_time.setText(endTime);
                        isEmptyEndTime = false;
                        checkButton();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * 设置预约人数选择
         */
        personPickerView = new OptionsPickerView(this);
        personPickerView.setTitle(getString(R.string.order_number));
        //加载数据
        personPickerView.setPicker(personNumbers);
        personPickerView.setCyclic(false);
        personPickerView.setCancelable(true);
        // Defaults to the first entry, so personNumbers must not be empty.
        personNumber = personNumbers.get(0);
        tv_order_number.setText(personNumber+"人");
        isEmptyPersonNumber = false;
        personPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The label shows the entry with a "人" suffix, but the field keeps the bare entry
                // for the intent extra.
                personNumber = personNumbers.get(options1);
                tv_order_number.setText(personNumber+"人");
                isEmptyPersonNumber = false;
                checkButton();
            }
        });
    }

    @Override
    public void onDateTimePick(boolean success, String s) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkButton() {
        // All three flags must be false for the button to be enabled; the projector choice and the
        // date play no part.
        if (isEmptyBeginTime || isEmptyEndTime || isEmptyPersonNumber)
            btn_submit.setEnabled(false);
        else
            btn_submit.setEnabled(true);
    }
}
