// Stand-in for the TimePickerDialog library (com.jzxiang.pickerview): only what this app calls.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private Type type = Type.ALL;
    private long min, max = Long.MAX_VALUE, current = System.currentTimeMillis();
    private int themeColor = 0xFFE60012;
    private boolean cyclic = true;
    private OnDateSetListener callBack;
    private String cancel = "取消", sure = "确定", title = "", year = "年", month = "月", day = "日";
    private final NumberPicker[] pickers = new NumberPicker[5];
    private final Calendar calendar = Calendar.getInstance();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setBackgroundColor(themeColor);
        TextView cancelView = text(cancel), titleView = text(title), sureView = text(sure);
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sureView);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(getActivity());
        root.addView(wheels);
        boolean[] shown = type == Type.YEAR_MONTH_DAY ? new boolean[]{true, true, true, false, false}
                : type == Type.YEAR_MONTH ? new boolean[]{true, true, false, false, false}
                : type == Type.MONTH_DAY_HOUR_MIN ? new boolean[]{false, true, true, true, true}
                : type == Type.HOURS_MINS ? new boolean[]{false, false, false, true, true} : new boolean[]{true, true, true, true, true};
        // Hour and minute units are fixed here, while the library's builder can also set those
        // two.
        String[] units = {year, month, day, "时", "分"};
        calendar.setTimeInMillis(Math.max(min, Math.min(current, max)));
        for (int i = 0; i < 5; i++) {
            if (!shown[i]) continue;
            final int index = i;
            // Plain NumberPicker wheels stand in for the library's own wheel views, so its builder
            // settings for wheel text colour and size have nothing to act on here.
            pickers[i] = new NumberPicker(getActivity());
            pickers[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickers[i].setWrapSelectorWheel(cyclic);
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    if (index < 2) calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(FIELDS[index], index == 1 ? newVal - 1 : newVal);
                    if (index < 2) calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    refresh();
                }
            });
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels.addView(text(units[i]));
            ((TextView) wheels.getChildAt(wheels.getChildCount() - 1)).setTextColor(Color.DKGRAY);
        }
        refresh();
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack != null) callBack.onDateSet(TimePickerDialog.this, calendar.getTimeInMillis());
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView text(String s) {
        TextView view = new TextView(getActivity());
        view.setText(s);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    // Keeps the calendar inside [min, max] and each wheel's range to what that leaves open.
    private void refresh() {
        if (calendar.getTimeInMillis() < min) calendar.setTimeInMillis(min);
        if (calendar.getTimeInMillis() > max) calendar.setTimeInMillis(max);
        Calendar lo = Calendar.getInstance(), hi = Calendar.getInstance();
        lo.setTimeInMillis(min);
        hi.setTimeInMillis(max == Long.MAX_VALUE ? calendar.getTimeInMillis() + 100L * 365 * 24 * 3600 * 1000 : max);
        boolean sameLo = true, sameHi = true;
        for (int i = 0; i < 5; i++) {
            int offset = i == 1 ? 1 : 0;
            int from = sameLo ? lo.get(FIELDS[i]) + offset : calendar.getActualMinimum(FIELDS[i]) + offset;
            int to = sameHi ? hi.get(FIELDS[i]) + offset : calendar.getActualMaximum(FIELDS[i]) + offset;
            int value = calendar.get(FIELDS[i]) + offset;
            if (pickers[i] != null) {
                pickers[i].setMinValue(from);
                pickers[i].setMaxValue(to);
                pickers[i].setValue(value);
            }
            sameLo &= value == from;
            sameHi &= value == to;
        }
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.min = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.max = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.current = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            dialog.cancel = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            dialog.sure = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            dialog.title = text;
            return this;
        }

        public Builder setYearText(String text) {
            dialog.year = text;
            return this;
        }

        public Builder setMonthText(String text) {
            dialog.month = text;
            return this;
        }

        public Builder setDayText(String text) {
            dialog.day = text;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
