/*
 * Wraps the list of monthly payment entries.
 */
package com.evritor.community.individuation.ehouse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 按月的账单列表
 */
public class PaymentDataBean implements Serializable {
    private List<PaymentMonthBean> list;

    public List<PaymentMonthBean> getList() {
        return list;
    }
}
