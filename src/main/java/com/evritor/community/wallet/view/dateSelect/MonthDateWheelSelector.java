/*
 * Title-less dialog anchored to the bottom of the window, built in code as a confirm label above a
 * MonthDateWheelView. Tapping the label closes the dialog and passes the wheel's current year and
 * month to the listener.
 */
package com.evritor.community.wallet.view.dateSelect;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的年月选择框
 */
public class MonthDateWheelSelector extends Dialog {
    public interface OnDateSeclectListener {
        void onDateSelectResult(CharSequence year, CharSequence month);
    }

    private OnDateSeclectListener mListener;

    public MonthDateWheelSelector(Activity activity) {
        super(activity);
        // Must run before setContentView below, because a window feature requested afterwards
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // Final so the click listener can read its selection at tap time.
        final MonthDateWheelView wheel = new MonthDateWheelView(activity);
        TextView ok = new TextView(activity);
        ok.setText("确定");
        ok.setGravity(Gravity.END);
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        ok.setPadding(pad, pad, pad, pad);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first; the wheel keeps its values, so reading them afterwards still gives
                // the chosen date.
                dismiss();
                if (mListener != null) {
                    mListener.onDateSelectResult(wheel.getYearSelect(), wheel.getMonthSelect());
                }
            }
        });
        // The confirm label is added first, so it sits above the wheel.
        root.addView(ok);
        root.addView(wheel);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setOnDateSelectListener(OnDateSeclectListener listener) {
        mListener = listener;
    }
}
