/*
 * Read-only id, name and logo of one service entry. AppServiceListElement parses the service list
 * into objects of this type.
 */
package com.evritor.community.supero.data;

import java.io.Serializable;

/**
 * 企业服务列表的一项
 */
public class ServiceGridItemInfo implements Serializable {
    private String id;
    private String name;
    private String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
