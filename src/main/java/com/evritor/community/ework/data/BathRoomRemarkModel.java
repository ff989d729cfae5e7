/*
 * Read-only bath-room remark with description, price and gender all kept as strings; it has no
 * setters.
 */
package com.evritor.community.ework.data;

public class BathRoomRemarkModel {
    private String desc;
    private String price;
    private String gender;

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getGender() {
        return gender;
    }
}
