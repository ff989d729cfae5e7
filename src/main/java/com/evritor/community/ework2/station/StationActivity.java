/*
 * Shows a three-page pager of station lists for today, tomorrow and a user-picked date, with three
 * text tabs that mirror which page is current. The pages are built on a new thread inside an
 * Observable, and the adapter is attached on the main thread. Tab clicks and the date picker go
 * through setCurrentFragment, while page changes reported by the tab layout go through
 * onPageSelected; both leave exactly one of the three tabs selected for positions 0 to 2. A picked
 * date that is neither today nor tomorrow is written into the third tab and posted as a
 * StationEvent on the default EventBus before page 2 is shown.
 */
package com.evritor.community.ework2.station;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItemAdapter;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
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
import java.util.Date;

public class StationActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Holds the subscription that builds the pager pages; it is disposed in onDestroy.
     */
    private Disposable mSubscriber;
    /**
     * Formats a picked date for the third tab as two-digit month and day, e.g. March 5 becomes
     * "03月05日".
     */
    private DateFormat mDateFormat;
    @BindView(R.id.tv_today)
    TextView mTvToday;
    @BindView(R.id.tv_tomorrow)
    TextView mTvTomorrow;
    @BindView(R.id.tv_choice_date)
    TextView mTvChoiceDate;

    /**
     * Built lazily on the first selectDate call and reused afterwards, so its allowed range stays
     * fixed at the time it was first opened.
     */
    private TimePickerDialog mDialogYearMonthDay;
    /**
     * Assigned in initEvent during onCreate, before any click can reach selectDate, which hands
     * this reference to the dialog builder.
     */
    private OnDateSetListener mOnDateSetListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station);
        ButterKnife.bind(this);

        // initData must run before the date listener can format a date, and initEvent sets that
        // listener and builds the pages before the user can interact.
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        mDateFormat = new SimpleDateFormat("MM月dd日");
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText(R.string.tv_title_station);
        // Matches the pager's initial item 0, because onPageSelected does not fire for the first
        // page.
        mTvToday.setSelected(true);
        // With three pages, a limit of 2 keeps every page alive whichever one is current, so
        // switching tabs does not recreate the lists.
        mViewpager.setOffscreenPageLimit(2);
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.tv_today, R.id.tv_tomorrow, R.id.tv_choice_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.tv_today:
                setCurrentFragment(0);
                break;
            case R.id.tv_tomorrow:
                setCurrentFragment(1);
                break;
            case R.id.tv_choice_date:
                selectDate();
                break;
        }
    }

    /**
     * 365*3*24*60*60 is 94,608,000, which still fits in an int; multiplying by 1000L widens it to
     * a long of 94,608,000,000 ms. Leap days are not counted.
     */
    long threeYears = 365 * 3 * 24 * 60 * 60 * 1000L;


    /**
     * Scrolls with animation and updates the tab highlight directly, using the same selection
     * table as onPageSelected. A position outside 0 to 2 still moves the pager but leaves the tab
     * state unchanged.
     */
    private void setCurrentFragment(int position) {
        mViewpager.setCurrentItem(position, true);
        switch (position) {
            case 0:
                mTvToday.setSelected(true);
                mTvTomorrow.setSelected(false);
                mTvChoiceDate.setSelected(false);
                break;
            case 1:
                mTvToday.setSelected(false);
                mTvTomorrow.setSelected(true);
                mTvChoiceDate.setSelected(false);
                break;
            case 2:
                mTvToday.setSelected(false);
                mTvTomorrow.setSelected(false);
                mTvChoiceDate.setSelected(true);
                break;
        }
    }


    private void initEvent() {
        mOnDateSetListener = new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
                Date selectDate = new Date(millseconds);
                // Today and tomorrow go to their fixed pages, so the third tab only ever shows
                // dates after tomorrow.
                if (Utils.isToday(selectDate)) {
                    setCurrentFragment(0);
                } else if (Utils.isTomorrow(selectDate)) {
                    setCurrentFragment(1);
                } else {
                    // Only this branch changes the third tab's text and posts the chosen date on
                    // the EventBus, and both happen before page 2 is shown.
                    mTvChoiceDate.setText(mDateFormat.format(selectDate));
                    EventBus.getDefault().post(new StationEvent(selectDate));
                    setCurrentFragment(2);
                }
            }
        };

        // Registered on the tab layout rather than directly on the pager; it keeps the three text
        // tabs in step when the user swipes between pages.
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mTvToday.setSelected(true);
                        mTvTomorrow.setSelected(false);
                        mTvChoiceDate.setSelected(false);
                        break;
                    case 1:
                        mTvToday.setSelected(false);
                        mTvTomorrow.setSelected(true);
                        mTvChoiceDate.setSelected(false);
                        break;
                    case 2:
                        mTvToday.setSelected(false);
                        mTvTomorrow.setSelected(false);
                        mTvChoiceDate.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // All three pages use the same fragment class and differ only by the "_position" argument
        // 0, 1 or 2, which matches the tab order used by setCurrentFragment. The list is built on
        // a new thread and delivered on the main thread, where views may be touched.
        mSubscriber = Observable
                .create(new ObservableOnSubscribe<FragmentPagerItems>() {
                    @Override
                    public void subscribe(ObservableEmitter<FragmentPagerItems> e) throws Exception {
                        FragmentPagerItems pages = new FragmentPagerItems(StationActivity.this);

                        Bundle pos0 = new Bundle();
                        pos0.putInt("_position", 0);
                        pages.add(FragmentPagerItem.of("", StationListFragment.class, pos0));

                        Bundle pos1 = new Bundle();
                        pos1.putInt("_position", 1);
                        pages.add(FragmentPagerItem.of("", StationListFragment.class, pos1));

                        Bundle pos2 = new Bundle();
                        pos2.putInt("_position", 2);
                        pages.add(FragmentPagerItem.of("", StationListFragment.class, pos2));
                        e.onNext(pages);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<FragmentPagerItems>() {
                    @Override
                    public void onNext(FragmentPagerItems fragmentPagerItems) {
                        super.onNext(fragmentPagerItems);
                        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                                getSupportFragmentManager(), fragmentPagerItems);
                        mViewpager.setAdapter(adapter);

                        // Called after setAdapter, so the tab layout is bound to a pager that
                        // already has its three pages.
                        mSmartTabLayout.setViewPager(mViewpager);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    private void selectDate() {
        if (mDialogYearMonthDay == null) {
            // Allows dates from the moment of first opening up to threeYears later, and starts the
            // picker on that same moment.
            mDialogYearMonthDay = new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setMinMillseconds(System.currentTimeMillis())
                    .setMaxMillseconds(System.currentTimeMillis() + threeYears)
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(com.jzxiang.pickerview.R.color.timepicker_dialog_bg))
                    .setCyclic(false)
                    .setCallBack(mOnDateSetListener)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId(getString(R.string.tv_title_station))
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .build();
        }
        mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page-building subscription, so a late delivery cannot set an adapter on a
        // destroyed activity.
        mSubscriber.dispose();
    }
}
