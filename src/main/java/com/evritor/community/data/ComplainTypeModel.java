/*
 * Serializable complaint-type option with an id, a value and a business name, read through
 * getters.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class ComplainTypeModel implements Serializable {
    private String id;
    private String val;
    private String busName;

    @Override
    public String toString() {
        return "ComplainTypeModel{id=" + id + ", val=" + val + ", busName=" + busName + "}";
    }

    public String getId() {
        return id;
    }

    public String getVal() {
        return val;
    }

    public String getBusName() {
        return busName;
    }
}
