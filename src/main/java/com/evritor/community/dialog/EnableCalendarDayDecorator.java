/*
 * Calendar decorator that disables every day whose date falls before a fixed minimum, leaving that
 * day and later ones selectable.
 */
package com.evritor.community.dialog;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

/**
 * 只有不早于给定时间的日期可选,之前的日期禁用
 */
public class EnableCalendarDayDecorator implements DayViewDecorator {
    private final Date mMinDate;

    public EnableCalendarDayDecorator(Date minDate) {
        mMinDate = minDate;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // The library calls this once per day, and a true result sends that day to decorate.
        // Date.before is strict, so a date equal to mMinDate returns false.
        return day.getDate().before(mMinDate);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
    }
}
