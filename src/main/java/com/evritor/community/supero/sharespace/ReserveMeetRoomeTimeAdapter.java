/*
 * Renders time slots for a room booking grid and colors each one by availability. valuationType
 * picks the mode: "1" and "2" treat items as hour numbers labelled with 时, "3" treats them as day
 * strings, and any other value leaves the row unbound. The setters supply the booked, unavailable,
 * own and weekday lists that convert checks. The two hour lists are converted through
 * ShareSpaceUtils.formatMDHMTime so they can be matched against items as strings.
 */
package com.evritor.community.supero.sharespace;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.utils.LogUtils;
import com.onecloudmall.wende.client.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReserveMeetRoomeTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private static final String TAG = "ReserveMeetRoomeTimeAdapter";
    private String valuationType = "";
    private List<String> selectedTimeList = new ArrayList<>();//所有已经选中的时间
    private SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);//时间显示格式
    private List<String> bookedDateList = new ArrayList<>();//所有已被预约的天的列表
    private List<String> unBookDateList = new ArrayList<>();
    private boolean mIsToday = true;
    private List<String> mMySelectedTime = new ArrayList<>();

    private List<String> mWeekCycleList = new ArrayList<>();//可预约的周期列表
    private List<String> mMySelectDays = new ArrayList<>();

    public ReserveMeetRoomeTimeAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }


    public void setValuationType(String valuationType) {
        this.valuationType = valuationType;
    }

    public void setIsToday(boolean isToday) {
        mIsToday = isToday;
    }

    /**
     * These day-list setters keep the caller's list reference rather than a copy, unlike the two
     * hour-list setters below, which append converted entries.
     */
    public void setUnBookDateList(List<String> unBookDateList) {
        this.unBookDateList = unBookDateList;
    }

    public void setBookedDateList(List<String> bookedDateList) {
        this.bookedDateList = bookedDateList;
    }

    public void setMySelectDays(List<String> mySelectDays) {
        mMySelectDays = mySelectDays;
    }

    public void setWeekCycleList(List<String> weekCycleList) {
        mWeekCycleList = weekCycleList;
    }

    /**
     * Appends rather than replaces: each entry is converted to an int by formatMDHMTime and stored
     * as its decimal string, so repeated calls accumulate entries.
     */
    public void setSelectedTimeList(List<String> selectedTimeList) {
        for (String select : selectedTimeList) {
            this.selectedTimeList.add(String.valueOf(ShareSpaceUtils.formatMDHMTime(select)));

        }
    }

    public void setMySelectedTime(List<String> mySelectedTime) {

        for (String select : mySelectedTime) {
            mMySelectedTime.add(String.valueOf(ShareSpaceUtils.formatMDHMTime(select)));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Cases 1 and 2 give the same result; only the order of setting the text and the color
        // differs.
        switch (valuationType) {
            case "1":
                helper.setText(R.id.tv_time, item + "时");
                setTimeHour(helper, item);
                break;
            case "2":
                setTimeHour(helper, item);
                helper.setText(R.id.tv_time, item + "时");
                break;
            case "3":
                setTimeDay(helper, item);
                helper.setText(R.id.tv_time, ShareSpaceUtils.formatMDHMTime3(item));
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order. A day in either booked list is grey; otherwise a day whose weekday is
     * not in mWeekCycleList is grey; otherwise the user's own day is highlighted and any other is
     * white.
     */
    private void setTimeDay(BaseViewHolder helper, String item) {
        LogUtils.i(TAG, "我的日期:" + mMySelectDays.toString());
        if (unBookDateList.contains(item) || bookedDateList.contains(item)) {
            helper.setBackgroundColor(R.id.selected_view, 0xffefeff4);
        } else {
            String weekOfDate = ShareSpaceUtils.getWeekOfDate(ShareSpaceUtils.StringToDate(item));
            LogUtils.i(TAG, "item:" + item + "  weekOfDate:" + weekOfDate + "mWeekCycleList:" + mWeekCycleList);
            if (!mWeekCycleList.contains(weekOfDate)) {//不可选周期
                helper.setBackgroundColor(R.id.selected_view, 0xffefeff4);
            } else {
                if (mMySelectDays.contains(item)) {
                    helper.setBackgroundColor(R.id.selected_view, 0xff02b4e2);//我的时间段
                } else {
                    helper.setBackgroundColor(R.id.selected_view, Color.WHITE);
                }
            }
        }
    }

    /**
     * Slot hours are compared with the current time of day, converted by the same formatMDHMTime
     * used for the stored lists; Integer.parseInt throws on a non-numeric item.
     */
    private void setTimeHour(BaseViewHolder helper, String item) {
        String format = hourFormat.format(new Date());
        int currentH = ShareSpaceUtils.formatMDHMTime(format);
        int itemH = Integer.parseInt(item);
        // For today, a booked slot is checked first. Next, any slot whose hour is not after
        // currentH counts as past, so itemH equal to currentH is already grey. Only then is the
        // user's own slot highlighted.
        if (mIsToday) {//当天
            if (selectedTimeList.contains(item)) {//已经被人预约的时间段
                helper.setBackgroundColor(R.id.selected_view, 0xffefeff4);//已经被人预约的时间段
                LogUtils.i("ConfigSubscribeActivity", "设置已选时段" + item);
            } else if (itemH <= currentH) {
                helper.setBackgroundColor(R.id.selected_view, 0xffefeff4);//已经过了的时间段
                LogUtils.i("ConfigSubscribeActivity", "设置过时时段" + item);
            } else {
                if (mMySelectedTime.contains(item)) {
                    helper.setBackgroundColor(R.id.selected_view, 0xff02b4e2);//我的时间段
                    LogUtils.i("ConfigSubscribeActivity", "设置我的时段" + item);
                } else {
                    helper.setBackgroundColor(R.id.selected_view, Color.WHITE);//可以预约的时间段
                }
            }

        } else {//不是当天
            // Other days skip the past-time check, so only the booked, own and free states apply.
            if (selectedTimeList.contains(item)) {//已经被人预约的时间段
                helper.setBackgroundColor(R.id.selected_view, 0xffefeff4);//已经被人预约的时间段
            } else {
                if (mMySelectedTime.contains(item)) {
                    helper.setBackgroundColor(R.id.selected_view, 0xff02b4e2);//我的时间段
                } else {
                    helper.setBackgroundColor(R.id.selected_view, Color.WHITE);//可以预约的时间段
                }
            }

        }
    }

}
