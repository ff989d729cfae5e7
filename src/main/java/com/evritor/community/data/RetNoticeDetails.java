/*
 * Holds a notice-details reply: the base reply plus one nested NoticeDetailsInfo whose fields are
 * all strings. Only noticeInfo has a setter. The nested fields have getters alone, so only code
 * that writes private fields directly can fill them, such as a reflection-based JSON mapper, and
 * any key it lacks leaves the field null.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 公告详情
 */
public class RetNoticeDetails extends RetBase {
    private NoticeDetailsInfo noticeInfo;

    public NoticeDetailsInfo getNoticeInfo() {
        return noticeInfo;
    }

    public void setNoticeInfo(NoticeDetailsInfo noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    /**
     * Serializable, so any field added here must be serializable as well.
     */
    public static class NoticeDetailsInfo implements Serializable {
        private String id;
        private String title;
        private String announcementName;
        private String createTime;
        private String publisher;
        private String viewNum;
        private String images;
        private String text;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAnnouncementName() {
            return announcementName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getViewNum() {
            return viewNum;
        }

        public String getImages() {
            return images;
        }

        public String getText() {
            return text;
        }
    }
}
