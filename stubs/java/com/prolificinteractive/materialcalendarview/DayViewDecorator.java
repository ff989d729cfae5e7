// Stand-in for the material-calendarview library (1.2 API; the served 1.4 lacks setMinimumDate(Date)): only what this app calls.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
