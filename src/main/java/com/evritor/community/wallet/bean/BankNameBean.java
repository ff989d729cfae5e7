/*
 * Holds a bank's icon resource and name as an item in a multi-type list, where the item type
 * chooses the row kind. The two-argument constructor gives type 0, the plain bank row.
 */
package com.evritor.community.wallet.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 银行名称与图标
 */
public class BankNameBean implements MultiItemEntity {
    private int itemType;
    private int iconRes;
    private String bankName;

    public int getIconRes() {
        return iconRes;
    }

    public String getBankName() {
        return bankName;
    }

    public BankNameBean(int iconRes, String bankName) {
        this(iconRes, bankName, 0);
    }

    /** itemType 0银行，101添加银行卡 */
    public BankNameBean(int iconRes, String bankName, int itemType) {
        this.iconRes = iconRes;
        this.bankName = bankName;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
