/*
 * Event that carries an address id and a type string; the two checks compare the type with the
 * constants, so a null or unknown type makes both false.
 */
package com.evritor.community.personal;

/**
 * 下单页的事件：删除了收货地址、刷新下单按钮
 */
public class FoodOrderEvent {
    public static final String TYPE_DELETE_ADDRESS = "type_detete_address";
    public static final String TYPE_REFRESH_BTN = "type_refresh_btn";
    private String addressId;
    private String type;

    public FoodOrderEvent(String addressId, String type) {
        this.addressId = addressId;
        this.type = type;
    }

    public String getAddressId() {
        return addressId;
    }

    public boolean isDeleteAddressEvent() {
        return TYPE_DELETE_ADDRESS.equals(type);
    }

    public boolean isRefreshBtnEvent() {
        return TYPE_REFRESH_BTN.equals(type);
    }
}
