/*
 * Holds two lists with getters only: times, whose TimeInfo entries each carry a content string,
 * and hours as plain strings.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetMeetingRoomTime extends RetBase {
    private List<TimeInfo> times;
    private List<String> hours;

    public List<TimeInfo> getTimes() {
        return times;
    }

    public List<String> getHours() {
        return hours;
    }

    public static class TimeInfo implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
