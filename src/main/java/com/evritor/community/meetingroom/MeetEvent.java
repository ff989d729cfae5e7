/*
 * An EventBus message carrying a list of chosen contacts; ChooseLinkmanActivity posts it with its
 * own copy of the list.
 */
package com.evritor.community.meetingroom;

import com.evritor.community.data.LinkmanBean;

import java.util.List;

public class MeetEvent {
    private List<LinkmanBean> linkmanBeanList;

    public MeetEvent(List<LinkmanBean> linkmanBeanList) {
        this.linkmanBeanList = linkmanBeanList;
    }

    public List<LinkmanBean> getLinkmanBeanList() {
        return linkmanBeanList;
    }
}
