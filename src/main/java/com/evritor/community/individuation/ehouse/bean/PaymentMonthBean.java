/*
 * Holds one month's payment entry: the month, its status and its total, all as strings.
 */
package com.evritor.community.individuation.ehouse.bean;

import java.io.Serializable;

/**
 * 一个月的账单
 */
public class PaymentMonthBean implements Serializable {
    private String paymentMonth;
    private String paymentStatus;
    private String totalAmount;

    public String getPaymentMonth() {
        return paymentMonth;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
