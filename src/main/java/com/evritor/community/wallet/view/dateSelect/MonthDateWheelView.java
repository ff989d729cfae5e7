/*
 * Builds a month-and-year picker from two wheels inflated from a layout into this frame. init
 * fills the month wheel with twelve labels, 1月 to 12月, and the year wheel with labels counting
 * down from the current year, then scrolls the month wheel to the current month. Callers read the
 * choice back as display text through getYearSelect and getMonthSelect, which look up each wheel's
 * current index in its own adapter, so every wheel must stay paired with the adapter init gave it.
 */
package com.evritor.community.wallet.view.dateSelect;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evritor.community.datepicker.wheelview.WheelView;
import com.evritor.community.datepicker.wheelview.adapter.ArrayWheelAdapter;
import com.onecloudmall.wende.client.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 年和月滑轮自定义View
 */

public class MonthDateWheelView extends FrameLayout
{

    private WheelView mWheelMonth;
    private WheelView mWheelYear;
    /**
     * Kept so the getters can turn a wheel index back into its label text; each must remain the
     * adapter set on its matching wheel.
     */
    private ArrayWheelAdapter<String> mMonthAdapter;
    private ArrayWheelAdapter<String> mYearAdapter;

    public MonthDateWheelView(Context context)
    {
        super(context);
        init(context);
    }

    public MonthDateWheelView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    //初始化控件
    private void init(Context context)
    {
        // Inflating with this frame as root attaches the layout to it, so both wheels are found
        // under the returned view.
        View rootView = inflate(context, R.layout.view_month_date_wheel, this);
        mWheelMonth = (WheelView) rootView.findViewById(R.id.wh_month);
        mWheelMonth.setBackgroundColor(getResources().getColor(R.color.theme_white));

        mWheelYear = (WheelView) rootView.findViewById(R.id.wh_year);
        mWheelYear.setBackgroundColor(getResources().getColor(R.color.theme_white));
        String[] month = getMonth();

        mMonthAdapter = generaterWheelAdapter(context, month);
        mWheelMonth.setViewAdapter(mMonthAdapter);
        // Both wheels are non-cyclic, so scrolling stops at the first and last label instead of
        // wrapping around.
        mWheelMonth.setCyclic(false);
        mWheelMonth.setDrawShadows(true);
        String[] year = getYear();
        mYearAdapter = generaterWheelAdapter(context, year);
        mWheelYear.setViewAdapter(mYearAdapter);
        mWheelYear.setCyclic(false);
        mWheelYear.setDrawShadows(true);
        //滑轮滑动到当前月份
        Calendar instance = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which lines up with the array index: in March it yields 2,
        // and month[2] is "3月".
        int month1 = instance.get(Calendar.MONTH);
        mWheelMonth.setCurrentItem(month1);

    }

    /**
     * Shared styling for both wheels, so month and year labels use the same text colour resource
     * and a size of 20.
     */
    private ArrayWheelAdapter<String> generaterWheelAdapter(Context context, String[] data)
    {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(context, data);
        adapter.setTextColor(R.color.reserve_three);
        adapter.setTextSize(20);
        return adapter;
    }


    //获取年
    private String[] getYear()
    {

        Calendar instance = Calendar.getInstance();
        int currentYear = instance.get(Calendar.YEAR);
        int currentMoth = instance.get(Calendar.MONTH);
        String[] newYear = new String[]{};
        //判断是否大于2000允许建立数组
        if (currentYear > 2000)
        {
            // With a current year of N the array holds N-2000 labels, N年 first down to 2001年 last,
            // so index 0 is the current year; at 2000 or earlier the empty array created above is
            // returned.
            newYear = new String[currentYear - 2000];
            for (int j = 0; j < newYear.length; j++, currentYear--)
            {
                newYear[j] = currentYear + "年";
            }
        }

        Date date = instance.getTime();
        long timeInMillis = date.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        String format = simpleDateFormat.format(date);

        return newYear;
    }

    //    获取月数组
    private String[] getMonth()
    {
        String[] month = new String[12];
        for (int i = 0; i < 12; i++)
        {
            month[i] = (i + 1) + "月";
        }
        return month;
    }

    //获取年份选择的字段
    public CharSequence getYearSelect()
    {
        // Returns the label text with its 年 suffix rather than a number, so a caller wanting a
        // numeric year has to strip it.
        int currentItem = mWheelYear.getCurrentItem();
        CharSequence charSequence = mYearAdapter.getItemText(currentItem);
        return charSequence;
    }


    //获取月份选择的字符串
    public CharSequence getMonthSelect()
    {
        // Index i maps to the label (i+1)月, so index 0 returns "1月".
        int currentItem = mWheelMonth.getCurrentItem();
        CharSequence itemText = mMonthAdapter.getItemText(currentItem);
        return itemText;
    }
}
