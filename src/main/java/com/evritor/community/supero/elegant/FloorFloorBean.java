/*
 * Holds one floor label plus a mutable selected flag, so a floor picker can mark entries as chosen
 * without changing their labels.
 */
package com.evritor.community.supero.elegant;

import java.io.Serializable;

/**
 * 楼层与是否选中
 */
public class FloorFloorBean implements Serializable {
    private String floor;
    private boolean select;

    public String getFloor() {
        return floor;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public FloorFloorBean(String floor) {
        this.floor = floor;
    }
}
