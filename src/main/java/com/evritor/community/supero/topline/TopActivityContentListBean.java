/*
 * Holds one item of a service content list: a wrapper with a data type and a nested ShowDataBean
 * with the displayed details. Those details include title, publisher, activity cost, times,
 * address and status, plus read, like, appraisal and apply-status values. ShowDataBean extends
 * ServiceItemBean and overrides its print to dump every field to the debug log. All values are
 * kept as plain strings; nothing here parses times, counts or flags.
 */
package com.evritor.community.supero.topline;

import com.evritor.community.supero.data.ServiceItemBean;
import com.evritor.community.utils.LogUtils;

import java.io.Serializable;

/**服务－活动图文类信息
 */
public class TopActivityContentListBean implements Serializable {

    /**
     * Log tag for print. It differs from the class name, so filter the log on this value to find
     * these dumps.
     */
    private static final String TAG = "ServiceActivityInfo";

    /**
     * Held apart from ShowDataBean's own dataType; setting one leaves the other unchanged.
     */
    private String dataType;
    /**
     * Null until set, in which case toString prints it as null.
     */
    private ShowDataBean showData;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public ShowDataBean getShowData() {
        return showData;
    }

    public void setShowData(ShowDataBean showData) {
        this.showData = showData;
    }

    @Override
    public String toString() {
        // Shows only the wrapper's two fields; ShowDataBean.print lists the nested item's fields.
        return "TopLineContentListBean{" +
                "dataType='" + dataType + '\'' +
                ", showData=" + showData +
                '}';
    }

    /**
     * Every field is a plain string with no validation and no default, so each getter returns null
     * until its setter is called.
     */
    public static class ShowDataBean extends ServiceItemBean {

        private String id;
        private String objectType;
        private String title;
        private String conver;
        private String publishPerson;
        private String publishPersonId;
        private String publishTime;
        private String templetId;//模板id
        /**
         * Like isLike and isAppraisal, this is a string rather than a boolean, and this class does
         * not define which values mean yes.
         */
        private String isRead;//是否已经阅读
        private String actCost;//活动费用
        /**
         * Start and end times are stored exactly as given; nothing here checks that one precedes
         * the other.
         */
        private String actBtime;//活动开始时间
        private String actEtime;//活动结束时间
        /**
         * Stored as a string, so any arithmetic on this count must parse it first.
         */
        private String actPersons;//活动报名人数
        private String actAdd;//地址
        private String actStatus;//活动状态
        private String actType;//活动类型
        private String actTypeName;//活动类型name
        private String headPhoto;//发布人头像
        private String enterpriseName;//企业名称
        private String industry;//行业
        private String applyStatus;//报名状态
        private String isLike;//是否已关注
        private String source;
        private String isAppraisal;//是否已点赞
        /**
         * Separate from the outer bean's dataType; it stays null unless set on this object
         * directly.
         */
        private String dataType;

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

        public String getActCost() {
            return actCost;
        }

        public void setActCost(String actCost) {
            this.actCost = actCost;
        }

        public String getActBtime() {
            return actBtime;
        }

        public void setActBtime(String actBtime) {
            this.actBtime = actBtime;
        }

        public String getActEtime() {
            return actEtime;
        }

        public void setActEtime(String actEtime) {
            this.actEtime = actEtime;
        }

        public String getActPersons() {
            return actPersons;
        }

        public void setActPersons(String actPersons) {
            this.actPersons = actPersons;
        }

        public String getActAdd() {
            return actAdd;
        }

        public void setActAdd(String actAdd) {
            this.actAdd = actAdd;
        }

        public String getActStatus() {
            return actStatus;
        }

        public void setActStatus(String actStatus) {
            this.actStatus = actStatus;
        }

        public String getActType() {
            return actType;
        }

        public void setActType(String actType) {
            this.actType = actType;
        }

        public String getActTypeName() {
            return actTypeName;
        }

        public void setActTypeName(String actTypeName) {
            this.actTypeName = actTypeName;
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

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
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

        @Override
        public void print() {
            LogUtils.d(TAG, "info:id=" + id);
            LogUtils.d(TAG, "    :objectType=" + objectType);
            LogUtils.d(TAG, "    :title=" + title);
            LogUtils.d(TAG, "    :conver=" + conver);
            LogUtils.d(TAG, "    :publishPerson=" + publishPerson);
            LogUtils.d(TAG, "    :publishPersonId=" + publishPersonId);
            LogUtils.d(TAG, "    :publishTime=" + publishTime);
            LogUtils.d(TAG, "    :templetId=" + templetId);
            LogUtils.d(TAG, "    :isRead=" + isRead);
            LogUtils.d(TAG, "    :actCost=" + actCost);
            LogUtils.d(TAG, "    :actBtime=" + actBtime);
            LogUtils.d(TAG, "    :actEtime=" + actEtime);
            LogUtils.d(TAG, "    :actPersons=" + actPersons);
            LogUtils.d(TAG, "    :actAdd=" + actAdd);
            LogUtils.d(TAG, "    :actStatus=" + actStatus);
            LogUtils.d(TAG, "    :actType=" + actType);
            LogUtils.d(TAG, "    :actTypeName=" + actTypeName);
            LogUtils.d(TAG, "    :headPhoto=" + headPhoto);
            LogUtils.d(TAG, "    :enterpriseName=" + enterpriseName);
            LogUtils.d(TAG, "    :industry=" + industry);
            LogUtils.d(TAG, "    :applyStatus=" + applyStatus);
            LogUtils.d(TAG, "    :isLike=" + isLike);
            LogUtils.d(TAG, "    :source=" + source);
            LogUtils.d(TAG, "    :isAppraisal=" + isAppraisal);
            LogUtils.d(TAG, "    :dataType=" + dataType);
        }
    }
}
