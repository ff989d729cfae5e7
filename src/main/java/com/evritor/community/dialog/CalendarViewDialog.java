/*
 * Shows a calendar in a dialog fragment that cannot be cancelled and starts with today selected.
 * It allows dates from one month back to five months ahead. Tapping a date stores it, and the
 * confirm button posts a ReservationTimeEvent with that date on the default EventBus, then
 * dismisses. The decorator is built from midnight of today.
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
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Desc 日历控件
 */
public class CalendarViewDialog extends DialogFragment implements OnDateSelectedListener {

    private Button btnConfirm;
    private MaterialCalendarView mMaterialCalendarView;
    private Date selectDate;
    private Date currentDate;
    private SimpleDateFormat mDateFormat;
    private SimpleDateFormat minDateFormat;

    @Override
    public
    @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.style_loading_dialog_appcompat);
        currentDate = new Date();
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_calendar_view_dialog, null);
        Calendar calendar = Calendar.getInstance();
        mDateFormat = new SimpleDateFormat("yyy-MM-dd");
        minDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Today's date plus " 00:00" is parsed back with minDateFormat, which gives the start of
        // today as a Date.
        String minDate = mDateFormat.format(currentDate) + " 00:00";
        mMaterialCalendarView = (MaterialCalendarView) view.findViewById(R.id.calendarView);
        mMaterialCalendarView.setOnDateChangedListener(this);
        try {
            mMaterialCalendarView.addDecorators(new EnableCalendarDayDecorator(minDateFormat.parse(minDate)));
        } catch (ParseException e) {
            e.printStackTrace();
            mMaterialCalendarView.addDecorators(new EnableCalendarDayDecorator(currentDate));
        }
        // Starts as now, so confirming without tapping a day posts the current time rather than
        // null.
        selectDate = currentDate;
        mMaterialCalendarView.setSelectedDate(currentDate);
        calendar.setTime(currentDate);
        // The minimum is one month before today.
        calendar.add(Calendar.MONTH, -1);
        mMaterialCalendarView.state().edit().setMinimumDate(calendar.getTime()).commit();
        //设置最大日期
        calendar.add(Calendar.MONTH, 6);
        mMaterialCalendarView.state().edit().setMaximumDate(calendar.getTime()).commit();
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ReservationTimeEvent event = new ReservationTimeEvent(true);
                event.setDate(selectDate);
                EventBus.getDefault().post(event);
                CalendarViewDialog.this.dismiss();
            }
        });
        // Set the layout for the dialog
        builder.setView(view);
        // Back and outside taps do not close the dialog, so only the confirm button does.
        builder.setCancelable(false);
        return builder.create();
    }


    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // The selected flag is not checked, so any selection change replaces the stored date.
        selectDate = date.getDate();
    }
}
