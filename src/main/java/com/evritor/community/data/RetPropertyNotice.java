/*
 * Carries the property-notice entries that a request returns, as a list of PropertyNoticeInfo held
 * in this RetBase subclass. The list is filled through setList and read back through getList. Each
 * entry holds the notice's fields as strings.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 物业通知详情
 */
public class RetPropertyNotice extends RetBase {
    /**
     * Null until setList is called; getList returns this same list object, so changes a caller
     * makes to it show up here too.
     */
    private List<PropertyNoticeInfo> mList;

    public void setList(List<PropertyNoticeInfo> mList) {
        this.mList = mList;
    }

    public List<PropertyNoticeInfo> getList() {
        return mList;
    }

    /**
     * Serializable, so a single notice can be written out with Java serialization apart from the
     * list. Every field is a String, including paymentAmount and createTime, so nothing here
     * parses numbers or dates and callers convert as they need.
     */
    public static class PropertyNoticeInfo implements Serializable {
        private String id;
        private String title;
        private String noticeName;
        private String paymentName;
        private String paymentAmount;
        private String objectId;
        private String createTime;
        private String enterpriseName;
        private String images;
        private String noticeType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNoticeName() {
            return noticeName;
        }

        public void setNoticeName(String noticeName) {
            this.noticeName = noticeName;
        }

        public String getPaymentName() {
            return paymentName;
        }

        public void setPaymentName(String paymentName) {
            this.paymentName = paymentName;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(String paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }
    }
}
