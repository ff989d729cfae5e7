/*
 * Shows a meeting-room booking screen with four date tabs over a non-swipeable pager of four
 * ReserveMeetRoomFragment pages, plus a button that opens a date picker. onCreate binds views,
 * then runs initData, initView and initEvent in that order, because the date labels need
 * mDateFormat and the picker callback must exist before the dialog is first built. Tapping a tab
 * selects its page, recolours the tabs and posts a StationEvent carrying the current base date and
 * tab position on the default EventBus. Picking a date resets the labels to start from that day,
 * returns to the first tab, posts a refresh event and disables tabs that fall past the booking
 * window.
 */
package com.evritor.community.supero.sharespace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.ework2.station.StationEvent;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.utils.SPUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItemAdapter;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.evritor.community.views.viewpagerindicator.NoScrollViewPager;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReserveMeetRoomActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_shopping_trolley_action_bar_top)
    ImageView filtrate;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @BindView(R.id.ll_date_one)
    LinearLayout mLlDateOne;
    @BindView(R.id.ll_date_two)
    LinearLayout mLlDateTwo;
    @BindView(R.id.ll_date_three)
    LinearLayout mLlDateThree;
    @BindView(R.id.ll_date_four)
    LinearLayout mLlDateFour;
    @BindView(R.id.ll_date_choose)
    LinearLayout mLlDateChoose;
    @BindView(R.id.tv_day_one)
    TextView mTvDayOne;
    @BindView(R.id.tv_date_one)
    TextView mTvDateOne;
    @BindView(R.id.tv_day_two)
    TextView mTvDayTwo;
    @BindView(R.id.tv_date_two)
    TextView mTvDateTwo;
    @BindView(R.id.tv_day_three)
    TextView mTvDayThree;
    @BindView(R.id.tv_date_three)
    TextView mTvDateThree;
    @BindView(R.id.tv_date_four)
    TextView mTvDateFour;
    @BindView(R.id.tv_reserve_monday)
    TextView mTvMonday;
    @BindView(R.id.tv_date_five)
    TextView mTvDateFive;
    @BindView(R.id.reserve_date_weekend)
    TextView mTvWeekend;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    /**
     * Built lazily on the first tap of the date chooser and then reused, so its min and max bounds
     * stay fixed at the time of that first build.
     */
    private TimePickerDialog mDialogYearMonthDay;
    /**
     * Thirty days in milliseconds (1000 * 60 * 60 * 24 * 30 = 2,592,000,000). The long literal
     * keeps the product from overflowing int.
     */
    private long OneMonth=1000l*60*60*24*30;
    /**
     * Base date of the four tabs. It starts as the moment the activity is created and is replaced
     * only by the picker callback.
     */
    private Date mSelectDate=new Date();
    /**
     * Compared only through mDateFormat, so just month and day matter and the year is ignored.
     */
    private Date afterOneMonth1;
    private OnDateSetListener mOnDateSetListener;
    private Date afterOneMonth2;
    private Date afterOneMonth3;
    private DateFormat mDateFormat;
    /**
     * Held so onDestroy can dispose the page-building subscription.
     */
    private Disposable mSubscriber;
    private static final String TAG = "ReserveMeetRoomActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_space_reserve_meet_room);
        ButterKnife.bind(this);

        // initData must run first: initView formats dates with mDateFormat, which is null until
        // initData sets it.
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        // Month-day only, so "03-07" for 7 March. It is used both for tab labels and for the
        // window-end comparisons.
        mDateFormat = new SimpleDateFormat("MM-dd");
        // The three dates the picker result is matched against to decide how many of the later
        // tabs stay enabled.
        afterOneMonth1 = ShareSpaceUtils.getMyTime(30);
        afterOneMonth2 = ShareSpaceUtils.getMyTime(29);
        afterOneMonth3 = ShareSpaceUtils.getMyTime(28);
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        ViewUtil.visiable(filtrate);
        filtrate.setImageResource(R.drawable.meet_room_filtrate);
        tvTitle.setText(Utils.getString(R.string.reserve_meet));

        initTvDate(new Date());

        setCurrentFragment(0);

        // Builds the page list on a new thread and hands it to the main thread, where the adapter
        // and tab layout are attached.
        mSubscriber = Observable.create(new ObservableOnSubscribe<FragmentPagerItems>() {
            @Override
            public void subscribe(ObservableEmitter<FragmentPagerItems> emitter) throws Exception {
                // Four identical fragment pages. Each is told its index through the "_position"
                // argument, 0 to 3, in the same order as the date tabs.
                FragmentPagerItems pages = new FragmentPagerItems(ReserveMeetRoomActivity.this);
                Bundle bundle0 = new Bundle();
                bundle0.putInt("_position", 0);
                pages.add(FragmentPagerItem.of("", ReserveMeetRoomFragment.class, bundle0));
                Bundle bundle1 = new Bundle();
                bundle1.putInt("_position", 1);
                pages.add(FragmentPagerItem.of("", ReserveMeetRoomFragment.class, bundle1));
                Bundle bundle2 = new Bundle();
                bundle2.putInt("_position", 2);
                pages.add(FragmentPagerItem.of("", ReserveMeetRoomFragment.class, bundle2));
                Bundle bundle3 = new Bundle();
                bundle3.putInt("_position", 3);
                pages.add(FragmentPagerItem.of("", ReserveMeetRoomFragment.class, bundle3));

                // Emits once and completes, so onNext runs exactly once per activity.
                emitter.onNext(pages);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<FragmentPagerItems>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(FragmentPagerItems fragmentPagerItems) {
                        super.onNext(fragmentPagerItems);
                        // The adapter uses the support fragment manager and must be set on the
                        // main thread before the tab layout is linked to the pager.
                        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
                        mViewpager.setAdapter(adapter);
                        mSmartTabLayout.setViewPager(mViewpager);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Fills the four tab labels for date and the next three days. When date is today, the first
     * three show relative words and only the fourth shows a weekday; otherwise all four show
     * weekday names. The month-day lines are the same in both branches.
     */
    private void initTvDate(Date date) {
        if (Utils.isToday(date)) {
            mTvDayOne.setText("今天");
            mTvDayTwo.setText("明天");
            mTvDayThree.setText("后天");
            // mTvMonday is the fourth tab's day label and shows the weekday of date + 3, not a
            // fixed day.
            mTvMonday.setText(getWeekOfDate(getSpecifiedDayAfter(date,3)));
            mTvDateOne.setText(mDateFormat.format(getSpecifiedDayAfter(date,0)));
            mTvDateTwo.setText(mDateFormat.format(getSpecifiedDayAfter(date,1)));
            mTvDateThree.setText(mDateFormat.format(getSpecifiedDayAfter(date,2)));
            mTvDateFour.setText(mDateFormat.format(getSpecifiedDayAfter(date,3)));
        } else {
            mTvDayOne.setText(getWeekOfDate(getSpecifiedDayAfter(date,0)));
            mTvDayTwo.setText(getWeekOfDate(getSpecifiedDayAfter(date,1)));
            mTvDayThree.setText(getWeekOfDate(getSpecifiedDayAfter(date,2)));
            mTvMonday.setText(getWeekOfDate(getSpecifiedDayAfter(date,3)));
            mTvDateOne.setText(mDateFormat.format(getSpecifiedDayAfter(date,0)));
            mTvDateTwo.setText(mDateFormat.format(getSpecifiedDayAfter(date,1)));
            mTvDateThree.setText(mDateFormat.format(getSpecifiedDayAfter(date,2)));
            mTvDateFour.setText(mDateFormat.format(getSpecifiedDayAfter(date,3)));
        }
    }

    /**
     * Returns a new Date num days after specifiedDay, keeping its time of day.
     */
    private Date getSpecifiedDayAfter(Date specifiedDay, int num) {
        Calendar c = Calendar.getInstance();
        c.setTime(specifiedDay);
        // Calendar is lenient by default, so an out-of-range day rolls into the next month: 31
        // January plus 1 sets DATE to 32, which becomes 1 February.
        c.set(Calendar.DATE, c.get(Calendar.DATE) + num);
        Date c2 = c.getTime();
        return c2;
    }
    /**
     * Maps a date to a short weekday label, with the array indexed from Sunday.
     */
    public String getWeekOfDate(Date dt) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index from 0
        // to 6. A Wednesday gives 4 - 1 = 3, which is "周三".
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;

        return weekDays[w];
    }

    /**
     * Handles the back button, the four date tabs and the date chooser. The bindings call it
     * through a debouncing listener.
     */
    @OnClick({R.id.img_back_action_bar_top, R.id.ll_date_one, R.id.ll_date_two, R.id.ll_date_three, R.id.ll_date_four,R.id.ll_date_choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.ll_date_one:
                setCurrentFragment(0);
                // Each tab event carries the shared base date and that tab's index. Refresh is
                // false, unlike the picker event.
                StationEvent o1 = new StationEvent(mSelectDate);
                o1.setPosition(0);
                o1.setRefresh(false);
                if (mSelectDate!=null) {
                    EventBus.getDefault().post(o1);
                }
                break;
            case R.id.ll_date_two:
                setCurrentFragment(1);
                StationEvent o2 = new StationEvent(mSelectDate);
                o2.setPosition(1);
                o2.setRefresh(false);
                if (mSelectDate!=null) {
                    EventBus.getDefault().post(o2);
                }
                break;
            case R.id.ll_date_three:
                setCurrentFragment(2);
                StationEvent o3 = new StationEvent(mSelectDate);
                o3.setPosition(2);
                o3.setRefresh(false);
                if (mSelectDate!=null) {
                    EventBus.getDefault().post(o3);
                }
                break;
            case R.id.ll_date_four:
                setCurrentFragment(3);
                StationEvent o4 = new StationEvent(mSelectDate);
                o4.setPosition(3);
                o4.setRefresh(false);
                if (mSelectDate!=null) {
                    EventBus.getDefault().post(o4);
                }
                break;
            // Only opens the picker. The tabs and events change later, in mOnDateSetListener.
            case R.id.ll_date_choose:
                selectDate();
                break;
            default:
                break;
        }
    }
    /**
     * Moves the pager to position with smooth scrolling and marks the matching tab as the only
     * selected one, giving it white text and the other tabs gray text. Positions other than 0 to 3
     * move the pager but leave the tab styling unchanged.
     */
    private void setCurrentFragment(int position) {
        mViewpager.setCurrentItem(position,true);
        switch (position) {
            case 0:
                // The weekend text, the fifth date text and the chooser layout are also cleared on
                // every switch, so only the chosen tab stays selected.
                setSelect(mLlDateOne, mLlDateTwo, mLlDateThree, mLlDateFour, mTvWeekend, mTvDateFive, mLlDateChoose);
                setColorWhite(mTvDateOne, mTvDayOne);
                setColorGray(mTvDateTwo, mTvDayTwo, mTvDateThree, mTvDayThree, mTvDateFour, mTvMonday);
                break;
            case 1:
                setSelect(mLlDateTwo, mLlDateOne, mLlDateThree, mLlDateFour, mTvWeekend, mTvDateFive, mLlDateChoose);
                setColorWhite(mTvDateTwo, mTvDayTwo);
                setColorGray(mTvDateOne,mTvDayOne,mTvDateThree, mTvDayThree, mTvDateFour, mTvMonday);
                break;
            case 2:
                setSelect(mLlDateThree, mLlDateTwo, mLlDateOne, mLlDateFour, mTvWeekend, mTvDateFive, mLlDateChoose);
                setColorWhite(mTvDateThree, mTvDayThree);
                setColorGray(mTvDateOne, mTvDayOne, mTvDateTwo, mTvDayTwo, mTvDateFour, mTvMonday);
                break;
            case 3:
                setSelect(mLlDateFour, mLlDateTwo, mLlDateThree, mLlDateOne, mTvWeekend, mTvDateFive, mLlDateChoose);
                setColorWhite(mTvDateFour, mTvMonday);
                setColorGray(mTvDateTwo, mTvDayTwo, mTvDateThree, mTvDayThree, mTvDateOne, mTvDayOne);
                break;
            default:
                break;
        }
    }

    /**
     * 设置灰色
     */
    private void setColorGray(TextView firstView, TextView secondView, TextView
            thirdView, TextView fourthView, TextView fifthView, TextView sixthView) {
        firstView.setTextColor(getResources().getColor(R.color.reserve_four));
        secondView.setTextColor(getResources().getColor(R.color.reserve_four));
        thirdView.setTextColor(getResources().getColor(R.color.reserve_four));
        fourthView.setTextColor(getResources().getColor(R.color.reserve_four));
        fifthView.setTextColor(getResources().getColor(R.color.reserve_four));
        sixthView.setTextColor(getResources().getColor(R.color.reserve_four));
    }

    /**
     * 设置白色
     */
    private void setColorWhite(TextView firstView, TextView secondView) {
        firstView.setTextColor(getResources().getColor(R.color.theme_white));
        secondView.setTextColor(getResources().getColor(R.color.theme_white));
    }

    /**
     * 设置选中状态
     */
    private void setSelect(LinearLayout selectView, LinearLayout unSelect1, LinearLayout unSelect2, LinearLayout
            unSelect3, TextView unSelect4, TextView unSelect5, LinearLayout unSelect6) {
        // Selection state drives how each view draws, so exactly one view ends up selected.
        selectView.setSelected(true);
        unSelect1.setSelected(false);
        unSelect2.setSelected(false);
        unSelect3.setSelected(false);
        unSelect4.setSelected(false);
        unSelect5.setSelected(false);
        unSelect6.setSelected(false);
    }

    private void selectDate() {
        if (mDialogYearMonthDay==null) {
            // The allowed range runs from now to now plus OneMonth. The callback is
            // mOnDateSetListener, which initEvent sets before any click can reach here.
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
                    .setTitleStringId(getString(com.onecloudmall.wende.client.R.string.reserve_meet))
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .build();
        }
        // Each tap shows the same dialog instance under the tag "year_month_day".
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * Sets up the filter button, which opens FiltrateMeetRoomActivity, and creates the picker
     * callback. This must run before the first call to selectDate, since the builder captures the
     * listener's current value.
     */
    private void initEvent() {
        filtrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReserveMeetRoomActivity.this, FiltrateMeetRoomActivity.class);
                startActivity(intent);
            }
        });

        mOnDateSetListener = new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
                // The picked day becomes the new base date for all four tabs and for later tab
                // events.
                mSelectDate =new Date(millseconds);
                initTvDate(mSelectDate);
                setCurrentFragment(0);
                StationEvent event=new StationEvent(mSelectDate);
                // No position is set here, so the event keeps StationEvent's default position,
                // with refresh turned on.
                event.setRefresh(true);
                EventBus.getDefault().post(event);
                // When the picked day matches afterOneMonth1, tabs two to four are disabled.
                // Matching afterOneMonth2 leaves only tab two enabled, matching afterOneMonth3
                // enables tabs two and three, and any other day enables all of them. The first tab
                // is never disabled.
                if (mDateFormat.format(mSelectDate).equals(mDateFormat.format(afterOneMonth1))) {
                    setMyEnable(false,false,false);
                } else if (mDateFormat.format(mSelectDate).equals(mDateFormat.format(afterOneMonth2))){
                    setMyEnable(true,false,false);
                } else if (mDateFormat.format(mSelectDate).equals(mDateFormat.format(afterOneMonth3))){
                    setMyEnable(true,true,false);
                } else {
                    setMyEnable(true,true,true);
                }
            }
        };

    }

    /**
     * Enables or disables tabs two to four. A disabled layout ignores taps, so the tabs shown past
     * the window cannot be chosen.
     */
    private void setMyEnable(boolean DateTwo, boolean DateThree, boolean DateFour) {
        mLlDateTwo.setEnabled(DateTwo);
        mLlDateThree.setEnabled(DateThree);
        mLlDateFour.setEnabled(DateFour);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the page-building work if it has not yet delivered.
        mSubscriber.dispose();
        // Writes an empty string under "key_code_space_book_day" when the screen closes.
        SPUtils.setPrefString("key_code_space_book_day","");
    }
}
