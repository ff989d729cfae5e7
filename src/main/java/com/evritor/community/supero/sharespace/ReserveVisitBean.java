/*
 * Visit address row for a multi-type list, and Serializable. itemType is fixed by the constructor,
 * while id, heading, visitAddr and hotLine have only getters, so they stay null until reflection
 * fills them.
 */
package com.evritor.community.supero.sharespace;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class ReserveVisitBean implements Serializable, MultiItemEntity {
    private int itemType;
    private String id;
    private String heading;
    private String visitAddr;
    private String hotLine;

    public ReserveVisitBean(int itemType) {
        this.itemType = itemType;
    }
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public String getHeading() {
        return heading;
    }

    public String getVisitAddr() {
        return visitAddr;
    }

    public String getHotLine() {
        return hotLine;
    }
}
