/*
 * Holds the content of one home feed item as a single flat set of string fields, with no
 * per-template subclasses, so code reading it should expect any of them to be null. Most fields
 * are read-only. The four with setters, isLike, likeNum, applyStatus and subId, let an existing
 * item be updated in place rather than replaced. Every value, counts and times included, is stored
 * as text, so numeric use needs parsing first.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 首页动态一项的内容
 */
public class HomeShowDataBean implements Serializable {
    private String id;
    private String title;
    private String conver;
    private String summary;
    private String description;
    private String createTime;
    private String publishPerson;
    private String publishTime;
    private String headPhoto;
    private String industry;
    private String newsType;
    /**
     * A string rather than a boolean; setIsLike stores whatever text it is given, so any later
     * check has to compare against the same string values.
     */
    private String isLike;
    /**
     * Stored as text: changing the count means parsing this string, adjusting the number and
     * writing it back with setLikeNum. A null or non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String likeNum;
    private String isAppraisal;
    private String appraisalComment;
    private String replyName;
    private String guest;
    private String subscribeTime;
    private String productName;
    private String productImgPath;
    private String conName;
    private String conTel;
    private String currStep;
    private String subject;
    private String incidentState;
    private String actAdd;
    private String actBtime;
    private String actEtime;
    private String actCost;
    /**
     * Writable through setApplyStatus, so a changed application state is stored on this item
     * without replacing it.
     */
    private String applyStatus;
    /**
     * Writable through setSubId; one of the four fields that can change after the item is built.
     */
    private String subId;
    private String vrId;
    private String vrTempletTitle;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getConver() {
        return conver;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPublishPerson() {
        return publishPerson;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getIndustry() {
        return industry;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getIsAppraisal() {
        return isAppraisal;
    }

    public String getAppraisalComment() {
        return appraisalComment;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getGuest() {
        return guest;
    }

    public String getSubscribeTime() {
        return subscribeTime;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImgPath() {
        return productImgPath;
    }

    public String getConName() {
        return conName;
    }

    public String getConTel() {
        return conTel;
    }

    public String getCurrStep() {
        return currStep;
    }

    public String getSubject() {
        return subject;
    }

    public String getIncidentState() {
        return incidentState;
    }

    public String getActAdd() {
        return actAdd;
    }

    public String getActBtime() {
        return actBtime;
    }

    public String getActEtime() {
        return actEtime;
    }

    public String getActCost() {
        return actCost;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getVrId() {
        return vrId;
    }

    public String getVrTempletTitle() {
        return vrTempletTitle;
    }
}
