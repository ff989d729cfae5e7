package com.evritor.community.data;

import java.io.Serializable;

public class WelfareFlatListBean implements Serializable {
    private String houseImage;
    private String houseName;
    private String houseDesc;
    private String roomType;
    private int dataType;
    private String id;

    public String getHouseImage() {
        return houseImage;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseDesc() {
        return houseDesc;
    }

    public String getRoomType() {
        return roomType;
    }

    public int getDataType() {
        return dataType;
    }

    public String getId() {
        return id;
    }

    public WelfareFlatListBean() {
    }

    public WelfareFlatListBean(int dataType) {
        this.dataType = dataType;
    }
}
