/*
 * Base grid item: a type for a multi-type adapter to switch on, and how many grid columns the item
 * spans.
 */
package com.evritor.community.individuation.mct.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 服务页网格的一项：类型与所占列数
 */
public class RcyCommonItemBean implements MultiItemEntity, Serializable {
    private int itemType;
    private int spanSize;

    /**
     * Leaves type and span at 0 until the setters run.
     */
    public RcyCommonItemBean() {
    }

    public RcyCommonItemBean(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * Required by MultiItemEntity.
     */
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
}
