/*
 * Holds a list of content entries and, for each entry, a flat set of values kept as plain strings
 * behind getters and setters, counts and flags included. The outer bean's print walks the list and
 * asks each entry to print itself, using the print each entry inherits from ServiceItemBean.
 * showDataAll is a separate holder that pairs an integer view type, given when it is constructed,
 * with a data type, a template type and one ShowDataBean. No method here validates or converts any
 * value, so whatever is set is returned unchanged.
 */
package com.evritor.community.supero.topline;

import com.evritor.community.supero.data.ServiceItemBean;

import java.util.List;

public class TopLineHomeContentListBean extends ServiceItemBean {

    /**
     * Stays null until setBusinessList is called; print checks for that, but the getter returns it
     * as is, so callers must handle null themselves.
     */
    private List<ShowDataBean> mList;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are seen by
     * this bean and by print.
     */
    public List<ShowDataBean> getBusinessList() {
        return mList;
    }

    /**
     * Keeps the caller's list reference, not a copy; passing null is allowed and makes print do
     * nothing.
     */
    public void setBusinessList(List<ShowDataBean> list) {
        this.mList = list;
    }

    @Override
    public void print() {
        // Does nothing for a null list and nothing for an empty one; otherwise it prints entries
        // in index order, so three entries print at indexes 0, 1 and 2. Each element must be
        // non-null, because the loop calls print on it without a check.
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).print();
            }
        }
    }

    /**
     * One content entry. Every field is a String, even those whose values read as counts or yes/no
     * flags such as likeNum or isRead, so any parsing into numbers or booleans is left to the
     * caller, and a value that was never set stays null.
     */
    public static class ShowDataBean extends ServiceItemBean {

        private String id;
        private String objectType;
        private String title;
        private String conver;
        private String summary;
        private String publishPerson;
        private String publishPersonId;
        private String publishTime;
        private String templetId;
        private String isRead;
        private String accType;
        private String likeNum;
        private String appraisalNum;
        private String newsType;
        private String newsTypeName;
        private String headPhoto;
        private String enterpriseName;
        private String industry;
        private String isLike;
        private String source;
        private String isAppraisal;
        private String dataType;
        private String templetType;
        private String vrTempletTitle;
        private String vrId;
        private String type;
        /**
         * type is also the last field written by toString.
         */
        public String getType() {
            return type;
        }
        public void setType(String type){
            this.type=type;
        }

        public String getVrId() {
            return vrId;
        }

        public void setVrId(String vrId) {
            this.vrId = vrId;
        }

        public String getVrTempletTitle() {
            return vrTempletTitle;
        }

        public void setVrTempletTitle(String vrTempletTitle) {
            this.vrTempletTitle = vrTempletTitle;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getObjectType() {
            return objectType;
        }

        public void setObjectType(String objectType) {
            this.objectType = objectType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getConver() {
            return conver;
        }

        public void setConver(String conver) {
            this.conver = conver;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getPublishPerson() {
            return publishPerson;
        }

        public void setPublishPerson(String publishPerson) {
            this.publishPerson = publishPerson;
        }

        public String getPublishPersonId() {
            return publishPersonId;
        }

        public void setPublishPersonId(String publishPersonId) {
            this.publishPersonId = publishPersonId;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getTempletId() {
            return templetId;
        }

        public void setTempletId(String templetId) {
            this.templetId = templetId;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getAccType() {
            return accType;
        }

        public void setAccType(String accType) {
            this.accType = accType;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getAppraisalNum() {
            return appraisalNum;
        }

        public void setAppraisalNum(String appraisalNum) {
            this.appraisalNum = appraisalNum;
        }

        public String getNewsType() {
            return newsType;
        }

        public void setNewsType(String newsType) {
            this.newsType = newsType;
        }

        public String getNewsTypeName() {
            return newsTypeName;
        }

        public void setNewsTypeName(String newsTypeName) {
            this.newsTypeName = newsTypeName;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public void setHeadPhoto(String headPhoto) {
            this.headPhoto = headPhoto;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getIsAppraisal() {
            return isAppraisal;
        }

        public void setIsAppraisal(String isAppraisal) {
            this.isAppraisal = isAppraisal;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getTempletType(){
            return templetType;
        }

        public void setTempletType(String templetType){
            this.templetType=templetType;
        }

        /**
         * Writes all twenty-six fields as name='value' pairs. A null field prints as 'null' inside
         * the quotes, so an unset value and the literal text null look the same. templetType is
         * printed after vrId rather than in declaration order.
         */
        @Override
        public String toString() {
            return "ShowDataBean{" +
                    "id='" + id + '\'' +
                    ", objectType='" + objectType + '\'' +
                    ", title='" + title + '\'' +
                    ", conver='" + conver + '\'' +
                    ", summary='" + summary + '\'' +
                    ", publishPerson='" + publishPerson + '\'' +
                    ", publishPersonId='" + publishPersonId + '\'' +
                    ", publishTime='" + publishTime + '\'' +
                    ", templetId='" + templetId + '\'' +
                    ", isRead='" + isRead + '\'' +
                    ", accType='" + accType + '\'' +
                    ", likeNum='" + likeNum + '\'' +
                    ", appraisalNum='" + appraisalNum + '\'' +
                    ", newsType='" + newsType + '\'' +
                    ", newsTypeName='" + newsTypeName + '\'' +
                    ", headPhoto='" + headPhoto + '\'' +
                    ", enterpriseName='" + enterpriseName + '\'' +
                    ", industry='" + industry + '\'' +
                    ", isLike='" + isLike + '\'' +
                    ", source='" + source + '\'' +
                    ", isAppraisal='" + isAppraisal + '\'' +
                    ", dataType='" + dataType + '\'' +
                    ", vrTempletTitle='" + vrTempletTitle + '\'' +
                    ", vrId='" + vrId + '\'' +
                    ", templetType='" + templetType + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    /**
     * Does not extend ServiceItemBean. Its own dataType and templetType sit next to a ShowDataBean
     * that has fields of the same names, and nothing here keeps the two sets in step.
     */
    public static class showDataAll{
        private int viewType;
        private String dataType;
        private String templetType;

        public String getTempletType() {
            return templetType;
        }

        public void setTempletType(String templetType) {
            this.templetType = templetType;
        }

        /**
         * The only constructor, so viewType must be supplied when an instance is made; dataType,
         * templetType and showData start as null.
         */
        public showDataAll(int viewType){
            this.viewType=viewType;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        /**
         * An ordinary instance field despite being declared after the accessors; it is null until
         * setShowData is called.
         */
        private ShowDataBean showData;

        public ShowDataBean getShowData() {
            return showData;
        }

        public void setShowData(ShowDataBean showData) {
            this.showData = showData;
        }

        public void print(){

        }
    }
}
