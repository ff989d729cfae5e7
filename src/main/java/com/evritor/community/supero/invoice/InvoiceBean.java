/*
 * Invoice title record that also serves as a row in a multi-type list. The data fields describe
 * one title, and itemType tells the adapter whether the row is a normal entry or a special one.
 */
package com.evritor.community.supero.invoice;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 发票抬头
 */
public class InvoiceBean implements MultiItemEntity, Serializable {
    /**
     * Stays 0 for records made with the no-argument constructor; getItemType returns it so a
     * multi-type adapter can choose the row layout.
     */
    private int itemType;
    private String id;
    private String type;
    private String title;
    private String buyerTaxNum;
    private String buyerAddress;
    private String bank;
    private String bankAccount;
    private String buyerTel;
    private String isDefault;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBuyerTaxNum() {
        return buyerTaxNum;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public String getBank() {
        return bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBuyerTel() {
        return buyerTel;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public InvoiceBean() {
    }

    /** 1: 没有更多数据的底部条目 */
    public InvoiceBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
