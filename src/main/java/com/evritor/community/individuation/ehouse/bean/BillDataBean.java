/*
 * Holds a bill's total amount and its list of monthly bills, exposed only through getters.
 */
package com.evritor.community.individuation.ehouse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 所选月份的账单明细与合计
 */
public class BillDataBean implements Serializable {
    private String totalAmount;
    private List<BillMonthBean> list;

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<BillMonthBean> getList() {
        return list;
    }
}
