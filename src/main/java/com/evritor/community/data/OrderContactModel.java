/*
 * A contact for an order: user name, viewAddList text, phone and a dataType.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class OrderContactModel implements Serializable {
    private String userName;
    private String viewAddList;
    private String userPhone;
    private int dataType;

    public String getUserName() {
        return userName;
    }

    public String getViewAddList() {
        return viewAddList;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public int getDataType() {
        return dataType;
    }

    public OrderContactModel() {
    }

    /**
     * Sets only dataType, leaving every string null; the no-arg constructor leaves dataType 0.
     */
    public OrderContactModel(int dataType) {
        this.dataType = dataType;
    }
}
