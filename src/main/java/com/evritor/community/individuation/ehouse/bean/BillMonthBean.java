/*
 * Holds one month's bill: a title, the month's total as a string, and its list of fee lines.
 */
package com.evritor.community.individuation.ehouse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个月的账单明细
 */
public class BillMonthBean implements Serializable {
    private String title;
    private String totalAmount;
    private List<BillDetailsBean> billDetailList;

    public String getTitle() {
        return title;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<BillDetailsBean> getBillDetailList() {
        return billDetailList;
    }
}
