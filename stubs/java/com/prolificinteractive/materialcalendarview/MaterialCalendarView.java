// Stand-in for the material-calendarview library (1.2 API; the served 1.4 lacks setMinimumDate(Date)): only what this app calls.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// A month calendar; a day that a decorator disables cannot be selected.
public class MaterialCalendarView extends FrameLayout {
    private final CalendarView calendarView;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private OnDateSelectedListener listener;
    private long selected;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarView = new CalendarView(context);
        addView(calendarView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        selected = calendarView.getDate();
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year, month, dayOfMonth);
                CalendarDay day = CalendarDay.from(c.getTime());
                if (isDisabled(day)) {
                    calendarView.setDate(selected, false, true);
                    return;
                }
                selected = c.getTimeInMillis();
                if (listener != null) listener.onDateSelected(MaterialCalendarView.this, day, true);
            }
        });
    }

    private boolean isDisabled(CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) if (decorator.shouldDecorate(day)) decorator.decorate(facade);
        return facade.daysDisabled;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void addDecorators(DayViewDecorator... decorators) {
        this.decorators.addAll(Arrays.asList(decorators));
    }

    public void setSelectedDate(Date date) {
        selected = date.getTime();
        calendarView.setDate(selected, false, true);
    }

    public void setMinimumDate(Date date) {
        calendarView.setMinDate(date.getTime());
    }

    public void setMaximumDate(Date date) {
        calendarView.setMaxDate(date.getTime());
    }
}
