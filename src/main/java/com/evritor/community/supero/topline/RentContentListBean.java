/*
 * Read-only rental list item with id, house name, description and image fields, plus what
 * ServiceItemBean adds. It has getters only, so its fields stay null until they are filled from
 * outside these methods.
 */
package com.evritor.community.supero.topline;

import com.evritor.community.supero.data.ServiceItemBean;

/**
 * 租房内容
 */
public class RentContentListBean extends ServiceItemBean {
    private String id;
    private String houseName;
    private String houseDesc;
    private String houseImge;

    public String getId() {
        return id;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseDesc() {
        return houseDesc;
    }

    public String getHouseImge() {
        return houseImge;
    }
}
