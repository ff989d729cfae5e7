/*
 * Holds order settlement figures: a shipping address, actualPrice and totalPrice as floats, an
 * interal count with its price value, the current time as text, and a list of OrderPayItemModel
 * entries. Everything is read-only; unset numbers read 0 and references null.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class OrderInteralModel implements Serializable {
    private ShippingAddressListBean userAddrBean;
    private float actualPrice;
    private float totalPrice;
    private int interal;
    private float interalPriceValue;
    private String currTime;
    private List<OrderPayItemModel> liqPaidItemsList;

    public ShippingAddressListBean getUserAddrBean() {
        return userAddrBean;
    }

    public float getActualPrice() {
        return actualPrice;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public int getInteral() {
        return interal;
    }

    public float getInteralPriceValue() {
        return interalPriceValue;
    }

    public String getCurrTime() {
        return currTime;
    }

    public List<OrderPayItemModel> getLiqPaidItemsList() {
        return liqPaidItemsList;
    }
}
