/*
 * Shows a meeting date with its weekday and lets the user pick another date from a year-month-day
 * picker. onCreate binds the views and configures the picker with a range of this year and next,
 * then labels the view with today. Picks earlier than today's midnight are refused with a toast;
 * other picks relabel the view. Taps on the date row open the picker unless they come too fast.
 */
package com.evritor.community.meet;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 会议室
 */
public class MeetRoomTimeActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "MeetRoomTimeActivity";

    @BindView(R.id.tv_meet_time)
    TextView mMeetTime;
    @BindView(R.id.rl_meet_time)
    RelativeLayout mRlMeetTime;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    private TimePickerView datePickerView;
    /**
     * Today at midnight, used as the lower bound for picks; it stays null if parsing throws.
     */
    private Date currentYMDtDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_room_time);
        ButterKnife.bind(this);
        initData();
        // The first label shows today, whatever date the picker starts on.
        initView(currentYMDtDate);
        initEvent();
    }

    private void initData() {
        final Date currentDate = new Date();
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            // Formatting and then parsing with a date-only pattern drops the time. For example,
            // 15:30 today becomes 00:00 today, so picking today still passes the before() check.
            currentYMDtDate = yyyyMMdd.parse(yyyyMMdd.format(currentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        int index = calendar.get(Calendar.HOUR_OF_DAY) - 7;
        LogUtils.i(TAG, "index:" + index);
        if (index < 0) {
            index = 0;
        }
        datePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        datePickerView.setTitle(Utils.getString(R.string.use_date));
        final int year = calendar.get(Calendar.YEAR);
        // The picker offers only the current year and the next one.
        datePickerView.setRange(year, year + 1);
        if (index >= 17) {
            calendar.add(Calendar.DATE, 1);
            datePickerView.setTime(calendar.getTime());
        } else {
            datePickerView.setTime(currentDate);
        }
        datePickerView.setCyclic(false);
        datePickerView.setCancelable(true);
    }

    private void initView(Date date) {
        SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The pattern "E" gives the short weekday name in the device locale, shown in parentheses
        // after the date.
        SimpleDateFormat E = new SimpleDateFormat("E", Locale.getDefault());
        mMeetTime.setText(yyyyMMdd.format(date) + "(" + E.format(date) + ")");
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }


    private void initEvent() {
        datePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Only dates strictly before today's midnight are refused; today itself is
                // accepted.
                if (date.before(currentYMDtDate)) {
                    ToastUtil.shwoBottomToast(MeetRoomTimeActivity.this, R.string.order_meeting_room_must_after_current);
                } else {
                    initView(date);
                }
            }
        });
        mRlMeetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are ignored, so the picker is not shown twice.
                if (!Utils.isFastDoubleClick())
                    datePickerView.show();
            }
        });
    }

}
