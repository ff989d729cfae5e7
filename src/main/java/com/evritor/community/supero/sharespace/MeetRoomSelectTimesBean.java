/*
 * Read-only result for a space's selectable times: two booking flags held as strings and a time
 * list, none of which has a setter.
 */
package com.evritor.community.supero.sharespace;

import java.util.List;

public class MeetRoomSelectTimesBean {
    private String bookedType;
    private String isBooked;
    private List<String> selectedTimeList;

    public String getBookedType() {
        return bookedType;
    }

    public String getIsBooked() {
        return isBooked;
    }

    public List<String> getSelectedTimeList() {
        return selectedTimeList;
    }
}
