/*
 * Relays the base dialog's pick result to one listener: on success the picked millisecond time is
 * formatted, on failure getLeastTime's string is passed on unchanged.
 */
package com.evritor.community.datepicker;

import android.content.Context;

/**
 * 日期时间滚轮选择框,结果以 "yyyy-MM-dd HH:mm" 回调;失败时回调最早可选时间
 */
public class WheelDatePickerDialog extends WheelBaseDatePickerDialog {
    public interface OnDateTimePickListener {
        void onDateTimePick(boolean success, String result);
    }

    /**
     * A single listener; setting another replaces it, and null makes onPick do nothing.
     */
    private OnDateTimePickListener mListener;

    public WheelDatePickerDialog(Context context) {
        super(context);
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPick(boolean success) {
        if (mListener != null) {
            // A days value of 0 formats the picked time with no shift.
            mListener.onDateTimePick(success, success ? DateUtils.getDateString(getPickDate(), 0, "yyyy-MM-dd HH:mm") : getLeastTime());
        }
    }
}
