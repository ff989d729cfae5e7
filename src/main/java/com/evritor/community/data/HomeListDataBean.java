/*
 * One home feed row: templetType names the template, dataMap holds its content, and itemType is
 * the int that a multi-item adapter of the BaseRecyclerViewAdapterHelper library reads through
 * MultiItemEntity to choose a layout.
 */
package com.evritor.community.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 首页动态：templetType INVITATION请柬 SUB订阅 CMPLAIN投诉 REPAIR报修 ACT活动 NEWS新闻
 */
public class HomeListDataBean implements MultiItemEntity, Serializable {
    private String templetType;
    private HomeDataMapBean dataMap;
    /**
     * Not derived from templetType here; it stays 0 until setItemType is called.
     */
    private int itemType;

    public String getTempletType() {
        return templetType;
    }

    public void setTempletType(String templetType) {
        this.templetType = templetType;
    }

    public HomeDataMapBean getDataMap() {
        return dataMap;
    }

    public void setDataMap(HomeDataMapBean dataMap) {
        this.dataMap = dataMap;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
