/*
 * Lets the user pick a reservation day in a dialog fragment. It shows a single-selection calendar
 * that starts now and spans six months, with today preselected. Confirm reads the selected date,
 * posts it inside a ReservationTimeEvent on the default EventBus and dismisses. The choice
 * therefore reaches event subscribers rather than being returned to a caller.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.evritor.community.goodwelfare.ReservationTimeEvent;
import com.onecloudmall.wende.client.R;
import com.squareup.timessquare.CalendarPickerView;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;

/**
 * 预约日期选择提示框
 */
public class TimesSquareCalendarDialog extends DialogFragment {
    private CalendarPickerView calendar;
    private Button btnConfirm;

    /**
     * Starts as the current time and is replaced by the picker's selection on confirm.
     */
    private Date selectDate;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                getActivity(), R.style.style_loading_dialog_appcompat);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_calendar_square_dialog, null);
        selectDate = new Date();
        calendar = (CalendarPickerView) view.findViewById(R.id.calendar_view);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReservationTimeEvent event = new ReservationTimeEvent(true);
                selectDate = calendar.getSelectedDate();
                event.setDate(selectDate);
                EventBus.getDefault().post(event);
                dismiss();
            }
        });
        initCalendarView();
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(false);
        return dialogBuilder.create();
    }

    private void initCalendarView() {
        Calendar lastDate = Calendar.getInstance();
        Calendar nextDate = Calendar.getInstance();
        // Calendar.add clamps the day of month. Opened on 31 August, the range ends on the last
        // day of February, rolling into the next year.
        nextDate.add(Calendar.MONTH, 6);//最多日期显示半年
        // Both bounds come from the moment the dialog is built, so the range begins then. Today is
        // preselected, so confirming without a tap posts today's date.
        calendar.init(lastDate.getTime(), nextDate.getTime())
                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                .withSelectedDate(new Date());
    }
}
