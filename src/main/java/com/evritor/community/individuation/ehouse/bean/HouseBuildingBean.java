/*
 * Holds one node of a building tree, with an id, a name and child nodes of the same type, so
 * buildings, units and rooms can nest to any depth.
 */
package com.evritor.community.individuation.ehouse.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房屋楼栋(含下级单元/房间)
 */
public class HouseBuildingBean implements Serializable {
    private String id;
    private String name;
    /**
     * A null list and an empty list both mean a leaf node.
     */
    private List<HouseBuildingBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<HouseBuildingBean> getChildren() {
        return children;
    }

    /** 没有下级(单元/房间)时为最后一级 */
    public boolean isEndChildren() {
        return children == null || children.isEmpty();
    }
}
