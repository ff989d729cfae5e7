/*
 * Lets the user pick a reservation date and time slot and returns both to the calling activity. A
 * ViewPager holds three ReservationTimeFragment pages for consecutive days, starting today, and a
 * calendar dialog can restart the tabs from another date. The screen and its pages talk through
 * ReservationTimeEvent on EventBus. A change-date event rebuilds the pages and disables confirm. A
 * time-selection event stores the date and model and enables confirm. Confirm returns selectDate
 * and selectTime as result extras with RESULT_OK.
 */
package com.evritor.community.goodwelfare;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.ReservationCompany;
import com.evritor.community.data.ReservationTimeModel;
import com.evritor.community.dialog.CalendarViewDialog;
import com.evritor.community.dialog.TimesSquareCalendarDialog;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.evritor.community.views.tablayout.v4.FragmentStatePagerItemAdapter;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SelectReservationTimeActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.btn_confirm)
    Button   btnConfirm;
    @BindView(R.id.rl_more_time)
    LinearLayout mLlMoreTime;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * One Calendar is reused for day arithmetic. setDateFragment resets it with setTime on every
     * call.
     */
    private Calendar          mCalendar;
    private SimpleDateFormat  mDateFormat;
    private CalendarViewDialog   highAPIDialog;
    private TimesSquareCalendarDialog lowAPIDialog;
    private ReservationTimeModel selectTime;
    /**
     * Captured once when the screen starts. The tab labels for today, tomorrow and the day after
     * are chosen by comparing against it.
     */
    private Date currentDate;
    private Date selectDate;
    private ReservationCompany mReservationCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_reservation_time);
        ButterKnife.bind(this);
        // Registered for the lifetime of the activity, and unregistered in onDestroy before super
        // runs.
        EventBus.getDefault().register(this);
        initData();
        initView();
        initEvent();
        setDateFragment(currentDate);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        // The company is passed unchanged into every page's arguments, and each page reads its
        // enterprise id for the request.
        mReservationCompany = (ReservationCompany) getIntent().getSerializableExtra("key_reservation_company");
        // Tab labels show a two-digit month and a two-digit day separated by a slash.
        mDateFormat = new SimpleDateFormat("MM/dd", Locale.CHINA);
        mCalendar = Calendar.getInstance();
        currentDate = new Date();
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(getString(R.string.title_select_reservation_time));
    }

    private void initEvent() {
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.btn_confirm, R.id.rl_more_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.btn_confirm:
                Intent resultIntent = new Intent();
                // Before any ReservationTimeEvent arrives, selectDate and selectTime are still
                // null and are returned as null extras.
                resultIntent.putExtra("result_reservation_date", selectDate);
                resultIntent.putExtra("result_reservation_time", selectTime);
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case R.id.rl_more_time:
                // The double-click guard and the isAdded checks keep the dialog from being shown
                // twice. Each dialog is created once and reused, and both use the tag "calendar".
                if (!com.evritor.community.utils.Utils.isFastDoubleClick()) {
                    if (Build.VERSION.SDK_INT < 14) {
                        if (lowAPIDialog == null) {
                            lowAPIDialog = new TimesSquareCalendarDialog();
                        }
                        if (!lowAPIDialog.isAdded()) {
                            lowAPIDialog.show(getSupportFragmentManager(), "calendar");
                        }
                    } else {
                        if (highAPIDialog == null) {
                            highAPIDialog = new CalendarViewDialog();
                        }
                        if (!highAPIDialog.isAdded()) {
                            highAPIDialog.show(getSupportFragmentManager(), "calendar");
                        }
                    }
                }
                break;
        }
    }

    public void onEvent(ReservationTimeEvent event) {
        // selectTime is not cleared on a date change, but disabling confirm keeps that earlier
        // time from being returned until a new slot is chosen.
        if (event.isChangeDate()) {
            setDateFragment(event.getDate());
            selectDate = event.getDate();
            btnConfirm.setEnabled(false);
        } else {
            // A chosen slot records both its date and its model, which are the values confirm will
            // return.
            selectDate = event.getDate();
            selectTime = event.getReservationTimeModel();
            btnConfirm.setEnabled(true);
        }
    }

    /**
     * Builds three pages for starDate, +1 day and +2 days. Each page gets its own Bundle with its
     * date and the company. When starDate falls on the same day as currentDate, the labels use the
     * today, tomorrow and day-after string formats filled with the date. Otherwise the labels are
     * the plain dates.
     */
    private void setDateFragment(Date starDate) {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        boolean isStartToday = Utils.isSameDate(currentDate,starDate);
        String firstDay = mDateFormat.format(starDate);
        Bundle bundleFirstDay =new Bundle();
        bundleFirstDay.putSerializable(ReservationTimeFragment.KEY_ARGS_DATE,starDate);
        bundleFirstDay.putSerializable("key_reservation_company",mReservationCompany);
        if(isStartToday){
            pages.add(FragmentPagerItem.of(String.format(getString(R.string.date_today),firstDay), ReservationTimeFragment.class,bundleFirstDay));
        }else {
            pages.add(FragmentPagerItem.of(firstDay, ReservationTimeFragment.class,bundleFirstDay));
        }

        // Calendar.add rolls over month and year ends, so the last day of a month is followed by
        // the first day of the next.
        mCalendar.setTime(starDate);
        mCalendar.add(Calendar.DATE,1);
        Bundle bundleSecondDay =new Bundle();
        bundleSecondDay.putSerializable(ReservationTimeFragment.KEY_ARGS_DATE,mCalendar.getTime());
        bundleSecondDay.putSerializable("key_reservation_company",mReservationCompany);
        String secondDay = mDateFormat.format(mCalendar.getTime());
        if(isStartToday){
            pages.add(FragmentPagerItem.of(String.format(getString(R.string.date_tomorrow),secondDay), ReservationTimeFragment.class,bundleSecondDay));
        }else {
            pages.add(FragmentPagerItem.of(secondDay, ReservationTimeFragment.class,bundleSecondDay));
        }

        // This adds to the already advanced calendar, so this page is starDate plus two days.
        mCalendar.add(Calendar.DATE,1);
        Bundle bundleAfterThirdDay =new Bundle();
        bundleAfterThirdDay.putSerializable(ReservationTimeFragment.KEY_ARGS_DATE,mCalendar.getTime());
        bundleAfterThirdDay.putSerializable("key_reservation_company",mReservationCompany);
        String thirdDay = mDateFormat.format(mCalendar.getTime());
        if(isStartToday){
            pages.add(FragmentPagerItem.of(String.format(getString(R.string.date_after_tomorrow),thirdDay), ReservationTimeFragment.class,bundleAfterThirdDay));
        }else {
            pages.add(FragmentPagerItem.of(thirdDay, ReservationTimeFragment.class,bundleAfterThirdDay));
        }

        // Each call builds a new adapter, replacing all three pages, and the tab layout is then
        // given the ViewPager again to match.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), pages);
        mViewpager.setAdapter(adapter);

        mSmartTabLayout.setViewPager(mViewpager);
    }

}
