/*
 * Lets the user pick meeting-room reservation slots across five consecutive days, starting at a
 * requested date, and returns the choice to the calling screen as an activity result. onCreate
 * reads the room detail and the start date from the intent, and loadContent then fetches booking
 * data. On success, initData builds the rows, initView the list and date headers, and initEvent
 * the listeners, each reading fields the step before it set. Valuation type "3" gives one
 * whole-day row tracked by isSelectDay1..5, while types "1" and "2" give hourly rows tracked by
 * mCheckStates1..5. The click handlers keep every check inside one day column, and picking a new
 * date reruns the whole load.
 */
package com.evritor.community.supero.sharespace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.onecloudmall.wende.client.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 功能：选择预约的时间
 */

public class ReserveChooseTimeActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "ChooseDeskActivity";
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_subscribe_action_bar_top)
    TextView tvSub;
    /**
     * Its pull-to-refresh mode is disabled in initView, so only the inner RecyclerView it wraps is
     * used, to show the time rows.
     */
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshView;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    private RecyclerView mRecyclerView;
    private ReserveChooseTimeAdapter mReserveChooseTimeAdapter;
    private TimePickerDialog mDialogYearMonthDay;
    private OnDateSetListener mOnDateSetListener;
    /**
     * 2,592,000,000 ms is 30 × 86,400,000 ms, or 30 days. selectDate adds it to the current time
     * to set the latest date the picker allows.
     */
    private long OneMonth = 2592000000L;
    /**
     * Full year-month-day pattern. It parses mBookDay for the "is today" checks and formats the
     * hidden column dates that are sent back to the caller.
     */
    private DateFormat mDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Month-day pattern, used for the visible date labels. setLastCannotSelect also uses it, so
     * its date comparisons look only at month and day.
     */
    private DateFormat mDateFormat = new SimpleDateFormat("MM-dd");
    /**
     * yyyy-MM-dd date of the first of the five columns. It starts from the intent, is replaced in
     * onDateSet, and is sent as a request parameter by loadContent.
     */
    private String mBookDay;
    private ElementSlectTimes mElementSlectTimes;
    /**
     * Booking data parsed from the server response. Entries 0 to 4 are read for columns one to
     * five, so the response must hold at least five entries or row building throws
     * IndexOutOfBoundsException.
     */
    private List<MeetRoomSelectTimesBean> mMeetRoomSelectTimesBeanList;
    /**
     * Rows handed to the adapter: one row per hour from the room's start hour up to, but not
     * including, its end hour, or a single whole-day row in day mode.
     */
    private List<ReserveChooseTimeBean> mDataList;
    /**
     * Per-column check states for hourly rows, indexed by hour minus the start hour. The five
     * arrays are sized end - start + 1 in hourly mode and 1 in day mode. setHourClickListener
     * writes them and submitselectHour reads them.
     */
    private boolean[] mCheckStates1;
    private boolean[] mCheckStates2;
    private boolean[] mCheckStates3;
    private boolean[] mCheckStates4;
    private boolean[] mCheckStates5;
    /**
     * "H:00" labels in the same order as the hourly rows, so a checked index in any mCheckStates
     * array maps straight to its label at submit time.
     */
    private List<String> mListTime;
    private List<String> mListTimeCommit;
    /**
     * Result string that the submit methods build up. The hourly path appends to it, so it depends
     * on starting empty; it is cleared only in onDateSet.
     */
    private String selectedTimes = "";
    private MeetRoomDeatilBean mMeetRoomDeatilBean;
    //30、29、28、27天后的日期，用于判断可预约期限的最后几天
    private Date mAfterOneMonth1;
    private Date mAfterOneMonth2;
    private Date mAfterOneMonth3;
    private Date mAfterOneMonth4;

    /**
     * Column header labels that initDateTv fills with relative-day words or weekday names.
     */
    @BindView(R.id.tv_day_one)
    TextView tv_day_one;
    @BindView(R.id.tv_day_two)
    TextView tv_day_two;
    @BindView(R.id.tv_day_three)
    TextView tv_day_three;
    @BindView(R.id.tv_day_four)
    TextView tv_day_four;
    @BindView(R.id.tv_day_five)
    TextView tv_day_five;
    /**
     * Visible MM-dd date labels for the five columns, filled by initDateTv.
     */
    @BindView(R.id.tv_date_one)
    TextView tv_date_one;
    @BindView(R.id.tv_date_two)
    TextView tv_date_two;
    @BindView(R.id.tv_date_three)
    TextView tv_date_three;
    @BindView(R.id.tv_date_four)
    TextView tv_date_four;
    @BindView(R.id.tv_date_five)
    TextView tv_date_five;
    @BindView(R.id.ll_date_one)
    LinearLayout ll_date_one;
    @BindView(R.id.ll_date_two)
    LinearLayout ll_date_two;
    @BindView(R.id.ll_date_three)
    LinearLayout ll_date_three;
    @BindView(R.id.ll_date_four)
    LinearLayout ll_date_four;
    @BindView(R.id.ll_date_five)
    LinearLayout ll_date_five;
    /**
     * Whole-day check flags, one per column. setDayClickListener refuses a check while another
     * flag is set, so at most one of them is ever true.
     */
    boolean isSelectDay1 = false;
    boolean isSelectDay2 = false;
    boolean isSelectDay3 = false;
    boolean isSelectDay4 = false;
    boolean isSelectDay5 = false;
    /**
     * yyyy-MM-dd dates of the five columns. They are not shown on screen; the submit methods
     * return the one for the chosen column under key_code_book_date.
     */
    private String tv_date_one_gone;
    private String tv_date_two_gone;
    private String tv_date_three_gone;
    private String tv_date_four_gone;
    private String tv_date_five_gone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_time);
        ButterKnife.bind(this);
        // The caller must supply this bean. loadContent calls getId on it straight away, and
        // initData and the submit handler read its valuation type and its times.
        mMeetRoomDeatilBean = (MeetRoomDeatilBean) getIntent().getSerializableExtra("key_code_meet_detail_bean");
        mBookDay = getIntent().getStringExtra("key_code_space_book_day");
        mElementSlectTimes = new ElementSlectTimes();
        loadContent();
    }

    /**
     * Shows the loading dialog and queues a Volley request for the room id and mBookDay. On
     * success it parses the JSON array and rebuilds the screen through initContent. On error it
     * toasts and finishes, so the caller gets no result. onCreate calls it first, and onDateSet
     * calls it again after changing mBookDay.
     */
    private void loadContent() {
        showLoadingDialog();
        mElementSlectTimes.setParams(mMeetRoomDeatilBean.getId(), mBookDay);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementSlectTimes, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                Gson gson = new Gson();
                // The TypeToken carries the generic element type, so Gson builds
                // MeetRoomSelectTimesBean objects rather than untyped maps.
                mMeetRoomSelectTimesBeanList = gson.fromJson(response, new TypeToken<List<MeetRoomSelectTimesBean>>() {
                }.getType());
                LogUtils.i(TAG, "数据:" + mMeetRoomSelectTimesBeanList);
                initContent();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), "选时出错");
                // On a failed fetch the screen closes without calling setResult.
                finish();
            }
        }));
    }

    /**
     * The order matters: initView passes mDataList, built by initData, to a new adapter, and
     * initEvent attaches listeners to that adapter. Every successful load therefore creates a
     * fresh adapter and attaches all listeners again.
     */
    private void initContent() {
        initData();
        // The parsed mBookDay becomes the date of column one, and initDateTv counts the other four
        // columns forward from it.
        initView(ShareSpaceUtils.StringToDate(mBookDay));
        initEvent();
    }

    /**
     * The 27- to 30-day marks must be computed before any row is built, because
     * setLastCannotSelect compares mBookDay against them for each row. Only valuation types "1",
     * "2" and "3" build rows here.
     */
    private void initData() {
        mAfterOneMonth1 = ShareSpaceUtils.getMyTime(30);
        mAfterOneMonth2 = ShareSpaceUtils.getMyTime(29);
        mAfterOneMonth3 = ShareSpaceUtils.getMyTime(28);
        mAfterOneMonth4 = ShareSpaceUtils.getMyTime(27);
        switch (mMeetRoomDeatilBean.getValuationType()) {
            case "1":
                getHourDataList();
                break;
            case "2":
                getHourDataList();
                break;
            case "3":
                getDayDataList();
                break;
        }
    }

    /**
     * Builds the single whole-day row ("全天") of type "3". A column is flagged when its server
     * entry has bookedType "2" or isBooked "Y". The five check-state arrays are given length 1 in
     * this mode.
     */
    private void getDayDataList() {
        mDataList = new ArrayList<>();
        mCheckStates1 = new boolean[1];
        mCheckStates2 = new boolean[1];
        mCheckStates3 = new boolean[1];
        mCheckStates4 = new boolean[1];
        mCheckStates5 = new boolean[1];
        ReserveChooseTimeBean dayChooseBean = new ReserveChooseTimeBean("全天", "3");
        setLastCannotSelect(dayChooseBean);
        if ("2".equals(mMeetRoomSelectTimesBeanList.get(0).getBookedType())) {
            dayChooseBean.setSelected1(true);
        } else if ("Y".equals(mMeetRoomSelectTimesBeanList.get(0).getIsBooked())) {
            dayChooseBean.setSelected1(true);
        }
        if ("2".equals(mMeetRoomSelectTimesBeanList.get(1).getBookedType())) {
            dayChooseBean.setSelected2(true);
        } else if ("Y".equals(mMeetRoomSelectTimesBeanList.get(1).getIsBooked())) {
            dayChooseBean.setSelected2(true);
        }
        if ("2".equals(mMeetRoomSelectTimesBeanList.get(2).getBookedType())) {
            dayChooseBean.setSelected3(true);
        } else if ("Y".equals(mMeetRoomSelectTimesBeanList.get(2).getIsBooked())) {
            dayChooseBean.setSelected3(true);
        }
        if ("2".equals(mMeetRoomSelectTimesBeanList.get(3).getBookedType())) {
            dayChooseBean.setSelected4(true);
        } else if ("Y".equals(mMeetRoomSelectTimesBeanList.get(3).getIsBooked())) {
            dayChooseBean.setSelected4(true);
        }
        if ("2".equals(mMeetRoomSelectTimesBeanList.get(4).getBookedType())) {
            dayChooseBean.setSelected5(true);
        } else if ("Y".equals(mMeetRoomSelectTimesBeanList.get(4).getIsBooked())) {
            dayChooseBean.setSelected5(true);
        }
        // When column one is today and the room's end hour from formatMDHMTime is at or before the
        // current hour, the whole day in column one is flagged. For example, an end of 18 and a
        // current value of 18 gives 18 <= 18. A parse failure only prints the stack trace and
        // leaves column one as the server data set it.
        try {
            if (Utils.isToday(mDateFormat1.parse(mBookDay))) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
                String currentTime = sdf.format(new Date());
                int currentH = ShareSpaceUtils.formatMDHMTime(currentTime);
                if (ShareSpaceUtils.formatMDHMTime(mMeetRoomDeatilBean.getEndTime()) <= currentH) {
                    dayChooseBean.setSelected1(true);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mDataList.add(dayChooseBean);


    }

    /**
     * Builds one row for each hour i with start <= i < end. For example, start 9 and end 18 gives
     * nine rows from 9时 to 17时, mListTime entries "9:00" to "17:00", and check indexes 0 to 8.
     */
    private void getHourDataList() {
        mDataList = new ArrayList<>();
        mListTime = new ArrayList<>();
        int start = ShareSpaceUtils.formatMDHMTime(mMeetRoomDeatilBean.getStartTime());
        int end = ShareSpaceUtils.formatMDHMTime(mMeetRoomDeatilBean.getEndTime());
        mCheckStates1 = new boolean[end - start + 1];
        mCheckStates2 = new boolean[end - start + 1];
        mCheckStates3 = new boolean[end - start + 1];
        mCheckStates4 = new boolean[end - start + 1];
        mCheckStates5 = new boolean[end - start + 1];
        for (int i = start; i < end; i++) {
            ReserveChooseTimeBean reserveChooseTimeBean = new ReserveChooseTimeBean(i + "时", "1");
            setLastCannotSelect(reserveChooseTimeBean);

            // For each column, bookedType "2" flags that column on every hour row. Otherwise only
            // the rows whose hour equals formatMDHMTime of an entry in the server's
            // selectedTimeList are flagged. In that case the list must be non-null, because it is
            // iterated directly.
            if ("2".equals(mMeetRoomSelectTimesBeanList.get(0).getBookedType())) {
                reserveChooseTimeBean.setSelected1(true);
            } else {
                List<String> selectedTimeList = mMeetRoomSelectTimesBeanList.get(0).getSelectedTimeList();
                for (String select : selectedTimeList) {
                    int hour = ShareSpaceUtils.formatMDHMTime(select);
                    if (i == hour) {
                        reserveChooseTimeBean.setSelected1(true);
                    }
                }
            }
            if ("2".equals(mMeetRoomSelectTimesBeanList.get(1).getBookedType())) {
                reserveChooseTimeBean.setSelected2(true);
            } else {
                List<String> selectedTimeList2 = mMeetRoomSelectTimesBeanList.get(1).getSelectedTimeList();
                for (String select : selectedTimeList2) {
                    int hour = ShareSpaceUtils.formatMDHMTime(select);
                    if (i == hour) {
                        reserveChooseTimeBean.setSelected2(true);
                    }
                }
            }
            if ("2".equals(mMeetRoomSelectTimesBeanList.get(2).getBookedType())) {
                reserveChooseTimeBean.setSelected3(true);
            } else {
                List<String> selectedTimeList3 = mMeetRoomSelectTimesBeanList.get(2).getSelectedTimeList();
                for (String select : selectedTimeList3) {
                    int hour = ShareSpaceUtils.formatMDHMTime(select);
                    if (i == hour) {
                        reserveChooseTimeBean.setSelected3(true);
                    }
                }
            }
            if ("2".equals(mMeetRoomSelectTimesBeanList.get(3).getBookedType())) {
                reserveChooseTimeBean.setSelected4(true);
            } else {
                List<String> selectedTimeList4 = mMeetRoomSelectTimesBeanList.get(3).getSelectedTimeList();
                for (String select : selectedTimeList4) {
                    int hour = ShareSpaceUtils.formatMDHMTime(select);
                    if (i == hour) {
                        reserveChooseTimeBean.setSelected4(true);
                    }
                }
            }
            if ("2".equals(mMeetRoomSelectTimesBeanList.get(4).getBookedType())) {
                reserveChooseTimeBean.setSelected5(true);
            } else {
                List<String> selectedTimeList5 = mMeetRoomSelectTimesBeanList.get(4).getSelectedTimeList();
                for (String select : selectedTimeList5) {
                    int hour = ShareSpaceUtils.formatMDHMTime(select);
                    if (i == hour) {
                        reserveChooseTimeBean.setSelected5(true);
                    }
                }
            }
            // When column one is today, each row whose hour is at or below the current hour is
            // flagged in column one. At a current hour of 14 with start 9, rows 9时 to 14时 are
            // blocked and 15时 onward stay open.
            try {
                if (Utils.isToday(mDateFormat1.parse(mBookDay))) {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
                    String currentTime = sdf.format(new Date());
                    int currentH = ShareSpaceUtils.formatMDHMTime(currentTime);
                    if (i <= currentH) {
                        reserveChooseTimeBean.setSelected1(true);
                    }

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mDataList.add(reserveChooseTimeBean);
            mListTime.add(i + ":00");
            // Clears this row's slot in all five columns, so a reload after picking a new date
            // starts with nothing checked.
            mCheckStates1[i - start] = false;
            mCheckStates2[i - start] = false;
            mCheckStates3[i - start] = false;
            mCheckStates4[i - start] = false;
            mCheckStates5[i - start] = false;
        }
    }

    /*
     * 预约日期接近可预约期限时，超出期限的列设为不可选
     */
    private void setLastCannotSelect(ReserveChooseTimeBean reserveChooseTimeBean) {
        // Column k shows mBookDay plus k - 1 days. If mBookDay is the 30-day mark, columns two to
        // five would fall 31 to 34 days out, so all four are flagged. At the 29-day mark columns
        // three to five are flagged, and at the 27-day mark only column five. Each branch
        // re-parses mBookDay and compares month-day strings.
        if (mDateFormat.format(ShareSpaceUtils.StringToDate(mBookDay)).equals(mDateFormat.format(mAfterOneMonth1))) {
            reserveChooseTimeBean.setSelected2(true);
            reserveChooseTimeBean.setSelected3(true);
            reserveChooseTimeBean.setSelected4(true);
            reserveChooseTimeBean.setSelected5(true);
        } else if (mDateFormat.format(ShareSpaceUtils.StringToDate(mBookDay)).equals(mDateFormat.format(mAfterOneMonth2))) {
            reserveChooseTimeBean.setSelected3(true);
            reserveChooseTimeBean.setSelected4(true);
            reserveChooseTimeBean.setSelected5(true);
        } else if (mDateFormat.format(ShareSpaceUtils.StringToDate(mBookDay)).equals(mDateFormat.format(mAfterOneMonth3))) {
            reserveChooseTimeBean.setSelected4(true);
            reserveChooseTimeBean.setSelected5(true);
        } else if (mDateFormat.format(ShareSpaceUtils.StringToDate(mBookDay)).equals(mDateFormat.format(mAfterOneMonth4))) {
            reserveChooseTimeBean.setSelected5(true);
        }
    }

    /**
     * Sets the title and the date-picker entry text, turns off pull-to-refresh, and shows
     * mDataList in a vertical list through a new ReserveChooseTimeAdapter. It then labels the five
     * column headers from the given start date.
     */
    private void initView(Date date) {
        tvTitle.setText("选择时间");
        ViewUtil.visiable(imgBack);
        ViewUtil.visiable(tvSub);
        tvSub.setText("选择日期");
        pullToRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecyclerView = pullToRefreshView.getRefreshableView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mReserveChooseTimeAdapter = new ReserveChooseTimeAdapter(R.layout.item_choose_time, mDataList);
        mRecyclerView.setAdapter(mReserveChooseTimeAdapter);
        initDateTv(date);
    }

    /**
     * Fills the headers for date + 0 through date + 4. If the first day is today, the first three
     * headers read today, tomorrow and the day after (今天, 明天, 后天) and the last two show weekday
     * names; otherwise all five show weekday names. Both branches set the MM-dd labels and the
     * hidden yyyy-MM-dd dates the same way.
     */
    private void initDateTv(Date date) {
        if (Utils.isToday(date)) {
            tv_day_one.setText("今天");
            tv_day_two.setText("明天");
            tv_day_three.setText("后天");
            tv_day_four.setText(getWeekOfDate(getSpecifiedDayAfter(date, 3)));
            tv_day_five.setText(getWeekOfDate(getSpecifiedDayAfter(date, 4)));
            tv_date_one.setText(mDateFormat.format(getSpecifiedDayAfter(date, 0)));
            tv_date_two.setText(mDateFormat.format(getSpecifiedDayAfter(date, 1)));
            tv_date_three.setText(mDateFormat.format(getSpecifiedDayAfter(date, 2)));
            tv_date_four.setText(mDateFormat.format(getSpecifiedDayAfter(date, 3)));
            tv_date_five.setText(mDateFormat.format(getSpecifiedDayAfter(date, 4)));
            tv_date_one_gone = mDateFormat1.format(getSpecifiedDayAfter(date, 0));
            tv_date_two_gone = mDateFormat1.format(getSpecifiedDayAfter(date, 1));
            tv_date_three_gone = mDateFormat1.format(getSpecifiedDayAfter(date, 2));
            tv_date_four_gone = mDateFormat1.format(getSpecifiedDayAfter(date, 3));
            tv_date_five_gone = mDateFormat1.format(getSpecifiedDayAfter(date, 4));
        } else {
            tv_day_one.setText(getWeekOfDate(getSpecifiedDayAfter(date, 0)));
            tv_day_two.setText(getWeekOfDate(getSpecifiedDayAfter(date, 1)));
            tv_day_three.setText(getWeekOfDate(getSpecifiedDayAfter(date, 2)));
            tv_day_four.setText(getWeekOfDate(getSpecifiedDayAfter(date, 3)));
            tv_day_five.setText(getWeekOfDate(getSpecifiedDayAfter(date, 4)));
            tv_date_one.setText(mDateFormat.format(getSpecifiedDayAfter(date, 0)));
            tv_date_two.setText(mDateFormat.format(getSpecifiedDayAfter(date, 1)));
            tv_date_three.setText(mDateFormat.format(getSpecifiedDayAfter(date, 2)));
            tv_date_four.setText(mDateFormat.format(getSpecifiedDayAfter(date, 3)));
            tv_date_five.setText(mDateFormat.format(getSpecifiedDayAfter(date, 4)));
            tv_date_one_gone = mDateFormat1.format(getSpecifiedDayAfter(date, 0));
            tv_date_two_gone = mDateFormat1.format(getSpecifiedDayAfter(date, 1));
            tv_date_three_gone = mDateFormat1.format(getSpecifiedDayAfter(date, 2));
            tv_date_four_gone = mDateFormat1.format(getSpecifiedDayAfter(date, 3));
            tv_date_five_gone = mDateFormat1.format(getSpecifiedDayAfter(date, 4));
        }
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekDays
     * directly. For example, Wednesday is 4, giving index 3 and "周三". The clamp keeps the index
     * from going negative.
     */
    public String getWeekOfDate(Date dt) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * Adds num days by setting DATE beyond the month's length. The default lenient Calendar rolls
     * the extra days into the next month, so January 30 plus 4 gives February 3. The time of day
     * is kept.
     */
    private Date getSpecifiedDayAfter(Date date, int num) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day + num);
        return c.getTime();
    }

    /**
     * The view id identifies the column and tag_first, set by the adapter, gives the row index.
     * Before a state is stored, the other four columns' arrays are scanned. If any of them has a
     * true entry, the box is reverted and a toast says one order can only use times from a single
     * day. This keeps every true entry inside one array.
     */
    private void setHourClickListener(View view) {
        switch (view.getId()) {
            case R.id.cb_one:
                boolean isSameLine2 = false;
                boolean isSameLine3 = false;
                boolean isSameLine4 = false;
                boolean isSameLine5 = false;
                CheckBox checkBox = (CheckBox) view;
                int pos = (int) checkBox.getTag(R.id.tag_first);
                // Column one: an earlier check in any of columns two to five blocks this change.
                for (int i = 0; i < mCheckStates2.length; i++) {
                    if (mCheckStates2[i]) {
                        isSameLine2 = true;
                    }
                }
                for (int i = 0; i < mCheckStates3.length; i++) {
                    if (mCheckStates3[i]) {
                        isSameLine3 = true;
                    }
                }
                for (int i = 0; i < mCheckStates4.length; i++) {
                    if (mCheckStates4[i]) {
                        isSameLine4 = true;
                    }
                }
                for (int i = 0; i < mCheckStates5.length; i++) {
                    if (mCheckStates5[i]) {
                        isSameLine5 = true;
                    }
                }
                if (isSameLine2 || isSameLine3 || isSameLine4 || isSameLine5) {
                    checkBox.setChecked(false);
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "一个订单只能选择同一天的时间");
                } else {
                    // Stores the box's current state at its row index, so unchecking a box also
                    // clears its slot.
                    mCheckStates1[pos] = checkBox.isChecked();
                }
                break;
            // Column two: for example, with 10时 already checked in column one, mCheckStates1 holds
            // a true entry, so tapping 11时 here is reverted with the toast.
            case R.id.cb_two:
                LogUtils.i(TAG, "第一列" + Arrays.toString(mCheckStates1));
                boolean isSameLine1 = false;
                boolean isSameLine32 = false;
                boolean isSameLine42 = false;
                boolean isSameLine52 = false;
                CheckBox checkBox2 = (CheckBox) view;
                int pos2 = (int) checkBox2.getTag(R.id.tag_first);
                for (int i = 0; i < mCheckStates1.length; i++) {
                    if (mCheckStates1[i]) {
                        isSameLine1 = true;
                    }
                }
                for (int i = 0; i < mCheckStates3.length; i++) {
                    if (mCheckStates3[i]) {
                        isSameLine32 = true;
                    }
                }
                for (int i = 0; i < mCheckStates4.length; i++) {
                    if (mCheckStates4[i]) {
                        isSameLine42 = true;
                    }
                }
                for (int i = 0; i < mCheckStates5.length; i++) {
                    if (mCheckStates5[i]) {
                        isSameLine52 = true;
                    }
                }
                if (isSameLine1 || isSameLine32 || isSameLine42 || isSameLine52) {
                    checkBox2.setChecked(false);
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "一个订单只能选择同一天的时间");
                } else {
                    mCheckStates2[pos2] = checkBox2.isChecked();
                }
                break;
            // Column three applies the same rule, scanning columns one, two, four and five.
            case R.id.cb_three:
                boolean isSameLine11 = false;
                boolean isSameLine21 = false;
                boolean isSameLine41 = false;
                boolean isSameLine51 = false;
                CheckBox checkBox3 = (CheckBox) view;
                int pos3 = (int) checkBox3.getTag(R.id.tag_first);
                for (int i = 0; i < mCheckStates1.length; i++) {
                    if (mCheckStates1[i]) {
                        isSameLine11 = true;
                    }
                }
                for (int i = 0; i < mCheckStates2.length; i++) {
                    if (mCheckStates2[i]) {
                        isSameLine21 = true;
                    }
                }
                for (int i = 0; i < mCheckStates4.length; i++) {
                    if (mCheckStates4[i]) {
                        isSameLine41 = true;
                    }
                }
                for (int i = 0; i < mCheckStates5.length; i++) {
                    if (mCheckStates5[i]) {
                        isSameLine51 = true;
                    }
                }
                if (isSameLine21 || isSameLine11 || isSameLine41 || isSameLine51) {
                    checkBox3.setChecked(false);
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "一个订单只能选择同一天的时间");
                } else {
                    mCheckStates3[pos3] = checkBox3.isChecked();
                }
                break;
            // Column four applies the same rule, scanning columns one, two, three and five.
            case R.id.cb_four:
                boolean isSameLine12 = false;
                boolean isSameLine22 = false;
                boolean isSameLine31 = false;
                boolean isSameLine52_2 = false;
                CheckBox checkBox4 = (CheckBox) view;
                int pos4 = (int) checkBox4.getTag(R.id.tag_first);
                for (int i = 0; i < mCheckStates2.length; i++) {
                    if (mCheckStates2[i]) {
                        isSameLine22 = true;
                    }
                }
                for (int i = 0; i < mCheckStates3.length; i++) {
                    if (mCheckStates3[i]) {
                        isSameLine31 = true;
                    }
                }
                for (int i = 0; i < mCheckStates1.length; i++) {
                    if (mCheckStates1[i]) {
                        isSameLine12 = true;
                    }
                }
                for (int i = 0; i < mCheckStates5.length; i++) {
                    if (mCheckStates5[i]) {
                        isSameLine52_2 = true;
                    }
                }
                if (isSameLine22 || isSameLine31 || isSameLine12 || isSameLine52_2) {
                    checkBox4.setChecked(false);
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "一个订单只能选择同一天的时间");
                } else {
                    mCheckStates4[pos4] = checkBox4.isChecked();
                }
                break;
            // Column five applies the same rule, scanning columns one to four.
            case R.id.cb_five:
                boolean isSameLine2_2 = false;
                boolean isSameLine3_2 = false;
                boolean isSameLine4_2 = false;
                boolean isSameLine1_2 = false;
                CheckBox checkBox5 = (CheckBox) view;
                int pos5 = (int) checkBox5.getTag(R.id.tag_first);
                for (int i = 0; i < mCheckStates2.length; i++) {
                    if (mCheckStates2[i]) {
                        isSameLine2_2 = true;
                    }
                }
                for (int i = 0; i < mCheckStates3.length; i++) {
                    if (mCheckStates3[i]) {
                        isSameLine3_2 = true;
                    }
                }
                for (int i = 0; i < mCheckStates4.length; i++) {
                    if (mCheckStates4[i]) {
                        isSameLine4_2 = true;
                    }
                }
                for (int i = 0; i < mCheckStates1.length; i++) {
                    if (mCheckStates1[i]) {
                        isSameLine1_2 = true;
                    }
                }
                if (isSameLine2_2 || isSameLine3_2 || isSameLine4_2 || isSameLine1_2) {
                    checkBox5.setChecked(false);
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "一个订单只能选择同一天的时间");
                } else {
                    mCheckStates5[pos5] = checkBox5.isChecked();
                }
                break;
        }
    }

    /**
     * Whole-day version of the same single-column rule. A check is accepted only while every other
     * column's flag is false, and unchecking resets this column's flag.
     */
    private void setDayClickListener(View view) {
        CheckBox checkBox = (CheckBox) view;
        switch (view.getId()) {
            case R.id.cb_one:
                if (isSelectDay2 || isSelectDay3 || isSelectDay4 || isSelectDay5) {
                    checkBox.setChecked(false);
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "一个订单只能选择同一天的时间");
                } else {
                    isSelectDay1 = checkBox.isChecked();
                }
                break;
            case R.id.cb_two:
                if (isSelectDay1 || isSelectDay3 || isSelectDay4 || isSelectDay5) {
                    checkBox.setChecked(false);
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "一个订单只能选择同一天的时间");
                } else {
                    isSelectDay2 = checkBox.isChecked();
                }
                break;
            case R.id.cb_three:
                if (isSelectDay1 || isSelectDay2 || isSelectDay4 || isSelectDay5) {
                    checkBox.setChecked(false);
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "一个订单只能选择同一天的时间");
                } else {
                    isSelectDay3 = checkBox.isChecked();
                }
                break;
            case R.id.cb_four:
                if (isSelectDay1 || isSelectDay2 || isSelectDay3 || isSelectDay5) {
                    checkBox.setChecked(false);
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "一个订单只能选择同一天的时间");
                } else {
                    isSelectDay4 = checkBox.isChecked();
                }
                break;
            case R.id.cb_five:
                if (isSelectDay1 || isSelectDay2 || isSelectDay3 || isSelectDay4) {
                    checkBox.setChecked(false);
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "一个订单只能选择同一天的时间");
                } else {
                    isSelectDay5 = checkBox.isChecked();
                }
                break;
        }
    }

    private void initEvent() {
        // Each child click reads the row bean from tag_second and routes on its valuation type.
        // Hourly rows are always created with type "1", so only "1" and "3" reach this switch.
        mReserveChooseTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReserveChooseTimeBean item = (ReserveChooseTimeBean) view.getTag(R.id.tag_second);
                switch (item.getValuationType()) {
                    case "1":
                        setHourClickListener(view);
                        break;
                    case "3":
                        setDayClickListener(view);
                        break;
                }

            }
        });
        // The top-right text opens the date picker.
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Makes the picked date the new first column and clears the whole-day flags and the result
        // string. The asynchronous reload then rebuilds the rows, and getHourDataList recreates
        // the hourly check arrays.
        mOnDateSetListener = new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
                Date selectDate = new Date(millseconds);
                mBookDay = mDateFormat1.format(selectDate);
                isSelectDay1 = false;
                isSelectDay2 = false;
                isSelectDay3 = false;
                isSelectDay4 = false;
                isSelectDay5 = false;
                loadContent();
                if (!TextUtils.isEmpty(selectedTimes)) {
                    selectedTimes = "";
                }
            }
        };
        // Rooms with valuation type "3" submit a whole-day choice; all other types submit hourly
        // choices.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("3".equals(mMeetRoomDeatilBean.getValuationType())) {
                    submitselectDay();
                } else {
                    submitselectHour();
                }
            }
        });

    }

    /**
     * Returns result code 2 with "startTime,endTime" from the room detail and the date of the
     * column whose flag is set. Since at most one flag can be true, at most one branch runs. With
     * no flag set, nothing is returned and the screen stays open.
     */
    private void submitselectDay() {
        Intent intent = new Intent();
        if (isSelectDay1) {
            selectedTimes = mMeetRoomDeatilBean.getStartTime() + "," + mMeetRoomDeatilBean.getEndTime();
            intent.putExtra("key_code_selected_time", selectedTimes);
            intent.putExtra("key_code_book_date", tv_date_one_gone);
            setResult(2, intent);
            finish();
        }
        if (isSelectDay2) {
            selectedTimes = mMeetRoomDeatilBean.getStartTime() + "," + mMeetRoomDeatilBean.getEndTime();
            intent.putExtra("key_code_selected_time", selectedTimes);
            intent.putExtra("key_code_book_date", tv_date_two_gone);
            setResult(2, intent);
            finish();
        }
        if (isSelectDay3) {
            selectedTimes = mMeetRoomDeatilBean.getStartTime() + "," + mMeetRoomDeatilBean.getEndTime();
            intent.putExtra("key_code_selected_time", selectedTimes);
            intent.putExtra("key_code_book_date", tv_date_three_gone);
            setResult(2, intent);
            finish();
        }
        if (isSelectDay4) {
            selectedTimes = mMeetRoomDeatilBean.getStartTime() + "," + mMeetRoomDeatilBean.getEndTime();
            intent.putExtra("key_code_selected_time", selectedTimes);
            intent.putExtra("key_code_book_date", tv_date_four_gone);
            setResult(2, intent);
            finish();
        }
        if (isSelectDay5) {
            selectedTimes = mMeetRoomDeatilBean.getStartTime() + "," + mMeetRoomDeatilBean.getEndTime();
            intent.putExtra("key_code_selected_time", selectedTimes);
            intent.putExtra("key_code_book_date", tv_date_five_gone);
            setResult(2, intent);
            finish();
        }
    }

    /**
     * Checks columns in order from one to five for the first one with any checked rows. It maps
     * those indexes through mListTime, joins the labels with commas, and returns code 1 with that
     * column's date. For example, start 9 with indexes 1 and 2 checked in column three gives
     * "10:00,11:00" and tv_date_three_gone. With nothing checked, nothing is returned.
     */
    private void submitselectHour() {
        mListTimeCommit = new ArrayList<>();
        Intent intent = new Intent();
        LogUtils.i(TAG, Arrays.toString(mCheckStates1));
        boolean Line1 = false;
        for (int i = 0; i < mCheckStates1.length; i++) {
            if (mCheckStates1[i]) {
                Line1 = true;
            }
        }
        if (Line1) {
            for (int i = 0; i < mCheckStates1.length; i++) {
                if (mCheckStates1[i]) {
                    mListTimeCommit.add(mListTime.get(i));
                }
            }
            // Adds a comma after every label except the last, so three labels produce two
            // separators.
            for (int i = 0; i < mListTimeCommit.size(); i++) {
                if (i == mListTimeCommit.size() - 1) {
                    selectedTimes += mListTimeCommit.get(i);
                } else {
                    selectedTimes += mListTimeCommit.get(i);
                    selectedTimes += ",";
                }
            }
            intent.putExtra("key_code_selected_time", selectedTimes);
            intent.putExtra("key_code_book_date", tv_date_one_gone);
            setResult(1, intent);
            finish();
            LogUtils.i(TAG, "selectedTimes:" + selectedTimes + "bookDate:" + tv_date_one_gone);
        } else {
            boolean Line2 = false;
            for (int i = 0; i < mCheckStates2.length; i++) {
                if (mCheckStates2[i]) {
                    Line2 = true;
                }
            }
            if (Line2) {
                for (int i = 0; i < mCheckStates2.length; i++) {
                    if (mCheckStates2[i]) {
                        mListTimeCommit.add(mListTime.get(i));
                    }
                }
                for (int i = 0; i < mListTimeCommit.size(); i++) {
                    if (i == mListTimeCommit.size() - 1) {
                        selectedTimes += mListTimeCommit.get(i);
                    } else {
                        selectedTimes += mListTimeCommit.get(i);
                        selectedTimes += ",";
                    }
                }
                intent.putExtra("key_code_selected_time", selectedTimes);
                intent.putExtra("key_code_book_date", tv_date_two_gone);
                setResult(1, intent);
                finish();
                LogUtils.i(TAG, "selectedTimes:" + selectedTimes + "bookDate:" + tv_date_two_gone);
            } else {
                boolean Line3 = false;
                for (int i = 0; i < mCheckStates3.length; i++) {
                    if (mCheckStates3[i]) {
                        Line3 = true;
                    }
                }
                if (Line3) {
                    for (int i = 0; i < mCheckStates3.length; i++) {
                        if (mCheckStates3[i]) {
                            mListTimeCommit.add(mListTime.get(i));
                        }
                    }
                    for (int i = 0; i < mListTimeCommit.size(); i++) {
                        if (i == mListTimeCommit.size() - 1) {
                            selectedTimes += mListTimeCommit.get(i);
                        } else {
                            selectedTimes += mListTimeCommit.get(i);
                            selectedTimes += ",";
                        }
                    }
                    intent.putExtra("key_code_selected_time", selectedTimes);
                    intent.putExtra("key_code_book_date", tv_date_three_gone);
                    setResult(1, intent);
                    finish();
                    LogUtils.i(TAG, "selectedTimes:" + selectedTimes + "bookDate:" + tv_date_three_gone);
                } else {
                    boolean Line4 = false;
                    for (int i = 0; i < mCheckStates4.length; i++) {
                        if (mCheckStates4[i]) {
                            Line4 = true;
                        }
                    }
                    if (Line4) {
                        for (int i = 0; i < mCheckStates4.length; i++) {
                            if (mCheckStates4[i]) {
                                mListTimeCommit.add(mListTime.get(i));
                            }
                        }
                        for (int i = 0; i < mListTimeCommit.size(); i++) {
                            if (i == mListTimeCommit.size() - 1) {
                                selectedTimes += mListTimeCommit.get(i);
                            } else {
                                selectedTimes += mListTimeCommit.get(i);
                                selectedTimes += ",";
                            }
                        }
                        intent.putExtra("key_code_selected_time", selectedTimes);
                        intent.putExtra("key_code_book_date", tv_date_four_gone);
                        setResult(1, intent);
                        finish();
                        LogUtils.i(TAG, "selectedTimes:" + selectedTimes + "bookDate:" + tv_date_four_gone);
                    }
                    boolean Line5 = false;
                    for (int i = 0; i < mCheckStates5.length; i++) {
                        if (mCheckStates5[i]) {
                            Line5 = true;
                        }
                    }
                    if (Line5) {
                        for (int i = 0; i < mCheckStates5.length; i++) {
                            if (mCheckStates5[i]) {
                                mListTimeCommit.add(mListTime.get(i));
                            }
                        }
                        for (int i = 0; i < mListTimeCommit.size(); i++) {
                            if (i == mListTimeCommit.size() - 1) {
                                selectedTimes += mListTimeCommit.get(i);
                            } else {
                                selectedTimes += mListTimeCommit.get(i);
                                selectedTimes += ",";
                            }
                        }
                        intent.putExtra("key_code_selected_time", selectedTimes);
                        intent.putExtra("key_code_book_date", tv_date_five_gone);
                        setResult(1, intent);
                        finish();
                        LogUtils.i(TAG, "selectedTimes:" + selectedTimes + "bookDate:" + tv_date_five_gone);
                    }

                }
            }
        }
    }

    /**
     * Builds the year-month-day picker once, on first use, with dates from now to now plus
     * OneMonth. Both bounds are taken at that moment and reused on later openings. The picked date
     * goes to mOnDateSetListener, which initEvent must have set before this runs.
     */
    private void selectDate() {
        if (mDialogYearMonthDay == null) {
            mDialogYearMonthDay = new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setMinMillseconds(System.currentTimeMillis())
                    .setMaxMillseconds(System.currentTimeMillis() + OneMonth)
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(com.jzxiang.pickerview.R.color.timepicker_dialog_bg))
                    .setCyclic(false)
                    .setCallBack(mOnDateSetListener)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId(getString(R.string.reserve_meet))
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .build();
        }
        // The fragment manager shows the cached dialog under a fixed tag.
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }

}
