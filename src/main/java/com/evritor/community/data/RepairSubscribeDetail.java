/*
 * Gathers four separately set parts of a repair booking detail: the booking model and three lists
 * of appraisal, button and comment items, each typed by a nested class of RetSubscribeDetails.
 * Unlike the data classes beside it, it is not Serializable, so it cannot be passed where a
 * Serializable is required. Every field has a setter, so it can be filled piece by piece; any part
 * not set stays null, each list included.
 */
package com.evritor.community.data;

import java.util.List;

public class RepairSubscribeDetail {
    private RepairSubscribeDetailModle subscribeDetailModle;
    private List<RetSubscribeDetails.AppraisalInfo> appraisalInfos;
    private List<RetSubscribeDetails.ButtonInfo> buttonList;
    private List<RetSubscribeDetails.CommentInfo> commentRecords;

    public RepairSubscribeDetailModle getSubscribeDetailModle() {
        return subscribeDetailModle;
    }

    public void setSubscribeDetailModle(RepairSubscribeDetailModle subscribeDetailModle) {
        this.subscribeDetailModle = subscribeDetailModle;
    }

    public List<RetSubscribeDetails.AppraisalInfo> getAppraisalInfos() {
        return appraisalInfos;
    }

    public void setAppraisalInfos(List<RetSubscribeDetails.AppraisalInfo> appraisalInfos) {
        this.appraisalInfos = appraisalInfos;
    }

    public List<RetSubscribeDetails.ButtonInfo> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<RetSubscribeDetails.ButtonInfo> buttonList) {
        this.buttonList = buttonList;
    }

    public List<RetSubscribeDetails.CommentInfo> getCommentRecords() {
        return commentRecords;
    }

    public void setCommentRecords(List<RetSubscribeDetails.CommentInfo> commentRecords) {
        this.commentRecords = commentRecords;
    }
}
