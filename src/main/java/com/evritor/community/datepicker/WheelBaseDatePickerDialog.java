/*
 * A dialog of five wheels for year, month, day, hour and minute, with its layout built in code.
 * show() fills every wheel and selects the earliest allowed time. On confirm, getPickDate rebuilds
 * a timestamp from the wheel positions and checkDate compares it with getLeast. The listener then
 * gets the picked time, or on failure the earliest allowed time. Setters must be called before
 * show(), because the wheels are filled only there.
 */
package com.evritor.community.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.datepicker.wheelview.WheelView;
import com.evritor.community.datepicker.wheelview.adapter.ArrayWheelAdapter;

import java.util.Calendar;

/**
 * 年月日时分滚轮选择框;确定时所选时间不早于 现在+delayInterval 分钟才算成功
 */
public class WheelBaseDatePickerDialog extends Dialog {
    public interface OnDateTimePickListener {
        void onDateTimePick(boolean success, long milliseconds);
    }

    /**
     * FIELDS, UNITS, mWheels and mStarts are parallel arrays, with indexes 0 to 4 running from
     * year to minute.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};
    private final WheelView[] mWheels = new WheelView[5];
    /**
     * Holds the value shown at each wheel's first item. getPickDate uses only the year start;
     * month and day map from the index directly.
     */
    private final int[] mStarts = new int[5];
    private OnDateTimePickListener mListener;
    private int mDelayInterval;
    /**
     * Step of the minute wheel. For example, a step of 15 makes show() offer 0, 15, 30 and 45.
     */
    private int mMinuteIncrease = 1;
    private boolean mMinuteCyclic = true;

    public WheelBaseDatePickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", false), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", true), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < 5; i++) {
            mWheels[i] = new WheelView(context, null);
            // The year wheel gets weight 1.4 against 1 for the others, so it is wider.
            wheels.addView(mWheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, i == 0 ? 1.4f : 1));
        }
        root.addView(wheels);
        setContentView(root);
    }

    private TextView button(String text, final boolean ok) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(ok ? Gravity.END : Gravity.START);
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before reporting. The cancel button reports nothing at
                // all.
                dismiss();
                if (ok) {
                    onPick(checkDate());
                }
            }
        });
        return tv;
    }

    /** 依次为年、月、日、时、分是否显示 */
    public void setVisibility(boolean... visible) {
        for (int i = 0; i < mWheels.length && i < visible.length; i++) {
            mWheels[i].setVisibility(visible[i] ? View.VISIBLE : View.GONE);
        }
    }

    public void setDelayInterval(int minutes) {
        mDelayInterval = minutes;
    }

    public void setMinuteIncrease(int minutes) {
        // Values below 1 become 1, so the divisions in show() never divide by zero.
        mMinuteIncrease = Math.max(1, minutes);
    }

    public void setMinuteCyclic(boolean cyclic) {
        mMinuteCyclic = cyclic;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        mListener = listener;
    }

    protected void onPick(boolean success) {
        if (mListener != null) {
            // On failure the value is the earliest allowed time, so the caller can tell the user.
            mListener.onDateTimePick(success, success ? getPickDate() : getLeast().getTimeInMillis());
        }
    }

    /** 最早可选时间;不选时分时按天算 */
    protected Calendar getLeast() {
        Calendar c = Calendar.getInstance();
        // For example, now at 10:07:42 with a 30-minute delay gives 10:37:00.000 once seconds and
        // milliseconds are zeroed.
        c.add(Calendar.MINUTE, mDelayInterval);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // With the hour wheel hidden, the time is truncated to midnight of that day, so any date
        // on or after it passes checkDate.
        if (mWheels[3].getVisibility() != View.VISIBLE) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
        }
        return c;
    }

    public long getPickDate() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time, so hour and minute stay zero when those wheels are
        // hidden.
        c.clear();
        c.set(mStarts[0] + mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem(), 1);
        // The day is set to 1 first so getActualMaximum refers to the chosen month. The day is
        // then clamped: picking 31 in a 30-day month yields the 30th.
        c.set(Calendar.DAY_OF_MONTH, Math.min(1 + mWheels[2].getCurrentItem(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (mWheels[3].getVisibility() == View.VISIBLE) {
            c.set(Calendar.HOUR_OF_DAY, mWheels[3].getCurrentItem());
            // The minute is the index times the step; index 3 at step 15 gives minute 45.
            c.set(Calendar.MINUTE, mWheels[4].getCurrentItem() * mMinuteIncrease);
        }
        return c.getTimeInMillis();
    }

    public boolean checkDate() {
        return getPickDate() >= getLeast().getTimeInMillis();
    }

    public String getLeastTime() {
        return DateUtils.getDateString(getLeast().getTimeInMillis(), 0, "yyyy-MM-dd HH:mm");
    }

    @Override
    public void show() {
        Calendar least = getLeast();
        // Rounds least up to the next step. For 10:37 at step 15 it adds (15 - 37 % 15) % 15 = 8,
        // giving 10:45; a minute already on a step adds 0.
        least.add(Calendar.MINUTE, (mMinuteIncrease - least.get(Calendar.MINUTE) % mMinuteIncrease) % mMinuteIncrease);
        // Offers two years starting at least's year. Months and days are fixed at 12 and 31 items,
        // and getPickDate clamps invalid days.
        int[] counts = {2, 12, 31, 24, 60 / mMinuteIncrease};
        mStarts[0] = least.get(Calendar.YEAR);
        mStarts[1] = mStarts[2] = 1;
        for (int i = 0; i < 5; i++) {
            String[] items = new String[counts[i]];
            for (int j = 0; j < items.length; j++) {
                int v = i == 4 ? j * mMinuteIncrease : mStarts[i] + j;
                // Year, month and day are unpadded; hour and minute are padded to two digits, such
                // as "05".
                items[j] = (i < 3 ? v : String.format("%02d", v)) + UNITS[i];
            }
            mWheels[i].setViewAdapter(new ArrayWheelAdapter<>(getContext(), items));
            // The year never cycles, and the minute cycles only if mMinuteCyclic is set.
            mWheels[i].setCyclic(i > 0 && (i < 4 || mMinuteCyclic));
            int value = least.get(FIELDS[i]);
            // Maps least onto indexes: the year is always item 0, the day is shifted down by one,
            // and the minute is divided by the step. The month is used as-is because Calendar
            // months start at 0.
            mWheels[i].setCurrentItem(i == 0 ? 0 : i == 4 ? value / mMinuteIncrease : i == 2 ? value - 1 : value);
        }
        super.show();
    }
}
