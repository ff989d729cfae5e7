/*
 * Holds amount, unit, fee and start and end times as read-only values. Its fields get values only
 * through deserialization or reflection, and being Serializable lets StationBean write it into a
 * Parcel.
 */
package com.evritor.community.ework2.data;

import java.io.Serializable;

public class CommonHouseBean implements Serializable {
    private int amount;
    private String unit;
    private String transferFee;
    private String startTime;
    private String entTime;

    public int getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEntTime() {
        return entTime;
    }
}
