/*
 * Reports a reservation choice, where the flag set at construction tells whether a date or a time
 * slot changed. The date and time model are filled in through setters.
 */
package com.evritor.community.goodwelfare;

import com.evritor.community.data.ReservationTimeModel;

import java.util.Date;

/**
 * 预约日期或时段的选择结果
 */
public class ReservationTimeEvent {
    private boolean changeDate;
    private Date date;
    private ReservationTimeModel reservationTimeModel;

    /**
     * The flag can only be set here, while the date and model start as null.
     */
    public ReservationTimeEvent(boolean changeDate) {
        this.changeDate = changeDate;
    }

    public boolean isChangeDate() {
        return changeDate;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public ReservationTimeModel getReservationTimeModel() {
        return reservationTimeModel;
    }

    public void setReservationTimeModel(ReservationTimeModel reservationTimeModel) {
        this.reservationTimeModel = reservationTimeModel;
    }
}
