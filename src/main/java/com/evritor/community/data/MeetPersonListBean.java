/*
 * Pairs a title with a list of LinkmanBean attendees; the list is returned as stored, so changes
 * made through the getter alter this bean.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class MeetPersonListBean implements Serializable {
    private String title;
    private List<LinkmanBean> attendeesList;

    public String getTitle() {
        return title;
    }

    public List<LinkmanBean> getAttendeesList() {
        return attendeesList;
    }
}
