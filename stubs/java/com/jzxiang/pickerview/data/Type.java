// Stand-in for the TimePickerDialog library (com.jzxiang.pickerview): only what this app calls.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL, YEAR_MONTH_DAY, YEAR_MONTH, MONTH_DAY_HOUR_MIN, HOURS_MINS
}
