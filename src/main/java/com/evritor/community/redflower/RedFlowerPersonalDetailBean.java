/*
 * Read-only bean for a user's red-flower detail: the profile, a total count and the
 * received-flower records. Records implement MultiItemEntity, so a multi-type list adapter can
 * tell a normal row from the footer row by item type.
 */
package com.evritor.community.redflower;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 个人小红花详情：个人信息、总数与收花记录
 */
public class RedFlowerPersonalDetailBean implements Serializable {
    /**
     * The total is kept as text and must be parsed before any arithmetic.
     */
    private String size;
    private UserInfoBean userInfo;
    private List<RecordListBean> recordList;

    public String getSize() {
        return size;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class UserInfoBean implements Serializable {
        private String userId;
        private String userName;
        private String headPhoto;
        private String occupation;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getOccupation() {
            return occupation;
        }
    }

    public static class RecordListBean implements MultiItemEntity, Serializable {
        /**
         * Stays 0 for records made with the no-arg constructor; only the one-argument constructor
         * sets it, where 1 marks the footer.
         */
        private int itemType;
        private String giveBy;
        private String giveTime;
        private String headPhoto;
        private String message;
        private String recordNum;

        public String getGiveBy() {
            return giveBy;
        }

        public String getGiveTime() {
            return giveTime;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getMessage() {
            return message;
        }

        public String getRecordNum() {
            return recordNum;
        }

        /**
         * Leaves itemType at 0, the normal-record type, with the other fields null until they are
         * filled.
         */
        public RecordListBean() {
        }

        /** 1: 没有更多数据的底部条目 */
        public RecordListBean(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
