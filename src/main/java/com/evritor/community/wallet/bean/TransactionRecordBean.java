/*
 * A mutable list item holding one display string and an item type, which the multi-type list reads
 * to choose the row kind. The type stays 0, a transaction row, until it is set.
 */
package com.evritor.community.wallet.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 交易记录的一行
 */
public class TransactionRecordBean implements MultiItemEntity {
    private int itemType;
    private String dataString;

    /** 1月份行，0交易行 */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setDataString(String dataString) {
        this.dataString = dataString;
    }

    public String getDataString() {
        return dataString;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
