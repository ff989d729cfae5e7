/*
 * Flattened comment row for a multi-type list adapter: the constructor fixes the item type, and
 * setters fill every other field. It keeps replyName but, unlike MeetRoomCommentBean, holds no
 * nested reply list.
 */
package com.evritor.community.supero.sharespace;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class MeetRoomCommentBeanAll implements MultiItemEntity {
    private int itemType;
    private String userName;
    private String replyName;
    private String headPhoto;
    private String createTime;
    private String appraisalComment;
    /**
     * Stored by reference through setAppraisalImg and null when never set.
     */
    private List<MeetRoomDeatilBean.SpaceCoverBean> appraisalImg;

    /**
     * itemType has no setter, so choose it here; the adapter reads it through getItemType to pick
     * the row layout.
     */
    public MeetRoomCommentBeanAll(int itemType) {
        this.itemType = itemType;
    }
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAppraisalComment() {
        return appraisalComment;
    }

    public void setAppraisalComment(String appraisalComment) {
        this.appraisalComment = appraisalComment;
    }

    public List<MeetRoomDeatilBean.SpaceCoverBean> getAppraisalImg() {
        return appraisalImg;
    }

    public void setAppraisalImg(List<MeetRoomDeatilBean.SpaceCoverBean> appraisalImg) {
        this.appraisalImg = appraisalImg;
    }
}
