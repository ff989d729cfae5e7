/*
 * Holds the detail of one bookable meeting room for the ework screens: identity, prices, deposit,
 * capacity, manager contact, preview images, unit, reviews, tab flags, bookable time range, custom
 * content and stock status. It is a Serializable bean, so instances can be passed whole between
 * components. Most fields have a getter and setter pair. The review list, the first two label
 * fields and the company name have getters only. Two string flags are turned into booleans by
 * comparing them with "1", and a null or empty value reads as false.
 */
package com.evritor.community.ework.data;

import android.text.TextUtils;

import com.evritor.community.data.RetFoodDetails;

import java.io.Serializable;
import java.util.List;

public class MeetingRoomDetailModel implements Serializable{

    /**
     * Fixed so that serialized instances still load after the class changes; changing this value
     * makes earlier serialized data fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -1490873183934628780L;


    private String id;//商品id
    private String name;//商品名称

    private float originalPrice;// 原价
    private float lowestPrice;// 最低价
    private float price;// 推荐价
    private float bond;// 保证金
    private int maxNum;// 最大容纳人数

    private String manger;// 客户经理
    private String consultTel;//联系电话
    private String boardroomImages;//预览图

    private String unitId;//单位ID
    private String unitName;//单位名字

    private String priceUnit;//价格单位
    private String originalPriceUnit;//原始价格单位
    private String code;//展示的code
    /**
     * Stored as a raw string, but exposed only as a boolean through getIsLike, so the setter and
     * getter types differ.
     */
    private String isLike;//1代表用户收藏了 0代表用户没有收藏
    private String evaluationCount;//评论的数量
    /**
     * This class has no setter for the list, so it is filled only by whatever populates private
     * fields directly.
     */
    private List<RetFoodDetails.EvaluationInfo> evaluation;//评论的列表

    /**
     * The first two labels are returned as raw strings, while the third is read only as a boolean
     * through haveWebDetail.
     */
    private String boardroomLabel1;//表示是否有tab(详情)
    private String boardroomLabel2;//tab(一定显示)
    private String boardroomLabel3;//同意tab(详情)(用来判断是否有详情页)

    private String enterPriseName;//客户经理隶属于的公司
    private String productId;//商品ID

    private String rangeTime;//可预约的时间段


    private String custom;//定制的内容

    /**
     * Kept as the raw string; no conversion to a boolean happens in this class, so callers compare
     * the value themselves.
     */
    private String enabledStatus;//"status":"0"代表没有库存,"status":"1"代表有需要

    public String getEnabledStatus() {
        return enabledStatus;
    }

    public void setEnabledStatus(String enabledStatus) {
        this.enabledStatus = enabledStatus;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(float lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getBond() {
        return bond;
    }

    public void setBond(float bond) {
        this.bond = bond;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public String getManger() {
        return manger;
    }

    public void setManger(String manger) {
        this.manger = manger;
    }

    public String getConsultTel() {
        return consultTel;
    }

    public void setConsultTel(String consultTel) {
        this.consultTel = consultTel;
    }

    public String getBoardroomImages() {
        return boardroomImages;
    }

    public void setBoardroomImages(String boardroomImages) {
        this.boardroomImages = boardroomImages;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getOriginalPriceUnit() {
        return originalPriceUnit;
    }

    public void setOriginalPriceUnit(String originalPriceUnit) {
        this.originalPriceUnit = originalPriceUnit;
    }

    /**
     * A null or empty value gives false, and "1" gives true. Any other text, such as "0" or
     * "true", also gives false, because the comparison is exact and case-sensitive.
     */
    public boolean getIsLike() {
        return TextUtils.isEmpty(isLike) ? false : isLike.equals("1") ? true : false;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(String evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    /**
     * Returns the stored reference itself, which is null if the data never supplied a list.
     */
    public List<RetFoodDetails.EvaluationInfo> getEvaluation() {
        return evaluation;
    }


    public String getBoardroomLabel1() {
        return boardroomLabel1;
    }

    public String getBoardroomLabel2() {
        return boardroomLabel2;
    }

    /**
     * Uses the same rule as getIsLike, applied to the third label: "1" means a detail page exists,
     * and "0", null or "" means none.
     */
    public boolean haveWebDetail(){
        return TextUtils.isEmpty(boardroomLabel3) ? false : boardroomLabel3.equals("1") ? true : false;
    }

    /**
     * This field has no setter, so the value comes only from however the instance is populated.
     */
    public String getEnterPriseName() {
        return enterPriseName;
    }


    /**
     * The time range is kept as an unparsed string; its format is not checked here.
     */
    public String getRangeTime() {
        return rangeTime;
    }

    public void setRangeTime(String rangeTime) {
        this.rangeTime = rangeTime;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }
}
