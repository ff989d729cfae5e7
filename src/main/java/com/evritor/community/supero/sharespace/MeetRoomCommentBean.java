/*
 * Holds one comment on a space together with its images and replies. Images reuse
 * MeetRoomDeatilBean.SpaceCoverBean, so each comment image carries only a full URL. No field has a
 * setter, so every getter returns null until reflection fills it, and callers must guard the two
 * lists.
 */
package com.evritor.community.supero.sharespace;

import java.util.List;

public class MeetRoomCommentBean {
    private String userName;
    private String headPhoto;
    private String createTime;
    private String appraisalComment;
    private List<MeetRoomDeatilBean.SpaceCoverBean> appraisalImg;
    private List<AppraisalReplyListBean> appraisalReplyList;

    public String getUserName() {
        return userName;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAppraisalComment() {
        return appraisalComment;
    }

    public List<MeetRoomDeatilBean.SpaceCoverBean> getAppraisalImg() {
        return appraisalImg;
    }

    public List<AppraisalReplyListBean> getAppraisalReplyList() {
        return appraisalReplyList;
    }

    /**
     * Reply entry with two name fields, an avatar, content and time; getters only, like the outer
     * class.
     */
    public static class AppraisalReplyListBean {
        private String userName;
        private String replyName;
        private String headPhoto;
        private String replyContent;
        private String replyTime;

        public String getUserName() {
            return userName;
        }

        public String getReplyName() {
            return replyName;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getReplyTime() {
            return replyTime;
        }
    }
}
