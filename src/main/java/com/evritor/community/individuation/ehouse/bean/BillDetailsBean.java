/*
 * Holds one fee line of a bill: the fee type name and the amount as a string.
 */
package com.evritor.community.individuation.ehouse.bean;

import java.io.Serializable;

/**
 * 账单的一项费用
 */
public class BillDetailsBean implements Serializable {
    private String feeTypeName;
    private String paymentAmount;

    public String getFeeTypeName() {
        return feeTypeName;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }
}
