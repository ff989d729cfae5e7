/*
 * Carries text values such as product, payment, timing and link fields, read back through getters,
 * with setters only for busId, busType and path. The boolean helpers sort an instance by exact,
 * case-sensitive text match: name against share and education keys, type against the three TYPE_
 * constants, and isInvoice against "1". Each helper returns false when its field is null or empty,
 * so an unset object answers false to all of them.
 */
package com.evritor.community.data;

import android.text.TextUtils;

import java.io.Serializable;

public class WelfareWebFilterModel implements Serializable {
    /**
     * Fixed id for Java serialization. Changing it breaks reading streams written with the old
     * value.
     */
    private static final long serialVersionUID = -7257411237362955370L;

    private String name;
    private String type;
    private String productId;
    private String payId;
    private String subId;
    private String price;
    private String head;
    private String title;
    private String address;
    private String begTime;
    private String endTime;
    private String imgId;
    private String url;
    private String busId;
    private String busType;
    private String path;
    private String isInvoice;
    /**
     * Compared against type by isSignIn, isEducationOnline and isContinuPay respectively. For
     * example, type "1" makes only isSignIn true.
     */
    public static final String TYPE_SIGN_IN = "1";//签到类型
    public static final String TYPE_EDUCATION_ONLINE = "2";//在线教育类型
    public static final String TYPE_EDUCATION_ONLINE_CONTINU_PAY = "3";//在线教育续费

    /**
     * Requires the whole name. For example, "edu" gives true, while "Edu" or "edu-share" give
     * false. isEduShare covers the latter case.
     */
    public boolean isEdu() {
        return TextUtils.isEmpty(this.name) ? false : this.name.equals("edu");
    }

    public boolean isEduShare() {
        return TextUtils.isEmpty(this.name) ? false : this.name.equals("edu-share");
    }

    public boolean isVRShare() {
        return TextUtils.isEmpty(this.name) ? false : this.name.equals("vr-share");
    }

    public boolean isNewsShare() {
        return TextUtils.isEmpty(this.name) ? false : this.name.equals("news-share");
    }

    public boolean isActivityShare() {
        return TextUtils.isEmpty(this.name) ? false : this.name.equals("activity-share");
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getProductId() {
        return productId;
    }

    public String getPayId() {
        return payId;
    }

    public String getSubId() {
        return subId;
    }

    public String getPrice() {
        return price;
    }

    public String getHead() {
        return head;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getBegTime() {
        return begTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImgId() {
        return imgId;
    }

    public String getUrl() {
        return url;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Boolean reading of the raw text from getIsInvoice. "1" gives true, and "0", "" or null give
     * false.
     */
    public boolean isInvoice() {
        return TextUtils.isEmpty(this.isInvoice) ? false : this.isInvoice.equals("1");
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    /**
     * The isEmpty guard returns false for null before equals runs. Any text other than exactly
     * TYPE_SIGN_IN, such as " 1", also gives false.
     */
    public boolean isSignIn() {
        return TextUtils.isEmpty(this.type) ? false : this.type.equals(TYPE_SIGN_IN);
    }

    public boolean isEducationOnline() {
        return TextUtils.isEmpty(this.type) ? false : this.type.equals(TYPE_EDUCATION_ONLINE);
    }

    public boolean isContinuPay() {
        return TextUtils.isEmpty(this.type) ? false : this.type.equals(TYPE_EDUCATION_ONLINE_CONTINU_PAY);
    }
}
