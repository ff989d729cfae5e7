package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

public class WelfareFlatDetailBean implements Serializable {
    private List<WelfareFlatRoomBean> rooms;
    private String houseName;
    private String houseImage;
    private String roomConfig;
    private String houseDesc;
    private String houseAddr;
    private double latitude;
    private double longitude;
    private String contactMobile;

    public List<WelfareFlatRoomBean> getRooms() {
        return rooms;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseImage() {
        return houseImage;
    }

    public String getRoomConfig() {
        return roomConfig;
    }

    public String getHouseDesc() {
        return houseDesc;
    }

    public String getHouseAddr() {
        return houseAddr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getContactMobile() {
        return contactMobile;
    }
}
