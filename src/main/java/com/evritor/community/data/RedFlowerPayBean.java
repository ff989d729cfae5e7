/*
 * Adds a payType string to the fields HtmlPayBean already carries.
 */
package com.evritor.community.data;

/**
 * 小红花支付：payType 1支付宝 2微信
 */
public class RedFlowerPayBean extends HtmlPayBean {
    private String payType;

    public String getPayType() {
        return payType;
    }
}
