/*
 * Pairs an id with a periodTime label for one reservation time period, both read-only strings.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class ReservationTimeModel implements Serializable {
    private String id;
    private String periodTime;

    public String getId() {
        return id;
    }

    public String getPeriodTime() {
        return periodTime;
    }
}
