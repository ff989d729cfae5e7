/*
 * Holds a list of NoticeInfo records, each extending RcyCommonItemBean and adding id, title,
 * announcementName, createTime, images, importantDegree and an int dataType. The list can be
 * replaced with setList. The record fields have getters only, so reflection or deserialization
 * fills them, apart from dataType, which the second constructor can set.
 */
package com.evritor.community.data;

import com.evritor.community.individuation.mct.data.RcyCommonItemBean;

import java.util.List;

/**
 * 公告列表
 */
public class RetNotice extends RetBase {
    private List<NoticeInfo> list;

    public List<NoticeInfo> getList() {
        return list;
    }

    public void setList(List<NoticeInfo> list) {
        this.list = list;
    }

    public static class NoticeInfo extends RcyCommonItemBean {
        private String id;
        private String title;
        private String announcementName;
        private String createTime;
        /**
         * images and importantDegree are single strings; parse them before treating them as a list
         * or a number.
         */
        private String images;
        private String importantDegree;
        private int dataType;

        public NoticeInfo() {
        }

        public NoticeInfo(int dataType) {
            this.dataType = dataType;
        }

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

        public String getImages() {
            return images;
        }

        public String getImportantDegree() {
            return importantDegree;
        }

        public int getDataType() {
            return dataType;
        }
    }
}
