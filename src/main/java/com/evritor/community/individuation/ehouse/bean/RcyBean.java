/*
 * Row model for multi-type lists: getItemType tells the adapter which row layout to use, and
 * spanSize holds how many grid columns the row takes.
 */
package com.evritor.community.individuation.ehouse.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 门禁列表的一行：类型与所占列数
 */
public class RcyBean implements MultiItemEntity, Serializable {
    private int itemType;
    private int spanSize;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Leaves the item type and span size at 0 until the setters run.
     */
    public RcyBean() {
    }

    public RcyBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }
}
