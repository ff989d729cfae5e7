/*
 * Payment request data kept as strings: subject, actual price and id, subscription id, user name,
 * phone, count and description. Most fields have setters, so the request can be filled or adjusted
 * after creation, and isValid reports whether the two required fields are present.
 */
package com.evritor.community.data;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 网页发起的支付：订单号、金额与预约单
 */
public class HtmlPayBean implements Serializable {
    private String subject;
    private String actualPrice;
    private String actualId;
    private String subscribeId;
    private String userName;
    private String tel;
    private String num;
    private String describe;

    public String getSubject() {
        return subject;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getActualId() {
        return actualId;
    }

    public void setActualId(String actualId) {
        this.actualId = actualId;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public String getUserName() {
        return userName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * True only when actualId and actualPrice are both non-null and non-empty; for example, id
     * "A1" with price "" gives false. Only emptiness is tested: the price text is not parsed here,
     * and the other fields are not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(actualId) && !TextUtils.isEmpty(actualPrice);
    }
}
