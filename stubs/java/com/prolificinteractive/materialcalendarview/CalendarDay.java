// Stand-in for the material-calendarview library (1.2 API; the served 1.4 lacks setMinimumDate(Date)): only what this app calls.
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

public final class CalendarDay {
    private final Calendar calendar = Calendar.getInstance();

    private CalendarDay(int year, int month, int day) {
        calendar.clear();
        calendar.set(year, month, day);
    }

    public static CalendarDay from(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public Date getDate() {
        return calendar.getTime();
    }
}
