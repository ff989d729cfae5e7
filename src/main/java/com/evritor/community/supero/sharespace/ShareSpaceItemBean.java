/*
 * List item whose only data is an int type, returned through MultiItemEntity so a multi-type
 * adapter can choose a layout per row; the no-argument constructor leaves the type at 0.
 */
package com.evritor.community.supero.sharespace;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShareSpaceItemBean implements MultiItemEntity {
    private int itemType;

    public ShareSpaceItemBean() {
    }
    public ShareSpaceItemBean(int itemType) {
        this.itemType = itemType;
    }
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
