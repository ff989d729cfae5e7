/*
 * List row for choosing a desk: the constructor fixes the multi-item type that picks the layout,
 * while id, name and addr have only getters and no setters.
 */
package com.evritor.community.supero.sharespace;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class ReserveChooseDeskBean implements Serializable, MultiItemEntity {
    private int itemType;
    private String id;
    private String name;
    private String addr;

    public ReserveChooseDeskBean(int itemType) {
        this.itemType = itemType;
    }
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }
}
