/*
 * Gives the list adapter an item type that picks the row layout; the field keeps its default of 0.
 */
package com.evritor.community.wallet.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 零钱明细的一行
 */
public class WalletExchangeDetialBean implements MultiItemEntity {
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
