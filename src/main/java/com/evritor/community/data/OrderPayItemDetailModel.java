/*
 * One paid item: its name and a float price, read-only, with 0 when unset.
 */
package com.evritor.community.data;

import java.io.Serializable;

public class OrderPayItemDetailModel implements Serializable {
    private String itemName;
    private float price;

    public String getItemName() {
        return itemName;
    }

    public float getPrice() {
        return price;
    }
}
