/*
 * Wraps an AlertDialog holding a date picker and a 24-hour time picker so the user can pick a
 * visit time no earlier than now plus a delay in minutes. The dialog is built lazily on the first
 * show() and reused; later shows reset both pickers to that earliest allowed moment. The positive
 * button checks the picked moment against the earliest moment, recomputed at click time. It then
 * stores or zeroes the selection fields and reports success with the pick or failure with the
 * earliest time. Both are formatted as year-month-day hour:minute with two-digit padded fields.
 */
package com.evritor.community.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateTimeDialog implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener, DialogInterface.OnClickListener, DialogInterface.OnShowListener {

    /**
     * success is true with the picked time, or false with the earliest allowed time in the same
     * format.
     */
    public interface OnDateTimePickListener {
        void onDateTimePick(boolean success, String date);
    }

    private Context mContext;

    private Dialog mDialog;

    private OnDateTimePickListener mListener;

    private DatePicker mDatePicker;

    private TimePicker mTimePicker;

    /**
     * mYear to mMinute hold the last accepted pick, with the month zero-based as DatePicker gives
     * it; all five are zeroed when a pick is rejected.
     */
    private int mYear;

    private int mMonthOfYear;

    private int mDayOfMonth;

    private int mHourOfDay;

    private int mMinute;

    /**
     * This delay is added to the current time wherever the earliest allowed moment is computed.
     */
    private int mDelayInterval = 0;//单位分钟

    public DateTimeDialog(Context context) {
        mContext = context;
        mDelayInterval = 0;
    }


    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        mListener = listener;
    }

    /**
     * Negative values are ignored and the previous delay stays. The next show or check uses the
     * new value because each recomputes the earliest moment.
     */
    public void setDelayInterval(int minute) {
        if (minute >= 0)
            mDelayInterval = minute;
    }


    /**
     * Called only once, from the first show(); it creates the pickers and the dialog that later
     * shows reuse.
     */
    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_date_time, null);
        mDatePicker = (DatePicker) view.findViewById(R.id.date_picker);
        mTimePicker = (TimePicker) view.findViewById(R.id.time_picker);
        // Blocking descendant focus keeps the pickers' inner text fields from taking focus, so
        // values change by scrolling rather than typing.
        mDatePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        mTimePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        resizePikcer(mDatePicker);
        resizePikcer(mTimePicker);
        Calendar cal = Calendar.getInstance();
        // With a delay of 30 at 23:45 the pickers start at 00:15 on the next day, because Calendar
        // rolls the date.
        cal.setTimeInMillis(System.currentTimeMillis() + mDelayInterval * 60 * 1000);


        mDatePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), this);

        mTimePicker.setIs24HourView(true);
        mTimePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
        mTimePicker.setOnTimeChangedListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        builder.setTitle("设置到访时间");
        // There is no negative button, so closing the dialog any other way never calls the
        // listener.
        builder.setPositiveButton("确定", this);
        mDialog = builder.create();

        mDialog.setOnShowListener(this);

    }

    /**
     * Stays false until initView has built the views that show() reuses.
     */
    private boolean isInit = false;

    public void show() {
        if (isInit) {
            // Later shows discard the previous pick and reset the pickers to the earliest allowed
            // moment.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis() + mDelayInterval * 60 * 1000);
            mDatePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            mTimePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
        } else {
            initView();
            isInit = true;
        }
        mDialog.show();
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The earliest moment is recomputed here, so a pick equal to the earliest minute when the
        // dialog opened fails if the clock has moved on by then.
        if (checkDateTime(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(), mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute())) {
            StringBuilder sb = new StringBuilder();
            // getMonth is zero-based, so one is added for display; month 0, day 5, 9:07 gives
            // "-01-05 09:07" after the year.
            sb.append(String.format("%d-%02d-%02d %02d:%02d", mDatePicker.getYear(), (mDatePicker.getMonth() + 1), mDatePicker.getDayOfMonth(), mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute()));
            mYear = mDatePicker.getYear();
            mMonthOfYear = mDatePicker.getMonth();
            mDayOfMonth = mDatePicker.getDayOfMonth();
            mHourOfDay = mTimePicker.getCurrentHour();
            mMinute = mTimePicker.getCurrentMinute();
            if (mListener != null)
                mListener.onDateTimePick(true, sb.toString());
        } else {
            mYear = 0;
            mMonthOfYear = 0;
            mDayOfMonth = 0;
            mHourOfDay = 0;
            mMinute = 0;
            if (mListener != null)
                mListener.onDateTimePick(false, getLeastTime());
        }

    }

    @Override
    public void onShow(DialogInterface dialog) {
        //隐藏虚拟键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the date picker's window token to hide the keyboard, and only when the input method
        // manager reports it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mDatePicker.getWindowToken(), 0);
        }
    }

    /**
     * Checks the stored selection against the current earliest time. Before any accepted pick, or
     * after a rejection, year 0 sorts before the current year, so this returns false.
     */
    public boolean checkSelectedTime() {
        return checkDateTime(mYear, mMonthOfYear, mDayOfMonth, mHourOfDay, mMinute);
    }

    /**
     * Formats now plus the delay the same way onClick does; the empty append adds nothing.
     */
    public String getLeastTime() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis() + mDelayInterval * 60 * 1000);
        StringBuilder sb = new StringBuilder();
        sb.append("");
        String time = String.format("%d-%02d-%02d %02d:%02d", cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        sb.append(time);
        return sb.toString();
    }

    private void resizePikcer(FrameLayout tp) {
        List<NumberPicker> npList = findNumberPicker(tp);
        for (NumberPicker np : npList) {
            resizeNumberPicker(np);
        }
    }

    /**
     * Walks the direct children in order and collects NumberPickers. For a LinearLayout child it
     * recurses and returns the first non-empty result at once, dropping any pickers gathered so
     * far at this level. Other child types are skipped, and a null group gives an empty list.
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        View child = null;
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    /**
     * Every picker gets the same fixed width from picker_width and a right margin from
     * picker_margin, with height wrapping its content.
     */
    private void resizeNumberPicker(NumberPicker np) {
        int width = mContext.getResources().getDimensionPixelOffset(R.dimen.picker_width);
        int margin = mContext.getResources().getDimensionPixelOffset(R.dimen.picker_margin);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, margin, 0);
        np.setLayoutParams(params);
    }

    /**
     * Returns true when the given moment, month zero-based, is not before now plus the delay,
     * compared to the minute. If the earliest moment is today at 14:30, a pick of 14:30 today
     * passes, 14:29 fails, and any later date passes whatever its time.
     */
    private boolean checkDateTime(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis() + mDelayInterval * 60 * 1000);

        int isToday = compareDate(year, monthOfYear, dayOfMonth, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        if (isToday < 0) {
            return false;
        } else if (isToday == 0) {
            int compareTime = compareTime(hourOfDay, minute, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
            if (compareTime < 0) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Compares year, then month, then day, returning -1 for earlier, 0 for the same day and 1
     * otherwise. For example, the same year with a later month falls through to 1.
     */
    private int compareDate(int year, int monthOfYear, int dayOfMonth, int curYear, int curMonthOfYear, int curDayOfMonth) {
        if (year < curYear) {
            return -1;
        }

        if (year == curYear) {
            if (monthOfYear < curMonthOfYear) {
                return -1;
            }
            if (monthOfYear == curMonthOfYear) {
                if (dayOfMonth < curDayOfMonth) {
                    return -1;
                }
                if (dayOfMonth == curDayOfMonth) {
                    return 0;
                }
            }
        }
        return 1;
    }

    /**
     * Both times become minutes since midnight: 9:05 is 545 and 10:00 is 600, which gives -1.
     */
    private int compareTime(int hourOfDay, int minute, int curHour, int curMinute) {
        int min = hourOfDay * 60 + minute;
        int curMin = curHour * 60 + curMinute;
        return min < curMin ? -1 : min == curMin ? 0 : 1;
    }
}
