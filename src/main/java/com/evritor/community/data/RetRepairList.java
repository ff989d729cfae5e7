/*
 * Holds a list of repair or service incidents as IncidentInfo entries. Each entry carries an int
 * dataType fixed at construction plus string fields. Some fields have both a getter and a setter
 * and some only a getter. busId, incidentCode, businessCode and addr have only a setter, so app
 * code writes those four, but here only something that reads the fields directly, such as a
 * serializer, can read them.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class RetRepairList extends RetBase {
    private List<IncidentInfo> list;

    public List<IncidentInfo> getList() {
        return list;
    }

    public void setList(List<IncidentInfo> list) {
        this.list = list;
    }

    public static class IncidentInfo implements Serializable {
        /**
         * Has no setter. It is 0 from the no-arg constructor, otherwise the value given to the int
         * constructor, and cannot change afterwards through this class.
         */
        private int dataType;
        private String subId;
        private String busId;
        private String incidentCode;
        private String subject;
        private String description;
        private String expectedServiceTime;
        private String businessCode;
        private String addr;
        private String incidentState;
        private String imgId;
        /**
         * Counts such as upNum, downNum and appraisalNum are strings, so a caller incrementing one
         * must parse it first and handle null.
         */
        private String upNum;
        private String downNum;
        private String appraisalNum;
        private String appraisalVal;
        private String custName;
        private String userName;
        private String headImg;
        private String subscribeTime;
        /**
         * weekDay has a setter while subscribeTime does not, and nothing here derives one from the
         * other.
         */
        private String weekDay;
        /**
         * isSelfOrder and isNewCreate are flags kept as text. There is no boolean helper here, so
         * callers compare the string themselves.
         */
        private String isSelfOrder;
        private String isNewCreate;

        /**
         * The no-arg form leaves dataType at 0 and every string null.
         */
        public IncidentInfo() {
        }
        /**
         * Sets only dataType. Every string field stays null, so an entry built this way carries no
         * incident data until setters fill it.
         */
        public IncidentInfo(int dataType) {
            this.dataType = dataType;
        }

        public int getDataType() {
            return dataType;
        }

        public String getSubId() {
            return subId;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }

        public void setBusId(String busId) {
            this.busId = busId;
        }

        public void setIncidentCode(String incidentCode) {
            this.incidentCode = incidentCode;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getExpectedServiceTime() {
            return expectedServiceTime;
        }

        public void setExpectedServiceTime(String expectedServiceTime) {
            this.expectedServiceTime = expectedServiceTime;
        }

        public void setBusinessCode(String businessCode) {
            this.businessCode = businessCode;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        /**
         * Stored as text; nothing here checks it against a set of allowed values.
         */
        public String getIncidentState() {
            return incidentState;
        }

        public void setIncidentState(String incidentState) {
            this.incidentState = incidentState;
        }

        public String getImgId() {
            return imgId;
        }

        public void setImgId(String imgId) {
            this.imgId = imgId;
        }

        public String getUpNum() {
            return upNum;
        }

        public void setUpNum(String upNum) {
            this.upNum = upNum;
        }

        public String getDownNum() {
            return downNum;
        }

        public void setDownNum(String downNum) {
            this.downNum = downNum;
        }

        public String getAppraisalNum() {
            return appraisalNum;
        }

        public void setAppraisalNum(String appraisalNum) {
            this.appraisalNum = appraisalNum;
        }

        public String getAppraisalVal() {
            return appraisalVal;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getSubscribeTime() {
            return subscribeTime;
        }

        public String getWeekDay() {
            return weekDay;
        }

        public void setWeekDay(String weekDay) {
            this.weekDay = weekDay;
        }

        public String getIsSelfOrder() {
            return isSelfOrder;
        }

        public void setIsSelfOrder(String isSelfOrder) {
            this.isSelfOrder = isSelfOrder;
        }

        public String getIsNewCreate() {
            return isNewCreate;
        }
    }

    public static class ImgInfo implements Serializable {
        private String imgId;
    }
}
