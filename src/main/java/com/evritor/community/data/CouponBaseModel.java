/*
 * Serializable coupon record whose getters feed display text. It adds two derived values: a
 * purchase-threshold label and a discount-type test. achievableStatus is the only field that can
 * be changed after creation, and the int constructor creates an item with only dataType set.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.text.DecimalFormat;

public class CouponBaseModel implements Serializable {
    private String couponType;
    private float purchaseAmount;
    private String title;
    private String deductibleAmount;
    private String describeContent;
    private String effectiveTime;
    private String ineffectiveTime;
    private String imgUrl;
    private int achievableStatus;
    private int dataType;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getDeductibleAmount() {
        return deductibleAmount;
    }

    public String getDescribeContent() {
        return describeContent;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getIneffectiveTime() {
        return ineffectiveTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getAchievableStatus() {
        return achievableStatus;
    }

    public int getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public void setAchievableStatus(int achievableStatus) {
        this.achievableStatus = achievableStatus;
    }

    public CouponBaseModel() {
    }

    public CouponBaseModel(int dataType) {
        this.dataType = dataType;
    }

    public String getPurchaseAmountString() {
        // A threshold above 0 is formatted with at most two decimals and no trailing zeros, e.g.
        // 100.0 gives "满100元可用" and 99.5 gives "满99.5元可用". A threshold of 0 or below gives "无门槛".
        return purchaseAmount > 0 ? "满" + new DecimalFormat("#.##").format(purchaseAmount) + "元可用" : "无门槛";
    }

    public boolean isDiscountCoupon() {
        return "2".equals(couponType);
    }
}
