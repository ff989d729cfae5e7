// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, 2.x API): only what this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Each shown field gets one platform NumberPicker instead of the library's WheelView; hidden
     * fields stay null and keep the calendar's current value on submit.
     */
    private final NumberPicker[] pickers = new NumberPicker[5];
    private int startYear = 1900, endYear = 2100;
    private OnTimeSelectListener listener;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public TimePickerView(Context context, Type type) {
        super(context);
        boolean[] shown;
        switch (type) {
            case YEAR_MONTH_DAY: shown = new boolean[]{true, true, true, false, false}; break;
            case HOURS_MINS: shown = new boolean[]{false, false, false, true, true}; break;
            case MONTH_DAY_HOUR_MIN: shown = new boolean[]{false, true, true, true, true}; break;
            case YEAR_MONTH: shown = new boolean[]{true, true, false, false, false}; break;
            default: shown = new boolean[]{true, true, true, true, true};
        }
        for (int i = 0; i < 5; i++) {
            if (!shown[i]) continue;
            final int field = FIELDS[i];
            pickers[i] = wheel();
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (field == Calendar.DAY_OF_MONTH || field == Calendar.HOUR_OF_DAY || field == Calendar.MINUTE) {
                        calendar.set(field, newVal);
                    } else {
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    refresh();
                }
            });
        }
        refresh();
    }

    private void refresh() {
        int[] min = {startYear, 1, 1, 0, 0};
        int[] max = {endYear, 12, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59};
        for (int i = 0; i < 5; i++) {
            if (pickers[i] == null) continue;
            int value = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            pickers[i].setDisplayedValues(null);
            pickers[i].setMinValue(min[i]);
            pickers[i].setMaxValue(max[i]);
            pickers[i].setValue(Math.max(min[i], Math.min(value, max[i])));
        }
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        refresh();
    }

    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
        refresh();
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker picker : pickers) if (picker != null) picker.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            Calendar c = (Calendar) calendar.clone();
            for (int i = 0; i < 5; i++) {
                if (pickers[i] != null) c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
            listener.onTimeSelect(c.getTime());
        }
    }
}
